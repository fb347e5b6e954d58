package unnamed;

/**
 * English variant of the Wiedersehen episode menu. It has the same layout and id as the Fr class.
 * Unlike the Coushatta screens, it adds two easter egg layers.
 */
public class WiedersehenEpisodeEn extends BaseScreen {

	/**
	 * Layers are added in this order: background, scroll arrows, the three-item button list, the
	 * episode title, then both easter eggs.
	 */
	public void init() {

		/*
		 * Background layer.
		 */
		Group bgGroup = new Group(528, 1080);
		bgGroup.appendChild("layer_325", AssetLoader.loadImage("bg_tier2"));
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
		RichTextBlock playNormal = new RichTextBlock("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
		/* A relatively low opacity. */
		playNormal.setOpacity(.5f);
		/* Label has vertically centered text. */
		playNormal.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		/*
		 * A new label for the highlighted state.
		 */
		RichTextBlock playHighlight = new RichTextBlock("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
		// Only the normal label is dimmed to .5. The highlighted and disabled labels keep their
		// default opacity.
		playHighlight.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		/*
		 * A label for the disabled state.
		 */
		RichTextBlock playDisabled = new RichTextBlock("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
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
		RichTextBlock playWithCommentaryNormal = new RichTextBlock("Play Commentary\nwith Tom Hale,\nLena Ward,\nDana Moss and\nIvy Lund",
				FontLoader.loadFont("Font_2"), 308, 179);
		playWithCommentaryNormal.setOpacity(.5f);
		playWithCommentaryNormal.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		RichTextBlock playWithCommentaryHighlight = new RichTextBlock("Play Commentary\nwith Tom Hale,\nLena Ward,\nDana Moss and\nIvy Lund",
				FontLoader.loadFont("Font_2"), 308, 179);
		playWithCommentaryHighlight.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		RichTextBlock playWithCommentaryDisabled = new RichTextBlock("Play Commentary\nwith Tom Hale,\nLena Ward,\nDana Moss and\nIvy Lund",
				FontLoader.loadFont("Font_2"), 308, 179);
		playWithCommentaryDisabled.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// Height 179 matches the label, at about 36 px for each of its five lines (5 × 35.8 =
		// 179). Adding a line means raising both heights by roughly 36.
		SkinnedWidget button2 = new SkinnedWidget("playWithComm", 409, 179, playWithCommentaryNormal,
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
		RichTextBlock text_248 = new RichTextBlock("Deleted Scenes", FontLoader.loadFont("Font_2"), 244, 43);
		/*
		 * Position within the group.
		 */
		text_248.setPosition(0, 28);
		text_248.setOpacity(.5f);
		text_248.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		minibutton1Normal.appendChild("text_248", text_248);

		SceneNode layer_61 = AssetLoader.loadImage("icon_submenu");
		// At x 319 the icon clears the 244 px text block and takes the last 90 px of the 409 px
		// group.
		layer_61.setPosition(319, 0);
		layer_61.setOpacity(.5f);
		minibutton1Normal.appendChild("layer_61", layer_61);

		// Each state builds its own text and icon nodes. None is shared between the three groups.
		Group minibutton1Highlight = new Group(409, 100);

		RichTextBlock text_250 = new RichTextBlock("Deleted Scenes", FontLoader.loadFont("Font_2"), 244, 43);
		text_250.setPosition(0, 28);
		text_250.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		minibutton1Highlight.appendChild("text_250", text_250);

		SceneNode layer_62 = AssetLoader.loadImage("icon_submenu");
		layer_62.setPosition(319, 0);
		minibutton1Highlight.appendChild("layer_62", layer_62);

		Group minibutton1Disabled = new Group(409, 100);

		RichTextBlock text_315 = new RichTextBlock("Deleted Scenes", FontLoader.loadFont("Font_2"), 244, 43);
		text_315.setPosition(0, 28);
		text_315.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		minibutton1Disabled.appendChild("text_315", text_315);

		SceneNode layer_63 = AssetLoader.loadImage("icon_submenu");
		layer_63.setPosition(319, 0);
		minibutton1Disabled.appendChild("layer_63", layer_63);

		SkinnedWidget deletedSceneMini = new SkinnedWidget("deleted_Scenes_1", 409, 100, minibutton1Normal,
				minibutton1Highlight, minibutton1Disabled);
		if (true) {
			list.addItem(deletedSceneMini);
		}
		addLayer(list);

		/*
		 * Episode name.
		 */
		RichTextBlock epNameText = new RichTextBlock("WIEDERSEHEN", FontLoader.loadFont("font_3"), 246, 54);
		/*
		 * Horizontally centered text.
		 */
		epNameText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		/*
		 * Vertically centered text.
		 */
		epNameText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// The wrapper width matches the 246 px title block, so a longer title needs both widths
		// changed.
		WrappedControl episodeName = new WrappedControl("episodeName", 246, 54, epNameText);
		/*
		 * Add the episode name layer to the screen.
		 */
		addLayer(episodeName);

		/*
		 * Easter Eggs
		 */
		ImageSprite easterEggLayer1 = AssetLoader.loadImage("easter_egg_409_SPRAY_PAINT_CAN");
		WrappedControl EE1 = new WrappedControl("EE_9", 240, 267, easterEggLayer1);
		addLayer(EE1);

		// The second easter egg has its own wrapper name, EE_9_B, and is added after EE_9.
		ImageSprite easterEggLayerB1 = AssetLoader.loadImage("easter_egg_409_VG_HOMEWORK");
		WrappedControl EEB1 = new WrappedControl("EE_9_B", 123, 156, easterEggLayerB1);
		addLayer(EEB1);

	}

	public String getId() {
		return ScreenIds.episodeMenu9;
	}
}
