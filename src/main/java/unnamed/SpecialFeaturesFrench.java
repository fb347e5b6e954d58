/*
 * Builds the French special features menu in init, with the same layer order and list setup as the
 * other language screens. French labels wrap onto up to four lines, so text and button heights
 * grow to match. The Madrigal entry uses three 408 by 145 groups, each pairing a label with a
 * submenu icon. As elsewhere, the first copy of each label is dimmed to 0.5 opacity and the other
 * two are at full opacity. All six entries are added to the sflist ButtonList before the list is
 * added as a layer, followed by the title. getId returns the extras menu id.
 */
package unnamed;

/**
 * Special features screen.
 */
public class SpecialFeaturesFrench extends BaseScreen {

    /**
     * Builds every node fresh on each call, constructing each label three times so that each
     * SkinnedWidget owns separate instances.
     */
    @Override
    public void init() {

        // background image
        Group backdrop = new Group(528, 1080);
        // The background group and its wrapper share the 528 by 1080 size.
        backdrop.appendChild("layer_318", AssetLoader.loadSprite("bg_tier2"));
        addLayer(new WrappedControl("bg", 528, 1080, backdrop));

        // The arrow wrappers are 400 by 54 each. Only their names tell them apart, and no position
        // is set here.
        ImageSprite downArrowImage = AssetLoader.loadSprite("arrow_down");
        addLayer(new WrappedControl("downArrow", 400, 54, downArrowImage));

        ImageSprite upArrowImage = AssetLoader.loadSprite("arrow_up");
        addLayer(new WrappedControl("upArrow", 400, 54, upArrowImage));

        // The list is 409 by 600, the same width as the No Picnic button, the widest entry.
        ButtonList list = new ButtonList("sflist", 409, 600, new ItemLayout2(30), new CarouselTransition2(0.2f, false));

        //Gag Reel

        RichTextBlock gagReelText1 = new RichTextBlock("Bêtisier", FontLoader.loadFont("font_2"), 119, 43);
        // The one-line label is 119 by 43. In this set each added line costs 34 in height: 43, 77,
        // 111 and 145 for one to four lines.
        gagReelText1.setOpacity(0.5f);
        gagReelText1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock gagReelText2 = new RichTextBlock("Bêtisier", FontLoader.loadFont("font_2"), 119, 43);
        gagReelText2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock gagReelText3 = new RichTextBlock("Bêtisier", FontLoader.loadFont("font_2"), 119, 43);
        gagReelText3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        // The button is 399 wide and 43 tall, matching the single-line label's height.
        SkinnedWidget gagReelButton = new SkinnedWidget("SF_Gag_Reel", 399, 43, gagReelText1, gagReelText2, gagReelText3);
        // Each flag is a local set to true, so every entry is added. Setting a flag to false drops
        // only that entry.
        boolean gagReelPlaying = true;
        if (gagReelPlaying) {
            list.addItem(gagReelButton);
        }

        //Flashing Forward, Looking Back

        RichTextBlock flashingText1 = new RichTextBlock("Clignotant\nen avant,\nregardant\nen arrière", FontLoader.loadFont("font_2"), 162, 145);
        // This four-line label needs 145 in height, which is 43 plus three extra lines of 34.
        flashingText1.setOpacity(0.5f);
        flashingText1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock flashingText2 = new RichTextBlock("Clignotant\nen avant,\nregardant\nen arrière", FontLoader.loadFont("font_2"), 162, 145);
        flashingText2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock flashingText3 = new RichTextBlock("Clignotant\nen avant,\nregardant\nen arrière", FontLoader.loadFont("font_2"), 162, 145);
        flashingText3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        // The button is 402 wide and 145 tall, so this entry is much taller than the 43-high Gag
        // Reel entry.
        SkinnedWidget flashingButton = new SkinnedWidget("SF_Flashing_Forward_Looking_Back", 402, 145, flashingText1, flashingText2, flashingText3);
        boolean flashingPlaying = true;
        if (flashingPlaying) {
            list.addItem(flashingButton);
        }

        //Constructing the Superlab

        RichTextBlock constructingText1 = new RichTextBlock("Construire le\nSuperlab", FontLoader.loadFont("font_2"), 201, 77);
        // This is a two-line label, so the label and the 405-wide button are both 77 tall.
        constructingText1.setOpacity(0.5f);
        constructingText1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock constructingText2 = new RichTextBlock("Construire le\nSuperlab", FontLoader.loadFont("font_2"), 201, 77);
        constructingText2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock constructingText3 = new RichTextBlock("Construire le\nSuperlab", FontLoader.loadFont("font_2"), 201, 77);
        constructingText3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        // The button stays 405 wide even though its text is only 201 wide.
        SkinnedWidget constructingButton = new SkinnedWidget("SF_Constructing_the_Superlab", 405, 77, constructingText1, constructingText2, constructingText3);
        boolean constructingSuperlabPlaying = true;
        if (constructingSuperlabPlaying) {
            list.addItem(constructingButton);
        }

        //Slippin' Kimmy

        RichTextBlock slippinText1 = new RichTextBlock("Glisser Kimmy", FontLoader.loadFont("font_2"), 220, 43);
        // One line of text at 220 wide, so the label and the button are both 43 tall.
        slippinText1.setOpacity(0.5f);
        slippinText1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock slippinText2 = new RichTextBlock("Glisser Kimmy", FontLoader.loadFont("font_2"), 220, 43);
        slippinText2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock slippinText3 = new RichTextBlock("Glisser Kimmy", FontLoader.loadFont("font_2"), 220, 43);
        slippinText3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        SkinnedWidget slippinButton = new SkinnedWidget("SF_Slippin_Kimmy", 405, 43, slippinText1, slippinText2, slippinText3);
        boolean slippinPlaying = true;
        if (slippinPlaying) {
            list.addItem(slippinButton);
        }

        //Madrigal Security Training Videos

        Group madrigalItem1 = new Group(408, 145);
        // The text is four lines and 145 tall, filling the 145-high group, so no y offset is set.
        // The English screen, by contrast, offsets its shorter text by 11.
        RichTextBlock madrigalText1 = new RichTextBlock("Vidéos de\nformation\nsur la sécurité\nde Madrigal", FontLoader.loadFont("font_2"), 222, 145);
        madrigalText1.setOpacity(0.5f);
        madrigalText1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        madrigalItem1.appendChild("text_283", madrigalText1);
        SceneNode madrigalIcon1 = AssetLoader.loadSprite("icon_submenu");
        // The icon sits at x 319, to the right of the 222-wide text, and drops to y 22 inside this
        // taller group.
        madrigalIcon1.setPosition(319, 22);
        madrigalIcon1.setOpacity(0.5f);
        madrigalItem1.appendChild("layer_67", madrigalIcon1);

        // The second and third groups copy the first group's layout but skip the opacity calls.
        // Their child names are text_284/layer_68 and text_285/layer_69.
        Group madrigalItem2 = new Group(408, 145);
        RichTextBlock madrigalText2 = new RichTextBlock("Vidéos de\nformation\nsur la sécurité\nde Madrigal", FontLoader.loadFont("font_2"), 222, 145);
        madrigalText2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        madrigalItem2.appendChild("text_284", madrigalText2);
        SceneNode madrigalIcon2 = AssetLoader.loadSprite("icon_submenu");
        madrigalIcon2.setPosition(319, 22);
        madrigalItem2.appendChild("layer_68", madrigalIcon2);

        Group madrigalItem3 = new Group(408, 145);
        RichTextBlock madrigalText3 = new RichTextBlock("Vidéos de\nformation\nsur la sécurité\nde Madrigal", FontLoader.loadFont("font_2"), 222, 145);
        madrigalText3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        madrigalItem3.appendChild("text_285", madrigalText3);
        SceneNode madrigalIcon3 = AssetLoader.loadSprite("icon_submenu");
        madrigalIcon3.setPosition(319, 22);
        madrigalItem3.appendChild("layer_69", madrigalIcon3);

        // The button takes the groups' 408 by 145 size, and its three states are groups rather
        // than text blocks.
        SkinnedWidget madrigalButton = new SkinnedWidget("madrigal_Security_Training_Videos", 408, 145, madrigalItem1, madrigalItem2, madrigalItem3);
        boolean madrigalPlaying = true;
        if (madrigalPlaying) {
            list.addItem(madrigalButton);
        }

        //Short Film: No Picnic

        RichTextBlock noPicnicText1 = new RichTextBlock("Court métrage:\nPas de\npique-nique", FontLoader.loadFont("font_2"), 236, 111);
        // This is a three-line label, so its height is 111 (77 plus 34).
        noPicnicText1.setOpacity(0.5f);
        noPicnicText1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock noPicnicText2 = new RichTextBlock("Court métrage:\nPas de\npique-nique", FontLoader.loadFont("font_2"), 236, 111);
        noPicnicText2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock noPicnicText3 = new RichTextBlock("Court métrage:\nPas de\npique-nique", FontLoader.loadFont("font_2"), 236, 111);
        noPicnicText3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        // The button is 409 wide, equal to the list width, and 111 tall to match the label.
        SkinnedWidget noPicnicButton = new SkinnedWidget("SF_No_Picnic", 409, 111, noPicnicText1, noPicnicText2, noPicnicText3);
        boolean noPicinicPlaying = true;
        if (noPicinicPlaying) {
            list.addItem(noPicnicButton);
        }


        // main list
        addLayer(list);

        // label text
        RichTextBlock titleText = new RichTextBlock("INTERACTIVITÉ", FontLoader.loadFont("font_3"), 239, 54);
        titleText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        titleText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        // The wrapper is named Label and copies the text block's 239 by 54 size.
        WrappedControl titleLayer = new WrappedControl("Label", 239, 54, titleText);
        addLayer(titleLayer);


    }

    @Override
    public String getId() {
        // Returns the same id as the English, Portuguese and Spanish screens.
        return ScreenIds.extrasMenu;
    }

}
