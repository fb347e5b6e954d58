/*
 * Builds an English audio-track selection screen. It adds three layers to the screen with
 * addLayer, in this order: a 528x1080 background, a scrolling ButtonList holding three two-state
 * buttons, and an "AUDIO" heading. Each button is a SkinnedWidget made from two equally sized
 * Groups that hold the same label text and an icon_select image. The only visual difference
 * between the two groups is that the first group's text is at half opacity. Nothing exists until
 * init runs, and getId reports the shared audio menu id.
 */
package unnamed;

public class AudioSelectEnglish extends BaseScreen {

    /**
     * Locals are declared up front and some are reassigned. icon first holds the background asset
     * and later an indicator, and textLabel is rebuilt for each group, so no node object is
     * appended to two parents.
     */
    public void init() {
        Group backgroundGroup;
        SceneNode icon;
        ButtonList audioscrolllist;
        SkinnedWidget audio2stateBtn;
        Group firstStateGroup;
        RichTextBlock textLabel;
        Group secondStateGroup;
        SceneNode icon_2;
        SkinnedWidget audiostateBtn;
        Group firstStateGroup_2;
        RichTextBlock textLabel_3;
        Group secondStateGroup_2;
        SceneNode icon_4;
        SceneNode icon_5;
        Group firstStateGroup_3;
        RichTextBlock textLabel_5;
        Group secondStateGroup_3;
        SceneNode icon_6;
        SceneNode icon_7;
        SkinnedWidget audio2stateBtn_2;
        RichTextBlock textLabel_7;

        /* Background Layer specification */
        backgroundGroup = new Group(528, 1080);
        // The asset is the group's only child, under the name layer_377. The wrapper is given the
        // same 528x1080 size as the group.
        icon = AssetLoader.loadAsset("bg_tier2");
        backgroundGroup.appendChild("layer_377", icon);
        this.addLayer(new WrappedControl("bg", 528, 1080, backgroundGroup));

        /* Layer Specification */
        audioscrolllist = new ButtonList("audiolist", 409, 570, new ItemLayout2(30), new CarouselTransition2(0.2F, false));
        // In the first row the group is 111 high, the same as its three-line text block, so the
        // text fills the row without a position offset, unlike the 100-high rows below.
        firstStateGroup = new Group(405, 111);
        textLabel = new RichTextBlock("English 5.1\nDTS-HD Master\nAudio", FontLoader.loadFont("Font_2"), 240, 111);
        // Only the first-state copy is dimmed to 0.5. The second-state copy keeps its default
        // opacity.
        textLabel.setOpacity(0.5F);
        textLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        firstStateGroup.appendChild("text_298", textLabel);
        
        // At x 316 the icon sits 405 - 316 = 89 px from the row's right edge and 76 px past the
        // 240-wide text. It is added at opacity 0 in both states.
        icon = AssetLoader.loadAsset("icon_select");
        icon.setPosition(316, 5);
        icon.setOpacity(0.0F);
        firstStateGroup.appendChild("indicator", icon);
        secondStateGroup = new Group(405, 111);
        
        textLabel = new RichTextBlock("English 5.1\nDTS-HD Master\nAudio", FontLoader.loadFont("Font_2"), 240, 111);
        textLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        secondStateGroup.appendChild("text_299", textLabel);
        
        icon_2 = AssetLoader.loadAsset("icon_select");
        icon_2.setPosition(316, 5);
        icon_2.setOpacity(0.0F);
        secondStateGroup.appendChild("indicator", icon_2);
        audio2stateBtn = new SkinnedWidget("eng_DTS_", 405, 111, firstStateGroup, secondStateGroup);
        // 1 != 0 is a constant true, so the button is always added. List order follows these
        // addItem calls: English, French, Portuguese.
        if (1 != 0) {
            audioscrolllist.addItem(audio2stateBtn);
        }

        // The 43-high text sits at y 28 in a 100-high group, near centre since (100 - 43) / 2 =
        // 28.5. The indicator moves up to y 0.
        firstStateGroup_2 = new Group(405, 100);
        textLabel_3 = new RichTextBlock("French 5.1", FontLoader.loadFont("Font_2"), 158, 43);
        textLabel_3.setPosition(0, 28);
        textLabel_3.setOpacity(0.5F);
        textLabel_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        firstStateGroup_2.appendChild("text_342", textLabel_3);
        icon_4 = AssetLoader.loadAsset("icon_select");
        icon_4.setPosition(316, 0);
        icon_4.setOpacity(0.0F);
        firstStateGroup_2.appendChild("indicator", icon_4);
        secondStateGroup_2 = new Group(405, 100);
        
        textLabel_3 = new RichTextBlock("French 5.1", FontLoader.loadFont("Font_2"), 158, 43);
        textLabel_3.setPosition(0, 28);
        textLabel_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        secondStateGroup_2.appendChild("text_343", textLabel_3);
        icon_5 = AssetLoader.loadAsset("icon_select");
        icon_5.setPosition(316, 0);
        icon_5.setOpacity(0.0F);
        secondStateGroup_2.appendChild("indicator", icon_5);
        audiostateBtn = new SkinnedWidget("fra_AC3_", 405, 100, firstStateGroup_2, secondStateGroup_2);
        if (1 != 0) {
            audioscrolllist.addItem(audiostateBtn);
        }

        firstStateGroup_3 = new Group(405, 100);
        textLabel_5 = new RichTextBlock("Portuguese 5.1", FontLoader.loadFont("Font_2"), 230, 43);
        textLabel_5.setPosition(0, 28);
        textLabel_5.setOpacity(0.5F);
        textLabel_5.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        firstStateGroup_3.appendChild("text_395", textLabel_5);
        icon_6 = AssetLoader.loadAsset("icon_select");
        icon_6.setPosition(316, 0);
        icon_6.setOpacity(0.0F);
        firstStateGroup_3.appendChild("indicator", icon_6);
        secondStateGroup_3 = new Group(405, 100);
        textLabel_5 = new RichTextBlock("Portuguese 5.1", FontLoader.loadFont("Font_2"), 230, 43);
        textLabel_5.setPosition(0, 28);
        textLabel_5.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        secondStateGroup_3.appendChild("text_396", textLabel_5);
        icon_7 = AssetLoader.loadAsset("icon_select");
        icon_7.setPosition(316, 0);
        icon_7.setOpacity(0.0F);
        secondStateGroup_3.appendChild("indicator", icon_7);
        audio2stateBtn_2 = new SkinnedWidget("por_AC3_", 405, 100, firstStateGroup_3, secondStateGroup_3);
        if (1 != 0) {
            audioscrolllist.addItem(audio2stateBtn_2);
        }
        this.addLayer(audioscrolllist);

        // The text block and its WrappedControl share the 107x54 size, and the text is centred on
        // both axes inside it.
        textLabel_7 = new RichTextBlock("AUDIO", FontLoader.loadFont("font_3"), 107, 54);
        textLabel_7.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        textLabel_7.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        this.addLayer(new WrappedControl("Label", 107, 54, textLabel_7));
    }
    
    /**
     * Returns ScreenIds.audioMenu, the same id the French, Portuguese and Spanish variants return,
     * so the id alone does not tell the languages apart.
     */
    @Override
    public String getId() {
        return ScreenIds.audioMenu;
    }
}
