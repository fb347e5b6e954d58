/*
 * Builds a screen's widget tree in one pass. init creates four button containers and appends them
 * to the screen in a fixed order, and getId reports the screen's identifier from a registry field.
 * Each text button is a SkinnedWidget given three nodes: a bare RichTextBlock, and two Groups that
 * each put the "mm_button_bg_s" sprite under a second copy of the same text at the same offset.
 * The first three containers share size and transition settings and differ in which buttons they
 * hold; the last is a smaller SelectionPanel of two sprite-only buttons. init creates new
 * containers and widgets on each call and keeps no reference to them in fields.
 */
package unnamed;

/**
 * Subclass of MenuPresentation whose only content is what init appends through the inherited
 * addChild.
 */
public class MainMenuScreen extends MenuPresentation {
  /**
   * Builds the containers top to bottom. Within each container, buttons are added in the order
   * they are built. Each button is complete before it is added, so a container never receives a
   * partly built widget.
   */
  public void init() {
    // All three ButtonList containers use the same 1920 by 202 box and the same
    // ListTransition(0.3f, true). Only the HorizontalLayout argument changes: 80 here and in the
    // popup container, -30 in the added-value container.
    ButtonList mainContainer =
        new ButtonList("MainMenuContainer", 1920, 202,
          new HorizontalLayout(80),
          new ListTransition(0.3f, true));
    // The first skin holds only the text, with no background sprite; the two Group skins below add
    // "mm_button_bg_s" under an identical text copy. Worked centring: width 169 at x 67 ends at
    // 236, leaving 303 - 236 = 67 on the right. Height 93 at y 19 ends at 112, leaving 131 - 112 =
    // 19 below. So the text box sits centred in the 303 by 131 button.
    RichTextBlock playAllLabel = new RichTextBlock("PLAY ALL\nEPISODES", FontLoader.loadFont("font_1"), 169, 93);
    playAllLabel.setPosition(67, 19);
    playAllLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    playAllLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    // Group sized to match the button, 303 by 131. The background sprite is appended before the
    // text, so it is the first child and the text the second. The text is a separate RichTextBlock
    // rather than the label above, so each of the three skins owns its own node.
    Group playAllHoverGroup = new Group(303, 131);
    playAllHoverGroup.appendChild("new_Layer", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock playAllHoverText = new RichTextBlock("PLAY ALL\nEPISODES", FontLoader.loadFont("font_1"), 169, 93);
    playAllHoverText.setPosition(67, 19);
    playAllHoverText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    playAllHoverText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    playAllHoverGroup.appendChild("newtext_1", playAllHoverText);
    // Same pattern as the group above, with its own loadSprite call and its own text node. Keeping
    // the position at (67, 19) in all three skins places the text at the same spot whichever skin
    // is shown.
    Group playAllPressGroup = new Group(303, 131);
    playAllPressGroup.appendChild("new_Layer_1", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock playAllPressText = new RichTextBlock("PLAY ALL\nEPISODES", FontLoader.loadFont("font_1"), 169, 93);
    playAllPressText.setPosition(67, 19);
    playAllPressText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    playAllPressText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    playAllPressGroup.appendChild("newtext_2", playAllPressText);
    // The id string is what sets this widget apart from the others built the same way. Its 303 by
    // 131 size matches the two Groups passed as the second and third nodes.
    SkinnedWidget playAllButton = new SkinnedWidget("tm_PlayAllButton", 303, 131,
      playAllLabel, playAllHoverGroup, playAllPressGroup);
    // The condition is the literal true, so the button is always added; the same form wraps every
    // addChild in this method.
    if (true) {
      mainContainer.addChild(playAllButton);
    }
    // Wider box than PLAY ALL: width 198 at x 52 ends at 250, leaving 53 on the right, one pixel
    // off centre in the 303-wide button. Vertical placement repeats y 19 with height 93.
    RichTextBlock episodesLabel = new RichTextBlock("EPISODE\nSELECTIONS", FontLoader.loadFont("font_1"), 198, 93);
    episodesLabel.setPosition(52, 19);
    episodesLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    episodesLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    Group episodesHoverGroup = new Group(303, 131);
    episodesHoverGroup.appendChild("new_Layer_2", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock episodesHoverText = new RichTextBlock("EPISODE\nSELECTIONS", FontLoader.loadFont("font_1"), 198, 93);
    episodesHoverText.setPosition(52, 19);
    episodesHoverText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    episodesHoverText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    episodesHoverGroup.appendChild("newtext_4", episodesHoverText);
    Group episodesPressGroup = new Group(303, 131);
    episodesPressGroup.appendChild("new_Layer_3", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock episodesPressText = new RichTextBlock("EPISODE\nSELECTIONS", FontLoader.loadFont("font_1"), 198, 93);
    episodesPressText.setPosition(52, 19);
    episodesPressText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    episodesPressText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    episodesPressGroup.appendChild("newtext_5", episodesPressText);
    SkinnedWidget episodesButton = new SkinnedWidget("tm_EpisodesSelectionButton", 303, 131,
      episodesLabel, episodesHoverGroup, episodesPressGroup);
    if (true) {
      mainContainer.addChild(episodesButton);
    }
    // Single-line label with a shorter box: height 54 at y 38 ends at 92, leaving 39 below, so it
    // sits one pixel above vertical centre. Width 199 at x 52 leaves 52 on the right. The widget
    // built from it carries the id "tm_SetupButton".
    RichTextBlock languagesLabel = new RichTextBlock("LANGUAGES", FontLoader.loadFont("font_1"), 199, 54);
    languagesLabel.setPosition(52, 38);
    languagesLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    languagesLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    Group languagesHoverGroup = new Group(303, 131);
    languagesHoverGroup.appendChild("new_Layer_4", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock languagesHoverText = new RichTextBlock("LANGUAGES", FontLoader.loadFont("font_1"), 199, 54);
    languagesHoverText.setPosition(52, 38);
    languagesHoverText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    languagesHoverText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    languagesHoverGroup.appendChild("newtext_7", languagesHoverText);
    Group languagesPressGroup = new Group(303, 131);
    languagesPressGroup.appendChild("new_Layer_5", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock languagesPressText = new RichTextBlock("LANGUAGES", FontLoader.loadFont("font_1"), 199, 54);
    languagesPressText.setPosition(52, 38);
    languagesPressText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    languagesPressText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    languagesPressGroup.appendChild("newtext_8", languagesPressText);
    SkinnedWidget setupButton = new SkinnedWidget("tm_SetupButton", 303, 131,
      languagesLabel, languagesHoverGroup, languagesPressGroup);
    if (true) {
      mainContainer.addChild(setupButton);
    }
    // Same 169 by 93 box at (67, 19) as PLAY ALL, so both two-line labels land in identical spots.
    // The widget built from it carries the id "tm_ExtrasButton".
    RichTextBlock specialLabel = new RichTextBlock("SPECIAL\nFEATURES", FontLoader.loadFont("font_1"), 169, 93);
    specialLabel.setPosition(67, 19);
    specialLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    specialLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    Group specialHoverGroup = new Group(303, 131);
    specialHoverGroup.appendChild("new_Layer_6", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock specialHoverText = new RichTextBlock("SPECIAL\nFEATURES", FontLoader.loadFont("font_1"), 169, 93);
    specialHoverText.setPosition(67, 19);
    specialHoverText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    specialHoverText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    specialHoverGroup.appendChild("newtext_10", specialHoverText);
    Group specialPressGroup = new Group(303, 131);
    specialPressGroup.appendChild("new_Layer_7", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock specialPressText = new RichTextBlock("SPECIAL\nFEATURES", FontLoader.loadFont("font_1"), 169, 93);
    specialPressText.setPosition(67, 19);
    specialPressText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    specialPressText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    specialPressGroup.appendChild("newtext_11", specialPressText);
    SkinnedWidget extrasButton = new SkinnedWidget("tm_ExtrasButton", 303, 131,
      specialLabel, specialHoverGroup, specialPressGroup);
    if (true) {
      mainContainer.addChild(extrasButton);
    }
    // The main container is appended to the screen only after all four of its buttons are in it.
    // It is the first of four children that init gives the screen.
    addChild(mainContainer);
    // Holds the same EPISODE SELECTIONS, LANGUAGES and SPECIAL FEATURES buttons as the main
    // container, minus PLAY ALL, preceded by an icon close button and a MAIN MENU button. Every id
    // here uses the "fpu_" prefix where the main container uses "tm_", so no id repeats between
    // them.
    ButtonList popupContainer =
        new ButtonList("PopupContainer", 1920, 202,
          new HorizontalLayout(80),
          new ListTransition(0.3f, true));
    // The close button has no text and only two nodes. Both icon sprites are hidden before being
    // handed to the widget, so they start out not visible.
    SceneNode closeNormalIcon = AssetLoader.loadSprite("icon_close_n");
    closeNormalIcon.setVisible(false);
    SceneNode closeSelectedIcon = AssetLoader.loadSprite("icon_close_s");
    closeSelectedIcon.setVisible(false);
    // 115 by 131 is narrower than the 303-wide text buttons but the same height, so every widget
    // in the container is 131 high.
    SkinnedWidget popupCloseButton = new SkinnedWidget("fpu_Close", 115, 131,
      closeNormalIcon, closeSelectedIcon);
    if (true) {
      popupContainer.addChild(popupCloseButton);
    }
    // Width 109 at x 97 ends at 206, leaving 97 on the right, so the narrower two-line box is
    // still centred in 303.
    RichTextBlock mainMenuLabel = new RichTextBlock("MAIN\nMENU", FontLoader.loadFont("font_1"), 109, 93);
    mainMenuLabel.setPosition(97, 19);
    mainMenuLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    mainMenuLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    Group topMenuHoverGroup = new Group(303, 131);
    topMenuHoverGroup.appendChild("new_Layer_8", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock topMenuHoverText = new RichTextBlock("MAIN\nMENU", FontLoader.loadFont("font_1"), 109, 93);
    topMenuHoverText.setPosition(97, 19);
    topMenuHoverText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    topMenuHoverText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    topMenuHoverGroup.appendChild("text_197", topMenuHoverText);
    Group topMenuPressGroup = new Group(303, 131);
    topMenuPressGroup.appendChild("new_Layer_9", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock topMenuPressText = new RichTextBlock("MAIN\nMENU", FontLoader.loadFont("font_1"), 109, 93);
    topMenuPressText.setPosition(97, 19);
    topMenuPressText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    topMenuPressText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    topMenuPressGroup.appendChild("text_198", topMenuPressText);
    SkinnedWidget topMenuButton = new SkinnedWidget("fpu_TopMenuButton", 303, 131,
      mainMenuLabel, topMenuHoverGroup, topMenuPressGroup);
    if (true) {
      popupContainer.addChild(topMenuButton);
    }
    // New nodes, not those of the main container, with the same text, box and position as the main
    // container's episode button.
    RichTextBlock popupEpisodesLabel = new RichTextBlock("EPISODE\nSELECTIONS", FontLoader.loadFont("font_1"), 198, 93);
    popupEpisodesLabel.setPosition(52, 19);
    popupEpisodesLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    popupEpisodesLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    Group popupEpisodesHoverGroup = new Group(303, 131);
    popupEpisodesHoverGroup.appendChild("new_Layer_10", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock popupEpisodesHoverText = new RichTextBlock("EPISODE\nSELECTIONS", FontLoader.loadFont("font_1"), 198, 93);
    popupEpisodesHoverText.setPosition(52, 19);
    popupEpisodesHoverText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    popupEpisodesHoverText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    popupEpisodesHoverGroup.appendChild("newtext_13", popupEpisodesHoverText);
    Group popupEpisodesPressGroup = new Group(303, 131);
    popupEpisodesPressGroup.appendChild("new_Layer_11", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock popupEpisodesPressText = new RichTextBlock("EPISODE\nSELECTIONS", FontLoader.loadFont("font_1"), 198, 93);
    popupEpisodesPressText.setPosition(52, 19);
    popupEpisodesPressText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    popupEpisodesPressText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    popupEpisodesPressGroup.appendChild("newtext_14", popupEpisodesPressText);
    SkinnedWidget popupEpisodesButton = new SkinnedWidget("fpu_EpisodesSelectionButton", 303, 131,
      popupEpisodesLabel, popupEpisodesHoverGroup, popupEpisodesPressGroup);
    if (true) {
      popupContainer.addChild(popupEpisodesButton);
    }
    // Copies the main container's LANGUAGES geometry, a 199 by 54 box at (52, 38), under the id
    // "fpu_SetupButton".
    RichTextBlock popupLanguagesLabel = new RichTextBlock("LANGUAGES", FontLoader.loadFont("font_1"), 199, 54);
    popupLanguagesLabel.setPosition(52, 38);
    popupLanguagesLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    popupLanguagesLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    Group popupLanguagesHoverGroup = new Group(303, 131);
    popupLanguagesHoverGroup.appendChild("new_Layer_12", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock popupLanguagesHoverText = new RichTextBlock("LANGUAGES", FontLoader.loadFont("font_1"), 199, 54);
    popupLanguagesHoverText.setPosition(52, 38);
    popupLanguagesHoverText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    popupLanguagesHoverText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    popupLanguagesHoverGroup.appendChild("newtext_16", popupLanguagesHoverText);
    Group popupLanguagesPressGroup = new Group(303, 131);
    popupLanguagesPressGroup.appendChild("new_Layer_13", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock popupLanguagesPressText = new RichTextBlock("LANGUAGES", FontLoader.loadFont("font_1"), 199, 54);
    popupLanguagesPressText.setPosition(52, 38);
    popupLanguagesPressText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    popupLanguagesPressText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    popupLanguagesPressGroup.appendChild("newtext_17", popupLanguagesPressText);
    SkinnedWidget popupSetupButton = new SkinnedWidget("fpu_SetupButton", 303, 131,
      popupLanguagesLabel, popupLanguagesHoverGroup, popupLanguagesPressGroup);
    if (true) {
      popupContainer.addChild(popupSetupButton);
    }
    // Same text, box and (67, 19) offset as the main container's SPECIAL FEATURES button.
    RichTextBlock popupSpecialLabel = new RichTextBlock("SPECIAL\nFEATURES", FontLoader.loadFont("font_1"), 169, 93);
    popupSpecialLabel.setPosition(67, 19);
    popupSpecialLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    popupSpecialLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    Group popupSpecialHoverGroup = new Group(303, 131);
    popupSpecialHoverGroup.appendChild("new_Layer_14", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock popupSpecialHoverText = new RichTextBlock("SPECIAL\nFEATURES", FontLoader.loadFont("font_1"), 169, 93);
    popupSpecialHoverText.setPosition(67, 19);
    popupSpecialHoverText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    popupSpecialHoverText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    popupSpecialHoverGroup.appendChild("newtext_19", popupSpecialHoverText);
    Group popupSpecialPressGroup = new Group(303, 131);
    popupSpecialPressGroup.appendChild("new_Layer_15", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock popupSpecialPressText = new RichTextBlock("SPECIAL\nFEATURES", FontLoader.loadFont("font_1"), 169, 93);
    popupSpecialPressText.setPosition(67, 19);
    popupSpecialPressText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    popupSpecialPressText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    popupSpecialPressGroup.appendChild("newtext_20", popupSpecialPressText);
    SkinnedWidget popupExtrasButton = new SkinnedWidget("fpu_ExtrasButton", 303, 131,
      popupSpecialLabel, popupSpecialHoverGroup, popupSpecialPressGroup);
    if (true) {
      popupContainer.addChild(popupExtrasButton);
    }
    // Second child of the screen, after the main container.
    addChild(popupContainer);
    // Same size and transition as the other two ButtonList containers, but HorizontalLayout(-30)
    // instead of 80. It holds three buttons, close, MAIN MENU and SPECIAL FEATURES, all with
    // "vpu_" ids.
    ButtonList addedValueContainer =
        new ButtonList("AddedValueContainer", 1920, 202,
          new HorizontalLayout(-30),
          new ListTransition(0.3f, true));
    // Separate hidden icons are loaded for this container; the popup container's close icons are
    // not reused.
    SceneNode addedCloseNormal = AssetLoader.loadSprite("icon_close_n");
    addedCloseNormal.setVisible(false);
    SceneNode addedCloseSelected = AssetLoader.loadSprite("icon_close_s");
    addedCloseSelected.setVisible(false);
    // Same 115 by 131 icon-only layout as "fpu_Close".
    SkinnedWidget addedCloseButton = new SkinnedWidget("vpu_Close", 115, 131,
      addedCloseNormal, addedCloseSelected);
    if (true) {
      addedValueContainer.addChild(addedCloseButton);
    }
    // MAIN MENU text with the same 109 by 93 box at (97, 19) as in the popup container.
    RichTextBlock addedTopMenuLabel = new RichTextBlock("MAIN\nMENU", FontLoader.loadFont("font_1"), 109, 93);
    addedTopMenuLabel.setPosition(97, 19);
    addedTopMenuLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    addedTopMenuLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    Group addedTopMenuHoverGroup = new Group(303, 131);
    addedTopMenuHoverGroup.appendChild("new_Layer_16", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock addedTopMenuHoverText = new RichTextBlock("MAIN\nMENU", FontLoader.loadFont("font_1"), 109, 93);
    addedTopMenuHoverText.setPosition(97, 19);
    addedTopMenuHoverText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    addedTopMenuHoverText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    addedTopMenuHoverGroup.appendChild("text_200", addedTopMenuHoverText);
    Group addedTopMenuPressGroup = new Group(303, 131);
    addedTopMenuPressGroup.appendChild("new_Layer_17", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock addedTopMenuPressText = new RichTextBlock("MAIN\nMENU", FontLoader.loadFont("font_1"), 109, 93);
    addedTopMenuPressText.setPosition(97, 19);
    addedTopMenuPressText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    addedTopMenuPressText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    addedTopMenuPressGroup.appendChild("text_201", addedTopMenuPressText);
    SkinnedWidget addedTopMenuButton = new SkinnedWidget("vpu_TopMenuButton", 303, 131,
      addedTopMenuLabel, addedTopMenuHoverGroup, addedTopMenuPressGroup);
    if (true) {
      addedValueContainer.addChild(addedTopMenuButton);
    }
    // These three text blocks sit at y 14 instead of 19. Height 93 ends at 107, leaving 131 - 107
    // = 24 below against 14 above, so this label sits 5 pixels higher than the other SPECIAL
    // FEATURES labels. All three skins share that y, so changing one means changing all three.
    RichTextBlock addedSpecialLabel = new RichTextBlock("SPECIAL\nFEATURES", FontLoader.loadFont("font_1"), 169, 93);
    addedSpecialLabel.setPosition(67, 14);
    addedSpecialLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    addedSpecialLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    Group addedSpecialHoverGroup = new Group(303, 131);
    addedSpecialHoverGroup.appendChild("new_Layer_18", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock addedSpecialHoverText = new RichTextBlock("SPECIAL\nFEATURES", FontLoader.loadFont("font_1"), 169, 93);
    addedSpecialHoverText.setPosition(67, 14);
    addedSpecialHoverText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    addedSpecialHoverText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    addedSpecialHoverGroup.appendChild("text_246", addedSpecialHoverText);
    Group addedSpecialPressGroup = new Group(303, 131);
    addedSpecialPressGroup.appendChild("new_Layer_19", AssetLoader.loadSprite("mm_button_bg_s"));
    RichTextBlock addedSpecialPressText = new RichTextBlock("SPECIAL\nFEATURES", FontLoader.loadFont("font_1"), 169, 93);
    addedSpecialPressText.setPosition(67, 14);
    addedSpecialPressText.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
    addedSpecialPressText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
    addedSpecialPressGroup.appendChild("text_247", addedSpecialPressText);
    SkinnedWidget addedExtrasButton = new SkinnedWidget("vpu_ExtrasButton", 303, 131,
      addedSpecialLabel, addedSpecialHoverGroup, addedSpecialPressGroup);
    if (true) {
      addedValueContainer.addChild(addedExtrasButton);
    }
    // Third child of the screen.
    addChild(addedValueContainer);
    // Unlike the containers above, this is a SelectionPanel of 143 by 63 holding two sprite-only
    // buttons. Their widths, 62 and 63, add up to 125, which fits within the 143.
    SelectionPanel sdContainer =
        new SelectionPanel("SDContainer", 143, 63);
    // Each of the three skins is a Group holding one sprite, the "_n", "_s" and "_a" variants in
    // turn; none contains text.
    Group sdCloseNormal = new Group(62, 63);
    sdCloseNormal.appendChild("layer_85", AssetLoader.loadSprite("av_sd_pu_x_n"));
    Group sdCloseHover = new Group(62, 63);
    sdCloseHover.appendChild("layer_87", AssetLoader.loadSprite("av_sd_pu_x_s"));
    Group sdClosePress = new Group(62, 63);
    sdClosePress.appendChild("layer_89", AssetLoader.loadSprite("av_sd_pu_x_a"));
    SkinnedWidget sdCloseButton = new SkinnedWidget("sd_CloseButton", 62, 63,
      sdCloseNormal, sdCloseHover, sdClosePress);
    if (true) {
      sdContainer.addChild(sdCloseButton);
    }
    // The child names "layer_85", "layer_87" and "layer_89" repeat those of the close button's
    // groups. Each name is appended to a different Group, so no single group receives a name
    // twice.
    Group sdHomeNormal = new Group(63, 63);
    sdHomeNormal.appendChild("layer_85", AssetLoader.loadSprite("av_sd_pu_home_n"));
    Group sdHomeHover = new Group(63, 63);
    sdHomeHover.appendChild("layer_87", AssetLoader.loadSprite("av_sd_pu_home_s"));
    Group sdHomePress = new Group(63, 63);
    sdHomePress.appendChild("layer_89", AssetLoader.loadSprite("av_sd_pu_home_a"));
    SkinnedWidget sdHomeButton = new SkinnedWidget("sd_HomeButton", 63, 63,
      sdHomeNormal, sdHomeHover, sdHomePress);
    if (true) {
      sdContainer.addChild(sdHomeButton);
    }
    // Last child of the screen, after the three ButtonList containers.
    addChild(sdContainer);
  }
  /**
   * Returns the static MenuRegistry.firstTierMenu field rather than a literal, so the screen's id
   * is whatever that field holds when getId is called.
   */
  public String getId() {
    return MenuRegistry.firstTierMenu;
  }
}
