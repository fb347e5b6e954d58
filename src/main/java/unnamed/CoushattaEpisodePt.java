package unnamed;

public class CoushattaEpisodePt extends BaseScreen {
	public void init() {

		/*
		 * Background layer.
		 */
		Group bgGroup = new Group(528, 1080);
		bgGroup.appendChild("layer_498", AssetLoader.loadImage("bg_tier2"));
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
		TextLabel playNormal = new TextLabel("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
		/* A relatively low opacity. */
		playNormal.setOpacity(.5f);
		/* Label has vertically centered text. */
		playNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		/*
		 * A new label for the highlighted state.
		 */
		TextLabel playHighlight = new TextLabel("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
		playHighlight.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		/*
		 * A label for the disabled state.
		 */
		TextLabel playDisabled = new TextLabel("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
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
		TextLabel playWithCommentaryNormal = new TextLabel(
				"Comentário do\nEp. Coushatta com\nTom Hale,\nNora Vance,\nCarl Mercer,\nRay Dunn e\nOwen Price",
				FontLoader.loadFont("font_2"), 297, 247);
		playWithCommentaryNormal.setOpacity(.5f);
		playWithCommentaryNormal.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		TextLabel playWithCommentaryHighlight = new TextLabel(
				"Comentário do\nEp. Coushatta com\nTom Hale,\nNora Vance,\nCarl Mercer,\nRay Dunn e\nOwen Price",
				FontLoader.loadFont("font_2"), 297, 247);
		playWithCommentaryHighlight.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		TextLabel playWithCommentaryDisabled = new TextLabel(
				"Comentário do\nEp. Coushatta com\nTom Hale,\nNora Vance,\nCarl Mercer,\nRay Dunn e\nOwen Price",
				FontLoader.loadFont("font_2"), 297, 247);
		playWithCommentaryDisabled.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		StateButton button2 = new StateButton("playWithComm", 409, 247, playWithCommentaryNormal,
				playWithCommentaryHighlight, playWithCommentaryDisabled);
		if (true) {
			list.addItem(button2);
		}

		/**************** Button 3 *****************************/
		/*
		 * This time, a Group is used for the label.
		 */
		Group minibutton1Normal = new Group(409, 100);

		TextLabel text_406 = new TextLabel("Cenas Excluídas", FontLoader.loadFont("font_2"), 261, 43);
		/*
		 * Position within the group.
		 */
		text_406.setPosition(0, 28);
		text_406.setOpacity(.5f);
		text_406.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		minibutton1Normal.appendChild("text_406", text_406);

		Icon layer_47 = AssetLoader.loadImage("icon_submenu");
		layer_47.setPosition(319, 0);
		layer_47.setOpacity(.5f);
		minibutton1Normal.appendChild("layer_47", layer_47);

		Group minibutton1Highlight = new Group(409, 100);

		TextLabel text_407 = new TextLabel("Cenas Excluídas", FontLoader.loadFont("font_2"), 261, 43);
		text_407.setPosition(0, 28);
		text_407.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		minibutton1Highlight.appendChild("text_407", text_407);

		Icon layer_48 = AssetLoader.loadImage("icon_submenu");
		layer_48.setPosition(319, 0);
		minibutton1Highlight.appendChild("layer_48", layer_48);

		Group minibutton1Disabled = new Group(409, 100);

		TextLabel text_408 = new TextLabel("Cenas Excluídas", FontLoader.loadFont("font_2"), 261, 43);
		text_408.setPosition(0, 28);
		text_408.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		minibutton1Disabled.appendChild("text_408", text_408);

		Icon layer_49 = AssetLoader.loadImage("icon_submenu");
		layer_49.setPosition(319, 0);
		minibutton1Disabled.appendChild("layer_49", layer_49);

		StateButton deletedSceneMini = new StateButton("deleted_Scenes_5", 409, 100, minibutton1Normal,
				minibutton1Highlight, minibutton1Disabled);
		if (true) {
			list.addItem(deletedSceneMini);
		}
		addLayer(list);

		/*
		 * Episode name.
		 */
		TextLabel epNameText = new TextLabel("COUSHATTA", FontLoader.loadFont("font_3"), 187, 54);
		/*
		 * Horizontally centered text.
		 */
		epNameText.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
		/*
		 * Vertically centered text.
		 */
		epNameText.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		Layer episodeName = new Layer("episodeName", 187, 54, epNameText);
		/*
		 * Add the episode name layer to the screen.
		 */
		addLayer(episodeName);

		/*
		 * Easter Egg
		 */
		Image2 easterEgg1 = AssetLoader.loadImage("easter_egg_408_ROLL_OF_CASH");
		Layer EE1 = new Layer("EE_8", 162, 172, easterEgg1);
		addLayer(EE1);
	}

	public String getId() {
		return ScreenIds.episodeMenu8;
	}
}
