package unnamed;

public class AlgoLindoEpisode extends BaseScreen {

    public void init() {

               // Create Background
       	Group bgGroup = new Group(528, 1080);
		ImageSprite bg = AssetLoader.getImage("bg_tier2");
		bgGroup.addLayer("layer_426", bg);
        addControl(new WrappedControl("bg", 528, 1080, bgGroup));

        // Create Down Arrow
        ImageSprite downArrow = AssetLoader.getImage("arrow_down");
        addControl(new WrappedControl("downArrow", 400, 54, downArrow));

        // Create Up Arrow
        ImageSprite upArrow = AssetLoader.getImage("arrow_up");
        addControl(new WrappedControl("upArrow", 400, 54, upArrow));

        // Create Episode List
        // Each button takes three views; only the first one is drawn at half opacity
        ButtonList buttonList = new ButtonList("episodeContainer", 409, 570, new ListLayout2(30), new FadeEffect(0.2f, false));
		TextLabel playLabelDim = new TextLabel("Exibir Episódio", FontLoader.getFont("font_2"), 232, 43);
		playLabelDim.setOpacity(0.5f);
		playLabelDim.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel playLabelNormal = new TextLabel("Exibir Episódio", FontLoader.getFont("font_2"), 232, 43);
		playLabelNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel playLabelAlt = new TextLabel("Exibir Episódio", FontLoader.getFont("font_2"), 232, 43);
		playLabelAlt.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		StateButton playButton = new StateButton("play", 409, 43, playLabelDim, playLabelNormal, playLabelAlt);
		if(true) buttonList.addButton(playButton);
		TextLabel commentaryLabelDim = new TextLabel("Comentário do\nEp. Algo lindo com\nVictor Hale,\nTomas Varga,\nFelix Varga\ne Owen Pratt", FontLoader.getFont("font_2"), 289, 213);
		commentaryLabelDim.setOpacity(0.5f);
		commentaryLabelDim.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel commentaryLabelNormal = new TextLabel("Comentário do\nEp. Algo lindo com\nVictor Hale,\nTomas Varga,\nFelix Varga\ne Owen Pratt", FontLoader.getFont("font_2"), 289, 213);
		commentaryLabelNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel commentaryLabelAlt = new TextLabel("Comentário do\nEp. Algo lindo com\nVictor Hale,\nTomas Varga,\nFelix Varga\ne Owen Pratt", FontLoader.getFont("font_2"), 289, 213);
		commentaryLabelAlt.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		StateButton commentaryButton = new StateButton("playWithComm", 409, 213, commentaryLabelDim, commentaryLabelNormal, commentaryLabelAlt);
		if(true) buttonList.addButton(commentaryButton);
		TextLabel storyboardLabelDim = new TextLabel("Comparações de\nStoryboard com\nVictor Hale", FontLoader.getFont("font_2"), 266, 111);
		storyboardLabelDim.setOpacity(0.5f);
		storyboardLabelDim.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel storyboardLabelNormal = new TextLabel("Comparações de\nStoryboard com\nVictor Hale", FontLoader.getFont("font_2"), 266, 111);
		storyboardLabelNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		TextLabel storyboardLabelAlt = new TextLabel("Comparações de\nStoryboard com\nVictor Hale", FontLoader.getFont("font_2"), 266, 111);
		storyboardLabelAlt.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		StateButton storyboardButton = new StateButton("SF_SB_Storyboard_Comparison", 409, 111, storyboardLabelDim, storyboardLabelNormal, storyboardLabelAlt);
		if(true) buttonList.addButton(storyboardButton);
        addControl(buttonList);

        // Create Episode Name
        TextLabel episodeName = new TextLabel("ALGO LINDO", FontLoader.getFont("font_3"), 192, 54);
		episodeName.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
		episodeName.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        addControl(new WrappedControl("episodeName", 192, 54, episodeName));

        // Create Easter Egg
        ImageSprite easterEgg = AssetLoader.getImage("easter_egg_403_CHEMISTRY_FLASK");
        addControl(new WrappedControl("EE_3", 118, 191, easterEgg));
        
        
    }

	public String getId() {
		return ScreenIds.EPISODE_403;
	}

}
