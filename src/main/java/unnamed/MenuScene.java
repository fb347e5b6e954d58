/*
 * Builds the scene tree for an episode selection menu when init runs: a background, a list of ten
 * title buttons, down and up arrow controls, and a panel of ten thumbnail widgets, attached to the
 * screen in that order. Each title button is a SkinnedWidget given three Groups that hold the same
 * title text and submenu icon; the first Group is dimmed to half opacity and the other two are
 * not. Each thumbnail is a SkinnedWidget given two clones of one image from the
 * episodesSelectionThumbnails array, and the first clone is hidden and fully transparent. The list
 * and the panel are filled in the same order, ten entries each. getId reports the screen's
 * registry id.
 */
package unnamed;

/**
 * Declares no fields. Every node this class creates lives only in the tree that init attaches
 * through BaseScreen's addChild.
 */
public class MenuScene extends BaseScreen {

	/**
	 * Adds no children here. All of this class's nodes come from init, so nothing of this menu
	 * exists until init has been called.
	 */
	public MenuScene() {
		super();
	}

	/**
	 * Builds the tree bottom-up: each leaf is created, positioned and styled before it is
	 * appended, and each container is filled before it is handed to addChild. A container attached
	 * earlier would still work only if addChild accepted later changes, which this order avoids
	 * relying on.
	 */
	@Override
	public void init() {
		// Background: a 528 by 1080 Group holding one image, wrapped as control "bg". The wrapper
		// is given the same 528 by 1080 size as the group it wraps, so the two sizes should be
		// changed together.
		Group layer_332_group = new Group(528, 1080);
		layer_332_group.appendChild("layer_332", AssetLoader.loadImage("bg_tier2"));
		addChild(new WrappedControl("bg", 528, 1080, layer_332_group));
		
		// Container for the ten title buttons. It is attached to the screen only at the addChild
		// call after EPL_10, once all ten widgets are inside, so it goes in second, after the
		// background.
		ButtonList episodesSelectionButtonList = new ButtonList("episodesSelectionContainer", 400, 540, 
				new ItemLayout2(70), 
				new CarouselTransition2(0.2f, false));
		
		// First skin of EPL_01. Both the title text and the submenu icon are set to 0.5 opacity,
		// and this dimmed group is the first of the three passed to the widget.
		Group toggle_1 = new Group(400, 100);
		// The titles include accented letters, so the source must be compiled with the same
		// character encoding it is saved in, or these strings reach the screen altered.
		RichTextBlock EPL_01_d1 = new RichTextBlock("Fumée", 
				AssetLoader.loadFont("font_2"),
				101, 43);
		// Every one-line title uses y offset 28 with last size argument 43. The two-line title of
		// EPL_10 uses 11 with 77. Both pairs give the same sum: 28 + 43/2 = 11 + 77/2 = 49.5,
		// close to half of the group's height of 100. Changing one number of a pair without the
		// other breaks that match.
		EPL_01_d1.setPosition(0, 28); 
		EPL_01_d1.setOpacity(0.5f);
		// VALIGN_MIDDLE is set on all thirty title blocks, in every skin of every button, so their
		// alignment never differs between skins.
		EPL_01_d1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_1.appendChild("text_29", EPL_01_d1);
		// loadImage is called once per skin rather than sharing one node. The returned node then
		// gets its own position and, in the dimmed skin, its own opacity.
		SceneNode submenu_state_1 = AssetLoader.loadImage("icon_submenu");
		// The icon sits at x 310, y 0 in every skin of every button, inside a group 400 or 399
		// wide.
		submenu_state_1.setPosition(310, 0);
		submenu_state_1.setOpacity(0.5f);
		toggle_1.appendChild("layer_2", submenu_state_1);
		
		// Second skin: same title, font, size arguments and positions as the first, but with no
		// setOpacity calls. The text and icon keep whatever opacity they are created with.
		Group toggle_2 = new Group(400, 100);
		RichTextBlock EPL_01_l4 = new RichTextBlock("Fumée", 
				AssetLoader.loadFont("font_2"),
				101, 43);
		// Only the opacity call is left out here compared with the first skin; position and
		// alignment must stay equal across the three skins so that switching skins does not shift
		// the text.
		EPL_01_l4.setPosition(0, 28); EPL_01_l4.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_2.appendChild("text_31", EPL_01_l4);
		SceneNode submenu_state_2 = AssetLoader.loadImage("icon_submenu");
		submenu_state_2.setPosition(310, 0);
		toggle_2.appendChild("layer_5", submenu_state_2);
		
		
		// Third skin: identical in content to the second. Only the child ids differ, text_194 and
		// layer_9 here.
		Group toggle_3 = new Group(400, 100);
		RichTextBlock EPL_01_a16 = new RichTextBlock("Fumée", 
				AssetLoader.loadFont("font_2"),
				101, 43);
		EPL_01_a16.setPosition(0, 28); EPL_01_a16.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_3.appendChild("text_194", EPL_01_a16); 
		SceneNode submenu_state_3 = AssetLoader.loadImage("icon_submenu");
		submenu_state_3.setPosition(310, 0);
		toggle_3.appendChild("layer_9", submenu_state_3);
		
		// The groups are passed in a fixed order: the dimmed skin first, then the two full-opacity
		// skins. The id is "EPL_01", and the 400 by 100 size repeats the size of the groups.
		SkinnedWidget EPL_01 = new SkinnedWidget("EPL_01", 400, 100, toggle_1, toggle_2, toggle_3);
		// The condition is the constant true, so each button is added unconditionally, in order
		// from EPL_01 to EPL_10.
		if (true) episodesSelectionButtonList.addChild(EPL_01);

	
		// EPL_02 repeats the EPL_01 block with its own title and first size argument of 136. The
		// same three-skin block repeats for EPL_03 to EPL_10. Each copy changes only the title,
		// the first size argument, the child ids and, for some buttons, the width.
		Group toggle_1_EPL_02 = new Group(400, 100);
		RichTextBlock EPL_02_d3 = new RichTextBlock("Respirez", 
				AssetLoader.loadFont("font_2"),
				136, 43);
		EPL_02_d3.setPosition(0, 28); EPL_02_d3.setOpacity(0.5f); EPL_02_d3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_1_EPL_02.appendChild("text_32", EPL_02_d3);
		SceneNode submenu_state_1_EPL_02 = AssetLoader.loadImage("icon_submenu");
		submenu_state_1_EPL_02.setPosition(310, 0); submenu_state_1_EPL_02.setOpacity(0.5f);
		toggle_1_EPL_02.appendChild("layer_10", submenu_state_1_EPL_02);
		
		Group toggle_2_EPL_02 = new Group(400, 100);
		RichTextBlock EPL_02_l6 = new RichTextBlock("Respirez", 
				AssetLoader.loadFont("font_2"),
				136, 43);
		EPL_02_l6.setPosition(0, 28); EPL_02_l6.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_2_EPL_02.appendChild("text_33", EPL_02_l6);
		SceneNode submenu_state_2_EPL_02 = AssetLoader.loadImage("icon_submenu");
		submenu_state_2_EPL_02.setPosition(310, 0); 
		toggle_2_EPL_02.appendChild("layer_11", submenu_state_2_EPL_02);
		
		Group toggle_3_EPL_02 = new Group(400, 100);
		RichTextBlock EPL_02_a18 = new RichTextBlock("Respirez", 
				AssetLoader.loadFont("font_2"),
				136, 43);
		EPL_02_a18.setPosition(0, 28); EPL_02_a18.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_3_EPL_02.appendChild("text_206", EPL_02_a18);
		SceneNode layer_12_EPL_02 = AssetLoader.loadImage("icon_submenu");
		layer_12_EPL_02.setPosition(310, 0);
		toggle_3_EPL_02.appendChild("layer_12", layer_12_EPL_02);
		
		// Same skin order as EPL_01: dimmed group first, then the two full-opacity groups.
		SkinnedWidget EPL_02 = new SkinnedWidget("EPL_02", 400, 100, toggle_1_EPL_02, toggle_2_EPL_02, toggle_3_EPL_02);
		if (true) episodesSelectionButtonList.addChild(EPL_02);
		
		
		// EPL_03 uses 399 instead of 400 for the group and widget width, as do EPL_05, EPL_07,
		// EPL_09 and EPL_10. For each button, the width given to all three Groups matches the
		// width given to its SkinnedWidget.
		Group toggle_1_EPL_03 = new Group(399, 100);
		RichTextBlock EPL_03_d6 = new RichTextBlock("Le Bavarois", 
				AssetLoader.loadFont("font_2"),
				183, 43);
		EPL_03_d6.setPosition(0, 28); EPL_03_d6.setOpacity(0.5f); EPL_03_d6.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_1_EPL_03.appendChild("text_34", EPL_03_d6);
		SceneNode submenu_state_1_EPL_03 = AssetLoader.loadImage("icon_submenu");
		submenu_state_1_EPL_03.setPosition(310, 0); submenu_state_1_EPL_03.setOpacity(0.5f);
		toggle_1_EPL_03.appendChild("layer_13", submenu_state_1_EPL_03);
		
		Group toggle_2_EPL_03 = new Group(399, 100);
		RichTextBlock EPL_03_l8 = new RichTextBlock("Le Bavarois", 
				AssetLoader.loadFont("font_2"),
				183, 43);
		EPL_03_l8.setPosition(0, 28); EPL_03_l8.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_2_EPL_03.appendChild("text_35", EPL_03_l8);
		SceneNode submenu_state_2_EPL_03 = AssetLoader.loadImage("icon_submenu");
		submenu_state_2_EPL_03.setPosition(310, 0); 
		toggle_2_EPL_03.appendChild("layer_14", submenu_state_2_EPL_03);
		
		Group toggle_3_EPL_03 = new Group(399, 100);
		RichTextBlock EPL_03_a20 = new RichTextBlock("Le Bavarois", 
				AssetLoader.loadFont("font_2"),
				183, 43);
		EPL_03_a20.setPosition(0, 28); EPL_03_a20.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_3_EPL_03.appendChild("text_217", EPL_03_a20);
		SceneNode submenu_state_3_EPL_03 = AssetLoader.loadImage("icon_submenu");
		submenu_state_3_EPL_03.setPosition(310, 0); 
		toggle_3_EPL_03.appendChild("layer_15", submenu_state_3_EPL_03);
		
		// The width of 399 matches the three EPL_03 groups above.
		SkinnedWidget EPL_03 = new SkinnedWidget("EPL_03", 399, 100, toggle_1_EPL_03, toggle_2_EPL_03, toggle_3_EPL_03);
		if (true) episodesSelectionButtonList.addChild(EPL_03);
		
		
		Group toggle_1_EPL_04 = new Group(400, 100);
		RichTextBlock EPL_04_d9 = new RichTextBlock("Parler", 
				AssetLoader.loadFont("font_2"),
				93, 43);
		EPL_04_d9.setPosition(0, 28); EPL_04_d9.setOpacity(0.5f); EPL_04_d9.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_1_EPL_04.appendChild("text_36", EPL_04_d9);
		SceneNode submenu_state_1_EPL_04 = AssetLoader.loadImage("icon_submenu");
		submenu_state_1_EPL_04.setPosition(310, 0); submenu_state_1_EPL_04.setOpacity(0.5f);
		toggle_1_EPL_04.appendChild("layer_16", submenu_state_1_EPL_04);
		
		Group toggle_2_EPL_04 = new Group(400, 100);
		RichTextBlock EPL_04_l10 = new RichTextBlock("Parler", 
				AssetLoader.loadFont("font_2"),
				93, 43);
		EPL_04_l10.setPosition(0, 28); EPL_04_l10.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_2_EPL_04.appendChild("text_37", EPL_04_l10);
		SceneNode submenu_state_2_EPL_04 = AssetLoader.loadImage("icon_submenu");
		submenu_state_2_EPL_04.setPosition(310, 0); 
		toggle_2_EPL_04.appendChild("layer_17", submenu_state_2_EPL_04);
		
		Group toggle_3_EPL_04 = new Group(400, 100);
		RichTextBlock EPL_04_a22 = new RichTextBlock("Parler", 
				AssetLoader.loadFont("font_2"),
				93, 43);
		EPL_04_a22.setPosition(0, 28); EPL_04_a22.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_3_EPL_04.appendChild("text_219", EPL_04_a22);
		SceneNode submenu_state_3_EPL_04 = AssetLoader.loadImage("icon_submenu");
		submenu_state_3_EPL_04.setPosition(310, 0); 
		toggle_3_EPL_04.appendChild("layer_18", submenu_state_3_EPL_04);
		
		SkinnedWidget EPL_04 = new SkinnedWidget("EPL_04", 400, 100, toggle_1_EPL_04, toggle_2_EPL_04, toggle_3_EPL_04);
		if (true) episodesSelectionButtonList.addChild(EPL_04);
		
		Group toggle_1_EPL_05 = new Group(399, 100);
		RichTextBlock EPL_05_d12 = new RichTextBlock("Sacrée aventure", 
				AssetLoader.loadFont("font_2"),
				260, 43);
		EPL_05_d12.setPosition(0, 28); EPL_05_d12.setOpacity(0.5f); EPL_05_d12.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_1_EPL_05.appendChild("text_38", EPL_05_d12);
		SceneNode submenu_state_1_EPL_05 = AssetLoader.loadImage("icon_submenu");
		submenu_state_1_EPL_05.setPosition(310, 0); submenu_state_1_EPL_05.setOpacity(0.5f);
		toggle_1_EPL_05.appendChild("layer_19", submenu_state_1_EPL_05);
		
		Group toggle_2_EPL_05 = new Group(399, 100);
		RichTextBlock EPL_05_l14 = new RichTextBlock("Sacrée aventure", 
				AssetLoader.loadFont("font_2"),
				260, 43);
		EPL_05_l14.setPosition(0, 28); EPL_05_l14.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_2_EPL_05.appendChild("text_39", EPL_05_l14);
		SceneNode submenu_state_2_EPL_05 = AssetLoader.loadImage("icon_submenu");
		submenu_state_2_EPL_05.setPosition(310, 0); 
		toggle_2_EPL_05.appendChild("layer_20", submenu_state_2_EPL_05);
		
		Group toggle_3_EPL_05 = new Group(399, 100);
		RichTextBlock EPL_05_a24 = new RichTextBlock("Sacrée aventure", 
				AssetLoader.loadFont("font_2"),
				260, 43);
		EPL_05_a24.setPosition(0, 28); EPL_05_a24.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_3_EPL_05.appendChild("text_221", EPL_05_a24);
		SceneNode submenu_state_3_EPL_05 = AssetLoader.loadImage("icon_submenu");
		submenu_state_3_EPL_05.setPosition(310, 0); 
		toggle_3_EPL_05.appendChild("layer_21", submenu_state_3_EPL_05);
		
		SkinnedWidget EPL_05 = new SkinnedWidget("EPL_05", 399, 100, toggle_1_EPL_05, toggle_2_EPL_05, toggle_3_EPL_05);
		if (true) episodesSelectionButtonList.addChild(EPL_05);
		
		
		// This title contains ñ, another non-ASCII character that depends on the source encoding
		// being read correctly.
		Group toggle_1_EPL_06 = new Group(400, 100);
		RichTextBlock EPL_06_d15 = new RichTextBlock("Piñatas", 
				AssetLoader.loadFont("font_2"),
				117, 43);
		EPL_06_d15.setPosition(0, 28); EPL_06_d15.setOpacity(0.5f); EPL_06_d15.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_1_EPL_06.appendChild("text_40", EPL_06_d15);
		SceneNode submenu_state_1_EPL_06 = AssetLoader.loadImage("icon_submenu");
		submenu_state_1_EPL_06.setPosition(310, 0); submenu_state_1_EPL_06.setOpacity(0.5f);
		toggle_1_EPL_06.appendChild("layer_32", submenu_state_1_EPL_06);
		
		Group toggle_2_EPL_06 = new Group(400, 100);
		RichTextBlock EPL_06_l18 = new RichTextBlock("Piñatas", 
				AssetLoader.loadFont("font_2"),
				117, 43);
		EPL_06_l18.setPosition(0, 28); EPL_06_l18.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_2_EPL_06.appendChild("text_41", EPL_06_l18);
		SceneNode submenu_state_2_EPL_06 = AssetLoader.loadImage("icon_submenu");
		submenu_state_2_EPL_06.setPosition(310, 0); 
		toggle_2_EPL_06.appendChild("layer_33", submenu_state_2_EPL_06);
		
		Group toggle_3_EPL_06 = new Group(400, 100);
		RichTextBlock EPL_06_a26 = new RichTextBlock("Piñatas", 
				AssetLoader.loadFont("font_2"),
				117, 43);
		EPL_06_a26.setPosition(0, 28); EPL_06_a26.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_3_EPL_06.appendChild("text_223", EPL_06_a26);
		SceneNode submenu_state_3_EPL_06 = AssetLoader.loadImage("icon_submenu");
		submenu_state_3_EPL_06.setPosition(310, 0); 
		toggle_3_EPL_06.appendChild("layer_34", submenu_state_3_EPL_06);
		
		SkinnedWidget EPL_06 = new SkinnedWidget("EPL_06", 400, 100, toggle_1_EPL_06, toggle_2_EPL_06, toggle_3_EPL_06);
		if (true) episodesSelectionButtonList.addChild(EPL_06);
		
		
		Group toggle_1_EPL_07 = new Group(399, 100);
		RichTextBlock EPL_07_d18 = new RichTextBlock("Un truc stupide", 
				AssetLoader.loadFont("font_2"),
				238, 43);
		EPL_07_d18.setPosition(0, 28); EPL_07_d18.setOpacity(0.5f); EPL_07_d18.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_1_EPL_07.appendChild("text_42", EPL_07_d18);
		SceneNode submenu_state_1_EPL_07 = AssetLoader.loadImage("icon_submenu");
		submenu_state_1_EPL_07.setPosition(310, 0); submenu_state_1_EPL_07.setOpacity(0.5f);
		toggle_1_EPL_07.appendChild("layer_35", submenu_state_1_EPL_07);
		
		Group toggle_2_EPL_07 = new Group(399, 100);
		RichTextBlock EPL_07_l22 = new RichTextBlock("Un truc stupide", 
				AssetLoader.loadFont("font_2"),
				238, 43);
		EPL_07_l22.setPosition(0, 28); EPL_07_l22.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_2_EPL_07.appendChild("text_43", EPL_07_l22);
		SceneNode submenu_state_2_EPL_07 = AssetLoader.loadImage("icon_submenu");
		submenu_state_2_EPL_07.setPosition(310, 0); 
		toggle_2_EPL_07.appendChild("layer_36", submenu_state_2_EPL_07);
		
		Group toggle_3_EPL_07 = new Group(399, 100);
		RichTextBlock EPL_07_a30 = new RichTextBlock("Un truc stupide", 
				AssetLoader.loadFont("font_2"),
				238, 43);
		EPL_07_a30.setPosition(0, 28); EPL_07_a30.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_3_EPL_07.appendChild("text_249", EPL_07_a30);
		SceneNode submenu_state_3_EPL_07 = AssetLoader.loadImage("icon_submenu");
		submenu_state_3_EPL_07.setPosition(310, 0); 
		toggle_3_EPL_07.appendChild("layer_37", submenu_state_3_EPL_07);
		
		SkinnedWidget EPL_07 = new SkinnedWidget("EPL_07", 399, 100, toggle_1_EPL_07, toggle_2_EPL_07, toggle_3_EPL_07);
		if (true) episodesSelectionButtonList.addChild(EPL_07);
		
		
		Group toggle_1_EPL_08 = new Group(400, 100);
		RichTextBlock EPL_08_d21 = new RichTextBlock("Coushatta", 
				AssetLoader.loadFont("font_2"),
				163, 43);
		EPL_08_d21.setPosition(0, 28); EPL_08_d21.setOpacity(0.5f); EPL_08_d21.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_1_EPL_08.appendChild("text_44", EPL_08_d21);
		SceneNode submenu_state_1_EPL_08 = AssetLoader.loadImage("icon_submenu");
		submenu_state_1_EPL_08.setPosition(310, 0); submenu_state_1_EPL_08.setOpacity(0.5f);
		toggle_1_EPL_08.appendChild("layer_38", submenu_state_1_EPL_08);
		
		Group toggle_2_EPL_08 = new Group(400, 100);
		RichTextBlock EPL_08_l26 = new RichTextBlock("Coushatta", 
				AssetLoader.loadFont("font_2"),
				163, 43);
		EPL_08_l26.setPosition(0, 28); EPL_08_l26.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_2_EPL_08.appendChild("text_45", EPL_08_l26);
		SceneNode submenu_state_2_EPL_08 = AssetLoader.loadImage("icon_submenu");
		submenu_state_2_EPL_08.setPosition(310, 0); 
		toggle_2_EPL_08.appendChild("layer_39", submenu_state_2_EPL_08);
		
		Group toggle_3_EPL_08 = new Group(400, 100);
		RichTextBlock EPL_08_a32 = new RichTextBlock("Coushatta", 
				AssetLoader.loadFont("font_2"),
				163, 43);
		EPL_08_a32.setPosition(0, 28); EPL_08_a32.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_3_EPL_08.appendChild("text_265", EPL_08_a32);
		SceneNode submenu_state_3_EPL_08 = AssetLoader.loadImage("icon_submenu");
		submenu_state_3_EPL_08.setPosition(310, 0); 
		toggle_3_EPL_08.appendChild("layer_40", submenu_state_3_EPL_08);
		
		SkinnedWidget EPL_08 = new SkinnedWidget("EPL_08", 400, 100, toggle_1_EPL_08, toggle_2_EPL_08, toggle_3_EPL_08);
		if (true) episodesSelectionButtonList.addChild(EPL_08);
		
		
		Group toggle_1_EPL_09 = new Group(399, 100);
		RichTextBlock EPL_09_d24 = new RichTextBlock("Auf Wiedersehen!", 
				AssetLoader.loadFont("font_2"),
				277, 43);
		EPL_09_d24.setPosition(0, 28); EPL_09_d24.setOpacity(0.5f); EPL_09_d24.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_1_EPL_09.appendChild("text_46", EPL_09_d24);
		SceneNode submenu_state_1_EPL_09 = AssetLoader.loadImage("icon_submenu");
		submenu_state_1_EPL_09.setPosition(310, 0); submenu_state_1_EPL_09.setOpacity(0.5f);
		toggle_1_EPL_09.appendChild("layer_41", submenu_state_1_EPL_09);
		
		Group toggle_2_EPL_09 = new Group(399, 100);
		RichTextBlock EPL_09_l30 = new RichTextBlock("Auf Wiedersehen!", 
				AssetLoader.loadFont("font_2"),
				277, 43);
		EPL_09_l30.setPosition(0, 28); EPL_09_l30.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_2_EPL_09.appendChild("text_47", EPL_09_l30);
		SceneNode submenu_state_2_EPL_09 = AssetLoader.loadImage("icon_submenu");
		submenu_state_2_EPL_09.setPosition(310, 0); 
		toggle_2_EPL_09.appendChild("layer_42", submenu_state_2_EPL_09);
		
		Group toggle_3_EPL_09 = new Group(399, 100);
		RichTextBlock EPL_09_a34 = new RichTextBlock("Auf Wiedersehen!", 
				AssetLoader.loadFont("font_2"),
				277, 43);
		EPL_09_a34.setPosition(0, 28); EPL_09_a34.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_3_EPL_09.appendChild("text_268", EPL_09_a34);
		SceneNode submenu_state_3_EPL_09 = AssetLoader.loadImage("icon_submenu");
		submenu_state_3_EPL_09.setPosition(310, 0); 
		toggle_3_EPL_09.appendChild("layer_43", submenu_state_3_EPL_09);
		
		SkinnedWidget EPL_09 = new SkinnedWidget("EPL_09", 399, 100, toggle_1_EPL_09, toggle_2_EPL_09, toggle_3_EPL_09);
		if (true) episodesSelectionButtonList.addChild(EPL_09);
		
		// EPL_10 has the only two-line title. The \n splits it, the last size argument grows from
		// 43 to 77, and the y offset drops from 28 to 11 to keep offset plus half the size at
		// 49.5.
		Group toggle_1_EPL_10 = new Group(399, 100);
		RichTextBlock EPL_10_d27 = new RichTextBlock("Le Gagnant\nrafle tout", 
				AssetLoader.loadFont("font_2"),
				180, 77);
		// The dimmed skin applies the same 0.5 opacity here as for the one-line titles; only the
		// geometry differs.
		EPL_10_d27.setPosition(0, 11); EPL_10_d27.setOpacity(0.5f); EPL_10_d27.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_1_EPL_10.appendChild("text_48", EPL_10_d27);
		SceneNode submenu_state_1_EPL_10 = AssetLoader.loadImage("icon_submenu");
		submenu_state_1_EPL_10.setPosition(310, 0); submenu_state_1_EPL_10.setOpacity(0.5f);
		toggle_1_EPL_10.appendChild("layer_44", submenu_state_1_EPL_10);
		
		Group toggle_2_EPL_10 = new Group(399, 100);
		RichTextBlock EPL_10_l34 = new RichTextBlock("Le Gagnant\nrafle tout", 
				AssetLoader.loadFont("font_2"),
				180, 77);
		EPL_10_l34.setPosition(0, 11); EPL_10_l34.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_2_EPL_10.appendChild("text_49", EPL_10_l34);
		SceneNode submenu_state_2_EPL_10 = AssetLoader.loadImage("icon_submenu");
		submenu_state_2_EPL_10.setPosition(310, 0); 
		toggle_2_EPL_10.appendChild("layer_45", submenu_state_2_EPL_10);
		
		Group toggle_3_EPL_10 = new Group(399, 100);
		RichTextBlock EPL_10_a36 = new RichTextBlock("Le Gagnant\nrafle tout", 
				AssetLoader.loadFont("font_2"),
				180, 77);
		EPL_10_a36.setPosition(0, 11); EPL_10_a36.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		toggle_3_EPL_10.appendChild("text_270", EPL_10_a36);
		SceneNode submenu_state_3_EPL_10 = AssetLoader.loadImage("icon_submenu");
		submenu_state_3_EPL_10.setPosition(310, 0); 
		toggle_3_EPL_10.appendChild("layer_46", submenu_state_3_EPL_10);
		
		// Last button. After this line the list holds ten widgets, EPL_01 to EPL_10, in the order
		// they were added.
		SkinnedWidget EPL_10 = new SkinnedWidget("EPL_10", 399, 100, toggle_1_EPL_10, toggle_2_EPL_10, toggle_3_EPL_10);
		if (true) episodesSelectionButtonList.addChild(EPL_10);
		
		// The list is attached only now, after all ten buttons are inside it, and before the
		// arrows and the thumbnail panel.
		addChild(episodesSelectionButtonList);
		
		// The down and up arrows are each wrapped as a 400 by 54 control, with ids downArrow and
		// upArrow. No position is set on either of them here.
		ImageSprite arrow_down = AssetLoader.loadImage("arrow_down");
		addChild(new WrappedControl("downArrow", 400, 54, arrow_down));
		
		ImageSprite arrow_up = AssetLoader.loadImage("arrow_up");
		addChild(new WrappedControl("upArrow", 400, 54, arrow_up));

		// Panel of thumbnail widgets. Its 293 by 167 size is repeated by every SkinnedWidget added
		// to it below.
		SelectionPanel episodeThumbnail = new SelectionPanel("episodeThumbnail", 293, 167);
		
	    // The n-th thumbnail widget (scene_1 first, then copierd1 to copierd9) takes both of its
	    // sprites from array index n-1. Ten entries, indices 0 to 9, are therefore read. An array
	    // with fewer than ten entries makes the index throw ArrayIndexOutOfBoundsException inside
	    // the try.
	    SceneNode hiddenSprite_1 = null;
		try {
			// loadImages is called afresh for every sprite, and clone() is taken from the element,
			// so the widget receives the clone's result rather than the array element itself. Any
			// exception from loading, indexing, casting or cloning is printed, and the variable
			// stays null.
			hiddenSprite_1 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[0].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    // The first of the two skins is made invisible and set to opacity 0. The second sprite
	    // gets neither call, so only the second is shown as created.
	    hiddenSprite_1.setVisible(false); hiddenSprite_1.setOpacity(0f);
	    
		ImageSprite sprite_1 = null;
		try {
			// The second sprite is a clone of the same element, index 0, so both skins of scene_1
			// show one image.
			sprite_1 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[0].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Skins are passed in order: the hidden copy, then the visible copy. This widget's id is
		// scene_1, while the other nine use copierd1 to copierd9, ids without the underscore that
		// their variable names carry.
		SkinnedWidget scene_1 = new SkinnedWidget("scene_1", 293, 167, hiddenSprite_1, sprite_1);
		
		// Added first, just as EPL_01 is the first button in the list.
		if (true) episodeThumbnail.addChild(scene_1);
		
		// Same two-clone pattern for index 1. Each later block raises the index by one and changes
		// only the variable names and the widget id.
		SceneNode hiddenSprite_2 = null;
		try {
			hiddenSprite_2 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[1].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    hiddenSprite_2.setVisible(false); hiddenSprite_2.setOpacity(0f);
	    
		ImageSprite sprite_2 = null;
		try {
			sprite_2 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[1].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The id string is copierd1, while the variable name is copierd_1. Code that looks the
		// widget up by id needs the string form.
		SkinnedWidget copierd_1 = new SkinnedWidget("copierd1", 293, 167, hiddenSprite_2, sprite_2);
		
		if (true) episodeThumbnail.addChild(copierd_1);
		
		// Index 2 for the third thumbnail. It is both cloned and hidden exactly as for index 0.
		SceneNode hiddenSprite_3 = null;
		try {
			hiddenSprite_3 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[2].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    hiddenSprite_3.setVisible(false); hiddenSprite_3.setOpacity(0f);
	    
		ImageSprite sprite_3 = null;
		try {
			sprite_3 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[2].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The third thumbnail widget, given the hidden clone of index 2 first and the visible
		// clone second.
		SkinnedWidget copierd_2 = new SkinnedWidget("copierd2", 293, 167, hiddenSprite_3, sprite_3);
		
		if (true) episodeThumbnail.addChild(copierd_2);
		
		SceneNode hiddenSprite_4 = null;
		try {
			hiddenSprite_4 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[3].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    hiddenSprite_4.setVisible(false); hiddenSprite_4.setOpacity(0f);
	    
		ImageSprite sprite_4 = null;
		try {
			sprite_4 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[3].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SkinnedWidget copierd_3 = new SkinnedWidget("copierd3", 293, 167, hiddenSprite_4, sprite_4);
		
		if (true) episodeThumbnail.addChild(copierd_3);
		
		// Index 4 for the fifth thumbnail, matching the fifth button, EPL_05, by insertion order.
		SceneNode hiddenSprite_5 = null;
		try {
			hiddenSprite_5 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[4].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    hiddenSprite_5.setVisible(false); hiddenSprite_5.setOpacity(0f);
	    
		ImageSprite sprite_5 = null;
		try {
			sprite_5 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[4].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SkinnedWidget copierd_4 = new SkinnedWidget("copierd4", 293, 167, hiddenSprite_5, sprite_5);
		
		if (true) episodeThumbnail.addChild(copierd_4);
		
		SceneNode hiddenSprite_6 = null;
		try {
			hiddenSprite_6 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[5].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    hiddenSprite_6.setVisible(false); hiddenSprite_6.setOpacity(0f);
	    
		ImageSprite sprite_6 = null;
		try {
			sprite_6 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[5].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SkinnedWidget copierd_5 = new SkinnedWidget("copierd5", 293, 167, hiddenSprite_6, sprite_6);
		
		if (true) episodeThumbnail.addChild(copierd_5);
		
		// Index 6 for the seventh thumbnail. The pattern is unchanged: the hidden copy comes first
		// and the visible copy second.
		SceneNode hiddenSprite_7 = null;
		try {
			hiddenSprite_7 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[6].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    hiddenSprite_7.setVisible(false); hiddenSprite_7.setOpacity(0f);
	    
		ImageSprite sprite_7 = null;
		try {
			sprite_7 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[6].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SkinnedWidget copierd_6 = new SkinnedWidget("copierd6", 293, 167, hiddenSprite_7, sprite_7);
		
		if (true) episodeThumbnail.addChild(copierd_6);
		
		SceneNode hiddenSprite_8 = null;
		try {
			hiddenSprite_8 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[7].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    hiddenSprite_8.setVisible(false); hiddenSprite_8.setOpacity(0f);
	    
		ImageSprite sprite_8 = null;
		try {
			sprite_8 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[7].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SkinnedWidget copierd_7 = new SkinnedWidget("copierd7", 293, 167, hiddenSprite_8, sprite_8);
		
		if (true) episodeThumbnail.addChild(copierd_7);
		
		// Index 8 for the ninth thumbnail.
		SceneNode hiddenSprite_9 = null;
		try {
			hiddenSprite_9 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[8].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    hiddenSprite_9.setVisible(false); hiddenSprite_9.setOpacity(0f);
	    
		ImageSprite sprite_9 = null;
		try {
			sprite_9 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[8].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SkinnedWidget copierd_8 = new SkinnedWidget("copierd8", 293, 167, hiddenSprite_9, sprite_9);
		
		if (true) episodeThumbnail.addChild(copierd_8);
		
		// Index 9, the last index read, for the tenth thumbnail. It is the entry alongside EPL_10
		// by order.
		SceneNode hiddenSprite_10 = null;
		try {
			hiddenSprite_10 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[9].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    hiddenSprite_10.setVisible(false); hiddenSprite_10.setOpacity(0f);
	    
		ImageSprite sprite_10 = null;
		try {
			sprite_10 = (ImageSprite) AssetLoader.loadImages("episodesSelectionThumbnails")[9].clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The tenth and last thumbnail widget. The panel now holds ten, in index order 0 to 9.
		SkinnedWidget copierd_9 = new SkinnedWidget("copierd9", 293, 167, hiddenSprite_10, sprite_10);
		
		if (true) episodeThumbnail.addChild(copierd_9);
		
		// The panel is attached last, after the background, the button list and both arrows, and
		// only once all ten thumbnails are inside.
		addChild(episodeThumbnail);
	}

	/**
	 * Returns the registry constant MenuRegistry.episodesSelectionMenu as this screen's id. The
	 * ids given to nodes inside init, such as "bg" or "episodeThumbnail", are separate strings and
	 * play no part in it.
	 */
	@Override
	public String getId() {
		return MenuRegistry.episodesSelectionMenu;
	}
	
	
	
}
