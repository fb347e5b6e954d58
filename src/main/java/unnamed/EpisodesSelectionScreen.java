/*
 * Builds the episode selection menu screen as a fixed tree of scene nodes. init() runs once per
 * build and adds, in order, a background, a list of ten episode title buttons, a down arrow, an up
 * arrow and a panel of ten episode thumbnails. Each title button is a SkinnedWidget with separate
 * default, selected and pressed node groups, and each thumbnail is a SkinnedWidget with a default
 * and a selected image. getId() returns the registry key for this screen, taken from MenuRegistry.
 */
package unnamed;

/**
 * A MenuPresentation subclass that holds no fields of its own; all of its content is built as
 * children in init().
 */
public class EpisodesSelectionScreen extends MenuPresentation {

	/**
	 * Creates every child node of the screen in one pass, with no parameters and no stored state.
	 * The ten title buttons and ten thumbnails are added in the same episode order, so the title
	 * at position n in the list and the thumbnail at image index n describe the same episode.
	 */
	public void init() {
		// The background group gets the same 528 by 1080 size as the WrappedControl that holds it
		// below, so the background layer fills the control's whole area.
		Group bg = new Group(528, 1080);
		// The background holds a single child, the "bg_tier2" node, stored under the key
		// "layer_332".
		bg.appendChild("layer_332", AssetLoader.loadNode("bg_tier2"));
		// Added first, so the background comes before the button list, the arrows and the
		// thumbnails among the screen's children.
		this.addChild(new WrappedControl("bg", 528, 1080, bg));
		
		// All ten title buttons go into this container, whose id, size, item layout and transition
		// objects are passed exactly as given here. Its arguments belong to ItemLayout2 and
		// CarouselTransition2, whose code is not in this file.
		ButtonList episodesSelectionButtons = new ButtonList("episodesSelectionContainer", 400, 540, new ItemLayout2(70), new CarouselTransition2(0.2f, false));
		
// Episode Title, Button State: true
		Group EPL_01_default = new Group(400, 100);
		// The text box is 106 wide and 43 high inside a 100-high button. Its y offset of 28 equals
		// (100 − 43) / 2 = 28.5 with the fraction dropped.
		RichTextBlock text_29 = new RichTextBlock("Smoke", FontLoader.loadFont("Font_2"), 106, 43);
		text_29.setPosition(0, 28);
		// The three skins of a button differ only in opacity. Text and icon in the default skin
		// are set to 0.5. The selected and pressed skins never call setOpacity and keep the node's
		// own opacity.
		text_29.setOpacity(0.5f);
		// Vertical middle alignment is set on every title text in all three skins, so the text's
		// place inside its 43 or 77 high box is the same whatever the state.
		text_29.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_01_default.appendChild("text_29", text_29);
		// Every button shows the same "icon_submenu" node. Each skin loads its own copy rather
		// than sharing one node between groups.
		SceneNode layer_2 = AssetLoader.loadNode("icon_submenu");
		// The icon sits at x = 310 in the 400-wide button, to the right of the title text, which
		// starts at x = 0.
		layer_2.setPosition(310, 0);
		layer_2.setOpacity(0.5f); 
		EPL_01_default.appendChild("layer_2", layer_2);
		
		// The selected skin copies the default skin's text, font, size and position, leaving out
		// only the two setOpacity calls.
		Group EPL_01_selected = new Group(400, 100);
		RichTextBlock text_31 = new RichTextBlock("Smoke", FontLoader.loadFont("Font_2"), 106, 43);
		text_31.setPosition(0, 28);
		// Each text node has its own key ("text_31" here). Child keys must not repeat within one
		// group, so a renamed node needs a new key in its own group.
		text_31.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_01_selected.appendChild("text_31", text_31);
		SceneNode layer_5 = AssetLoader.loadNode("icon_submenu");
		layer_5.setPosition(310, 0);
		EPL_01_selected.appendChild("layer_5", layer_5);
		
		// The pressed skin is built the same way as the selected one. Each state needs fresh nodes
		// because each Group gets its own children.
		Group EPL_01_pressed = new Group(400, 100);
		RichTextBlock text_194 = new RichTextBlock("Smoke", FontLoader.loadFont("Font_2"), 106, 43);
		text_194.setPosition(0, 28);
		text_194.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_01_pressed.appendChild("text_194", text_194);
		SceneNode layer_9 = AssetLoader.loadNode("icon_submenu");
		layer_9.setPosition(310, 0);
		EPL_01_pressed.appendChild("layer_9", layer_9);
		
		// The skins are passed in the order default, selected, pressed. The widget's 400 by 100
		// size matches the three groups it wraps.
		SkinnedWidget EPL_01 = new SkinnedWidget("EPL_01", 400, 100, EPL_01_default, EPL_01_selected, EPL_01_pressed);
		// The condition is the literal true, so the button is always added to the list.
		if(true) episodesSelectionButtons.addChild(EPL_01);
		
// Episode Title, Button State: true
		Group EPL_02_default = new Group(400, 100);
		// "Breathe" gets a box 123 wide, unlike "Smoke" at 106. Each title's width is set by hand
		// and must be changed if its text changes.
		RichTextBlock text_32 = new RichTextBlock("Breathe", FontLoader.loadFont("Font_2"), 123, 43);
		text_32.setPosition(0, 28);
		text_32.setOpacity(0.5f);
		text_32.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_02_default.appendChild("text_32", text_32);
		SceneNode layer_10 = AssetLoader.loadNode("icon_submenu");
		layer_10.setPosition(310, 0);
		layer_10.setOpacity(0.5f); 
		EPL_02_default.appendChild("layer_10", layer_10);
		
		Group EPL_02_selected = new Group(400, 100);
		RichTextBlock text_33 = new RichTextBlock("Breathe", FontLoader.loadFont("Font_2"), 123, 43);
		text_33.setPosition(0, 28);
		text_33.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_02_selected.appendChild("text_33", text_33);
		SceneNode layer_11 = AssetLoader.loadNode("icon_submenu");
		layer_11.setPosition(310, 0);
		EPL_02_selected.appendChild("layer_11", layer_11);
		
		Group EPL_02_pressed = new Group(400, 100);
		RichTextBlock text_206 = new RichTextBlock("Breathe", FontLoader.loadFont("Font_2"), 123, 43);
		text_206.setPosition(0, 28);
		text_206.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_02_pressed.appendChild("text_206", text_206);
		SceneNode layer_12 = AssetLoader.loadNode("icon_submenu");
		layer_12.setPosition(310, 0);
		EPL_02_pressed.appendChild("layer_12", layer_12);
		
		SkinnedWidget EPL_02 = new SkinnedWidget("EPL_02", 400, 100, EPL_02_default, EPL_02_selected, EPL_02_pressed);
		if(true) episodesSelectionButtons.addChild(EPL_02);
		
// Episode Title, Button State: true
		Group EPL_03_default = new Group(400, 100);
		// This is the one title that wraps onto two lines through the "\n" in its text, so its box
		// is 77 high rather than 43.
		RichTextBlock text_34 = new RichTextBlock("Something\nBeautiful", FontLoader.loadFont("Font_2"), 164, 77);
		// For the 77-high box the y offset is (100 − 77) / 2 = 11.5, dropped to 11, while the
		// one-line titles use 28.
		text_34.setPosition(0, 11);
		text_34.setOpacity(0.5f);
		text_34.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_03_default.appendChild("text_34", text_34);
		SceneNode layer_13 = AssetLoader.loadNode("icon_submenu");
		layer_13.setPosition(310, 0);
		layer_13.setOpacity(0.5f); 
		EPL_03_default.appendChild("layer_13", layer_13);
		
		Group EPL_03_selected = new Group(400, 100);
		RichTextBlock text_35 = new RichTextBlock("Something\nBeautiful", FontLoader.loadFont("Font_2"), 164, 77);
		text_35.setPosition(0, 11);
		text_35.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_03_selected.appendChild("text_35", text_35);
		SceneNode layer_14 = AssetLoader.loadNode("icon_submenu");
		layer_14.setPosition(310, 0);
		EPL_03_selected.appendChild("layer_14", layer_14);
		
		Group EPL_03_pressed = new Group(400, 100);
		RichTextBlock text_217 = new RichTextBlock("Something\nBeautiful", FontLoader.loadFont("Font_2"), 164, 77);
		text_217.setPosition(0, 11);
		text_217.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_03_pressed.appendChild("text_217", text_217);
		SceneNode layer_15 = AssetLoader.loadNode("icon_submenu");
		layer_15.setPosition(310, 0);
		EPL_03_pressed.appendChild("layer_15", layer_15);
		
		SkinnedWidget EPL_03 = new SkinnedWidget("EPL_03", 400, 100, EPL_03_default, EPL_03_selected, EPL_03_pressed);
		if(true) episodesSelectionButtons.addChild(EPL_03);
		
// Episode Title, Button State: true
		Group EPL_04_default = new Group(400, 100);
		// "Talk" has the narrowest box, 66 wide. The icon's x of 310 does not change with the text
		// width.
		RichTextBlock text_36 = new RichTextBlock("Talk", FontLoader.loadFont("Font_2"), 66, 43);
		text_36.setPosition(0, 28);
		text_36.setOpacity(0.5f);
		text_36.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_04_default.appendChild("text_36", text_36);
		SceneNode layer_16 = AssetLoader.loadNode("icon_submenu");
		layer_16.setPosition(310, 0);
		layer_16.setOpacity(0.5f); 
		EPL_04_default.appendChild("layer_16", layer_16);
		
		Group EPL_04_selected = new Group(400, 100);
		RichTextBlock text_37 = new RichTextBlock("Talk", FontLoader.loadFont("Font_2"), 66, 43);
		text_37.setPosition(0, 28);
		text_37.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_04_selected.appendChild("text_37", text_37);
		SceneNode layer_17 = AssetLoader.loadNode("icon_submenu");
		layer_17.setPosition(310, 0);
		EPL_04_selected.appendChild("layer_17", layer_17);
		
		Group EPL_04_pressed = new Group(400, 100);
		RichTextBlock text_219 = new RichTextBlock("Talk", FontLoader.loadFont("Font_2"), 66, 43);
		text_219.setPosition(0, 28);
		text_219.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_04_pressed.appendChild("text_219", text_219);
		SceneNode layer_18 = AssetLoader.loadNode("icon_submenu");
		layer_18.setPosition(310, 0);
		EPL_04_pressed.appendChild("layer_18", layer_18);
		
		SkinnedWidget EPL_04 = new SkinnedWidget("EPL_04", 400, 100, EPL_04_default, EPL_04_selected, EPL_04_pressed);
		if(true) episodesSelectionButtons.addChild(EPL_04);
		
// Episode Title, Button State: true
		Group EPL_05_default = new Group(399, 100);
		RichTextBlock text_38 = new RichTextBlock("Quite a Ride", FontLoader.loadFont("Font_2"), 189, 43);
		text_38.setPosition(0, 28);
		text_38.setOpacity(0.5f);
		text_38.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_05_default.appendChild("text_38", text_38);
		SceneNode layer_19 = AssetLoader.loadNode("icon_submenu");
		layer_19.setPosition(310, 0);
		layer_19.setOpacity(0.5f); 
		EPL_05_default.appendChild("layer_19", layer_19);
		
		Group EPL_05_selected = new Group(399, 100);
		RichTextBlock text_39 = new RichTextBlock("Quite a Ride", FontLoader.loadFont("Font_2"), 189, 43);
		text_39.setPosition(0, 28);
		text_39.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_05_selected.appendChild("text_39", text_39);
		SceneNode layer_20 = AssetLoader.loadNode("icon_submenu");
		layer_20.setPosition(310, 0);
		EPL_05_selected.appendChild("layer_20", layer_20);
		
		Group EPL_05_pressed = new Group(399, 100);
		RichTextBlock text_221 = new RichTextBlock("Quite a Ride", FontLoader.loadFont("Font_2"), 189, 43);
		text_221.setPosition(0, 28);
		text_221.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_05_pressed.appendChild("text_221", text_221);
		SceneNode layer_21 = AssetLoader.loadNode("icon_submenu");
		layer_21.setPosition(310, 0);
		EPL_05_pressed.appendChild("layer_21", layer_21);
		
		// The widget width of 399 matches its three 399-wide groups.
		SkinnedWidget EPL_05 = new SkinnedWidget("EPL_05", 399, 100, EPL_05_default, EPL_05_selected, EPL_05_pressed);
		if(true) episodesSelectionButtons.addChild(EPL_05);
		
// Episode Title, Button State: true
		Group EPL_06_default = new Group(400, 100);
		// The title contains the non-ASCII character "ñ", so the source must be compiled with a
		// matching encoding and "Font_2" must have that glyph for it to show.
		RichTextBlock text_40 = new RichTextBlock("Piñata", FontLoader.loadFont("Font_2"), 99, 43);
		text_40.setPosition(0, 28);
		text_40.setOpacity(0.5f);
		text_40.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_06_default.appendChild("text_40", text_40);
		SceneNode layer_32 = AssetLoader.loadNode("icon_submenu");
		layer_32.setPosition(310, 0);
		layer_32.setOpacity(0.5f); 
		EPL_06_default.appendChild("layer_32", layer_32);
		
		Group EPL_06_selected = new Group(400, 100);
		RichTextBlock text_41 = new RichTextBlock("Piñata", FontLoader.loadFont("Font_2"), 99, 43);
		text_41.setPosition(0, 28);
		text_41.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_06_selected.appendChild("text_41", text_41);
		SceneNode layer_33 = AssetLoader.loadNode("icon_submenu");
		layer_33.setPosition(310, 0);
		EPL_06_selected.appendChild("layer_33", layer_33);
		
		Group EPL_06_pressed = new Group(400, 100);
		RichTextBlock text_223 = new RichTextBlock("Piñata", FontLoader.loadFont("Font_2"), 99, 43);
		text_223.setPosition(0, 28);
		text_223.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_06_pressed.appendChild("text_223", text_223);
		SceneNode layer_34 = AssetLoader.loadNode("icon_submenu");
		layer_34.setPosition(310, 0);
		EPL_06_pressed.appendChild("layer_34", layer_34);
		
		SkinnedWidget EPL_06 = new SkinnedWidget("EPL_06", 400, 100, EPL_06_default, EPL_06_selected, EPL_06_pressed);
		if(true) episodesSelectionButtons.addChild(EPL_06);
		
// Episode Title, Button State: true
		Group EPL_07_default = new Group(399, 100);
		// "Something Stupid" has the widest one-line box at 275. It starts at x = 0, so it ends at
		// 275, still short of the icon at x = 310.
		RichTextBlock text_42 = new RichTextBlock("Something Stupid", FontLoader.loadFont("Font_2"), 275, 43);
		text_42.setPosition(0, 28);
		text_42.setOpacity(0.5f);
		text_42.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_07_default.appendChild("text_42", text_42);
		SceneNode layer_35 = AssetLoader.loadNode("icon_submenu");
		layer_35.setPosition(310, 0);
		layer_35.setOpacity(0.5f); 
		EPL_07_default.appendChild("layer_35", layer_35);
		
		Group EPL_07_selected = new Group(399, 100);
		RichTextBlock text_43 = new RichTextBlock("Something Stupid", FontLoader.loadFont("Font_2"), 275, 43);
		text_43.setPosition(0, 28);
		text_43.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_07_selected.appendChild("text_43", text_43);
		SceneNode layer_36 = AssetLoader.loadNode("icon_submenu");
		layer_36.setPosition(310, 0);
		EPL_07_selected.appendChild("layer_36", layer_36);
		
		Group EPL_07_pressed = new Group(399, 100);
		RichTextBlock text_249 = new RichTextBlock("Something Stupid", FontLoader.loadFont("Font_2"), 275, 43);
		text_249.setPosition(0, 28);
		text_249.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_07_pressed.appendChild("text_249", text_249);
		SceneNode layer_37 = AssetLoader.loadNode("icon_submenu");
		layer_37.setPosition(310, 0);
		EPL_07_pressed.appendChild("layer_37", layer_37);
		
		// The second 399-wide button. Along with the fifth, it is one of only two buttons whose
		// width differs from the other eight.
		SkinnedWidget EPL_07 = new SkinnedWidget("EPL_07", 399, 100, EPL_07_default, EPL_07_selected, EPL_07_pressed);
		if(true) episodesSelectionButtons.addChild(EPL_07);
		
// Episode Title, Button State: true
		Group EPL_08_default = new Group(400, 100);
		// This button and the next two follow the same one-line pattern with text y = 28 and a box
		// 43 high. Only the title, width and keys change.
		RichTextBlock text_44 = new RichTextBlock("Coushatta", FontLoader.loadFont("Font_2"), 163, 43);
		text_44.setPosition(0, 28);
		text_44.setOpacity(0.5f);
		text_44.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_08_default.appendChild("text_44", text_44);
		SceneNode layer_38 = AssetLoader.loadNode("icon_submenu");
		layer_38.setPosition(310, 0);
		layer_38.setOpacity(0.5f); 
		EPL_08_default.appendChild("layer_38", layer_38);
		
		Group EPL_08_selected = new Group(400, 100);
		RichTextBlock text_45 = new RichTextBlock("Coushatta", FontLoader.loadFont("Font_2"), 163, 43);
		text_45.setPosition(0, 28);
		text_45.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_08_selected.appendChild("text_45", text_45);
		SceneNode layer_39 = AssetLoader.loadNode("icon_submenu");
		layer_39.setPosition(310, 0);
		EPL_08_selected.appendChild("layer_39", layer_39);
		
		Group EPL_08_pressed = new Group(400, 100);
		RichTextBlock text_265 = new RichTextBlock("Coushatta", FontLoader.loadFont("Font_2"), 163, 43);
		text_265.setPosition(0, 28);
		text_265.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_08_pressed.appendChild("text_265", text_265);
		SceneNode layer_40 = AssetLoader.loadNode("icon_submenu");
		layer_40.setPosition(310, 0);
		EPL_08_pressed.appendChild("layer_40", layer_40);
		
		SkinnedWidget EPL_08 = new SkinnedWidget("EPL_08", 400, 100, EPL_08_default, EPL_08_selected, EPL_08_pressed);
		if(true) episodesSelectionButtons.addChild(EPL_08);
		
// Episode Title, Button State: true
		Group EPL_09_default = new Group(400, 100);
		// "Wiedersehen" gets a box 202 wide. The node keys in this block run from text_46 to
		// text_268 and from layer_41 to layer_43.
		RichTextBlock text_46 = new RichTextBlock("Wiedersehen", FontLoader.loadFont("Font_2"), 202, 43);
		text_46.setPosition(0, 28);
		text_46.setOpacity(0.5f);
		text_46.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_09_default.appendChild("text_46", text_46);
		SceneNode layer_41 = AssetLoader.loadNode("icon_submenu");
		layer_41.setPosition(310, 0);
		layer_41.setOpacity(0.5f); 
		EPL_09_default.appendChild("layer_41", layer_41);
		
		Group EPL_09_selected = new Group(400, 100);
		RichTextBlock text_47 = new RichTextBlock("Wiedersehen", FontLoader.loadFont("Font_2"), 202, 43);
		text_47.setPosition(0, 28);
		text_47.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_09_selected.appendChild("text_47", text_47);
		SceneNode layer_42 = AssetLoader.loadNode("icon_submenu");
		layer_42.setPosition(310, 0);
		EPL_09_selected.appendChild("layer_42", layer_42);
		
		Group EPL_09_pressed = new Group(400, 100);
		RichTextBlock text_268 = new RichTextBlock("Wiedersehen", FontLoader.loadFont("Font_2"), 202, 43);
		text_268.setPosition(0, 28);
		text_268.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_09_pressed.appendChild("text_268", text_268);
		SceneNode layer_43 = AssetLoader.loadNode("icon_submenu");
		layer_43.setPosition(310, 0);
		EPL_09_pressed.appendChild("layer_43", layer_43);
		
		SkinnedWidget EPL_09 = new SkinnedWidget("EPL_09", 400, 100, EPL_09_default, EPL_09_selected, EPL_09_pressed);
		if(true) episodesSelectionButtons.addChild(EPL_09);
		
// Episode Title, Button State: true
		Group EPL_10_default = new Group(400, 100);
		// The last of the ten title buttons. Its thumbnail is image index 9 further down.
		RichTextBlock text_48 = new RichTextBlock("Winner", FontLoader.loadFont("Font_2"), 109, 43);
		text_48.setPosition(0, 28);
		text_48.setOpacity(0.5f);
		text_48.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_10_default.appendChild("text_48", text_48);
		SceneNode layer_44 = AssetLoader.loadNode("icon_submenu");
		layer_44.setPosition(310, 0);
		layer_44.setOpacity(0.5f); 
		EPL_10_default.appendChild("layer_44", layer_44);
		
		Group EPL_10_selected = new Group(400, 100);
		RichTextBlock text_49 = new RichTextBlock("Winner", FontLoader.loadFont("Font_2"), 109, 43);
		text_49.setPosition(0, 28);
		text_49.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_10_selected.appendChild("text_49", text_49);
		SceneNode layer_45 = AssetLoader.loadNode("icon_submenu");
		layer_45.setPosition(310, 0);
		EPL_10_selected.appendChild("layer_45", layer_45);
		
		Group EPL_10_pressed = new Group(400, 100);
		RichTextBlock text_270 = new RichTextBlock("Winner", FontLoader.loadFont("Font_2"), 109, 43);
		text_270.setPosition(0, 28);
		text_270.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		EPL_10_pressed.appendChild("text_270", text_270);
		SceneNode layer_46 = AssetLoader.loadNode("icon_submenu");
		layer_46.setPosition(310, 0);
		EPL_10_pressed.appendChild("layer_46", layer_46);
		
		SkinnedWidget EPL_10 = new SkinnedWidget("EPL_10", 400, 100, EPL_10_default, EPL_10_selected, EPL_10_pressed);
		// After this call the list holds ten buttons, EPL_01 to EPL_10, in that order.
		if(true) episodesSelectionButtons.addChild(EPL_10);
		
		
		// The list is added only after all ten buttons are in it.
		this.addChild(episodesSelectionButtons);
		
		// The loaded node is assigned to an ImageSprite, so loadNode's return type must be
		// assignable to ImageSprite here, as it also is to SceneNode elsewhere.
		ImageSprite down_arrow = AssetLoader.loadNode("arrow_down");
		// Wrapped in a control with id "downArrow", 400 wide, the same width as the title buttons.
		this.addChild(new WrappedControl("downArrow", 400, 54, down_arrow));

		// Built the same way as the down arrow, with id "upArrow", and added after it.
		ImageSprite up_arrow = AssetLoader.loadNode("arrow_up");
		this.addChild(new WrappedControl("upArrow", 400, 54, up_arrow));
		
		// Holds one 293 by 167 widget per episode. Its size matches each thumbnail widget built
		// below.
		SelectionPanel episodesSelectionThumbnails = new SelectionPanel("episodeThumbnail", 293, 167);
		
// Episode Thumbnail
		SceneNode scene_1_default = null;
		// Each call to loadImages here reads the same "episodesSelectionThumbnails" set. Its
		// result is indexed by episode position, starting at 0 for the first title.
		try {
			// Cloning gives each skin its own ImageSprite rather than the array entry itself. The
			// cast assumes every element is an ImageSprite.
			scene_1_default = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[0].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The default skin is hidden and set fully transparent. Only the selected skin has visible
		// content, so a thumbnail shows while its widget is selected.
		scene_1_default.setVisible(false);
		// Opacity is set to 0 as well as visibility to false, so the default image stays invisible
		// even if something later makes it visible again.
		scene_1_default.setOpacity(0.00f);
		// The selected image is a second clone of the same array entry, so it and the default
		// image are separate nodes.
		ImageSprite scene_1_selected = null;
		try {
			// loadImages is called again here instead of reusing the first result. Any exception
			// from loading, indexing or the cast is caught below and its stack trace printed.
			scene_1_selected = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[0].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This widget takes only two skins, default and selected, unlike the three-skin title
		// buttons.
		SkinnedWidget scene_1 = new SkinnedWidget("scene_1", 293, 167, scene_1_default, scene_1_selected);
		// As with the title buttons, the literal true condition means the thumbnail is always
		// added.
		if(true) episodesSelectionThumbnails.addChild(scene_1);
		
// Episode Thumbnail
		SceneNode copierd1_default = null;
		try {
			// The second thumbnail uses index 1. The number in each variable name is one less than
			// its button's number, so copierd1 goes with EPL_02.
			copierd1_default = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[1].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		copierd1_default.setVisible(false);
		copierd1_default.setOpacity(0.00f);
		ImageSprite copierd1_selected = null;
		try {
			copierd1_selected = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[1].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The widget id "copierd1" is the only link, by position, between this thumbnail and the
		// second title button.
		SkinnedWidget copierd1 = new SkinnedWidget("copierd1", 293, 167, copierd1_default, copierd1_selected);
		if(true) episodesSelectionThumbnails.addChild(copierd1);
		
// Episode Thumbnail
		SceneNode copierd2_default = null;
		try {
			// Index 2 goes with EPL_03, the two-line title. Each image index must exist in the
			// loaded array, since the indices run up to 9.
			copierd2_default = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[2].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		copierd2_default.setVisible(false);
		copierd2_default.setOpacity(0.00f);
		ImageSprite copierd2_selected = null;
		try {
			copierd2_selected = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[2].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget copierd2 = new SkinnedWidget("copierd2", 293, 167, copierd2_default, copierd2_selected);
		if(true) episodesSelectionThumbnails.addChild(copierd2);
		
// Episode Thumbnail
		SceneNode copierd3_default = null;
		try {
			copierd3_default = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[3].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		copierd3_default.setVisible(false);
		copierd3_default.setOpacity(0.00f);
		ImageSprite copierd3_selected = null;
		try {
			copierd3_selected = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[3].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget copierd3 = new SkinnedWidget("copierd3", 293, 167, copierd3_default, copierd3_selected);
		if(true) episodesSelectionThumbnails.addChild(copierd3);
		
// Episode Thumbnail
		SceneNode copierd4_default = null;
		try {
			copierd4_default = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[4].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		copierd4_default.setVisible(false);
		copierd4_default.setOpacity(0.00f);
		ImageSprite copierd4_selected = null;
		try {
			copierd4_selected = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[4].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget copierd4 = new SkinnedWidget("copierd4", 293, 167, copierd4_default, copierd4_selected);
		if(true) episodesSelectionThumbnails.addChild(copierd4);
		
// Episode Thumbnail
		SceneNode copierd5_default = null;
		try {
			copierd5_default = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[5].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The same hide-and-clear pattern is used for every thumbnail's default skin, from scene_1
		// to copierd9.
		copierd5_default.setVisible(false);
		copierd5_default.setOpacity(0.00f);
		ImageSprite copierd5_selected = null;
		try {
			copierd5_selected = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[5].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget copierd5 = new SkinnedWidget("copierd5", 293, 167, copierd5_default, copierd5_selected);
		if(true) episodesSelectionThumbnails.addChild(copierd5);
		
// Episode Thumbnail
		SceneNode copierd6_default = null;
		try {
			copierd6_default = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[6].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		copierd6_default.setVisible(false);
		copierd6_default.setOpacity(0.00f);
		ImageSprite copierd6_selected = null;
		try {
			copierd6_selected = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[6].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget copierd6 = new SkinnedWidget("copierd6", 293, 167, copierd6_default, copierd6_selected);
		if(true) episodesSelectionThumbnails.addChild(copierd6);
		
// Episode Thumbnail
		SceneNode copierd7_default = null;
		try {
			copierd7_default = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[7].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		copierd7_default.setVisible(false);
		copierd7_default.setOpacity(0.00f);
		ImageSprite copierd7_selected = null;
		try {
			copierd7_selected = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[7].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget copierd7 = new SkinnedWidget("copierd7", 293, 167, copierd7_default, copierd7_selected);
		if(true) episodesSelectionThumbnails.addChild(copierd7);
		
// Episode Thumbnail
		SceneNode copierd8_default = null;
		try {
			copierd8_default = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[8].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		copierd8_default.setVisible(false);
		copierd8_default.setOpacity(0.00f);
		ImageSprite copierd8_selected = null;
		try {
			copierd8_selected = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[8].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SkinnedWidget copierd8 = new SkinnedWidget("copierd8", 293, 167, copierd8_default, copierd8_selected);
		if(true) episodesSelectionThumbnails.addChild(copierd8);
		
// Episode Thumbnail
		SceneNode copierd9_default = null;
		try {
			// Index 9 is the highest one used, so the loaded set needs at least ten images, one
			// per title button.
			copierd9_default = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[9].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		copierd9_default.setVisible(false);
		copierd9_default.setOpacity(0.00f);
		ImageSprite copierd9_selected = null;
		try {
			copierd9_selected = (ImageSprite)AssetLoader.loadImages("episodesSelectionThumbnails")[9].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Last thumbnail widget, paired by position with EPL_10.
		SkinnedWidget copierd9 = new SkinnedWidget("copierd9", 293, 167, copierd9_default, copierd9_selected);
		if(true) episodesSelectionThumbnails.addChild(copierd9);
		
		// The thumbnail panel is the last child added, after the arrows. By now it holds ten
		// widgets, matching the ten title buttons.
		this.addChild(episodesSelectionThumbnails);

	}
	/**
	 * Returns the constant registered in MenuRegistry for this screen rather than a string built
	 * here, so the id is defined in one place.
	 */
	public String getId() {
		return MenuRegistry.episodesSelectionMenu;
	}

}
