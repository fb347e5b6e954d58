package unnamed;

/**
 * Portuguese variant of the Coushatta episode menu. It has the same layers, item names and id as
 * the Es and Fr screens; only texts and text block sizes differ.
 */
public class CoushattaEpisodePt extends BaseScreen {
	/**
	 * Layers are added in this order: background, scroll arrows, the three-item button list, the
	 * episode title, then the easter egg.
	 */
	public void init() {

		/*
		 * Background layer.
		 */
		Group bgGroup = new Group(528, 1080);
		bgGroup.appendChild("layer_498", AssetLoader.loadImage("bg_tier2"));
		WrappedControl bg = new WrappedControl("bg", 528, 1080, bgGroup);
		addLayer(bg);

		/*
		 * Down arrow layer.
		 */
		ImageSprite downImg = AssetLoader.loadImage("arrow_down");
		WrappedControl downArrow = new WrappedControl("downArrow", 400, 54, downImg);
		addLayer(downArrow);

		/*
		 * Up arrow layer.
		 */
		ImageSprite upImg = AssetLoader.loadImage("arrow_up");
		WrappedControl upArrow = new WrappedControl("upArrow", 400, 54, upImg);
		addLayer(upArrow);
		/*
		 * ScrollList layer.
		 */
		ButtonList list = new ButtonList("episodeContainer", 409, 570, new ItemLayout2(30),
				new CarouselTransition2(0.2f, false));

		/********************* Button 1 *********************/

		/*
		 * A label for the normal button state.
		 * param string, font label, int width, int height
		 */
		RichTextBlock playNormal = new RichTextBlock("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
		/* A relatively low opacity. */
		playNormal.setOpacity(.5f);
		/* Label has vertically centered text. */
		playNormal.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		/*
		 * A new label for the highlighted state.
		 */
		RichTextBlock playHighlight = new RichTextBlock("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
		// Only the normal label is dimmed to .5. The highlighted and disabled labels keep their
		// default opacity.
		playHighlight.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		/*
		 * A label for the disabled state.
		 */
		RichTextBlock playDisabled = new RichTextBlock("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
		playDisabled.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		/*
		 * StateButton, input name, int width, int height, label, label, label.
		 */
		SkinnedWidget button1 = new SkinnedWidget("play", 409, 43, playNormal, playHighlight, playDisabled);

		/* Always true, so the button is always added. */
		if (true) {
			// Items sit in the list in the order of these addItem calls: play, then commentary,
			// then deleted scenes.
			list.addItem(button1);
		}
		/*
		 * The code below does the same thing as the code above, just using a different
		 * label.
		 */

		/********************* Button 2 *****************************/
		RichTextBlock playWithCommentaryNormal = new RichTextBlock(
				"Comentário do\nEp. Coushatta com\nTom Hale,\nNora Vance,\nCarl Mercer,\nRay Dunn e\nOwen Price",
				FontLoader.loadFont("font_2"), 297, 247);
		playWithCommentaryNormal.setOpacity(.5f);
		playWithCommentaryNormal.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		RichTextBlock playWithCommentaryHighlight = new RichTextBlock(
				"Comentário do\nEp. Coushatta com\nTom Hale,\nNora Vance,\nCarl Mercer,\nRay Dunn e\nOwen Price",
				FontLoader.loadFont("font_2"), 297, 247);
		playWithCommentaryHighlight.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		RichTextBlock playWithCommentaryDisabled = new RichTextBlock(
				"Comentário do\nEp. Coushatta com\nTom Hale,\nNora Vance,\nCarl Mercer,\nRay Dunn e\nOwen Price",
				FontLoader.loadFont("font_2"), 297, 247);
		playWithCommentaryDisabled.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// Height 247 matches the 297 by 247 label, at about 35 px for each of its seven lines (7 ×
		// 35.3 ≈ 247). A longer text needs both heights raised together.
		SkinnedWidget button2 = new SkinnedWidget("playWithComm", 409, 247, playWithCommentaryNormal,
				playWithCommentaryHighlight, playWithCommentaryDisabled);
		if (true) {
			list.addItem(button2);
		}

		/**************** Button 3 *****************************/
		/*
		 * This time, a Group is used for the label.
		 */
		Group minibutton1Normal = new Group(409, 100);

		// One 43 px line at y 28 spans 28 to 71 of the 100 px group. That leaves 28 px above and
		// 29 px below.
		RichTextBlock text_406 = new RichTextBlock("Cenas Excluídas", FontLoader.loadFont("font_2"), 261, 43);
		/*
		 * Position within the group.
		 */
		text_406.setPosition(0, 28);
		text_406.setOpacity(.5f);
		text_406.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		minibutton1Normal.appendChild("text_406", text_406);

		SceneNode layer_47 = AssetLoader.loadImage("icon_submenu");
		// At x 319 the icon clears the 261 px text block and takes the last 90 px of the 409 px
		// group.
		layer_47.setPosition(319, 0);
		layer_47.setOpacity(.5f);
		minibutton1Normal.appendChild("layer_47", layer_47);

		// Each state builds its own text and icon nodes. None is shared between the three groups.
		Group minibutton1Highlight = new Group(409, 100);

		RichTextBlock text_407 = new RichTextBlock("Cenas Excluídas", FontLoader.loadFont("font_2"), 261, 43);
		text_407.setPosition(0, 28);
		text_407.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		minibutton1Highlight.appendChild("text_407", text_407);

		SceneNode layer_48 = AssetLoader.loadImage("icon_submenu");
		layer_48.setPosition(319, 0);
		minibutton1Highlight.appendChild("layer_48", layer_48);

		Group minibutton1Disabled = new Group(409, 100);

		RichTextBlock text_408 = new RichTextBlock("Cenas Excluídas", FontLoader.loadFont("font_2"), 261, 43);
		text_408.setPosition(0, 28);
		text_408.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		minibutton1Disabled.appendChild("text_408", text_408);

		SceneNode layer_49 = AssetLoader.loadImage("icon_submenu");
		layer_49.setPosition(319, 0);
		minibutton1Disabled.appendChild("layer_49", layer_49);

		// The widget is 409 wide, the same as the list and every other item in it.
		SkinnedWidget deletedSceneMini = new SkinnedWidget("deleted_Scenes_5", 409, 100, minibutton1Normal,
				minibutton1Highlight, minibutton1Disabled);
		if (true) {
			list.addItem(deletedSceneMini);
		}
		addLayer(list);

		/*
		 * Episode name.
		 */
		RichTextBlock epNameText = new RichTextBlock("COUSHATTA", FontLoader.loadFont("font_3"), 187, 54);
		/*
		 * Horizontally centered text.
		 */
		epNameText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		/*
		 * Vertically centered text.
		 */
		epNameText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// The wrapper width matches the 187 px title block, so a longer title needs both widths
		// changed.
		WrappedControl episodeName = new WrappedControl("episodeName", 187, 54, epNameText);
		/*
		 * Add the episode name layer to the screen.
		 */
		addLayer(episodeName);

		/*
		 * Easter Egg
		 */
		ImageSprite easterEgg1 = AssetLoader.loadImage("easter_egg_408_ROLL_OF_CASH");
		WrappedControl EE1 = new WrappedControl("EE_8", 162, 172, easterEgg1);
		addLayer(EE1);
	}

	public String getId() {
		return ScreenIds.episodeMenu8;
	}
}
