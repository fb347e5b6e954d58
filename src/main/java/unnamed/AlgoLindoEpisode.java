/*
 * Builds a Portuguese-language episode menu screen. init adds a background group, down and up
 * arrow images, a list of three skinned buttons, a centered title and an easter-egg image, all
 * through the inherited addControl and in that order. Every button receives three label objects
 * built one by one so that the half opacity set on the first stays off the other two. getId
 * reports ScreenIds.EPISODE_403, the same value AlgoHermosoEpisode returns.
 */
package unnamed;

public class AlgoLindoEpisode extends BaseScreen {

    public void init() {

               // Create Background
       	Group bgGroup = new Group(528, 1080);
		// The background image sits inside a 528x1080 group under "layer_426", and the wrapper is
		// given the same 528x1080 size.
		ImageSprite bg = AssetLoader.getImage("bg_tier2");
		bgGroup.appendChild("layer_426", bg);
        addControl(new WrappedControl("bg", 528, 1080, bgGroup));

        // Create Down Arrow
        ImageSprite downArrow = AssetLoader.getImage("arrow_down");
        addControl(new WrappedControl("downArrow", 400, 54, downArrow));

        // Create Up Arrow
        ImageSprite upArrow = AssetLoader.getImage("arrow_up");
        addControl(new WrappedControl("upArrow", 400, 54, upArrow));

        // Create Episode List
        // Each button takes three views; only the first one is drawn at half opacity
        ButtonList buttonList = new ButtonList("episodeContainer", 409, 570, new ItemLayout2(30), new CarouselTransition2(0.2f, false));
		RichTextBlock playLabelDim = new RichTextBlock("Exibir Episódio", FontLoader.getFont("font_2"), 232, 43);
		playLabelDim.setOpacity(0.5f);
		playLabelDim.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		RichTextBlock playLabelNormal = new RichTextBlock("Exibir Episódio", FontLoader.getFont("font_2"), 232, 43);
		playLabelNormal.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		RichTextBlock playLabelAlt = new RichTextBlock("Exibir Episódio", FontLoader.getFont("font_2"), 232, 43);
		playLabelAlt.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// Height 43 equals the one-line label height; views are passed dim, normal, alt.
		SkinnedWidget playButton = new SkinnedWidget("play", 409, 43, playLabelDim, playLabelNormal, playLabelAlt);
		// Buttons are added in source order: play, commentary, storyboard comparison.
		if(true) buttonList.addButton(playButton);
		// This label is 289 wide, the widest text block in the list, still under the 409 button
		// width.
		RichTextBlock commentaryLabelDim = new RichTextBlock("Comentário do\nEp. Algo lindo com\nVictor Hale,\nTomas Varga,\nFelix Varga\ne Owen Pratt", FontLoader.getFont("font_2"), 289, 213);
		commentaryLabelDim.setOpacity(0.5f);
		commentaryLabelDim.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		RichTextBlock commentaryLabelNormal = new RichTextBlock("Comentário do\nEp. Algo lindo com\nVictor Hale,\nTomas Varga,\nFelix Varga\ne Owen Pratt", FontLoader.getFont("font_2"), 289, 213);
		commentaryLabelNormal.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		RichTextBlock commentaryLabelAlt = new RichTextBlock("Comentário do\nEp. Algo lindo com\nVictor Hale,\nTomas Varga,\nFelix Varga\ne Owen Pratt", FontLoader.getFont("font_2"), 289, 213);
		commentaryLabelAlt.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// Height 213 is the six-line label height, so the button is as tall as its text.
		SkinnedWidget commentaryButton = new SkinnedWidget("playWithComm", 409, 213, commentaryLabelDim, commentaryLabelNormal, commentaryLabelAlt);
		if(true) buttonList.addButton(commentaryButton);
		RichTextBlock storyboardLabelDim = new RichTextBlock("Comparações de\nStoryboard com\nVictor Hale", FontLoader.getFont("font_2"), 266, 111);
		storyboardLabelDim.setOpacity(0.5f);
		storyboardLabelDim.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		RichTextBlock storyboardLabelNormal = new RichTextBlock("Comparações de\nStoryboard com\nVictor Hale", FontLoader.getFont("font_2"), 266, 111);
		storyboardLabelNormal.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		RichTextBlock storyboardLabelAlt = new RichTextBlock("Comparações de\nStoryboard com\nVictor Hale", FontLoader.getFont("font_2"), 266, 111);
		storyboardLabelAlt.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// Height 111 matches the three-line storyboard labels.
		SkinnedWidget storyboardButton = new SkinnedWidget("SF_SB_Storyboard_Comparison", 409, 111, storyboardLabelDim, storyboardLabelNormal, storyboardLabelAlt);
		if(true) buttonList.addButton(storyboardButton);
        addControl(buttonList);

        // Create Episode Name
        RichTextBlock episodeName = new RichTextBlock("ALGO LINDO", FontLoader.getFont("font_3"), 192, 54);
		episodeName.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		episodeName.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        addControl(new WrappedControl("episodeName", 192, 54, episodeName));

        // Create Easter Egg
        ImageSprite easterEgg = AssetLoader.getImage("easter_egg_403_CHEMISTRY_FLASK");
        // The easter-egg image uses the key "easter_egg_403_CHEMISTRY_FLASK" and registers as
        // "EE_3" at 118x191.
        addControl(new WrappedControl("EE_3", 118, 191, easterEgg));
        
        
    }

	/**
	 * The id is EPISODE_403, shared with AlgoHermosoEpisode.
	 */
	public String getId() {
		return ScreenIds.EPISODE_403;
	}

}
