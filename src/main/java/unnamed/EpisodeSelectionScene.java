/*
 * Builds a fixed screen tree once, inside init, and returns a constant screen id from getId. The
 * tree holds a background image, a ButtonList of ten three-state text-and-icon buttons, two arrow
 * images and a SelectionPanel of ten two-state thumbnail widgets. The thumbnail states are clones
 * taken from one image array. No fields are kept: every node is a local that is configured,
 * appended to its parent group and attached to the screen. After init returns, the only path to
 * these nodes is the screen's child tree.
 */
package unnamed;

/**
 * Everything this screen shows comes from init. The class adds no state of its own, so calling
 * init a second time would append a second full set of children rather than replace the first.
 */
public class EpisodeSelectionScene extends BaseScreen {

	/**
	 * Construction runs top to bottom in four blocks, each finished before the screen adopts it:
	 * background, button list, arrows, thumbnail strip. Children reach the screen in that order.
	 * Each button is fully assembled, with all three state groups, before it is added to the list.
	 * All ten buttons are added before the list itself is attached.
	 */
	public void init() {
		// The group and its WrappedControl at the next addChild are built with the same 528 and
		// 1080 values, so changing one pair means changing the other.
		Group backgroundGroup = new Group(528, 1080);

		// BG Group - Elements
		backgroundGroup.appendChild("layer_332",
				AssetLoader.loadImage("bg_tier2"));

		// Background Group Layer
		this.addChild(new WrappedControl("bg", 528, 1080, backgroundGroup));

		// Layer Group
		ButtonList episodesList = new ButtonList("episodesSelectionContainer",
				400, 540, new ItemLayout2(70), new CarouselTransition2(0.2f, false));

		// Button EPL_01
		Group button1State0 = new Group(400, 100);
		// RichTextBlock receives the label, a font and two numbers. The first number differs per
		// label: 85 here, 131 for "Respirar", 215 for "Algo hermoso". The second number is 43 for
		// all ten buttons. FontLoader.loadFont("font_2") is called again for every text block, not
		// once and reused.
		RichTextBlock button1Text0 = new RichTextBlock("Humo", FontLoader
				.loadFont("font_2"), 85, 43);
		// Every label in every state of every button is placed at (0, 28), so text lines up across
		// states and buttons.
		button1Text0.setPosition(0, 28);
		// Only state 0 sets opacity: label and icon both go to 0.5f. States 1 and 2 never call
		// setOpacity, so they keep whatever default the nodes start with. That is the only visual
		// difference between state 0 and the other two states.
		button1Text0.setOpacity(0.5f);
		button1Text0.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button1State0.appendChild("text_29", button1Text0);
		// A fresh icon_submenu image is loaded for each state rather than sharing one node. That
		// gives 3 per button and 30 in the list.
		SceneNode button1Icon0 = AssetLoader.loadImage("icon_submenu");
		// The icon sits at x 310 in all thirty state groups, to the right of every label.
		button1Icon0.setPosition(310, 0);
		button1Icon0.setOpacity(0.5f);
		button1State0.appendChild("layer_2", button1Icon0);
		// State 1 repeats state 0's label and icon at the same positions and alignment, without
		// the opacity calls.
		Group button1State1 = new Group(400, 100);
		RichTextBlock button1Text1 = new RichTextBlock("Humo", FontLoader
				.loadFont("font_2"), 85, 43);
		button1Text1.setPosition(0, 28);
		button1Text1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// Child keys such as "text_31" and "layer_5" are unique within their group. Each state
		// uses its own pair, and no two buttons share one.
		button1State1.appendChild("text_31", button1Text1);
		SceneNode button1Icon1 = AssetLoader.loadImage("icon_submenu");
		button1Icon1.setPosition(310, 0);
		button1State1.appendChild("layer_5", button1Icon1);
		// State 2 is built exactly like state 1. The two differ only in the child keys passed to
		// appendChild.
		Group button1State2 = new Group(400, 100);
		RichTextBlock button1Text2 = new RichTextBlock("Humo", FontLoader
				.loadFont("font_2"), 85, 43);
		button1Text2.setPosition(0, 28);
		button1Text2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button1State2.appendChild("text_194", button1Text2);
		SceneNode button1Icon2 = AssetLoader.loadImage("icon_submenu");
		button1Icon2.setPosition(310, 0);
		button1State2.appendChild("layer_9", button1Icon2);
		// The widget takes its id, the same 400 and 100 values as its state groups, then the three
		// groups in order 0, 1, 2. Reordering the arguments changes which look each state gets.
		SkinnedWidget button1 = new SkinnedWidget("EPL_01", 400, 100,
				button1State0, button1State1, button1State2);
		// The condition is the literal true, so every button in this method is added to the list.
		// The same holds for every thumbnail added to the strip below.
		if (true)
			episodesList.addItem(button1);

		// Button EPL_02
		Group button2State0 = new Group(400, 100);
		// Same three-state pattern as EPL_01. Only the label text, the first number after the font
		// and the child keys change.
		RichTextBlock button2Text0 = new RichTextBlock("Respirar", FontLoader
				.loadFont("font_2"), 131, 43);
		button2Text0.setPosition(0, 28);
		button2Text0.setOpacity(0.5f);
		button2Text0.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button2State0.appendChild("text_32", button2Text0);
		SceneNode button2Icon0 = AssetLoader.loadImage("icon_submenu");
		button2Icon0.setPosition(310, 0);
		button2Icon0.setOpacity(0.5f);
		button2State0.appendChild("layer_10", button2Icon0);
		Group button2State1 = new Group(400, 100);
		RichTextBlock button2Text1 = new RichTextBlock("Respirar", FontLoader
				.loadFont("font_2"), 131, 43);
		button2Text1.setPosition(0, 28);
		button2Text1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button2State1.appendChild("text_33", button2Text1);
		SceneNode button2Icon1 = AssetLoader.loadImage("icon_submenu");
		button2Icon1.setPosition(310, 0);
		button2State1.appendChild("layer_11", button2Icon1);
		Group button2State2 = new Group(400, 100);
		RichTextBlock button2Text2 = new RichTextBlock("Respirar", FontLoader
				.loadFont("font_2"), 131, 43);
		button2Text2.setPosition(0, 28);
		button2Text2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button2State2.appendChild("text_206", button2Text2);
		SceneNode button2Icon2 = AssetLoader.loadImage("icon_submenu");
		button2Icon2.setPosition(310, 0);
		button2State2.appendChild("layer_12", button2Icon2);
		SkinnedWidget button2 = new SkinnedWidget("EPL_02", 400, 100,
				button2State0, button2State1, button2State2);
		if (true)
			episodesList.addItem(button2);

		// Button EPL_03
		Group button3State0 = new Group(399, 100);
		RichTextBlock button3Text0 = new RichTextBlock("Algo hermoso", FontLoader
				.loadFont("font_2"), 215, 43);
		button3Text0.setPosition(0, 28);
		button3Text0.setOpacity(0.5f);
		button3Text0.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button3State0.appendChild("text_34", button3Text0);
		SceneNode button3Icon0 = AssetLoader.loadImage("icon_submenu");
		button3Icon0.setPosition(310, 0);
		button3Icon0.setOpacity(0.5f);
		button3State0.appendChild("layer_13", button3Icon0);
		Group button3State1 = new Group(399, 100);
		RichTextBlock button3Text1 = new RichTextBlock("Algo hermoso", FontLoader
				.loadFont("font_2"), 215, 43);
		button3Text1.setPosition(0, 28);
		button3Text1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button3State1.appendChild("text_35", button3Text1);
		SceneNode button3Icon1 = AssetLoader.loadImage("icon_submenu");
		button3Icon1.setPosition(310, 0);
		button3State1.appendChild("layer_14", button3Icon1);
		Group button3State2 = new Group(399, 100);
		RichTextBlock button3Text2 = new RichTextBlock("Algo hermoso", FontLoader
				.loadFont("font_2"), 215, 43);
		button3Text2.setPosition(0, 28);
		button3Text2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button3State2.appendChild("text_217", button3Text2);
		SceneNode button3Icon2 = AssetLoader.loadImage("icon_submenu");
		button3Icon2.setPosition(310, 0);
		button3State2.appendChild("layer_15", button3Icon2);
		// The 399 passed here matches the three 399-sized state groups above, just as the
		// 400-sized buttons match theirs.
		SkinnedWidget button3 = new SkinnedWidget("EPL_03", 399, 100,
				button3State0, button3State1, button3State2);
		if (true)
			episodesList.addItem(button3);

		// Button EPL_04
		Group button4State0 = new Group(400, 100);
		// EPL_04 returns to the 400 value. Its first number after the font is 88 for the label
		// "Habla".
		RichTextBlock button4Text0 = new RichTextBlock("Habla", FontLoader
				.loadFont("font_2"), 88, 43);
		button4Text0.setPosition(0, 28);
		button4Text0.setOpacity(0.5f);
		button4Text0.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button4State0.appendChild("text_36", button4Text0);
		SceneNode button4Icon0 = AssetLoader.loadImage("icon_submenu");
		button4Icon0.setPosition(310, 0);
		button4Icon0.setOpacity(0.5f);
		button4State0.appendChild("layer_16", button4Icon0);
		Group button4State1 = new Group(400, 100);
		RichTextBlock button4Text1 = new RichTextBlock("Habla", FontLoader
				.loadFont("font_2"), 88, 43);
		button4Text1.setPosition(0, 28);
		button4Text1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button4State1.appendChild("text_37", button4Text1);
		SceneNode button4Icon1 = AssetLoader.loadImage("icon_submenu");
		button4Icon1.setPosition(310, 0);
		button4State1.appendChild("layer_17", button4Icon1);
		Group button4State2 = new Group(400, 100);
		RichTextBlock button4Text2 = new RichTextBlock("Habla", FontLoader
				.loadFont("font_2"), 88, 43);
		button4Text2.setPosition(0, 28);
		button4Text2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button4State2.appendChild("text_219", button4Text2);
		SceneNode button4Icon2 = AssetLoader.loadImage("icon_submenu");
		button4Icon2.setPosition(310, 0);
		button4State2.appendChild("layer_18", button4Icon2);
		SkinnedWidget button4 = new SkinnedWidget("EPL_04", 400, 100,
				button4State0, button4State1, button4State2);
		if (true)
			episodesList.addItem(button4);

		// Button EPL_05
		Group button5State0 = new Group(399, 100);
		// EPL_05 is another 399-sized button, like EPL_03 and EPL_07. Its label number is 232, the
		// largest of the ten.
		RichTextBlock button5Text0 = new RichTextBlock("Todo un Paseo", FontLoader
				.loadFont("font_2"), 232, 43);
		button5Text0.setPosition(0, 28);
		button5Text0.setOpacity(0.5f);
		button5Text0.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button5State0.appendChild("text_38", button5Text0);
		SceneNode button5Icon0 = AssetLoader.loadImage("icon_submenu");
		button5Icon0.setPosition(310, 0);
		button5Icon0.setOpacity(0.5f);
		button5State0.appendChild("layer_19", button5Icon0);
		Group button5State1 = new Group(399, 100);
		RichTextBlock button5Text1 = new RichTextBlock("Todo un Paseo", FontLoader
				.loadFont("font_2"), 232, 43);
		button5Text1.setPosition(0, 28);
		button5Text1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button5State1.appendChild("text_39", button5Text1);
		SceneNode button5Icon1 = AssetLoader.loadImage("icon_submenu");
		button5Icon1.setPosition(310, 0);
		button5State1.appendChild("layer_20", button5Icon1);
		Group button5State2 = new Group(399, 100);
		RichTextBlock button5Text2 = new RichTextBlock("Todo un Paseo", FontLoader
				.loadFont("font_2"), 232, 43);
		button5Text2.setPosition(0, 28);
		button5Text2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button5State2.appendChild("text_221", button5Text2);
		SceneNode button5Icon2 = AssetLoader.loadImage("icon_submenu");
		button5Icon2.setPosition(310, 0);
		button5State2.appendChild("layer_21", button5Icon2);
		SkinnedWidget button5 = new SkinnedWidget("EPL_05", 399, 100,
				button5State0, button5State1, button5State2);
		if (true)
			episodesList.addItem(button5);

		// Button EPL_06
		Group button6State0 = new Group(400, 100);
		// EPL_06 follows the same layout. Its icon keys jump to layer_32 through layer_34, which
		// are still unique within each group.
		RichTextBlock button6Text0 = new RichTextBlock("Piñata", FontLoader
				.loadFont("font_2"), 99, 43);
		button6Text0.setPosition(0, 28);
		button6Text0.setOpacity(0.5f);
		button6Text0.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button6State0.appendChild("text_40", button6Text0);
		SceneNode button6Icon0 = AssetLoader.loadImage("icon_submenu");
		button6Icon0.setPosition(310, 0);
		button6Icon0.setOpacity(0.5f);
		button6State0.appendChild("layer_32", button6Icon0);
		Group button6State1 = new Group(400, 100);
		RichTextBlock button6Text1 = new RichTextBlock("Piñata", FontLoader
				.loadFont("font_2"), 99, 43);
		button6Text1.setPosition(0, 28);
		button6Text1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button6State1.appendChild("text_41", button6Text1);
		SceneNode button6Icon1 = AssetLoader.loadImage("icon_submenu");
		button6Icon1.setPosition(310, 0);
		button6State1.appendChild("layer_33", button6Icon1);
		Group button6State2 = new Group(400, 100);
		RichTextBlock button6Text2 = new RichTextBlock("Piñata", FontLoader
				.loadFont("font_2"), 99, 43);
		button6Text2.setPosition(0, 28);
		button6Text2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button6State2.appendChild("text_223", button6Text2);
		SceneNode button6Icon2 = AssetLoader.loadImage("icon_submenu");
		button6Icon2.setPosition(310, 0);
		button6State2.appendChild("layer_34", button6Icon2);
		SkinnedWidget button6 = new SkinnedWidget("EPL_06", 400, 100,
				button6State0, button6State1, button6State2);
		if (true)
			episodesList.addItem(button6);

		// Button EPL_07
		Group button7State0 = new Group(399, 100);
		// EPL_07 is the last 399-sized button. Its label number is 217.
		RichTextBlock button7Text0 = new RichTextBlock("Algo Estúpido", FontLoader
				.loadFont("font_2"), 217, 43);
		button7Text0.setPosition(0, 28);
		button7Text0.setOpacity(0.5f);
		button7Text0.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button7State0.appendChild("text_42", button7Text0);
		SceneNode button7Icon0 = AssetLoader.loadImage("icon_submenu");
		button7Icon0.setPosition(310, 0);
		button7Icon0.setOpacity(0.5f);
		button7State0.appendChild("layer_35", button7Icon0);
		Group button7State1 = new Group(399, 100);
		RichTextBlock button7Text1 = new RichTextBlock("Algo Estúpido", FontLoader
				.loadFont("font_2"), 217, 43);
		button7Text1.setPosition(0, 28);
		button7Text1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button7State1.appendChild("text_43", button7Text1);
		SceneNode button7Icon1 = AssetLoader.loadImage("icon_submenu");
		button7Icon1.setPosition(310, 0);
		button7State1.appendChild("layer_36", button7Icon1);
		Group button7State2 = new Group(399, 100);
		RichTextBlock button7Text2 = new RichTextBlock("Algo Estúpido", FontLoader
				.loadFont("font_2"), 217, 43);
		button7Text2.setPosition(0, 28);
		button7Text2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button7State2.appendChild("text_249", button7Text2);
		SceneNode button7Icon2 = AssetLoader.loadImage("icon_submenu");
		button7Icon2.setPosition(310, 0);
		button7State2.appendChild("layer_37", button7Icon2);
		SkinnedWidget button7 = new SkinnedWidget("EPL_07", 399, 100,
				button7State0, button7State1, button7State2);
		if (true)
			episodesList.addItem(button7);

		// Button EPL_08
		Group button8State0 = new Group(400, 100);
		// EPL_08 again uses 400. The label number 163 is passed identically in all three states.
		RichTextBlock button8Text0 = new RichTextBlock("Coushatta", FontLoader
				.loadFont("font_2"), 163, 43);
		button8Text0.setPosition(0, 28);
		button8Text0.setOpacity(0.5f);
		button8Text0.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button8State0.appendChild("text_44", button8Text0);
		SceneNode button8Icon0 = AssetLoader.loadImage("icon_submenu");
		button8Icon0.setPosition(310, 0);
		button8Icon0.setOpacity(0.5f);
		button8State0.appendChild("layer_38", button8Icon0);
		Group button8State1 = new Group(400, 100);
		RichTextBlock button8Text1 = new RichTextBlock("Coushatta", FontLoader
				.loadFont("font_2"), 163, 43);
		button8Text1.setPosition(0, 28);
		button8Text1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button8State1.appendChild("text_45", button8Text1);
		SceneNode button8Icon1 = AssetLoader.loadImage("icon_submenu");
		button8Icon1.setPosition(310, 0);
		button8State1.appendChild("layer_39", button8Icon1);
		Group button8State2 = new Group(400, 100);
		RichTextBlock button8Text2 = new RichTextBlock("Coushatta", FontLoader
				.loadFont("font_2"), 163, 43);
		button8Text2.setPosition(0, 28);
		button8Text2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button8State2.appendChild("text_265", button8Text2);
		SceneNode button8Icon2 = AssetLoader.loadImage("icon_submenu");
		button8Icon2.setPosition(310, 0);
		button8State2.appendChild("layer_40", button8Icon2);
		SkinnedWidget button8 = new SkinnedWidget("EPL_08", 400, 100,
				button8State0, button8State1, button8State2);
		if (true)
			episodesList.addItem(button8);

		// Button EPL_09
		Group button9State0 = new Group(400, 100);
		// EPL_09 keeps the shared layout. Only its label and keys differ.
		RichTextBlock button9Text0 = new RichTextBlock("Adiós", FontLoader
				.loadFont("font_2"), 89, 43);
		button9Text0.setPosition(0, 28);
		button9Text0.setOpacity(0.5f);
		button9Text0.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button9State0.appendChild("text_46", button9Text0);
		SceneNode button9Icon0 = AssetLoader.loadImage("icon_submenu");
		button9Icon0.setPosition(310, 0);
		button9Icon0.setOpacity(0.5f);
		button9State0.appendChild("layer_41", button9Icon0);
		Group button9State1 = new Group(400, 100);
		RichTextBlock button9Text1 = new RichTextBlock("Adiós", FontLoader
				.loadFont("font_2"), 89, 43);
		button9Text1.setPosition(0, 28);
		button9Text1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button9State1.appendChild("text_47", button9Text1);
		SceneNode button9Icon1 = AssetLoader.loadImage("icon_submenu");
		button9Icon1.setPosition(310, 0);
		button9State1.appendChild("layer_42", button9Icon1);
		Group button9State2 = new Group(400, 100);
		RichTextBlock button9Text2 = new RichTextBlock("Adiós", FontLoader
				.loadFont("font_2"), 89, 43);
		button9Text2.setPosition(0, 28);
		button9Text2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button9State2.appendChild("text_268", button9Text2);
		SceneNode button9Icon2 = AssetLoader.loadImage("icon_submenu");
		button9Icon2.setPosition(310, 0);
		button9State2.appendChild("layer_43", button9Icon2);
		SkinnedWidget button9 = new SkinnedWidget("EPL_09", 400, 100,
				button9State0, button9State1, button9State2);
		if (true)
			episodesList.addItem(button9);

		// Button EPL_10
		Group button10State0 = new Group(400, 100);
		// EPL_10 is the tenth and final list button. After it, the list holds ten items in the
		// order they were added, EPL_01 first.
		RichTextBlock button10Text0 = new RichTextBlock("Ganador", FontLoader
				.loadFont("font_2"), 135, 43);
		button10Text0.setPosition(0, 28);
		button10Text0.setOpacity(0.5f);
		button10Text0.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button10State0.appendChild("text_48", button10Text0);
		SceneNode button10Icon0 = AssetLoader.loadImage("icon_submenu");
		button10Icon0.setPosition(310, 0);
		button10Icon0.setOpacity(0.5f);
		button10State0.appendChild("layer_44", button10Icon0);
		Group button10State1 = new Group(400, 100);
		RichTextBlock button10Text1 = new RichTextBlock("Ganador", FontLoader
				.loadFont("font_2"), 135, 43);
		button10Text1.setPosition(0, 28);
		button10Text1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button10State1.appendChild("text_49", button10Text1);
		SceneNode button10Icon1 = AssetLoader.loadImage("icon_submenu");
		button10Icon1.setPosition(310, 0);
		button10State1.appendChild("layer_45", button10Icon1);
		Group button10State2 = new Group(400, 100);
		RichTextBlock button10Text2 = new RichTextBlock("Ganador", FontLoader
				.loadFont("font_2"), 135, 43);
		button10Text2.setPosition(0, 28);
		button10Text2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		button10State2.appendChild("text_270", button10Text2);
		SceneNode button10Icon2 = AssetLoader.loadImage("icon_submenu");
		button10Icon2.setPosition(310, 0);
		button10State2.appendChild("layer_46", button10Icon2);
		// EPL_10's widget closes the button list. The list is attached to the screen only after
		// this item is added.
		SkinnedWidget button10 = new SkinnedWidget("EPL_10", 400, 100,
				button10State0, button10State1, button10State2);
		if (true)
			episodesList.addItem(button10);

		// Episodes Scroll List
		this.addChild(episodesList);

		// Arrow Down
		ImageSprite downArrowImage = AssetLoader.loadImage("arrow_down");
		// The down arrow is wrapped at 400 and 54, using the same 400 as the list and its buttons.
		// It is added before the up arrow.
		this.addChild(new WrappedControl("downArrow", 400, 54, downArrowImage));

		// Arrow Up
		ImageSprite upArrowImage = AssetLoader.loadImage("arrow_up");
		// The up arrow uses the same 400 and 54 values as the down arrow and follows it in the
		// screen's child order.
		this.addChild(new WrappedControl("upArrow", 400, 54, upArrowImage));

		// Episodes Strip
		SelectionPanel thumbnailStrip = new SelectionPanel("episodeThumbnail",
				293, 167);
		// Declared as SceneNode and set to null so that the try block below can assign it. The
		// shown state further down is declared as ImageSprite instead.
		SceneNode thumbnailHidden0 = null;
		try {
			// loadImages returns an array that is indexed, cloned and cast to ImageSprite. Each
			// state gets its own clone, not the array element itself. The array must hold at least
			// ten entries, because indexes 0 through 9 are read across the strip. The array is
			// fetched anew for every clone: twenty calls in all.
			thumbnailHidden0 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[0].clone();
		} catch (Exception e) {
			// A failure to load, index, clone or cast is caught here. The stack trace is printed
			// and the local keeps its null value.
			e.printStackTrace();
		}
		// The first state of each thumbnail is hidden two ways: setVisible(false) and opacity 0.
		// The second state keeps both untouched.
		thumbnailHidden0.setVisible(false);
		thumbnailHidden0.setOpacity(0.f);

		ImageSprite thumbnailShown0 = null;
		try {
			// A second clone of the same index 0 image becomes the visible state. The two states
			// show one picture and differ only in visibility and opacity.
			thumbnailShown0 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[0].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Two states are passed, hidden first and shown second, at the 293 and 167 values given to
		// the SelectionPanel. This first widget's id is "scene_1", while the other nine use
		// "copierd1" through "copierd9".
		SkinnedWidget thumbnailButton0 = new SkinnedWidget("scene_1", 293, 167, thumbnailHidden0,
				thumbnailShown0);
		// Thumbnails go into the panel with addChild, whereas list buttons were added with
		// addItem. Their order in the panel follows index 0 to 9.
		if (true)
			thumbnailStrip.addChild(thumbnailButton0);

		SceneNode thumbnailHidden1 = null;
		try {
			// Index 1 of the same array feeds thumbnail 1. The same load, clone and cast pattern
			// repeats for each remaining index.
			thumbnailHidden1 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[1].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Same hiding as thumbnail 0: invisible and fully transparent in its first state.
		thumbnailHidden1.setVisible(false);
		thumbnailHidden1.setOpacity(0.f);

		ImageSprite thumbnailShown1 = null;
		try {
			thumbnailShown1 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[1].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The id "copierd1" pairs with image index 1. The digit in each later id matches the array
		// index it clones.
		SkinnedWidget thumbnailButton1 = new SkinnedWidget("copierd1", 293, 167, thumbnailHidden1,
				thumbnailShown1);
		if (true)
			thumbnailStrip.addChild(thumbnailButton1);

		SceneNode thumbnailHidden2 = null;
		try {
			// Index 2. This block and the ones after it differ only in the index, the local names
			// and the widget id.
			thumbnailHidden2 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[2].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		thumbnailHidden2.setVisible(false);
		thumbnailHidden2.setOpacity(0.f);

		ImageSprite thumbnailShown2 = null;
		try {
			thumbnailShown2 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[2].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget thumbnailButton2 = new SkinnedWidget("copierd2", 293, 167, thumbnailHidden2,
				thumbnailShown2);
		if (true)
			thumbnailStrip.addChild(thumbnailButton2);

		SceneNode thumbnailHidden3 = null;
		try {
			// Index 3 of the thumbnail array.
			thumbnailHidden3 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[3].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		thumbnailHidden3.setVisible(false);
		thumbnailHidden3.setOpacity(0.f);

		ImageSprite thumbnailShown3 = null;
		try {
			thumbnailShown3 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[3].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget thumbnailButton3 = new SkinnedWidget("copierd3", 293, 167, thumbnailHidden3,
				thumbnailShown3);
		if (true)
			thumbnailStrip.addChild(thumbnailButton3);

		SceneNode thumbnailHidden4 = null;
		try {
			// Index 4, the midpoint of the ten thumbnails.
			thumbnailHidden4 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[4].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		thumbnailHidden4.setVisible(false);
		thumbnailHidden4.setOpacity(0.f);

		ImageSprite thumbnailShown4 = null;
		try {
			thumbnailShown4 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[4].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget thumbnailButton4 = new SkinnedWidget("copierd4", 293, 167, thumbnailHidden4,
				thumbnailShown4);
		if (true)
			thumbnailStrip.addChild(thumbnailButton4);

		SceneNode thumbnailHidden5 = null;
		try {
			// Index 5. Hidden and shown states are again separate clones.
			thumbnailHidden5 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[5].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		thumbnailHidden5.setVisible(false);
		thumbnailHidden5.setOpacity(0.f);

		ImageSprite thumbnailShown5 = null;
		try {
			thumbnailShown5 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[5].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget thumbnailButton5 = new SkinnedWidget("copierd5", 293, 167, thumbnailHidden5,
				thumbnailShown5);
		if (true)
			thumbnailStrip.addChild(thumbnailButton5);

		SceneNode thumbnailHidden6 = null;
		try {
			// Index 6.
			thumbnailHidden6 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[6].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		thumbnailHidden6.setVisible(false);
		thumbnailHidden6.setOpacity(0.f);

		ImageSprite thumbnailShown6 = null;
		try {
			thumbnailShown6 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[6].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget thumbnailButton6 = new SkinnedWidget("copierd6", 293, 167, thumbnailHidden6,
				thumbnailShown6);
		if (true)
			thumbnailStrip.addChild(thumbnailButton6);

		SceneNode thumbnailHidden7 = null;
		try {
			// Index 7.
			thumbnailHidden7 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[7].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		thumbnailHidden7.setVisible(false);
		thumbnailHidden7.setOpacity(0.f);

		ImageSprite thumbnailShown7 = null;
		try {
			thumbnailShown7 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[7].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget thumbnailButton7 = new SkinnedWidget("copierd7", 293, 167, thumbnailHidden7,
				thumbnailShown7);
		if (true)
			thumbnailStrip.addChild(thumbnailButton7);

		SceneNode thumbnailHidden8 = null;
		try {
			// Index 8.
			thumbnailHidden8 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[8].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		thumbnailHidden8.setVisible(false);
		thumbnailHidden8.setOpacity(0.f);

		ImageSprite thumbnailShown8 = null;
		try {
			thumbnailShown8 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[8].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget thumbnailButton8 = new SkinnedWidget("copierd8", 293, 167, thumbnailHidden8,
				thumbnailShown8);
		if (true)
			thumbnailStrip.addChild(thumbnailButton8);

		SceneNode thumbnailHidden9 = null;
		try {
			// Index 9, the highest index read. The array must reach at least this far.
			thumbnailHidden9 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[9].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		thumbnailHidden9.setVisible(false);
		thumbnailHidden9.setOpacity(0.f);

		ImageSprite thumbnailShown9 = null;
		try {
			thumbnailShown9 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[9].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The last widget, "copierd9", completes ten thumbnails, one per list button.
		SkinnedWidget thumbnailButton9 = new SkinnedWidget("copierd9", 293, 167, thumbnailHidden9,
				thumbnailShown9);
		if (true)
			thumbnailStrip.addChild(thumbnailButton9);
		// The strip is the last child added to the screen. It comes after the background, list and
		// arrows, and only once all ten thumbnails are in it.
		this.addChild(thumbnailStrip);
	}

	/**
	 * Overrides the BaseScreen method by returning the constant ScreenIds.EPISODES_SELECTION_ID.
	 * It does not depend on init having run.
	 */
	@Override
	public String getId() {
		return ScreenIds.EPISODES_SELECTION_ID;
	}

}
