/*
 * Builds a Portuguese-language episode menu screen with four list entries. init adds, in order, a
 * background group, down and up arrows, a button list, a centered title and an easter-egg image
 * through the inherited addControl. Three buttons use plain text labels; the fourth uses composite
 * groups that pair text with a submenu icon. Every button takes three separately built views, and
 * only the first is dimmed. getId returns ScreenIds.EPISODE_404.
 */
package unnamed;

public class FaleEpisode extends BaseScreen {

    public void init() {

               // Create Background
       	Group bgGroup = new Group(528, 1080);
		ImageSprite bg = AssetLoader.getImage("bg_tier2");
		// The background image goes into a 528x1080 group under the key "layer_335", and the
		// wrapper repeats the 528x1080 size.
		bgGroup.appendChild("layer_335", bg);
        addControl(new WrappedControl("bg", 528, 1080, bgGroup));

        // Create Down Arrow
        ImageSprite downArrow = AssetLoader.getImage("arrow_down");
        addControl(new WrappedControl("downArrow", 400, 54, downArrow));

        // Create Up Arrow
        ImageSprite upArrow = AssetLoader.getImage("arrow_up");
        addControl(new WrappedControl("upArrow", 400, 54, upArrow));

        // Create Episode List
        // Each button takes three views; only the first one is drawn at half opacity
        ButtonList buttonList = new ButtonList("episodeContainer", 409, 570, new ItemLayout2(0), new CarouselTransition2(0.2f, false));
		RichTextBlock playLabelDim = new RichTextBlock("Exibir Episódio", FontLoader.getFont("font_2"), 232, 43);
		playLabelDim.setOpacity(0.5f);
		playLabelDim.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		RichTextBlock playLabelNormal = new RichTextBlock("Exibir Episódio", FontLoader.getFont("font_2"), 232, 43);
		playLabelNormal.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		RichTextBlock playLabelAlt = new RichTextBlock("Exibir Episódio", FontLoader.getFont("font_2"), 232, 43);
		playLabelAlt.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		SkinnedWidget playButton = new SkinnedWidget("play", 409, 43, playLabelDim, playLabelNormal, playLabelAlt);
		// Buttons go in source order: play, the "playWithComm_DIR" commentary, the
		// "playWithComm_PRO" commentary, then deleted scenes.
		if(true) buttonList.addButton(playButton);
		RichTextBlock dirCommentaryLabelDim = new RichTextBlock("Comentário do\nEp. Fale com\nVictor Hale,\nJulian Cross e\nNora Blake", FontLoader.getFont("font_2"), 259, 179);
		dirCommentaryLabelDim.setOpacity(0.5f);
		dirCommentaryLabelDim.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		RichTextBlock dirCommentaryLabelNormal = new RichTextBlock("Comentário do\nEp. Fale com\nVictor Hale,\nJulian Cross e\nNora Blake", FontLoader.getFont("font_2"), 259, 179);
		dirCommentaryLabelNormal.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		RichTextBlock dirCommentaryLabelAlt = new RichTextBlock("Comentário do\nEp. Fale com\nVictor Hale,\nJulian Cross e\nNora Blake", FontLoader.getFont("font_2"), 259, 179);
		dirCommentaryLabelAlt.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// Height 179 equals the five-line label height.
		SkinnedWidget dirCommentaryButton = new SkinnedWidget("playWithComm_DIR", 409, 179, dirCommentaryLabelDim, dirCommentaryLabelNormal, dirCommentaryLabelAlt);
		if(true) buttonList.addButton(dirCommentaryButton);
		RichTextBlock proCommentaryLabelDim = new RichTextBlock("Comentário do\nEp. Fale com\nSimon Keller,\nAdrian Castell\nRomero e\nMartin J. Ashford", FontLoader.getFont("font_2"), 279, 213);
		proCommentaryLabelDim.setOpacity(0.5f);
		proCommentaryLabelDim.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		RichTextBlock proCommentaryLabelNormal = new RichTextBlock("Comentário do\nEp. Fale com\nSimon Keller,\nAdrian Castell\nRomero e\nMartin J. Ashford", FontLoader.getFont("font_2"), 279, 213);
		proCommentaryLabelNormal.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		RichTextBlock proCommentaryLabelAlt = new RichTextBlock("Comentário do\nEp. Fale com\nSimon Keller,\nAdrian Castell\nRomero e\nMartin J. Ashford", FontLoader.getFont("font_2"), 279, 213);
		proCommentaryLabelAlt.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// Height 213 equals the six-line label height; the 279 label width stays inside the 409
		// button.
		SkinnedWidget proCommentaryButton = new SkinnedWidget("playWithComm_PRO", 409, 213, proCommentaryLabelDim, proCommentaryLabelNormal, proCommentaryLabelAlt);
		if(true) buttonList.addButton(proCommentaryButton);
		// The deleted-scenes view is a 409x100 group, not a bare text block, so it can hold both
		// the label and a submenu icon.
		Group deletedScenesDim = new Group(409, 100);
		RichTextBlock deletedScenesTextDim = new RichTextBlock("Cenas Excluídas", FontLoader.getFont("font_2"), 261, 43);
		// The 43-high text starts at y 28 and ends at 71, leaving 29 below inside the 100-high
		// group, so it sits near the vertical middle.
		deletedScenesTextDim.setPosition(0, 28);
		deletedScenesTextDim.setOpacity(0.5f);
		deletedScenesTextDim.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		deletedScenesDim.appendChild("text_323", deletedScenesTextDim);
		ImageSprite submenuIconDim = AssetLoader.getImage("icon_submenu");
		// At x 319 the icon begins 90 px before the group's 409 right edge and after the 261-wide
		// text ends at 261, so the two do not overlap.
		submenuIconDim.setPosition(319, 0);
		// In the dim view, opacity is set on each child rather than on the group, so the text and
		// icon are both faded.
		submenuIconDim.setOpacity(0.5f);
		deletedScenesDim.appendChild("layer_58", submenuIconDim);
		// The normal and alt groups repeat the dim layout with the same positions and no opacity
		// call, and use their own child keys "text_324"/"layer_59" and "text_325"/"layer_60".
		Group deletedScenesNormal = new Group(409, 100);
		RichTextBlock deletedScenesTextNormal = new RichTextBlock("Cenas Excluídas", FontLoader.getFont("font_2"), 261, 43);
		deletedScenesTextNormal.setPosition(0, 28);
		deletedScenesTextNormal.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		deletedScenesNormal.appendChild("text_324", deletedScenesTextNormal);
		ImageSprite submenuIconNormal = AssetLoader.getImage("icon_submenu");
		submenuIconNormal.setPosition(319, 0);
		deletedScenesNormal.appendChild("layer_59", submenuIconNormal);
		Group deletedScenesAlt = new Group(409, 100);
		RichTextBlock deletedScenesTextAlt = new RichTextBlock("Cenas Excluídas", FontLoader.getFont("font_2"), 261, 43);
		deletedScenesTextAlt.setPosition(0, 28);
		deletedScenesTextAlt.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		deletedScenesAlt.appendChild("text_325", deletedScenesTextAlt);
		ImageSprite submenuIconAlt = AssetLoader.getImage("icon_submenu");
		submenuIconAlt.setPosition(319, 0);
		deletedScenesAlt.appendChild("layer_60", submenuIconAlt);
		// Button height 100 matches the composite groups' height.
		SkinnedWidget deletedScenesButton = new SkinnedWidget("deleted_Scenes_4", 409, 100, deletedScenesDim, deletedScenesNormal, deletedScenesAlt);
		if(true) buttonList.addButton(deletedScenesButton);
        addControl(buttonList);

        // Create Episode Name
        RichTextBlock episodeName = new RichTextBlock("FALE", FontLoader.getFont("font_3"), 81, 54);
		episodeName.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		episodeName.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        addControl(new WrappedControl("episodeName", 81, 54, episodeName));

        // Create Easter Egg
        ImageSprite easterEgg = AssetLoader.getImage("easter_egg_404_STUNT_KNIFE");
        // The easter egg registers as "EE_4" at 163x187.
        addControl(new WrappedControl("EE_4", 163, 187, easterEgg));
        
        
    }

	/**
	 * The id is EPISODE_404, also returned by ParlerEpisode and TalkEpisode.
	 */
	public String getId() {
		return ScreenIds.EPISODE_404;
	}

}
