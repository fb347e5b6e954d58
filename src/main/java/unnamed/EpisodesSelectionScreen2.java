/*
 * Builds the episode selection menu when init runs: a background, a list of ten episode buttons,
 * two arrow controls and a panel of ten thumbnails, each attached as a child of this
 * MenuPresentation. Each button is a SkinnedWidget made from three same-sized groups, each holding
 * a text label and an "icon_submenu" sprite. In the first group the label and icon are set to half
 * opacity; the other two groups leave opacity unset. Each thumbnail is a SkinnedWidget made from
 * two clones of one element of the "episodesSelectionThumbnails" sprite array, with the first
 * clone hidden and fully transparent. Every block sits behind a local boolean set to true, so all
 * twenty widgets are built in episode order, and getId supplies the id from MenuRegistry.
 */
package unnamed;

/**
 * The class declares no fields; every node is a local of init and stays reachable afterward only
 * through the addChild calls made on this screen.
 */
public class EpisodesSelectionScreen2 extends MenuPresentation {

	/**
	 * Builds the whole tree from literal sizes, texts and asset ids, with no parameters or
	 * instance state, so apart from asset loading failures each call builds the same tree. The
	 * top-level children are added in this order: background, button list, down arrow, up arrow,
	 * thumbnail panel.
	 */
	@Override
	public void init() {
		// Background
		Group bgGroup = new Group(528, 1080);
		// The background sprite is stored under the child key "layer_332"; nothing else in this
		// class reads that key.
		bgGroup.appendChild("layer_332", AssetLoader.loadSprite("bg_tier2"));
		// The wrapped background goes in first, before the list, the arrows and the thumbnail
		// panel.
		addChild( new WrappedControl("bg", 528, 1080, bgGroup) );
		// Selection buttons
		ButtonList buttonList = new ButtonList("episodesSelectionContainer", 400, 540, new ItemLayout2(70), new CarouselTransition2(0.2f, false));
		// item height: 100
		// Button 01
		boolean button01Visible = true;
		// The flag is set to true on the line above, so this branch always runs; setting it to
		// false skips building EPL_01 and the list then starts with EPL_02.
		if (button01Visible) {
			// Episode 01, State: normal
			Group button01ItemStateNormal = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button01ItemStateNormalLabel1 = new RichTextBlock("Fumaça", FontLoader.loadFont("font_2"), 122, 43);
				// For a 43-high label in a 100-high item, 28 equals (100 − 43) / 2 rounded down,
				// so the label box has about the same margin above and below it when y is measured
				// down from the group's top.
				button01ItemStateNormalLabel1.setPosition(0, 28);
				// Half opacity is set only on the first of the three state groups, which sets the
				// first state apart from the other two.
				button01ItemStateNormalLabel1.setOpacity(0.5f);
				// Middle vertical alignment works inside the 43-high box given in the constructor;
				// the box itself is placed by setPosition.
				button01ItemStateNormalLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				// Child keys differ between the three state groups of a button (text_29, text_31,
				// text_194 here), so no key is shared across them.
				button01ItemStateNormal.appendChild("text_29", button01ItemStateNormalLabel1);
				// loadSprite is called once for each state group instead of sharing one returned
				// node between groups.
				SceneNode button01ItemStateNormalIcon = AssetLoader.loadSprite("icon_submenu");
				// The icon is placed at x 310 inside the 400-wide group, so the label, at x 0 with
				// width 122, and the icon sit on opposite sides of the item.
				button01ItemStateNormalIcon.setPosition(310, 0);
				// The icon dims along with the label, so the whole first group shows at half
				// opacity.
				button01ItemStateNormalIcon.setOpacity(0.5f);
				button01ItemStateNormal.appendChild("layer_2", button01ItemStateNormalIcon);
			}
			// Episode 01, State: over
			Group button01ItemStateOver = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button01ItemStateOverLabel1 = new RichTextBlock("Fumaça", FontLoader.loadFont("font_2"), 122, 43);
				// This group repeats the first group's label and icon placement but makes no
				// setOpacity calls, so both keep whatever opacity their classes give them by
				// default.
				button01ItemStateOverLabel1.setPosition(0, 28);
				button01ItemStateOverLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button01ItemStateOver.appendChild("text_31", button01ItemStateOverLabel1);
				SceneNode button01ItemStateOverIcon = AssetLoader.loadSprite("icon_submenu");
				button01ItemStateOverIcon.setPosition(310, 0);
				button01ItemStateOver.appendChild("layer_5", button01ItemStateOverIcon);
			}
			// Episode 01, State: pressed
			Group button01ItemStatePressed = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button01ItemStatePressedLabel1 = new RichTextBlock("Fumaça", FontLoader.loadFont("font_2"), 122, 43);
				// The third group matches the second one in every setting; only the child keys
				// "text_194" and "layer_9" differ.
				button01ItemStatePressedLabel1.setPosition(0, 28);
				button01ItemStatePressedLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button01ItemStatePressed.appendChild("text_194", button01ItemStatePressedLabel1);
				SceneNode button01ItemStatePressedIcon = AssetLoader.loadSprite("icon_submenu");
				button01ItemStatePressedIcon.setPosition(310, 0);
				button01ItemStatePressed.appendChild("layer_9", button01ItemStatePressedIcon);
			}
			// Arguments are the id, width and height, then the three groups in the order they were
			// built; the width and height passed here match the 400 by 100 of each group.
			SkinnedWidget button01 = new SkinnedWidget("EPL_01", 400, 100, button01ItemStateNormal, button01ItemStateOver, button01ItemStatePressed);
			// The same flag is tested again; it is not changed between the two tests, so this
			// result always matches the outer test.
			if (button01Visible) {
				// The order of addChild calls sets the order of items in the list, so EPL_01 comes
				// first.
				buttonList.addChild(button01);
			}
		}
		// Button 02
		boolean button02Visible = true;
		// Each button block repeats the EPL_01 pattern; only the text, the label width, the group
		// width, the child keys and the widget id change.
		if (button02Visible) {
			// Episode 02, State: normal
			Group button02ItemStateNormal = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button02ItemStateNormalLabel1 = new RichTextBlock("Respire", FontLoader.loadFont("font_2"), 118, 43);
				button02ItemStateNormalLabel1.setPosition(0, 28);
				// As for every button, only the first state group is dimmed to 0.5.
				button02ItemStateNormalLabel1.setOpacity(0.5f);
				button02ItemStateNormalLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button02ItemStateNormal.appendChild("text_32", button02ItemStateNormalLabel1);
				SceneNode button02ItemStateNormalIcon = AssetLoader.loadSprite("icon_submenu");
				button02ItemStateNormalIcon.setPosition(310, 0);
				button02ItemStateNormalIcon.setOpacity(0.5f);
				button02ItemStateNormal.appendChild("layer_10", button02ItemStateNormalIcon);
			}
			// Episode 02, State: over
			Group button02ItemStateOver = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button02ItemStateOverLabel1 = new RichTextBlock("Respire", FontLoader.loadFont("font_2"), 118, 43);
				button02ItemStateOverLabel1.setPosition(0, 28);
				button02ItemStateOverLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button02ItemStateOver.appendChild("text_33", button02ItemStateOverLabel1);
				SceneNode button02ItemStateOverIcon = AssetLoader.loadSprite("icon_submenu");
				button02ItemStateOverIcon.setPosition(310, 0);
				button02ItemStateOver.appendChild("layer_11", button02ItemStateOverIcon);
			}
			// Episode 02, State: pressed
			Group button02ItemStatePressed = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button02ItemStatePressedLabel1 = new RichTextBlock("Respire", FontLoader.loadFont("font_2"), 118, 43);
				button02ItemStatePressedLabel1.setPosition(0, 28);
				button02ItemStatePressedLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button02ItemStatePressed.appendChild("text_206", button02ItemStatePressedLabel1);
				SceneNode button02ItemStatePressedIcon = AssetLoader.loadSprite("icon_submenu");
				button02ItemStatePressedIcon.setPosition(310, 0);
				button02ItemStatePressed.appendChild("layer_12", button02ItemStatePressedIcon);
			}
			// EPL_02 is added second, after EPL_01, so list order follows episode number.
			SkinnedWidget button02 = new SkinnedWidget("EPL_02", 400, 100, button02ItemStateNormal, button02ItemStateOver, button02ItemStatePressed);
			if (button02Visible) {
				buttonList.addChild(button02);
			}
		}
		// Button 03
		boolean button03Visible = true;
		// Button 03 uses groups 399 wide instead of 400.
		if (button03Visible) {
			// Episode 03, State: normal
			Group button03ItemStateNormal = new Group(399, 100);{
				// font id: font_2
				RichTextBlock button03ItemStateNormalLabel1 = new RichTextBlock("Algo lindo", FontLoader.loadFont("font_2"), 155, 43);
				button03ItemStateNormalLabel1.setPosition(0, 28);
				button03ItemStateNormalLabel1.setOpacity(0.5f);
				button03ItemStateNormalLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button03ItemStateNormal.appendChild("text_34", button03ItemStateNormalLabel1);
				SceneNode button03ItemStateNormalIcon = AssetLoader.loadSprite("icon_submenu");
				button03ItemStateNormalIcon.setPosition(310, 0);
				button03ItemStateNormalIcon.setOpacity(0.5f);
				button03ItemStateNormal.appendChild("layer_13", button03ItemStateNormalIcon);
			}
			// Episode 03, State: over
			Group button03ItemStateOver = new Group(399, 100);{
				// font id: font_2
				RichTextBlock button03ItemStateOverLabel1 = new RichTextBlock("Algo lindo", FontLoader.loadFont("font_2"), 155, 43);
				button03ItemStateOverLabel1.setPosition(0, 28);
				button03ItemStateOverLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button03ItemStateOver.appendChild("text_35", button03ItemStateOverLabel1);
				SceneNode button03ItemStateOverIcon = AssetLoader.loadSprite("icon_submenu");
				button03ItemStateOverIcon.setPosition(310, 0);
				button03ItemStateOver.appendChild("layer_14", button03ItemStateOverIcon);
			}
			// Episode 03, State: pressed
			Group button03ItemStatePressed = new Group(399, 100);{
				// font id: font_2
				RichTextBlock button03ItemStatePressedLabel1 = new RichTextBlock("Algo lindo", FontLoader.loadFont("font_2"), 155, 43);
				button03ItemStatePressedLabel1.setPosition(0, 28);
				button03ItemStatePressedLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button03ItemStatePressed.appendChild("text_217", button03ItemStatePressedLabel1);
				SceneNode button03ItemStatePressedIcon = AssetLoader.loadSprite("icon_submenu");
				button03ItemStatePressedIcon.setPosition(310, 0);
				button03ItemStatePressed.appendChild("layer_15", button03ItemStatePressedIcon);
			}
			// The widget width is 399 to match its three groups, so the width passed to
			// SkinnedWidget equals that of its groups for every button.
			SkinnedWidget button03 = new SkinnedWidget("EPL_03", 399, 100, button03ItemStateNormal, button03ItemStateOver, button03ItemStatePressed);
			if (button03Visible) {
				buttonList.addChild(button03);
			}
		}
		// Button 04
		boolean button04Visible = true;
		// Button 04 goes back to 400-wide groups.
		if (button04Visible) {
			// Episode 04, State: normal
			Group button04ItemStateNormal = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button04ItemStateNormalLabel1 = new RichTextBlock("Fale", FontLoader.loadFont("font_2"), 65, 43);
				button04ItemStateNormalLabel1.setPosition(0, 28);
				button04ItemStateNormalLabel1.setOpacity(0.5f);
				button04ItemStateNormalLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button04ItemStateNormal.appendChild("text_36", button04ItemStateNormalLabel1);
				SceneNode button04ItemStateNormalIcon = AssetLoader.loadSprite("icon_submenu");
				button04ItemStateNormalIcon.setPosition(310, 0);
				button04ItemStateNormalIcon.setOpacity(0.5f);
				button04ItemStateNormal.appendChild("layer_16", button04ItemStateNormalIcon);
			}
			// Episode 04, State: over
			Group button04ItemStateOver = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button04ItemStateOverLabel1 = new RichTextBlock("Fale", FontLoader.loadFont("font_2"), 65, 43);
				button04ItemStateOverLabel1.setPosition(0, 28);
				button04ItemStateOverLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button04ItemStateOver.appendChild("text_37", button04ItemStateOverLabel1);
				SceneNode button04ItemStateOverIcon = AssetLoader.loadSprite("icon_submenu");
				button04ItemStateOverIcon.setPosition(310, 0);
				button04ItemStateOver.appendChild("layer_17", button04ItemStateOverIcon);
			}
			// Episode 04, State: pressed
			Group button04ItemStatePressed = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button04ItemStatePressedLabel1 = new RichTextBlock("Fale", FontLoader.loadFont("font_2"), 65, 43);
				button04ItemStatePressedLabel1.setPosition(0, 28);
				button04ItemStatePressedLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button04ItemStatePressed.appendChild("text_219", button04ItemStatePressedLabel1);
				SceneNode button04ItemStatePressedIcon = AssetLoader.loadSprite("icon_submenu");
				button04ItemStatePressedIcon.setPosition(310, 0);
				button04ItemStatePressed.appendChild("layer_18", button04ItemStatePressedIcon);
			}
			// EPL_04 is the fourth child of the list.
			SkinnedWidget button04 = new SkinnedWidget("EPL_04", 400, 100, button04ItemStateNormal, button04ItemStateOver, button04ItemStatePressed);
			if (button04Visible) {
				buttonList.addChild(button04);
			}
		}
		// Button 05
		boolean button05Visible = true;
		// Button 05 is the only one whose label spans two lines.
		if (button05Visible) {
			// Episode 05, State: normal
			Group button05ItemStateNormal = new Group(399, 100);{
				// font id: font_2
				RichTextBlock button05ItemStateNormalLabel1 = new RichTextBlock("Uma aventura e\ntanto!", FontLoader.loadFont("font_2"), 244, 77);
				// With the taller box, 11 equals (100 − 77) / 2 rounded down, the same rule that
				// gives 28 for the 43-high labels.
				button05ItemStateNormalLabel1.setPosition(0, 11);
				button05ItemStateNormalLabel1.setOpacity(0.5f);
				button05ItemStateNormalLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button05ItemStateNormal.appendChild("text_38", button05ItemStateNormalLabel1);
				SceneNode button05ItemStateNormalIcon = AssetLoader.loadSprite("icon_submenu");
				button05ItemStateNormalIcon.setPosition(310, 0);
				button05ItemStateNormalIcon.setOpacity(0.5f);
				button05ItemStateNormal.appendChild("layer_19", button05ItemStateNormalIcon);
			}
			// Episode 05, State: over
			Group button05ItemStateOver = new Group(399, 100);{
				// font id: font_2
				RichTextBlock button05ItemStateOverLabel1 = new RichTextBlock("Uma aventura e\ntanto!", FontLoader.loadFont("font_2"), 244, 77);
				// The y offset of 11 is repeated in every state group of this button; changing the
				// label height means changing it in all three.
				button05ItemStateOverLabel1.setPosition(0, 11);
				button05ItemStateOverLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button05ItemStateOver.appendChild("text_39", button05ItemStateOverLabel1);
				SceneNode button05ItemStateOverIcon = AssetLoader.loadSprite("icon_submenu");
				button05ItemStateOverIcon.setPosition(310, 0);
				button05ItemStateOver.appendChild("layer_20", button05ItemStateOverIcon);
			}
			// Episode 05, State: pressed
			Group button05ItemStatePressed = new Group(399, 100);{
				// font id: font_2
				RichTextBlock button05ItemStatePressedLabel1 = new RichTextBlock("Uma aventura e\ntanto!", FontLoader.loadFont("font_2"), 244, 77);
				button05ItemStatePressedLabel1.setPosition(0, 11);
				button05ItemStatePressedLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button05ItemStatePressed.appendChild("text_221", button05ItemStatePressedLabel1);
				SceneNode button05ItemStatePressedIcon = AssetLoader.loadSprite("icon_submenu");
				button05ItemStatePressedIcon.setPosition(310, 0);
				button05ItemStatePressed.appendChild("layer_21", button05ItemStatePressedIcon);
			}
			// Like button 03, this widget and its groups are 399 wide.
			SkinnedWidget button05 = new SkinnedWidget("EPL_05", 399, 100, button05ItemStateNormal, button05ItemStateOver, button05ItemStatePressed);
			if (button05Visible) {
				buttonList.addChild(button05);
			}
		}
		// Button 06
		boolean button06Visible = true;
		// Button 06 again uses 400-wide groups.
		if (button06Visible) {
			// Episode 06, State: normal
			Group button06ItemStateNormal = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button06ItemStateNormalLabel1 = new RichTextBlock("Piñata", FontLoader.loadFont("font_2"), 99, 43);
				button06ItemStateNormalLabel1.setPosition(0, 28);
				button06ItemStateNormalLabel1.setOpacity(0.5f);
				button06ItemStateNormalLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button06ItemStateNormal.appendChild("text_40", button06ItemStateNormalLabel1);
				SceneNode button06ItemStateNormalIcon = AssetLoader.loadSprite("icon_submenu");
				button06ItemStateNormalIcon.setPosition(310, 0);
				button06ItemStateNormalIcon.setOpacity(0.5f);
				button06ItemStateNormal.appendChild("layer_32", button06ItemStateNormalIcon);
			}
			// Episode 06, State: over
			Group button06ItemStateOver = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button06ItemStateOverLabel1 = new RichTextBlock("Piñata", FontLoader.loadFont("font_2"), 99, 43);
				button06ItemStateOverLabel1.setPosition(0, 28);
				button06ItemStateOverLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button06ItemStateOver.appendChild("text_41", button06ItemStateOverLabel1);
				SceneNode button06ItemStateOverIcon = AssetLoader.loadSprite("icon_submenu");
				button06ItemStateOverIcon.setPosition(310, 0);
				button06ItemStateOver.appendChild("layer_33", button06ItemStateOverIcon);
			}
			// Episode 06, State: pressed
			Group button06ItemStatePressed = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button06ItemStatePressedLabel1 = new RichTextBlock("Piñata", FontLoader.loadFont("font_2"), 99, 43);
				button06ItemStatePressedLabel1.setPosition(0, 28);
				button06ItemStatePressedLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button06ItemStatePressed.appendChild("text_223", button06ItemStatePressedLabel1);
				SceneNode button06ItemStatePressedIcon = AssetLoader.loadSprite("icon_submenu");
				button06ItemStatePressedIcon.setPosition(310, 0);
				button06ItemStatePressed.appendChild("layer_34", button06ItemStatePressedIcon);
			}
			// EPL_06 is added as the sixth list item.
			SkinnedWidget button06 = new SkinnedWidget("EPL_06", 400, 100, button06ItemStateNormal, button06ItemStateOver, button06ItemStatePressed);
			if (button06Visible) {
				buttonList.addChild(button06);
			}
		}
		// Button 07
		boolean button07Visible = true;
		// Button 07 uses 399-wide groups, like buttons 03 and 05.
		if (button07Visible) {
			// Episode 07, State: normal
			Group button07ItemStateNormal = new Group(399, 100);{
				// font id: font_2
				RichTextBlock button07ItemStateNormalLabel1 = new RichTextBlock("Algo Estúpido", FontLoader.loadFont("font_2"), 217, 43);
				button07ItemStateNormalLabel1.setPosition(0, 28);
				button07ItemStateNormalLabel1.setOpacity(0.5f);
				button07ItemStateNormalLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button07ItemStateNormal.appendChild("text_42", button07ItemStateNormalLabel1);
				SceneNode button07ItemStateNormalIcon = AssetLoader.loadSprite("icon_submenu");
				button07ItemStateNormalIcon.setPosition(310, 0);
				button07ItemStateNormalIcon.setOpacity(0.5f);
				button07ItemStateNormal.appendChild("layer_35", button07ItemStateNormalIcon);
			}
			// Episode 07, State: over
			Group button07ItemStateOver = new Group(399, 100);{
				// font id: font_2
				RichTextBlock button07ItemStateOverLabel1 = new RichTextBlock("Algo Estúpido", FontLoader.loadFont("font_2"), 217, 43);
				button07ItemStateOverLabel1.setPosition(0, 28);
				button07ItemStateOverLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button07ItemStateOver.appendChild("text_43", button07ItemStateOverLabel1);
				SceneNode button07ItemStateOverIcon = AssetLoader.loadSprite("icon_submenu");
				button07ItemStateOverIcon.setPosition(310, 0);
				button07ItemStateOver.appendChild("layer_36", button07ItemStateOverIcon);
			}
			// Episode 07, State: pressed
			Group button07ItemStatePressed = new Group(399, 100);{
				// font id: font_2
				RichTextBlock button07ItemStatePressedLabel1 = new RichTextBlock("Algo Estúpido", FontLoader.loadFont("font_2"), 217, 43);
				button07ItemStatePressedLabel1.setPosition(0, 28);
				button07ItemStatePressedLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button07ItemStatePressed.appendChild("text_249", button07ItemStatePressedLabel1);
				SceneNode button07ItemStatePressedIcon = AssetLoader.loadSprite("icon_submenu");
				button07ItemStatePressedIcon.setPosition(310, 0);
				button07ItemStatePressed.appendChild("layer_37", button07ItemStatePressedIcon);
			}
			// The 399 width again matches the groups built above.
			SkinnedWidget button07 = new SkinnedWidget("EPL_07", 399, 100, button07ItemStateNormal, button07ItemStateOver, button07ItemStatePressed);
			if (button07Visible) {
				buttonList.addChild(button07);
			}
		}
		// Button 08
		boolean button08Visible = true;
		// Button 08 uses 400-wide groups.
		if (button08Visible) {
			// Episode 08, State: normal
			Group button08ItemStateNormal = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button08ItemStateNormalLabel1 = new RichTextBlock("Coushatta", FontLoader.loadFont("font_2"), 163, 43);
				button08ItemStateNormalLabel1.setPosition(0, 28);
				button08ItemStateNormalLabel1.setOpacity(0.5f);
				button08ItemStateNormalLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button08ItemStateNormal.appendChild("text_44", button08ItemStateNormalLabel1);
				SceneNode button08ItemStateNormalIcon = AssetLoader.loadSprite("icon_submenu");
				button08ItemStateNormalIcon.setPosition(310, 0);
				button08ItemStateNormalIcon.setOpacity(0.5f);
				button08ItemStateNormal.appendChild("layer_38", button08ItemStateNormalIcon);
			}
			// Episode 08, State: over
			Group button08ItemStateOver = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button08ItemStateOverLabel1 = new RichTextBlock("Coushatta", FontLoader.loadFont("font_2"), 163, 43);
				button08ItemStateOverLabel1.setPosition(0, 28);
				button08ItemStateOverLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button08ItemStateOver.appendChild("text_45", button08ItemStateOverLabel1);
				SceneNode button08ItemStateOverIcon = AssetLoader.loadSprite("icon_submenu");
				button08ItemStateOverIcon.setPosition(310, 0);
				button08ItemStateOver.appendChild("layer_39", button08ItemStateOverIcon);
			}
			// Episode 08, State: pressed
			Group button08ItemStatePressed = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button08ItemStatePressedLabel1 = new RichTextBlock("Coushatta", FontLoader.loadFont("font_2"), 163, 43);
				button08ItemStatePressedLabel1.setPosition(0, 28);
				button08ItemStatePressedLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button08ItemStatePressed.appendChild("text_265", button08ItemStatePressedLabel1);
				SceneNode button08ItemStatePressedIcon = AssetLoader.loadSprite("icon_submenu");
				button08ItemStatePressedIcon.setPosition(310, 0);
				button08ItemStatePressed.appendChild("layer_40", button08ItemStatePressedIcon);
			}
			// EPL_08 is the eighth list item.
			SkinnedWidget button08 = new SkinnedWidget("EPL_08", 400, 100, button08ItemStateNormal, button08ItemStateOver, button08ItemStatePressed);
			if (button08Visible) {
				buttonList.addChild(button08);
			}
		}
		// Button 09
		boolean button09Visible = true;
		// Button 09 uses 400-wide groups.
		if (button09Visible) {
			// Episode 09, State: normal
			Group button09ItemStateNormal = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button09ItemStateNormalLabel1 = new RichTextBlock("Adeus", FontLoader.loadFont("font_2"), 98, 43);
				button09ItemStateNormalLabel1.setPosition(0, 28);
				button09ItemStateNormalLabel1.setOpacity(0.5f);
				button09ItemStateNormalLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button09ItemStateNormal.appendChild("text_46", button09ItemStateNormalLabel1);
				SceneNode button09ItemStateNormalIcon = AssetLoader.loadSprite("icon_submenu");
				button09ItemStateNormalIcon.setPosition(310, 0);
				button09ItemStateNormalIcon.setOpacity(0.5f);
				button09ItemStateNormal.appendChild("layer_41", button09ItemStateNormalIcon);
			}
			// Episode 09, State: over
			Group button09ItemStateOver = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button09ItemStateOverLabel1 = new RichTextBlock("Adeus", FontLoader.loadFont("font_2"), 98, 43);
				button09ItemStateOverLabel1.setPosition(0, 28);
				button09ItemStateOverLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button09ItemStateOver.appendChild("text_47", button09ItemStateOverLabel1);
				SceneNode button09ItemStateOverIcon = AssetLoader.loadSprite("icon_submenu");
				button09ItemStateOverIcon.setPosition(310, 0);
				button09ItemStateOver.appendChild("layer_42", button09ItemStateOverIcon);
			}
			// Episode 09, State: pressed
			Group button09ItemStatePressed = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button09ItemStatePressedLabel1 = new RichTextBlock("Adeus", FontLoader.loadFont("font_2"), 98, 43);
				button09ItemStatePressedLabel1.setPosition(0, 28);
				button09ItemStatePressedLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button09ItemStatePressed.appendChild("text_268", button09ItemStatePressedLabel1);
				SceneNode button09ItemStatePressedIcon = AssetLoader.loadSprite("icon_submenu");
				button09ItemStatePressedIcon.setPosition(310, 0);
				button09ItemStatePressed.appendChild("layer_43", button09ItemStatePressedIcon);
			}
			// EPL_09 is the ninth list item.
			SkinnedWidget button09 = new SkinnedWidget("EPL_09", 400, 100, button09ItemStateNormal, button09ItemStateOver, button09ItemStatePressed);
			if (button09Visible) {
				buttonList.addChild(button09);
			}
		}
		// Button 10
		boolean button10Visible = true;
		// Button 10 is the last one built; it uses 400-wide groups.
		if (button10Visible) {
			// Episode 10, State: normal
			Group button10ItemStateNormal = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button10ItemStateNormalLabel1 = new RichTextBlock("Vencedor", FontLoader.loadFont("font_2"), 150, 43);
				button10ItemStateNormalLabel1.setPosition(0, 28);
				button10ItemStateNormalLabel1.setOpacity(0.5f);
				button10ItemStateNormalLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button10ItemStateNormal.appendChild("text_48", button10ItemStateNormalLabel1);
				SceneNode button10ItemStateNormalIcon = AssetLoader.loadSprite("icon_submenu");
				button10ItemStateNormalIcon.setPosition(310, 0);
				button10ItemStateNormalIcon.setOpacity(0.5f);
				button10ItemStateNormal.appendChild("layer_44", button10ItemStateNormalIcon);
			}
			// Episode 10, State: over
			Group button10ItemStateOver = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button10ItemStateOverLabel1 = new RichTextBlock("Vencedor", FontLoader.loadFont("font_2"), 150, 43);
				button10ItemStateOverLabel1.setPosition(0, 28);
				button10ItemStateOverLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button10ItemStateOver.appendChild("text_49", button10ItemStateOverLabel1);
				SceneNode button10ItemStateOverIcon = AssetLoader.loadSprite("icon_submenu");
				button10ItemStateOverIcon.setPosition(310, 0);
				button10ItemStateOver.appendChild("layer_45", button10ItemStateOverIcon);
			}
			// Episode 10, State: pressed
			Group button10ItemStatePressed = new Group(400, 100);{
				// font id: font_2
				RichTextBlock button10ItemStatePressedLabel1 = new RichTextBlock("Vencedor", FontLoader.loadFont("font_2"), 150, 43);
				button10ItemStatePressedLabel1.setPosition(0, 28);
				button10ItemStatePressedLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				button10ItemStatePressed.appendChild("text_270", button10ItemStatePressedLabel1);
				SceneNode button10ItemStatePressedIcon = AssetLoader.loadSprite("icon_submenu");
				button10ItemStatePressedIcon.setPosition(310, 0);
				button10ItemStatePressed.appendChild("layer_46", button10ItemStatePressedIcon);
			}
			// EPL_10 is the tenth and last list item.
			SkinnedWidget button10 = new SkinnedWidget("EPL_10", 400, 100, button10ItemStateNormal, button10ItemStateOver, button10ItemStatePressed);
			if (button10Visible) {
				buttonList.addChild(button10);
			}
		}
		// The list is attached only after all ten buttons are in it, and before the arrows and the
		// thumbnail panel.
		addChild(buttonList);
		// Arrow down
		ImageSprite imageSprite0 = AssetLoader.loadSprite("arrow_down");
		// The 400 width matches the width of the button list, and 54 is the control's height.
		WrappedControl arrowDown = new WrappedControl("downArrow", 400, 54, imageSprite0);
		addChild(arrowDown);
		// Arrow up
		ImageSprite imageSprite1 = AssetLoader.loadSprite("arrow_up");
		// The up arrow uses the same 400 by 54 size as the down arrow, with the id "upArrow".
		WrappedControl arrowUp = new WrappedControl("upArrow", 400, 54, imageSprite1);
		addChild(arrowUp);
		// Thumbnail
		SelectionPanel thumbnailGroup = new SelectionPanel("episodeThumbnail", 293, 167);
		// Episode thumbnail 01
		boolean thumbnail01Visible = true;
		// The flag is set to true just above, so thumbnail blocks, like button blocks, are always
		// built; the comments count episodes from 01 while the variables and array indexes count
		// from 0.
		if (thumbnail01Visible) {
			// Thumbnail 00, State: normal
			SceneNode thumbnail00StateNormal = null;
			// Each state takes a clone of element 0 instead of the array element itself, so the
			// widget does not hold the node stored in the loaded array.
			try {
				// The cast, the array index and the clone all run inside the try; a failure in any
				// of them, such as an array with no element 0 or an element that is not an
				// ImageSprite, is caught below.
				thumbnail00StateNormal = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[0].clone();
			}
			catch (Exception e) {
				// After a caught exception the stack trace is printed and the variable stays null.
				e.printStackTrace();
			}
			// If the load above failed, the variable is still null here and this call throws
			// NullPointerException, which ends init before the thumbnail panel is added.
			thumbnail00StateNormal.setVisible(false);
			// The first state's clone is both hidden and set to opacity 0, while the second
			// state's clone is left as loaded.
			thumbnail00StateNormal.setOpacity(0f);
			// Thumbnail 00, State: over
			SceneNode thumbnail00StateOver = null;
			// The sprite array is fetched again for the second state instead of reusing the array
			// from the first fetch.
			try {
				thumbnail00StateOver = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[0].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// Thumbnail widgets take two state nodes, not three, and are 293 by 167, the same size
			// as the SelectionPanel that holds them.
			SkinnedWidget thumbnail00 = new SkinnedWidget("scene_1", 293, 167, thumbnail00StateNormal, thumbnail00StateOver);
			if (thumbnail01Visible) {
				// The panel's children follow array order, so index 0 is its first child.
				thumbnailGroup.addChild(thumbnail00);
			}
		}
		// Episode thumbnail 02
		boolean thumbnail02Visible = true;
		// This block uses array index 1 and gives its widget the id "copierd1".
		if (thumbnail02Visible) {
			// Thumbnail 01, State: normal
			SceneNode thumbnail01StateNormal = null;
			try {
				// Index 1 is the second element; the earlier block used index 0.
				thumbnail01StateNormal = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[1].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// The same null rule applies: a failed load above makes this call throw.
			thumbnail01StateNormal.setVisible(false);
			thumbnail01StateNormal.setOpacity(0f);
			// Thumbnail 01, State: over
			SceneNode thumbnail01StateOver = null;
			try {
				// The second state is another clone of element 1, left visible and at its loaded
				// opacity.
				thumbnail01StateOver = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[1].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// From this thumbnail on, ids run "copierd1" to "copierd9", one after "scene_1".
			SkinnedWidget thumbnail01 = new SkinnedWidget("copierd1", 293, 167, thumbnail01StateNormal, thumbnail01StateOver);
			if (thumbnail02Visible) {
				thumbnailGroup.addChild(thumbnail01);
			}
		}
		// Episode thumbnail 03
		boolean thumbnail03Visible = true;
		// This block uses array index 2, so the sprite array needs at least three elements to get
		// past it.
		if (thumbnail03Visible) {
			// Thumbnail 02, State: normal
			SceneNode thumbnail02StateNormal = null;
			try {
				thumbnail02StateNormal = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[2].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// Hidden and transparent, as with the first state of every thumbnail.
			thumbnail02StateNormal.setVisible(false);
			thumbnail02StateNormal.setOpacity(0f);
			// Thumbnail 02, State: over
			SceneNode thumbnail02StateOver = null;
			try {
				thumbnail02StateOver = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[2].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// The widget id is "copierd2".
			SkinnedWidget thumbnail02 = new SkinnedWidget("copierd2", 293, 167, thumbnail02StateNormal, thumbnail02StateOver);
			if (thumbnail03Visible) {
				thumbnailGroup.addChild(thumbnail02);
			}
		}
		// Episode thumbnail 04
		boolean thumbnail04Visible = true;
		// Array index 3; the visibility flag is checked twice, as in every block.
		if (thumbnail04Visible) {
			// Thumbnail 03, State: normal
			SceneNode thumbnail03StateNormal = null;
			try {
				thumbnail03StateNormal = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[3].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// A failed load at index 3 ends init here with NullPointerException.
			thumbnail03StateNormal.setVisible(false);
			thumbnail03StateNormal.setOpacity(0f);
			// Thumbnail 03, State: over
			SceneNode thumbnail03StateOver = null;
			try {
				thumbnail03StateOver = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[3].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// The widget id is "copierd3".
			SkinnedWidget thumbnail03 = new SkinnedWidget("copierd3", 293, 167, thumbnail03StateNormal, thumbnail03StateOver);
			if (thumbnail04Visible) {
				thumbnailGroup.addChild(thumbnail03);
			}
		}
		// Episode thumbnail 05
		boolean thumbnail05Visible = true;
		// Array index 4.
		if (thumbnail05Visible) {
			// Thumbnail 04, State: normal
			SceneNode thumbnail04StateNormal = null;
			try {
				thumbnail04StateNormal = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[4].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// First state hidden and at opacity 0.
			thumbnail04StateNormal.setVisible(false);
			thumbnail04StateNormal.setOpacity(0f);
			// Thumbnail 04, State: over
			SceneNode thumbnail04StateOver = null;
			try {
				thumbnail04StateOver = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[4].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// The widget id is "copierd4".
			SkinnedWidget thumbnail04 = new SkinnedWidget("copierd4", 293, 167, thumbnail04StateNormal, thumbnail04StateOver);
			if (thumbnail05Visible) {
				thumbnailGroup.addChild(thumbnail04);
			}
		}
		// Episode thumbnail 06
		boolean thumbnail06Visible = true;
		// Array index 5.
		if (thumbnail06Visible) {
			// Thumbnail 05, State: normal
			SceneNode thumbnail05StateNormal = null;
			try {
				thumbnail05StateNormal = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[5].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// First state hidden and at opacity 0.
			thumbnail05StateNormal.setVisible(false);
			thumbnail05StateNormal.setOpacity(0f);
			// Thumbnail 05, State: over
			SceneNode thumbnail05StateOver = null;
			try {
				thumbnail05StateOver = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[5].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// The widget id is "copierd5".
			SkinnedWidget thumbnail05 = new SkinnedWidget("copierd5", 293, 167, thumbnail05StateNormal, thumbnail05StateOver);
			if (thumbnail06Visible) {
				thumbnailGroup.addChild(thumbnail05);
			}
		}
		// Episode thumbnail 07
		boolean thumbnail07Visible = true;
		// Array index 6.
		if (thumbnail07Visible) {
			// Thumbnail 06, State: normal
			SceneNode thumbnail06StateNormal = null;
			try {
				thumbnail06StateNormal = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[6].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// First state hidden and at opacity 0.
			thumbnail06StateNormal.setVisible(false);
			thumbnail06StateNormal.setOpacity(0f);
			// Thumbnail 06, State: over
			SceneNode thumbnail06StateOver = null;
			try {
				thumbnail06StateOver = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[6].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// The widget id is "copierd6".
			SkinnedWidget thumbnail06 = new SkinnedWidget("copierd6", 293, 167, thumbnail06StateNormal, thumbnail06StateOver);
			if (thumbnail07Visible) {
				thumbnailGroup.addChild(thumbnail06);
			}
		}
		// Episode thumbnail 08
		boolean thumbnail08Visible = true;
		// Array index 7.
		if (thumbnail08Visible) {
			// Thumbnail 07, State: normal
			SceneNode thumbnail07StateNormal = null;
			try {
				thumbnail07StateNormal = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[7].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// First state hidden and at opacity 0.
			thumbnail07StateNormal.setVisible(false);
			thumbnail07StateNormal.setOpacity(0f);
			// Thumbnail 07, State: over
			SceneNode thumbnail07StateOver = null;
			try {
				thumbnail07StateOver = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[7].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// The widget id is "copierd7".
			SkinnedWidget thumbnail07 = new SkinnedWidget("copierd7", 293, 167, thumbnail07StateNormal, thumbnail07StateOver);
			if (thumbnail08Visible) {
				thumbnailGroup.addChild(thumbnail07);
			}
		}
		// Episode thumbnail 09
		boolean thumbnail09Visible = true;
		// Array index 8.
		if (thumbnail09Visible) {
			// Thumbnail 08, State: normal
			SceneNode thumbnail08StateNormal = null;
			try {
				thumbnail08StateNormal = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[8].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// First state hidden and at opacity 0.
			thumbnail08StateNormal.setVisible(false);
			thumbnail08StateNormal.setOpacity(0f);
			// Thumbnail 08, State: over
			SceneNode thumbnail08StateOver = null;
			try {
				thumbnail08StateOver = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[8].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// The widget id is "copierd8".
			SkinnedWidget thumbnail08 = new SkinnedWidget("copierd8", 293, 167, thumbnail08StateNormal, thumbnail08StateOver);
			if (thumbnail09Visible) {
				thumbnailGroup.addChild(thumbnail08);
			}
		}
		// Episode thumbnail 10
		boolean thumbnail10Visible = true;
		// Array index 9 is the last one read, so every thumbnail loads only when the array has at
		// least ten elements.
		if (thumbnail10Visible) {
			// Thumbnail 09, State: normal
			SceneNode thumbnail09StateNormal = null;
			try {
				thumbnail09StateNormal = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[9].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// First state hidden and at opacity 0, as for the other nine thumbnails.
			thumbnail09StateNormal.setVisible(false);
			thumbnail09StateNormal.setOpacity(0f);
			// Thumbnail 09, State: over
			SceneNode thumbnail09StateOver = null;
			try {
				thumbnail09StateOver = (ImageSprite) AssetLoader.loadSprites("episodesSelectionThumbnails")[9].clone();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// The widget id is "copierd9", and it is the tenth child of the panel.
			SkinnedWidget thumbnail09 = new SkinnedWidget("copierd9", 293, 167, thumbnail09StateNormal, thumbnail09StateOver);
			if (thumbnail10Visible) {
				// After this call the panel holds ten thumbnails, one for each of the ten list
				// buttons, in the same episode order.
				thumbnailGroup.addChild(thumbnail09);
			}
		}
		// The panel is the last child added to the screen, and it is reached only if none of the
		// thumbnail loads above failed.
		addChild(thumbnailGroup);
	}

	/**
	 * Returns the value held in MenuRegistry.episodesSelectionMenu; the id string itself does not
	 * appear in this class.
	 */
	@Override
	public String getId() {
		return MenuRegistry.episodesSelectionMenu;
	}
	
}
