/*
 * Assembles a menu screen with Spanish labels from four widget containers, appended in order: a
 * four-button main row, a five-slot popup row, a three-slot added-value row, and a two-button
 * panel. The popup and added-value rows each start with a close slot whose sprites are hidden.
 * Each text button is a SkinnedWidget given one bare text block plus two groups, each holding the
 * mm_button_bg_s sprite and its own copy of the label. The panel buttons use three sprite-only
 * skins each. getId reports the first-tier menu id.
 */
package unnamed;

/**
 * Holds no fields: every widget is a local in init and stays reachable only through the containers
 * it adds as children.
 */
public class MainMenuScreen3 extends MenuPresentation {
    /**
     * Builds bottom-up: labels and skin groups first, then the SkinnedWidget, then addChild into
     * its row. A row is added to the screen only after all its buttons, in the order main, popup,
     * added-value, SD panel.
     */
    @Override
	public void init() {
		// The popup row below repeats 1920, 202, layout value 80 and the 0.30/true transition;
		// only the added-value row differs, passing -30 to its layout.
		ButtonList MainMenuContainer = new ButtonList("MainMenuContainer", 1920, 202,
				new HorizontalLayout(80), new ListTransition(0.30f, true));

		// This first text block goes to the SkinnedWidget directly, apart from the two skin groups
		// built next.
		RichTextBlock tm_PlayAllButton_Text_n = new RichTextBlock("INICIAR TODOS\nLOS CAPÍTULOS",
				FontLoader.getFont("font_1"), 256, 93);
		// The offset centres the 256-by-93 box in the 303-by-131 button: (303-256)/2 = 23.5 rounds
		// down to 23, and (131-93)/2 = 19.
		tm_PlayAllButton_Text_n.setPosition(23, 19);
		tm_PlayAllButton_Text_n.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		tm_PlayAllButton_Text_n.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// Normal-state group: the background sprite is appended under new_Layer, then its own text
		// copy after it.
		Group tm_PlayAllButton_n = new Group(303, 131);
		tm_PlayAllButton_n.appendChild("new_Layer", AssetLoader.loadSprite("mm_button_bg_s"));
		// A fresh block for each group rather than reusing the one above, so no single node is
		// appended to two parents. Text, size and offset must match the other two copies whenever
		// the label changes.
		RichTextBlock newtext_1 = new RichTextBlock("INICIAR TODOS\nLOS CAPÍTULOS",
				FontLoader.getFont("font_1"), 256, 93);
		newtext_1.setPosition(23, 19);
		newtext_1.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		newtext_1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		tm_PlayAllButton_n.appendChild("newtext_1", newtext_1);
		// Selected-state group, built the same way with the same sprite key and a third copy of
		// the label.
		Group tm_PlayAllButton_s = new Group(303, 131);
		tm_PlayAllButton_s.appendChild("new_Layer_1", AssetLoader.loadSprite("mm_button_bg_s"));
		RichTextBlock newtext_2 = new RichTextBlock("INICIAR TODOS\nLOS CAPÍTULOS",
				FontLoader.getFont("font_1"), 256, 93);
		newtext_2.setPosition(23, 19);
		newtext_2.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		newtext_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		tm_PlayAllButton_s.appendChild("newtext_2", newtext_2);
		// Arguments run: id, 303, 131, the bare text block, then the normal and selected groups.
		// The id string repeats the variable name.
		SkinnedWidget tm_PlayAllButton= new SkinnedWidget("tm_PlayAllButton", 303, 131, tm_PlayAllButton_Text_n, tm_PlayAllButton_n, tm_PlayAllButton_s);
		// The guard is a constant true, so the button is always added. The row's order follows the
		// order of these addChild calls.
		if (true)
			MainMenuContainer.addChild(tm_PlayAllButton);

		// Same three-copy pattern; a narrower 242-wide box keeps the same height of 93.
		RichTextBlock tm_EpisodesSelectionButton_Text_n = new RichTextBlock("SELECCIÓN DE\nCAPÍTULOS",
				FontLoader.getFont("font_1"), 242, 93);
		// (303-242)/2 = 30.5 rounds down to 30; y stays 19 because the height is still 93.
		tm_EpisodesSelectionButton_Text_n.setPosition(30, 19);
		tm_EpisodesSelectionButton_Text_n
				.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		tm_EpisodesSelectionButton_Text_n
				.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		Group tm_EpisodesSelectionButton_n = new Group(303, 131);
		tm_EpisodesSelectionButton_n.appendChild("new_Layer_2", AssetLoader.loadSprite("mm_button_bg_s"));
		RichTextBlock newtext_4 = new RichTextBlock("SELECCIÓN DE\nCAPÍTULOS",
				FontLoader.getFont("font_1"), 242, 93);
		newtext_4.setPosition(30, 19);
		newtext_4.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		newtext_4.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		tm_EpisodesSelectionButton_n.appendChild("newtext_4", newtext_4);
		Group tm_EpisodesSelectionButton_s = new Group(303, 131);
		tm_EpisodesSelectionButton_s.appendChild("new_Layer_3", AssetLoader.loadSprite("mm_button_bg_s"));
		RichTextBlock newtext_5 = new RichTextBlock("SELECCIÓN DE\nCAPÍTULOS",
				FontLoader.getFont("font_1"), 242, 93);
		newtext_5.setPosition(30, 19);
		newtext_5.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		newtext_5.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		tm_EpisodesSelectionButton_s.appendChild("newtext_5", newtext_5);
		SkinnedWidget tm_EpisodesSelectionButton = new SkinnedWidget("tm_EpisodesSelectionButton", 303,
				131, tm_EpisodesSelectionButton_Text_n, tm_EpisodesSelectionButton_n,
				tm_EpisodesSelectionButton_s);
		if (true)
			MainMenuContainer.addChild(tm_EpisodesSelectionButton);


		// A one-line label gets a smaller 151-by-54 box, so both offsets change from the two-line
		// buttons.
		RichTextBlock tm_SetupButton_Text_n = new RichTextBlock("IDIOMAS",
				FontLoader.getFont("font_1"), 151, 54);
		// (303-151)/2 = 76 across and (131-54)/2 = 38.5, rounded down to 38.
		tm_SetupButton_Text_n.setPosition(76, 38);
		tm_SetupButton_Text_n.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		tm_SetupButton_Text_n.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		Group tm_SetupButton_n = new Group(303, 131);
		tm_SetupButton_n.appendChild("new_Layer_4", AssetLoader.loadSprite("mm_button_bg_s"));
		RichTextBlock newtext_7 = new RichTextBlock("IDIOMAS",
				FontLoader.getFont("font_1"), 151, 54);
		newtext_7.setPosition(76, 38);
		newtext_7.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		newtext_7.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		tm_SetupButton_n.appendChild("newtext_7", newtext_7);
		Group tm_SetupButton_s = new Group(303, 131);
		tm_SetupButton_s.appendChild("new_Layer_5", AssetLoader.loadSprite("mm_button_bg_s"));
		RichTextBlock newtext_8 = new RichTextBlock("IDIOMAS",
				FontLoader.getFont("font_1"), 151, 54);
		newtext_8.setPosition(76, 38);
		newtext_8.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		newtext_8.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		tm_SetupButton_s.appendChild("newtext_8", newtext_8);
		SkinnedWidget tm_SetupButton= new SkinnedWidget("tm_SetupButton", 303, 131, tm_SetupButton_Text_n, tm_SetupButton_n,
				tm_SetupButton_s);
		if (true)
			MainMenuContainer.addChild(tm_SetupButton);

		// Two-line label in a 167-by-93 box, following the same three-copy pattern.
		RichTextBlock tm_ExtrasButton_Text_n = new RichTextBlock("MATERIAL\nEXTRA",
				FontLoader.getFont("font_1"), 167, 93);
		// (303-167)/2 = 68 across; the height of 93 keeps y at 19.
		tm_ExtrasButton_Text_n.setPosition(68, 19);
		tm_ExtrasButton_Text_n.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		tm_ExtrasButton_Text_n.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		Group tm_ExtrasButton_n = new Group(303, 131);
		tm_ExtrasButton_n.appendChild("new_Layer_6", AssetLoader.loadSprite("mm_button_bg_s"));
		RichTextBlock newtext_10 = new RichTextBlock("MATERIAL\nEXTRA",
				FontLoader.getFont("font_1"), 167, 93);
		newtext_10.setPosition(68, 19);
		newtext_10.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		newtext_10.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		tm_ExtrasButton_n.appendChild("newtext_10", newtext_10);
		Group tm_ExtrasButton_s = new Group(303, 131);
		tm_ExtrasButton_s.appendChild("new_Layer_7", AssetLoader.loadSprite("mm_button_bg_s"));
		RichTextBlock newtext_11 = new RichTextBlock("MATERIAL\nEXTRA",
				FontLoader.getFont("font_1"), 167, 93);
		newtext_11.setPosition(68, 19);
		newtext_11.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		newtext_11.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		tm_ExtrasButton_s.appendChild("newtext_11", newtext_11);
		SkinnedWidget tm_ExtrasButton= new SkinnedWidget("tm_ExtrasButton", 303, 131, tm_ExtrasButton_Text_n, tm_ExtrasButton_n,
				tm_ExtrasButton_s);
		if (true)
			MainMenuContainer.addChild(tm_ExtrasButton);
		// Added only after its four buttons, making it the first of the four containers this
		// method adds.
		addChild(MainMenuContainer);

        //------------------Start FullPopUp----------------------------//
        ButtonList PopupContainer = new ButtonList("PopupContainer", 1920, 202,
                new HorizontalLayout(80), new ListTransition(0.3F, true));

        // The popup row opens with a close slot whose two sprites are hidden before wrapping. It
        // holds its place in the row but shows no icon until something sets them visible.
        SceneNode fpu_Close_n = AssetLoader.loadSprite("icon_close_n");
        fpu_Close_n.setVisible(false);
        SceneNode fpu_Close_s = AssetLoader.loadSprite("icon_close_s");
        fpu_Close_s.setVisible(false);
        // Unlike the text buttons, this widget gets only two skins, no text block, and 115 in
        // place of 303.
        SkinnedWidget fpu_Close = new SkinnedWidget("fpu_Close", 115, 131, fpu_Close_n, fpu_Close_s);
        if (true)
            PopupContainer.addChild(fpu_Close);

        // Two-line label in a 172-by-93 box; (303-172)/2 = 65.5 rounds down to 65, and y stays 19.
        RichTextBlock fpu_TopMenuButton_Text_n = new RichTextBlock("MENÚ\nPRINCIPAL",
                FontLoader.getFont("font_1"), 172, 93);
        fpu_TopMenuButton_Text_n.setPosition(65, 19);
        fpu_TopMenuButton_Text_n.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        fpu_TopMenuButton_Text_n.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        Group fpu_TopMenuButton_n = new Group(303, 131);
        fpu_TopMenuButton_n.appendChild("new_Layer_8", AssetLoader.loadSprite("mm_button_bg_s"));
        // text_197 and text_198 follow the same one-copy-per-group rule as the main row.
        RichTextBlock text_197 = new RichTextBlock("MENÚ\nPRINCIPAL",
                FontLoader.getFont("font_1"), 172, 93);
        text_197.setPosition(65, 19);
        text_197.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        text_197.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        fpu_TopMenuButton_n.appendChild("text_197", text_197);
        Group fpu_TopMenuButton_s = new Group(303, 131);
        fpu_TopMenuButton_s.appendChild("new_Layer_9", AssetLoader.loadSprite("mm_button_bg_s"));
        RichTextBlock text_198 = new RichTextBlock("MENÚ\nPRINCIPAL",
                FontLoader.getFont("font_1"), 172, 93);
        text_198.setPosition(65, 19);
        text_198.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        text_198.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        fpu_TopMenuButton_s.appendChild("text_198", text_198);
        SkinnedWidget fpu_TopMenuButton= new SkinnedWidget("fpu_TopMenuButton", 303, 131, fpu_TopMenuButton_Text_n, fpu_TopMenuButton_n,
                fpu_TopMenuButton_s);
        if (true)
            PopupContainer.addChild(fpu_TopMenuButton);

        // Same label, box and offsets as the main row's episode button, but as separate instances
        // with their own id. A label change has to be made in both rows.
        RichTextBlock fpu_EpisodesSelectionButton_Text_n = new RichTextBlock("SELECCIÓN DE\nCAPÍTULOS",
                FontLoader.getFont("font_1"), 242, 93);
        fpu_EpisodesSelectionButton_Text_n.setPosition(30, 19);
        fpu_EpisodesSelectionButton_Text_n
                .setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        fpu_EpisodesSelectionButton_Text_n
                .setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        Group fpu_EpisodesSelectionButton_n = new Group(303, 131);
        fpu_EpisodesSelectionButton_n.appendChild("new_Layer_10", AssetLoader.loadSprite("mm_button_bg_s"));
        RichTextBlock newtext_13 = new RichTextBlock("SELECCIÓN DE\nCAPÍTULOS",
                FontLoader.getFont("font_1"), 242, 93);
        newtext_13.setPosition(30, 19);
        newtext_13.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        newtext_13.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        fpu_EpisodesSelectionButton_n.appendChild("newtext_13", newtext_13);
        Group fpu_EpisodesSelectionButton_s = new Group(303, 131);
        fpu_EpisodesSelectionButton_s.appendChild("new_Layer_11", AssetLoader.loadSprite("mm_button_bg_s"));
        RichTextBlock newtext_14 = new RichTextBlock("SELECCIÓN DE\nCAPÍTULOS",
                FontLoader.getFont("font_1"), 242, 93);
        newtext_14.setPosition(30, 19);
        newtext_14.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        newtext_14.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        fpu_EpisodesSelectionButton_s.appendChild("newtext_14", newtext_14);
        SkinnedWidget fpu_EpisodesSelectionButton = new SkinnedWidget("fpu_EpisodesSelectionButton", 303,
                131, fpu_EpisodesSelectionButton_Text_n, fpu_EpisodesSelectionButton_n,
                fpu_EpisodesSelectionButton_s);
        if (true)
            PopupContainer.addChild(fpu_EpisodesSelectionButton);


        // Same 151-by-54 box and (76, 38) offset as the main row's language button; keep the two
        // in step.
        RichTextBlock fpu_SetupButton_Text_n = new RichTextBlock("IDIOMAS",
                FontLoader.getFont("font_1"), 151, 54);
        fpu_SetupButton_Text_n.setPosition(76, 38);
        fpu_SetupButton_Text_n.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        fpu_SetupButton_Text_n.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        Group fpu_SetupButton_n = new Group(303, 131);
        fpu_SetupButton_n.appendChild("new_Layer_12", AssetLoader.loadSprite("mm_button_bg_s"));
        RichTextBlock newtext_16 = new RichTextBlock("IDIOMAS",
                FontLoader.getFont("font_1"), 151, 54);
        newtext_16.setPosition(76, 38);
        newtext_16.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        newtext_16.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        fpu_SetupButton_n.appendChild("newtext_16", newtext_16);
        Group fpu_SetupButton_s = new Group(303, 131);
        fpu_SetupButton_s.appendChild("new_Layer_13", AssetLoader.loadSprite("mm_button_bg_s"));
        RichTextBlock newtext_17 = new RichTextBlock("IDIOMAS",
                FontLoader.getFont("font_1"), 151, 54);
        newtext_17.setPosition(76, 38);
        newtext_17.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        newtext_17.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        fpu_SetupButton_s.appendChild("newtext_17", newtext_17);
        SkinnedWidget fpu_SetupButton= new SkinnedWidget("fpu_SetupButton", 303, 131, fpu_SetupButton_Text_n, fpu_SetupButton_n,
                fpu_SetupButton_s);
        if (true)
            PopupContainer.addChild(fpu_SetupButton);

        // Same 167-by-93 box and (68, 19) offset as the main row's extras button.
        RichTextBlock fpu_ExtrasButton_Text_n = new RichTextBlock("MATERIAL\nEXTRA",
                FontLoader.getFont("font_1"), 167, 93);
        fpu_ExtrasButton_Text_n.setPosition(68, 19);
        fpu_ExtrasButton_Text_n.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        fpu_ExtrasButton_Text_n.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        Group fpu_ExtrasButton_n = new Group(303, 131);
        fpu_ExtrasButton_n.appendChild("new_Layer_14", AssetLoader.loadSprite("mm_button_bg_s"));
        RichTextBlock newtext_19 = new RichTextBlock("MATERIAL\nEXTRA",
                FontLoader.getFont("font_1"), 167, 93);
        newtext_19.setPosition(68, 19);
        newtext_19.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        newtext_19.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        fpu_ExtrasButton_n.appendChild("newtext_19", newtext_19);
        Group fpu_ExtrasButton_s = new Group(303, 131);
        fpu_ExtrasButton_s.appendChild("new_Layer_15", AssetLoader.loadSprite("mm_button_bg_s"));
        RichTextBlock newtext_20 = new RichTextBlock("MATERIAL\nEXTRA",
                FontLoader.getFont("font_1"), 167, 93);
        newtext_20.setPosition(68, 19);
        newtext_20.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        newtext_20.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        fpu_ExtrasButton_s.appendChild("newtext_20", newtext_20);
        SkinnedWidget fpu_ExtrasButton= new SkinnedWidget("fpu_ExtrasButton", 303, 131, fpu_ExtrasButton_Text_n, fpu_ExtrasButton_n,
                fpu_ExtrasButton_s);
        if (true)
            PopupContainer.addChild(fpu_ExtrasButton);
        // Second container added, holding five slots: the hidden close slot and four text buttons.
        addChild(PopupContainer);

	  //------------------End FullPopUp----------------------------//

        //------------------START ADDED VALUE CONTAINER----------------------------//
        ButtonList AddedValueContainer = new ButtonList("AddedValueContainer", 1920, 202,
                new HorizontalLayout(-30), new ListTransition(0.30f, true));

        // Same hidden close slot as the popup row, with its own vpu_ id and the same 115 width.
        SceneNode vpu_Close_n = AssetLoader.loadSprite("icon_close_n");
        vpu_Close_n.setVisible(false);
        SceneNode vpu_Close_s = AssetLoader.loadSprite("icon_close_s");
        vpu_Close_s.setVisible(false);
        SkinnedWidget vpu_Close = new SkinnedWidget("vpu_Close", 115, 131, vpu_Close_n, vpu_Close_s);
        if (true)
            AddedValueContainer.addChild(vpu_Close);

        // Same label, box and (65, 19) offset as the popup row's top-menu button.
        RichTextBlock vpu_TopMenuButton_Text_n = new RichTextBlock("MENÚ\nPRINCIPAL",
                FontLoader.getFont("font_1"), 172, 93);
        vpu_TopMenuButton_Text_n.setPosition(65, 19);
        vpu_TopMenuButton_Text_n.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        vpu_TopMenuButton_Text_n.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        Group vpu_TopMenuButton_n = new Group(303, 131);
        vpu_TopMenuButton_n.appendChild("new_Layer_16", AssetLoader.loadSprite("mm_button_bg_s"));
        RichTextBlock text_200 = new RichTextBlock("MENÚ\nPRINCIPAL",
                FontLoader.getFont("font_1"), 172, 93);
        text_200.setPosition(65, 19);
        text_200.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        text_200.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        vpu_TopMenuButton_n.appendChild("text_200", text_200);
        Group vpu_TopMenuButton_s = new Group(303, 131);
        vpu_TopMenuButton_s.appendChild("new_Layer_17", AssetLoader.loadSprite("mm_button_bg_s"));
        RichTextBlock text_201 = new RichTextBlock("MENÚ\nPRINCIPAL",
                FontLoader.getFont("font_1"), 172, 93);
        text_201.setPosition(65, 19);
        text_201.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        text_201.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        vpu_TopMenuButton_s.appendChild("text_201", text_201);
        SkinnedWidget vpu_TopMenuButton= new SkinnedWidget("vpu_TopMenuButton", 303, 131, vpu_TopMenuButton_Text_n, vpu_TopMenuButton_n,
                vpu_TopMenuButton_s);
        if (true)
            AddedValueContainer.addChild(vpu_TopMenuButton);

        RichTextBlock vpu_ExtrasButton_Text_n = new RichTextBlock("MATERIAL\nEXTRA",
                FontLoader.getFont("font_1"), 167, 93);
        // y is 14 here, five above the 19 used for the extras label in the other two rows. All
        // three copies in this button use 14, so change them together.
        vpu_ExtrasButton_Text_n.setPosition(68, 14);
        vpu_ExtrasButton_Text_n.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        vpu_ExtrasButton_Text_n.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        Group vpu_ExtrasButton_n = new Group(303, 131);
        vpu_ExtrasButton_n.appendChild("new_Layer_18", AssetLoader.loadSprite("mm_button_bg_s"));
        RichTextBlock text_246 = new RichTextBlock("MATERIAL\nEXTRA",
                FontLoader.getFont("font_1"), 167, 93);
        text_246.setPosition(68, 14);
        text_246.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        text_246.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        vpu_ExtrasButton_n.appendChild("text_246", text_246);
        Group vpu_ExtrasButton_s = new Group(303, 131);
        vpu_ExtrasButton_s.appendChild("new_Layer_19", AssetLoader.loadSprite("mm_button_bg_s"));
        RichTextBlock text_247 = new RichTextBlock("MATERIAL\nEXTRA",
                FontLoader.getFont("font_1"), 167, 93);
        text_247.setPosition(68, 14);
        text_247.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        text_247.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        vpu_ExtrasButton_s.appendChild("text_247", text_247);
        SkinnedWidget vpu_ExtrasButton= new SkinnedWidget("vpu_ExtrasButton", 303, 131, vpu_ExtrasButton_Text_n, vpu_ExtrasButton_n,
                vpu_ExtrasButton_s);
        if (true)
            AddedValueContainer.addChild(vpu_ExtrasButton);
        // Third container added; it holds three slots against five in the popup row.
        addChild(AddedValueContainer);

        //------------------Start SDCard----------------------------//

        SelectionPanel SDContainer = new SelectionPanel("SDContainer", 143,
                63);

        // The panel's buttons are sprite-only: three groups each, loading _n, _s and _a sprites,
        // with no text block.
        Group sd_CloseButton_n = new Group(62, 63);
        // The names layer_85, layer_87 and layer_89 recur in the home button's groups; within any
        // one group each name appears once.
        sd_CloseButton_n.appendChild("layer_85", AssetLoader.loadSprite("av_sd_pu_x_n"));
        Group sd_CloseButton_s = new Group(62, 63);
        sd_CloseButton_s.appendChild("layer_87", AssetLoader.loadSprite("av_sd_pu_x_s"));
        Group sd_CloseButton_a = new Group(62, 63);
        sd_CloseButton_a.appendChild("layer_89", AssetLoader.loadSprite("av_sd_pu_x_a"));
        // Three groups and no text block are passed; 62 and 63 match the groups it wraps.
        SkinnedWidget sd_CloseButton= new SkinnedWidget("sd_CloseButton", 62, 63, sd_CloseButton_n, sd_CloseButton_s,
                sd_CloseButton_a);
        if (true)
            SDContainer.addChild(sd_CloseButton);

        Group sd_HomeButton_n = new Group(63, 63);
        sd_HomeButton_n.appendChild("layer_85", AssetLoader.loadSprite("av_sd_pu_home_n"));
        Group sd_HomeButton_s = new Group(63, 63);
        sd_HomeButton_s.appendChild("layer_87", AssetLoader.loadSprite("av_sd_pu_home_s"));
        Group sd_HomeButton_a = new Group(63, 63);
        sd_HomeButton_a.appendChild("layer_89", AssetLoader.loadSprite("av_sd_pu_home_a"));
        // Same three-skin pattern at 63 by 63, added after the close button.
        SkinnedWidget sd_HomeButton= new SkinnedWidget("sd_HomeButton", 63, 63, sd_HomeButton_n, sd_HomeButton_s,
                sd_HomeButton_a);
        if (true)
            SDContainer.addChild(sd_HomeButton);
        // Added last, after the three button rows.
        addChild(SDContainer);
    }
	@Override
	public String getId() {
		// Reports the first-tier menu id, unlike the insert-disc screens, which all report the
		// insert-disc id.
		return MenuRegistry.firstTierMenu;
	}
}
