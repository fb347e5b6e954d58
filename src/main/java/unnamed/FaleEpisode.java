package unnamed;

public class FaleEpisode extends BaseScreen {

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
        ButtonList buttonList = new ButtonList("episodeContainer", 409, 570, new ListLayout2(0), new FadeEffect(0.2f, false));
		TextLabel playLabelDim = new TextLabel("Exibir Episódio", FontLoader.getFont("font_2"), 232, 43);
		playLabelDim.setOpacity(0.5f);
		playLabelDim.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel playLabelNormal = new TextLabel("Exibir Episódio", FontLoader.getFont("font_2"), 232, 43);
		playLabelNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel playLabelAlt = new TextLabel("Exibir Episódio", FontLoader.getFont("font_2"), 232, 43);
		playLabelAlt.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		StateButton playButton = new StateButton("play", 409, 43, playLabelDim, playLabelNormal, playLabelAlt);
		if(true) buttonList.addButton(playButton);
		TextLabel dirCommentaryLabelDim = new TextLabel("Comentário do\nEp. Fale com\nVictor Hale,\nJulian Cross e\nNora Blake", FontLoader.getFont("font_2"), 259, 179);
		dirCommentaryLabelDim.setOpacity(0.5f);
		dirCommentaryLabelDim.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel dirCommentaryLabelNormal = new TextLabel("Comentário do\nEp. Fale com\nVictor Hale,\nJulian Cross e\nNora Blake", FontLoader.getFont("font_2"), 259, 179);
		dirCommentaryLabelNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel dirCommentaryLabelAlt = new TextLabel("Comentário do\nEp. Fale com\nVictor Hale,\nJulian Cross e\nNora Blake", FontLoader.getFont("font_2"), 259, 179);
		dirCommentaryLabelAlt.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		StateButton dirCommentaryButton = new StateButton("playWithComm_DIR", 409, 179, dirCommentaryLabelDim, dirCommentaryLabelNormal, dirCommentaryLabelAlt);
		if(true) buttonList.addButton(dirCommentaryButton);
		TextLabel proCommentaryLabelDim = new TextLabel("Comentário do\nEp. Fale com\nSimon Keller,\nAdrian Castell\nRomero e\nMartin J. Ashford", FontLoader.getFont("font_2"), 279, 213);
		proCommentaryLabelDim.setOpacity(0.5f);
		proCommentaryLabelDim.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel proCommentaryLabelNormal = new TextLabel("Comentário do\nEp. Fale com\nSimon Keller,\nAdrian Castell\nRomero e\nMartin J. Ashford", FontLoader.getFont("font_2"), 279, 213);
		proCommentaryLabelNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel proCommentaryLabelAlt = new TextLabel("Comentário do\nEp. Fale com\nSimon Keller,\nAdrian Castell\nRomero e\nMartin J. Ashford", FontLoader.getFont("font_2"), 279, 213);
		proCommentaryLabelAlt.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		StateButton proCommentaryButton = new StateButton("playWithComm_PRO", 409, 213, proCommentaryLabelDim, proCommentaryLabelNormal, proCommentaryLabelAlt);
		if(true) buttonList.addButton(proCommentaryButton);
		Group deletedScenesDim = new Group(409, 100);
		TextLabel deletedScenesTextDim = new TextLabel("Cenas Excluídas", FontLoader.getFont("font_2"), 261, 43);
		deletedScenesTextDim.setPosition(0, 28);
		deletedScenesTextDim.setOpacity(0.5f);
		deletedScenesTextDim.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		deletedScenesDim.addLayer("text_323", deletedScenesTextDim);
		Sprite submenuIconDim = AssetLoader.getImage("icon_submenu");
		submenuIconDim.setPosition(319, 0);
		submenuIconDim.setOpacity(0.5f);
		deletedScenesDim.addLayer("layer_58", submenuIconDim);
		Group deletedScenesNormal = new Group(409, 100);
		TextLabel deletedScenesTextNormal = new TextLabel("Cenas Excluídas", FontLoader.getFont("font_2"), 261, 43);
		deletedScenesTextNormal.setPosition(0, 28);
		deletedScenesTextNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		deletedScenesNormal.addLayer("text_324", deletedScenesTextNormal);
		Sprite submenuIconNormal = AssetLoader.getImage("icon_submenu");
		submenuIconNormal.setPosition(319, 0);
		deletedScenesNormal.addLayer("layer_59", submenuIconNormal);
		Group deletedScenesAlt = new Group(409, 100);
		TextLabel deletedScenesTextAlt = new TextLabel("Cenas Excluídas", FontLoader.getFont("font_2"), 261, 43);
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
        TextLabel episodeName = new TextLabel("FALE", FontLoader.getFont("font_3"), 81, 54);
		episodeName.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
		episodeName.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        addControl(new WrappedControl("episodeName", 81, 54, episodeName));

        // Create Easter Egg
        ImageSprite easterEgg = AssetLoader.getImage("easter_egg_404_STUNT_KNIFE");
        addControl(new WrappedControl("EE_4", 163, 187, easterEgg));
        
        
    }

	public String getId() {
		return ScreenIds.EPISODE_404;
	}

}
