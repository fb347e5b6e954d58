/*
 * Builds a menu screen for a list of security training videos with English text, all inside init.
 * A full-height background, a down and an up arrow image, a scrolling button list and a two-line
 * title are created in that order, and each is handed to addLayer. The list receives eleven
 * entries. Each entry is a SkinnedWidget built from three text blocks that hold the same string,
 * and only the first block is dimmed to half opacity. The empty constructor leaves all of this to
 * init, and getId returns the same constant the French screen returns.
 */
package unnamed;

public class TrainingVideosEnScreen extends MenuPresentation {
    /**
     * Does no setup of its own; every control is built in init, so this class adds none of the
     * layers below until init has run.
     */
    public TrainingVideosEnScreen() {
    }

    /**
     * Creates every control and registers it through addLayer in a fixed sequence: background,
     * down arrow, up arrow, button list, title. Nothing here checks for an earlier call, so
     * running init twice on one instance would call addLayer again with a second, freshly built
     * set of controls.
     */
    public void init() {
        // The group and the wrapper that holds it are both 528 by 1080, so the background's
        // container and its layer share one size; the image is registered inside the group under
        // the name layer_450.
        Group container = new Group(528, 1080);
        container.appendChild("layer_450", AssetLoader.loadImage("bg_tier2"));
        addLayer(new WrappedControl("bg", 528, 1080, container));
        // One local holds both arrow sprites in turn, and each WrappedControl receives the sprite
        // the variable refers to when it is called. The down arrow therefore has to be wrapped
        // before the variable is reassigned to the up sprite.
        ImageSprite _arrow = AssetLoader.loadImage("arrow_down");
        addLayer(new WrappedControl("downArrow", 400, 54, _arrow));
        _arrow = AssetLoader.loadImage("arrow_up");
        addLayer(new WrappedControl("upArrow", 400, 54, _arrow));
        // Every button added below is created 409 wide, matching this list's width. Button heights
        // here total 541 (nine one-line rows at 43 and two two-line rows at 77), which is under
        // the list's height of 570. The French screen passes 20 to the layout where this one
        // passes 40.
        ButtonList list = new ButtonList("sflist", 409, 570, new ItemLayout2(40), new CarouselTransition2(0.2f, false));

    // Each entry follows one recipe: three RichTextBlocks with identical text, font key and size,
    // all vertically centred, with only the first set to 0.5 opacity, then all three passed in
    // that order to a SkinnedWidget. The block width fits the string (116 here), while the height
    // of 43 equals the button height for a one-line label.
    RichTextBlock playAllLabel1 = new RichTextBlock("Play All", FontLoader.loadFont("Font_2"), 116, 43);
    playAllLabel1.setOpacity(0.5f);
    playAllLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    RichTextBlock playAllLabel2 = new RichTextBlock("Play All", FontLoader.loadFont("Font_2"), 116, 43);
    playAllLabel2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    RichTextBlock playAllLabel3 = new RichTextBlock("Play All", FontLoader.loadFont("Font_2"), 116, 43);
    playAllLabel3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    SkinnedWidget playAllButton = new SkinnedWidget("SF_MESTV_Playall", 409, 43, playAllLabel1,
                                playAllLabel2, playAllLabel3);
    // The test compares two constants and is always true, so the entry is always added; the list
    // order is exactly the order of these blocks in the source.
    if (1 != 0) {
        list.addItem(playAllButton);
    }

    // The embedded line break makes this a two-line label, so the text blocks and the button use
    // 77 instead of the one-line height of 43, which is 34 more.
    RichTextBlock accountabilityLabel1 = new RichTextBlock("Employee\nAccountability",
                                       FontLoader.loadFont("Font_2"), 228, 77);
    accountabilityLabel1.setOpacity(0.5f);
    accountabilityLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    RichTextBlock accountabilityLabel2 = new RichTextBlock("Employee\nAccountability",
                                       FontLoader.loadFont("Font_2"), 228, 77);
    accountabilityLabel2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    RichTextBlock accountabilityLabel3 = new RichTextBlock("Employee\nAccountability",
                                       FontLoader.loadFont("Font_2"), 228, 77);
    accountabilityLabel3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    // The first argument is the entry's string identifier, and the French screen passes the same
    // identifier for its matching entry, so the identifiers do not differ between languages.
    SkinnedWidget accountabilityButton = new SkinnedWidget("SF_MESTV_Employee_Accountability", 409,
                                       77, accountabilityLabel1,
                                       accountabilityLabel2,
                                       accountabilityLabel3);
    if (1 != 0) {
        list.addItem(accountabilityButton);
    }

    // A single line again, so the height drops back to 43; the width of 245 is sized for this
    // string and is narrower than the button's 409.
    RichTextBlock hiringLabel1 = new RichTextBlock("Hiring Practices", FontLoader.loadFont("Font_2"), 245,
                               43);
    hiringLabel1.setOpacity(0.5f);
    hiringLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    RichTextBlock hiringLabel2 = new RichTextBlock("Hiring Practices", FontLoader.loadFont("Font_2"), 245,
                               43);
    hiringLabel2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    RichTextBlock hiringLabel3 = new RichTextBlock("Hiring Practices", FontLoader.loadFont("Font_2"), 245,
                               43);
    hiringLabel3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    SkinnedWidget hiringButton = new SkinnedWidget("SF_MESTV_Hiring_Practices", 409, 43,
                               hiringLabel1, hiringLabel2, hiringLabel3);
    if (1 != 0) {
        list.addItem(hiringButton);
    }

    // At 292, this is the second widest one-line block in the English list, after the 296 of the
    // last entry, and it still fits within the 409-wide button.
    RichTextBlock perimeterLabel1 = new RichTextBlock("Perimeter Security", FontLoader.loadFont("Font_2"),
                                  292, 43);
    perimeterLabel1.setOpacity(0.5f);
    perimeterLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    RichTextBlock perimeterLabel2 = new RichTextBlock("Perimeter Security", FontLoader.loadFont("Font_2"),
                                  292, 43);
    perimeterLabel2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    RichTextBlock perimeterLabel3 = new RichTextBlock("Perimeter Security", FontLoader.loadFont("Font_2"),
                                  292, 43);
    perimeterLabel3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    SkinnedWidget perimeterButton = new SkinnedWidget("SF_MESTV_Perimeter_Security", 409, 43,
                                  perimeterLabel1, perimeterLabel2,
                                  perimeterLabel3);
    if (1 != 0) {
        list.addItem(perimeterButton);
    }

    // Same three-block pattern at 284 by 43; only the first block gets the 0.5 opacity, so the
    // three blocks passed to the widget differ only in opacity.
    RichTextBlock socialLabel1 = new RichTextBlock("Social Intelligence", FontLoader.loadFont("Font_2"),
                               284, 43);
                    socialLabel1.setOpacity(0.5f);
                    socialLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock socialLabel2 = new RichTextBlock("Social Intelligence",
                                               FontLoader.loadFont("Font_2"), 284, 43);
                    socialLabel2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock socialLabel3 = new RichTextBlock("Social Intelligence",
                                               FontLoader.loadFont("Font_2"), 284, 43);
                    socialLabel3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    SkinnedWidget socialButton = new SkinnedWidget("SF_MESTV_Social_Intelligence", 409, 43,
                                               socialLabel1, socialLabel2,
                                               socialLabel3);
                    if (1 != 0) {
                        list.addItem(socialButton);
                    }

                    // This is the second entry with a line break. At 180 wide it is narrower than
                    // the one-line labels because each of its lines is short, and its button is 77
                    // high to match.
                    RichTextBlock infoSecurityLabel1 =
                        new RichTextBlock("Information\nSecurity", FontLoader.loadFont("Font_2"),
                                180, 77);
                    infoSecurityLabel1.setOpacity(0.5f);
                    infoSecurityLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock infoSecurityLabel2 =
                        new RichTextBlock("Information\nSecurity", FontLoader.loadFont("Font_2"),
                                180, 77);
                    infoSecurityLabel2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock infoSecurityLabel3 =
                        new RichTextBlock("Information\nSecurity", FontLoader.loadFont("Font_2"),
                                180, 77);
                    infoSecurityLabel3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    SkinnedWidget infoSecurityButton =
                        new SkinnedWidget("SF_MESTV_Information_Security", 409, 77,
                                infoSecurityLabel1, infoSecurityLabel2,
                                infoSecurityLabel3);
                    if (1 != 0) {
                        list.addItem(infoSecurityButton);
                    }

                    // Professionalism stays on one line at 249 by 43.
                    RichTextBlock professionalismLabel1 =
                        new RichTextBlock("Professionalism", FontLoader.loadFont("Font_2"), 249,
                                43);
                    professionalismLabel1.setOpacity(0.5f);
                    professionalismLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock professionalismLabel2 =
                        new RichTextBlock("Professionalism", FontLoader.loadFont("Font_2"), 249,
                                43);
                    professionalismLabel2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock professionalismLabel3 =
                        new RichTextBlock("Professionalism", FontLoader.loadFont("Font_2"), 249,
                                43);
                    professionalismLabel3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    SkinnedWidget professionalismButton =
                        new SkinnedWidget("SF_MESTV_Professionalism", 409, 43,
                                professionalismLabel1, professionalismLabel2,
                                professionalismLabel3);
                    if (1 != 0) {
                        list.addItem(professionalismButton);
                    }

                    // Workplace Safety is one line here at 283 wide; the French text for this
                    // entry is split over two lines and grows to 77 high.
                    RichTextBlock workplaceSafetyLabel1 =
                        new RichTextBlock("Workplace Safety", FontLoader.loadFont("Font_2"), 283,
                                43);
                    workplaceSafetyLabel1.setOpacity(0.5f);
                    workplaceSafetyLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock workplaceSafetyLabel2 =
                        new RichTextBlock("Workplace Safety", FontLoader.loadFont("Font_2"), 283,
                                43);
                    workplaceSafetyLabel2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock workplaceSafetyLabel3 =
                        new RichTextBlock("Workplace Safety", FontLoader.loadFont("Font_2"), 283,
                                43);
                    workplaceSafetyLabel3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    SkinnedWidget workplaceSafetyButton =
                        new SkinnedWidget("SF_MESTV_Workplace_Safety", 409, 43,
                                workplaceSafetyLabel1, workplaceSafetyLabel2,
                                workplaceSafetyLabel3);
                    if (1 != 0) {
                        list.addItem(workplaceSafetyButton);
                    }

                    // The width of 233 equals the one used for the French Confidentiality label.
                    RichTextBlock confidentialityLabel1 =
                        new RichTextBlock("Confidentiality", FontLoader.loadFont("Font_2"), 233,
                                43);
                    confidentialityLabel1.setOpacity(0.5f);
                    confidentialityLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock confidentialityLabel2 =
                        new RichTextBlock("Confidentiality", FontLoader.loadFont("Font_2"), 233,
                                43);
                    confidentialityLabel2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock confidentialityLabel3 =
                        new RichTextBlock("Confidentiality", FontLoader.loadFont("Font_2"), 233,
                                43);
                    confidentialityLabel3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    SkinnedWidget confidentialityButton =
                        new SkinnedWidget("SF_MESTV_Confidentiality", 409, 43,
                                confidentialityLabel1, confidentialityLabel2,
                                confidentialityLabel3);
                    if (1 != 0) {
                        list.addItem(confidentialityButton);
                    }

                    // At 104 wide, this is the narrowest block in the list; it is still 43 high,
                    // like every other one-line entry.
                    RichTextBlock moraleLabel1 = new RichTextBlock("Morale", FontLoader.loadFont("Font_2"),
                                               104, 43);
                    moraleLabel1.setOpacity(0.5f);
                    moraleLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock moraleLabel2 = new RichTextBlock("Morale", FontLoader.loadFont("Font_2"),
                                               104, 43);
                    moraleLabel2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock moraleLabel3 = new RichTextBlock("Morale", FontLoader.loadFont("Font_2"),
                                               104, 43);
                    moraleLabel3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    SkinnedWidget moraleButton = new SkinnedWidget("SF_MESTV_Morale", 409, 43,
                                               moraleLabel1, moraleLabel2,
                                               moraleLabel3);
                    if (1 != 0) {
                        list.addItem(moraleButton);
                    }

                    // The last entry has the widest one-line label at 296. Adding another entry
                    // means repeating this pattern, including an addItem call, before the list is
                    // registered below.
                    RichTextBlock chainOfCommandLabel1 =
                        new RichTextBlock("Chain of Command", FontLoader.loadFont("Font_2"), 296,
                                43);
                    chainOfCommandLabel1.setOpacity(0.5f);
                    chainOfCommandLabel1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock chainOfCommandLabel2 =
                        new RichTextBlock("Chain of Command", FontLoader.loadFont("Font_2"), 296,
                                43);
                    chainOfCommandLabel2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    RichTextBlock chainOfCommandLabel3 =
                        new RichTextBlock("Chain of Command", FontLoader.loadFont("Font_2"), 296,
                                43);
                    chainOfCommandLabel3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                    SkinnedWidget chainOfCommandButton =
                        new SkinnedWidget("SF_MESTV_Chain_of_Command", 409, 43,
                                chainOfCommandLabel1, chainOfCommandLabel2,
                                chainOfCommandLabel3);
                    if (1 != 0) {
                        list.addItem(chainOfCommandButton);
                    }

                    // Registered only after all eleven entries are in the list, so it comes after
                    // the arrows and before the title in the addLayer sequence.
                    addLayer(list);
                    // The title uses the font_3 key instead of the list font and spans two lines
                    // in a 358 by 93 block.
                    RichTextBlock labelText =
                        new RichTextBlock("MADRIGAL SECURITY\nTRAINING VIDEOS",
                                FontLoader.loadFont("font_3"), 358, 93);
                // Centred in both directions within the 358 by 93 block.
                labelText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                labelText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                // The wrapper gets the same 358 by 93 size as the text block, unlike the French
                // title, which is larger and is also given a position with setPosition.
                addLayer(new WrappedControl("Label", 358, 93, labelText));
    }

    /**
     * Returns the same ScreenIds constant as the French screen, so this identifier alone does not
     * tell the two screens apart.
     */
    public String getId() {
        return ScreenIds.madrigalSecurityTrainingVideosMenu2;
    }
}
