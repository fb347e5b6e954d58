package unnamed;

public class WiedersehenEpisodeEn extends BaseScreen {

	public void init() {

		/*
		 * Background layer.
		 */
		Group bgGroup = new Group(528, 1080);
		bgGroup.appendChild("layer_325", AssetLoader.loadImage("bg_tier2"));
		Layer bg = new Layer("bg", 528, 1080, bgGroup);
		addLayer(bg);

		/*
		 * Down arrow layer.
		 */
		Image2 downImg = AssetLoader.loadImage("arrow_down");
		Layer downArrow = new Layer("downArrow", 400, 54, downImg);
		addLayer(downArrow);

		/*
		 * Up arrow layer.
		 */
		Image2 upImg = AssetLoader.loadImage("arrow_up");
		Layer upArrow = new Layer("upArrow", 400, 54, upImg);
		addLayer(upArrow);
		/*
		 * ScrollList layer.
		 */
		ScrollList list = new ScrollList("episodeContainer", 409, 570, new ListLayout2(30),
				new FadeEffect(0.2f, false));

		/********************* Button 1 *********************/

		/*
		 * A label for the normal button state.
		 * param string, font label, int width, int height
		 */
		TextLabel playNormal = new TextLabel("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
		/* A relatively low opacity. */
		playNormal.setOpacity(.5f);
		/* Label has vertically centered text. */
		playNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		/*
		 * A new label for the highlighted state.
		 */
		TextLabel playHighlight = new TextLabel("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
		playHighlight.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		/*
		 * A label for the disabled state.
		 */
		TextLabel playDisabled = new TextLabel("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
		playDisabled.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		/*
		 * StateButton, input name, int width, int height, label, label, label.
		 */
		StateButton button1 = new StateButton("play", 409, 43, playNormal, playHighlight, playDisabled);

		/* Always true, so the button is always added. */
		if (true) {
			list.addItem(button1);
		}
		/*
		 * The code below does the same thing as the code above, just using a different
		 * label.
		 */

		/********************* Button 2 *****************************/
		TextLabel playWithCommentaryNormal = new TextLabel("Play Commentary\nwith Tom Hale,\nLena Ward,\nDana Moss and\nIvy Lund",
				FontLoader.loadFont("Font_2"), 308, 179);
		playWithCommentaryNormal.setOpacity(.5f);
		playWithCommentaryNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		TextLabel playWithCommentaryHighlight = new TextLabel("Play Commentary\nwith Tom Hale,\nLena Ward,\nDana Moss and\nIvy Lund",
				FontLoader.loadFont("Font_2"), 308, 179);
		playWithCommentaryHighlight.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		TextLabel playWithCommentaryDisabled = new TextLabel("Play Commentary\nwith Tom Hale,\nLena Ward,\nDana Moss and\nIvy Lund",
				FontLoader.loadFont("Font_2"), 308, 179);
		playWithCommentaryDisabled.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		StateButton button2 = new StateButton("playWithComm", 409, 179, playWithCommentaryNormal,
				playWithCommentaryHighlight, playWithCommentaryDisabled);
		if (true) {
			list.addItem(button2);
		}

		/**************** Button 3 *****************************/
		/*
		 * This time, a Group is used for the label.
		 */
		Group minibutton1Normal = new Group(409, 100);

		TextLabel text_248 = new TextLabel("Deleted Scenes", FontLoader.loadFont("Font_2"), 244, 43);
		/*
		 * Position within the group.
		 */
		text_248.setPosition(0, 28);
		text_248.setOpacity(.5f);
		text_248.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		minibutton1Normal.appendChild("text_248", text_248);

		Icon layer_61 = AssetLoader.loadImage("icon_submenu");
		layer_61.setPosition(319, 0);
		layer_61.setOpacity(.5f);
		minibutton1Normal.appendChild("layer_61", layer_61);

		Group minibutton1Highlight = new Group(409, 100);

		TextLabel text_250 = new TextLabel("Deleted Scenes", FontLoader.loadFont("Font_2"), 244, 43);
		text_250.setPosition(0, 28);
		text_250.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		minibutton1Highlight.appendChild("text_250", text_250);

		Icon layer_62 = AssetLoader.loadImage("icon_submenu");
		layer_62.setPosition(319, 0);
		minibutton1Highlight.appendChild("layer_62", layer_62);

		Group minibutton1Disabled = new Group(409, 100);

		TextLabel text_315 = new TextLabel("Deleted Scenes", FontLoader.loadFont("Font_2"), 244, 43);
		text_315.setPosition(0, 28);
		text_315.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		minibutton1Disabled.appendChild("text_315", text_315);

		Icon layer_63 = AssetLoader.loadImage("icon_submenu");
		layer_63.setPosition(319, 0);
		minibutton1Disabled.appendChild("layer_63", layer_63);

		StateButton deletedSceneMini = new StateButton("deleted_Scenes_1", 409, 100, minibutton1Normal,
				minibutton1Highlight, minibutton1Disabled);
		if (true) {
			list.addItem(deletedSceneMini);
		}
		addLayer(list);

		/*
		 * Episode name.
		 */
		TextLabel epNameText = new TextLabel("WIEDERSEHEN", FontLoader.loadFont("font_3"), 246, 54);
		/*
		 * Horizontally centered text.
		 */
		epNameText.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
		/*
		 * Vertically centered text.
		 */
		epNameText.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		Layer episodeName = new Layer("episodeName", 246, 54, epNameText);
		/*
		 * Add the episode name layer to the screen.
		 */
		addLayer(episodeName);

		/*
		 * Easter Eggs
		 */
		Image2 easterEggLayer1 = AssetLoader.loadImage("easter_egg_409_SPRAY_PAINT_CAN");
		Layer EE1 = new Layer("EE_9", 240, 267, easterEggLayer1);
		addLayer(EE1);

		Image2 easterEggLayerB1 = AssetLoader.loadImage("easter_egg_409_VG_HOMEWORK");
		Layer EEB1 = new Layer("EE_9_B", 123, 156, easterEggLayerB1);
		addLayer(EEB1);

	}

	public String getId() {
		return ScreenIds.episodeMenu9;
	}
}
