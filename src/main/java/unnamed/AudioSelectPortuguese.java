/*
 * Builds the Portuguese-labelled audio-track selection screen. It adds a background layer, a
 * ButtonList of three two-state SkinnedWidgets, and an "ÁUDIO" heading through addLayer, in that
 * order. Each widget's two Groups contain fresh copies of the same text and a hidden icon_select
 * image. Only the first group's text is at half opacity. Unlike the English and French variants,
 * the first row is a two-line label in a 401x100 group, so all three rows are 100 high.
 */
package unnamed;

public class AudioSelectPortuguese extends BaseScreen {

    /**
     * Each state group receives its own freshly created text and indicator nodes. textLabel,
     * textLabel_3 and textLabel_5 are reassigned between the two groups rather than shared.
     */
    public void init() {
        Group backgroundGroup;
        SceneNode icon;
        ButtonList audioscrolllist;
        SkinnedWidget audio2stateBtn;
        Group firstStateGroup;
        RichTextBlock textLabel;
        Group secondStateGroup;
        SceneNode audioindicator;
        SceneNode audioindicator_2;
        SkinnedWidget audiostateBtn;
        Group firstStateGroup_2;
        RichTextBlock textLabel_3;
        Group secondStateGroup_2;
        SceneNode audioindicator_4;
        SceneNode audioindicator_5;
        Group firstStateGroup_3;
        RichTextBlock textLabel_5;
        Group secondStateGroup_3;
        SceneNode audioindicator_6;
        SceneNode audioindicator_7;
        SkinnedWidget audio2stateBtn_2;
        RichTextBlock textLabel_7;

        /* Background Layer specification */
        backgroundGroup = new Group(528, 1080);
        // The background asset is the only child of the 528x1080 group, under the name layer_377.
        icon = AssetLoader.loadAsset("bg_tier2");
        backgroundGroup.appendChild("layer_377", icon);
        this.addLayer(new WrappedControl("bg", 528, 1080, backgroundGroup));

        /* Layer Specification */
        audioscrolllist = new ButtonList("audiolist", 409, 570, new ItemLayout2(30), new CarouselTransition2(0.2F, false));
        // The first row is 401 wide, 4 px narrower than the other two rows.
        firstStateGroup = new Group(401, 100);
        // The 77-high text block is placed at y 11, which centres it in the 100-high group: (100 -
        // 77) / 2 = 11.5, truncated to 11.
        textLabel = new RichTextBlock("Ingl\u00eas 5.1 DTS-HD\nMA", FontLoader.loadFont("font_2"), 273, 77);
        textLabel.setPosition(0, 11);
        // Only this first-state copy is dimmed. The second-state copy below omits setOpacity.
        textLabel.setOpacity(0.5F);
        textLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        firstStateGroup.appendChild("text_298", textLabel);
        audioindicator = AssetLoader.loadAsset("icon_select");
        // x 312 keeps the indicator 401 - 312 = 89 px from the right edge. That is the same margin
        // the 405-wide rows get with x 316.
        audioindicator.setPosition(312, 0);
        audioindicator.setOpacity(0.0F);
        firstStateGroup.appendChild("indicator", audioindicator);
        secondStateGroup = new Group(401, 100);
        
        textLabel = new RichTextBlock("Ingl\u00eas 5.1 DTS-HD\nMA", FontLoader.loadFont("font_2"), 273, 77);
        textLabel.setPosition(0, 11);
        textLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        secondStateGroup.appendChild("text_299", textLabel);
        audioindicator_2 = AssetLoader.loadAsset("icon_select");
        audioindicator_2.setPosition(312, 0);
        audioindicator_2.setOpacity(0.0F);
        secondStateGroup.appendChild("indicator", audioindicator_2);
        
        // The widget size 401x100 must match its groups. The id eng_DTS_ is shared with the other
        // language variants.
        audio2stateBtn = new SkinnedWidget("eng_DTS_", 401, 100, firstStateGroup, secondStateGroup);
        // 1 != 0 is constant true, so this and the later guards always add their button, in
        // English, French, Portuguese order.
        if (1 != 0) {
            audioscrolllist.addItem(audio2stateBtn);
        }

        firstStateGroup_2 = new Group(405, 100);
        // A 177-wide, 43-high block at y 28 is near centre in the 100-high row, since (100 - 43) /
        // 2 = 28.5.
        textLabel_3 = new RichTextBlock("Franc\u00eas 5.1", FontLoader.loadFont("font_2"), 177, 43);
        textLabel_3.setPosition(0, 28);
        textLabel_3.setOpacity(0.5F);
        textLabel_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        firstStateGroup_2.appendChild("text_342", textLabel_3);
        audioindicator_4 = AssetLoader.loadAsset("icon_select");
        audioindicator_4.setPosition(316, 0);
        audioindicator_4.setOpacity(0.0F);
        firstStateGroup_2.appendChild("indicator", audioindicator_4);
        secondStateGroup_2 = new Group(405, 100);
        
        textLabel_3 = new RichTextBlock("Franc\u00eas 5.1", FontLoader.loadFont("font_2"), 177, 43);
        textLabel_3.setPosition(0, 28);
        textLabel_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        secondStateGroup_2.appendChild("text_343", textLabel_3);
        audioindicator_5 = AssetLoader.loadAsset("icon_select");
        audioindicator_5.setPosition(316, 0);
        audioindicator_5.setOpacity(0.0F);
        secondStateGroup_2.appendChild("indicator", audioindicator_5);
        audiostateBtn = new SkinnedWidget("fra_AC3_", 405, 100, firstStateGroup_2, secondStateGroup_2);
        if (1 != 0) {
            audioscrolllist.addItem(audiostateBtn);
        }

        firstStateGroup_3 = new Group(405, 100);
        // The Portuguese label uses a 211-wide block and otherwise repeats the French row's layout
        // and dimming.
        textLabel_5 = new RichTextBlock("Portugu\u00eas 5.1", FontLoader.loadFont("font_2"), 211, 43);
        textLabel_5.setPosition(0, 28);
        textLabel_5.setOpacity(0.5F);
        textLabel_5.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        firstStateGroup_3.appendChild("text_395", textLabel_5);
        audioindicator_6 = AssetLoader.loadAsset("icon_select");
        audioindicator_6.setPosition(316, 0);
        audioindicator_6.setOpacity(0.0F);
        firstStateGroup_3.appendChild("indicator", audioindicator_6);
        secondStateGroup_3 = new Group(405, 100);
        textLabel_5 = new RichTextBlock("Portugu\u00eas 5.1", FontLoader.loadFont("font_2"), 211, 43);
        textLabel_5.setPosition(0, 28);
        textLabel_5.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        secondStateGroup_3.appendChild("text_396", textLabel_5);
        audioindicator_7 = AssetLoader.loadAsset("icon_select");
        audioindicator_7.setPosition(316, 0);
        audioindicator_7.setOpacity(0.0F);
        secondStateGroup_3.appendChild("indicator", audioindicator_7);
        audio2stateBtn_2 = new SkinnedWidget("por_AC3_", 405, 100, firstStateGroup_3, secondStateGroup_3);
        if (1 != 0) {
            audioscrolllist.addItem(audio2stateBtn_2);
        }
        // The list is layered only after its three items are appended.
        this.addLayer(audioscrolllist);

        // The heading is 108 wide, one more than in the English, French and Spanish screens. The
        // same 108x54 is given to its WrappedControl.
        textLabel_7 = new RichTextBlock("\u00c1UDIO", FontLoader.loadFont("font_3"), 108, 54);
        textLabel_7.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        textLabel_7.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        this.addLayer(new WrappedControl("Label", 108, 54, textLabel_7));
    }
    
    /**
     * Returns ScreenIds.audioMenu, shared with the other language variants.
     */
    @Override
    public String getId() {
        return ScreenIds.audioMenu;
    }
}
