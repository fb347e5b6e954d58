package unnamed;

public class TalkEpisode extends BaseScreen {

    public void init() {

               // Create Background
       	Group bgGroup = new Group(528, 1080);
		ImageSprite bg = AssetLoader.getImage("bg_tier2");
		bgGroup.addLayer("layer_335", bg);
        addControl(new WrappedControl("bg", 528, 1080, bgGroup));

        // Create Down Arrow
        ImageSprite downArrow = AssetLoader.getImage("arrow_down");
        addControl(new WrappedControl("downArrow", 400, 54, downArrow));

        // Create Up Arrow
        ImageSprite upArrow = AssetLoader.getImage("arrow_up");
        addControl(new WrappedControl("upArrow", 400, 54, upArrow));

        // Create Episode List
        // Each button takes three views; only the first one is drawn at half opacity
        ButtonList buttonList = new ButtonList("episodeContainer", 409, 570, new ListLayout2(10), new FadeEffect(0.2f, false));
		TextLabel playLabelDim = new TextLabel("Play Episode", FontLoader.getFont("Font_2"), 200, 43);
		playLabelDim.setOpacity(0.5f);
		playLabelDim.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel playLabelNormal = new TextLabel("Play Episode", FontLoader.getFont("Font_2"), 200, 43);
		playLabelNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel playLabelAlt = new TextLabel("Play Episode", FontLoader.getFont("Font_2"), 200, 43);
		playLabelAlt.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		StateButton playButton = new StateButton("play", 409, 43, playLabelDim, playLabelNormal, playLabelAlt);
		if(true) buttonList.addButton(playButton);
		TextLabel dirCommentaryLabelDim = new TextLabel("Play Commentary\nwith Victor Hale,\nJulian Cross and\nNora Blake", FontLoader.getFont("Font_2"), 299, 145);
		dirCommentaryLabelDim.setOpacity(0.5f);
		dirCommentaryLabelDim.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel dirCommentaryLabelNormal = new TextLabel("Play Commentary\nwith Victor Hale,\nJulian Cross and\nNora Blake", FontLoader.getFont("Font_2"), 299, 145);
		dirCommentaryLabelNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel dirCommentaryLabelAlt = new TextLabel("Play Commentary\nwith Victor Hale,\nJulian Cross and\nNora Blake", FontLoader.getFont("Font_2"), 299, 145);
		dirCommentaryLabelAlt.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		StateButton dirCommentaryButton = new StateButton("playWithComm_DIR", 409, 145, dirCommentaryLabelDim, dirCommentaryLabelNormal, dirCommentaryLabelAlt);
		if(true) buttonList.addButton(dirCommentaryButton);
		TextLabel proCommentaryLabelDim = new TextLabel("Play Commentary\nwith Simon Keller,\nAdrian Castell\nRomero and\nMartin J. Ashford", FontLoader.getFont("Font_2"), 288, 179);
		proCommentaryLabelDim.setOpacity(0.5f);
		proCommentaryLabelDim.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel proCommentaryLabelNormal = new TextLabel("Play Commentary\nwith Simon Keller,\nAdrian Castell\nRomero and\nMartin J. Ashford", FontLoader.getFont("Font_2"), 288, 179);
		proCommentaryLabelNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel proCommentaryLabelAlt = new TextLabel("Play Commentary\nwith Simon Keller,\nAdrian Castell\nRomero and\nMartin J. Ashford", FontLoader.getFont("Font_2"), 288, 179);
		proCommentaryLabelAlt.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		StateButton proCommentaryButton = new StateButton("playWithComm_PRO", 409, 179, proCommentaryLabelDim, proCommentaryLabelNormal, proCommentaryLabelAlt);
		if(true) buttonList.addButton(proCommentaryButton);
		Group deletedScenesDim = new Group(409, 100);
		TextLabel deletedScenesTextDim = new TextLabel("Deleted Scenes", FontLoader.getFont("Font_2"), 244, 43);
		deletedScenesTextDim.setPosition(0, 28);
		deletedScenesTextDim.setOpacity(0.5f);
		deletedScenesTextDim.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		deletedScenesDim.addLayer("text_323", deletedScenesTextDim);
		Sprite submenuIconDim = AssetLoader.getImage("icon_submenu");
		submenuIconDim.setPosition(319, 0);
		submenuIconDim.setOpacity(0.5f);
		deletedScenesDim.addLayer("layer_58", submenuIconDim);
		Group deletedScenesNormal = new Group(409, 100);
		TextLabel deletedScenesTextNormal = new TextLabel("Deleted Scenes", FontLoader.getFont("Font_2"), 244, 43);
		deletedScenesTextNormal.setPosition(0, 28);
		deletedScenesTextNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		deletedScenesNormal.addLayer("text_324", deletedScenesTextNormal);
		Sprite submenuIconNormal = AssetLoader.getImage("icon_submenu");
		submenuIconNormal.setPosition(319, 0);
		deletedScenesNormal.addLayer("layer_59", submenuIconNormal);
		Group deletedScenesAlt = new Group(409, 100);
		TextLabel deletedScenesTextAlt = new TextLabel("Deleted Scenes", FontLoader.getFont("Font_2"), 244, 43);
		deletedScenesTextAlt.setPosition(0, 28);
		deletedScenesTextAlt.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		deletedScenesAlt.addLayer("text_325", deletedScenesTextAlt);
		Sprite submenuIconAlt = AssetLoader.getImage("icon_submenu");
		submenuIconAlt.setPosition(319, 0);
		deletedScenesAlt.addLayer("layer_60", submenuIconAlt);
		StateButton deletedScenesButton = new StateButton("deleted_Scenes_4", 409, 100, deletedScenesDim, deletedScenesNormal, deletedScenesAlt);
		if(true) buttonList.addButton(deletedScenesButton);
        addControl(buttonList);

        // Create Episode Name
        TextLabel episodeName = new TextLabel("TALK", FontLoader.getFont("font_3"), 78, 54);
		episodeName.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
		episodeName.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        addControl(new WrappedControl("episodeName", 78, 54, episodeName));

        // Create Easter Egg
        ImageSprite easterEgg = AssetLoader.getImage("easter_egg_404_STUNT_KNIFE");
        addControl(new WrappedControl("EE_4", 163, 187, easterEgg));
        
        
    }

	public String getId() {
		return ScreenIds.EPISODE_404;
	}

}
