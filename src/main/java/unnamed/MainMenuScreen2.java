/*
 * Builds a menu screen's widget tree when init runs: three horizontal button lists and one small
 * selection panel, each filled with skinned buttons and then passed to addContainer. Each text
 * button is built from a standalone label plus a normal and a focus Group, and each group layers
 * the "mm_button_bg_s" background node under its own copy of that label. The two list close
 * buttons use bare asset nodes as their states, and the two panel buttons add a third, active
 * state. Containers are built and registered in a fixed order (main list, popup list, added-value
 * list, then the panel), and buttons join each container in the order written. No fields are kept:
 * every widget is a local that stays reachable only through the container that holds it, and getId
 * ties the screen to MenuRegistry.firstTierMenu.
 */
package unnamed;

/**
 * Overrides only init and getId of MenuPresentation; with no fields of its own, any later lookup
 * of these widgets has to go through the containers or the names given to them here.
 */
public class MainMenuScreen2 extends MenuPresentation {
    /**
     * Runs the whole build in one pass. Each button lives in its own bare block, so the locals
     * label, normalState, focusState and enabled can reuse the same names without clashing. Each
     * container must have all its buttons added before addContainer is called for it, because
     * nothing in this method adds to a container afterwards.
     */
    @Override
    public void init() {
        // Declared outside the block below so it stays in scope for the four addButton calls and
        // the addContainer call that follow.
        ButtonList MainMenuContainer;
        {
            // Each of the three button lists gets its own new ListTransition with the same
            // arguments, so changing one list's transition does not affect the others.
            ListTransition transition = new ListTransition(0.3f, true);
            // All three lists share the 1920 by 202 size. This one and PopupContainer pass 80 to
            // HorizontalLayout, while AddedValueContainer passes -30.
            MainMenuContainer = new ButtonList("MainMenuContainer", 1920, 202, new HorizontalLayout(80), transition);

        }

        // Like the three buttons after it, this one repeats one pattern: the same text, font, size
        // and position are built three times, once as the widget's label and once inside each
        // state group. Editing the text or layout means changing all three copies or the states
        // will not match.
        SkinnedWidget tm_PlayAllButton;
        {
            // The label is centred inside the 303 by 131 button: (303 - 293) / 2 = 5 across and
            // (131 - 93) / 2 = 19 down, which matches the setPosition call below. The embedded
            // newline splits the text over two lines.
            RichTextBlock label = new RichTextBlock("EXIBIR TODOS OS\nEPISÓDIOS", FontLoader.getFont("font_1"), 293, 93);
            label.setPosition(5, 19);
            label.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            label.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            // The normal state is a Group the full size of the button, with the background node
            // first and the label copy appended after it.
            Group normalState;
            {
                normalState = new Group(303, 131);
                // Each state calls AssetLoader.getNode separately instead of sharing one node
                // between the two groups. The child names differ per group ("new_Layer",
                // "new_Layer_1", and so on).
                normalState.appendChild("new_Layer", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock normalLabel = new RichTextBlock("EXIBIR TODOS OS\nEPISÓDIOS", FontLoader.getFont("font_1"), 293, 93);
                normalLabel.setPosition(5, 19);
                normalLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                normalLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                normalState.appendChild("newtext_1", normalLabel);

            }
            // The focus state is built exactly like the normal state, with the same background
            // asset name and the same label copy. Only the child names differ, so the two states
            // currently draw the same content.
            Group focusState;
            {
                focusState = new Group(303, 131);
                focusState.appendChild("new_Layer_1", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock focusLabel = new RichTextBlock("EXIBIR TODOS OS\nEPISÓDIOS", FontLoader.getFont("font_1"), 293, 93);
                focusLabel.setPosition(5, 19);
                focusLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                focusLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                focusState.appendChild("newtext_2", focusLabel);

            }
            // The flag is fixed to true, so the button is always added. Setting it to false would
            // still construct the widget but leave it out of the list and therefore off screen.
            boolean enabled;
            enabled = true
                ;
            // This constructor form takes the label followed by the normal and focus states, and
            // the size 303 by 131 matches both state groups.
            tm_PlayAllButton = new SkinnedWidget("tm_PlayAllButton", 303, 131, label, normalState, focusState);
            if (enabled)
                MainMenuContainer.addButton(tm_PlayAllButton);

        }

        SkinnedWidget tm_EpisodesSelectionButton;
        {
            // A narrower 204-wide text box is centred by offset 49, since (303 - 204) / 2 = 49.5,
            // which truncates to 49. The 93-high box sits at 19, as in the first button.
            RichTextBlock label = new RichTextBlock("SELEÇÃO DE\nEPISÓDIOS", FontLoader.getFont("font_1"), 204, 93);
            label.setPosition(49, 19);
            label.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            label.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            Group normalState;
            {
                normalState = new Group(303, 131);
                normalState.appendChild("new_Layer_2", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock normalLabel = new RichTextBlock("SELEÇÃO DE\nEPISÓDIOS", FontLoader.getFont("font_1"), 204, 93);
                normalLabel.setPosition(49, 19);
                normalLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                normalLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                normalState.appendChild("newtext_4", normalLabel);

            }
            Group focusState;
            {
                focusState = new Group(303, 131);
                focusState.appendChild("new_Layer_3", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock focusLabel = new RichTextBlock("SELEÇÃO DE\nEPISÓDIOS", FontLoader.getFont("font_1"), 204, 93);
                focusLabel.setPosition(49, 19);
                focusLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                focusLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                focusState.appendChild("newtext_5", focusLabel);

            }
            boolean enabled;
            enabled = true
                ;
            tm_EpisodesSelectionButton = new SkinnedWidget("tm_EpisodesSelectionButton", 303, 131, label, normalState, focusState);
            if (enabled)
                MainMenuContainer.addButton(tm_EpisodesSelectionButton);

        }

        SkinnedWidget tm_SetupButton;
        {
            RichTextBlock label = new RichTextBlock("IDIOMAS", FontLoader.getFont("font_1"), 151, 54);
            label.setPosition(76, 38);
            label.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            label.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            Group normalState;
            {
                normalState = new Group(303, 131);
                normalState.appendChild("new_Layer_4", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock normalLabel = new RichTextBlock("IDIOMAS", FontLoader.getFont("font_1"), 151, 54);
                normalLabel.setPosition(76, 38);
                normalLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                normalLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                normalState.appendChild("newtext_7", normalLabel);

            }
            Group focusState;
            {
                focusState = new Group(303, 131);
                focusState.appendChild("new_Layer_5", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock focusLabel = new RichTextBlock("IDIOMAS", FontLoader.getFont("font_1"), 151, 54);
                focusLabel.setPosition(76, 38);
                focusLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                focusLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                focusState.appendChild("newtext_8", focusLabel);

            }
            boolean enabled;
            enabled = true
                ;
            tm_SetupButton = new SkinnedWidget("tm_SetupButton", 303, 131, label, normalState, focusState);
            if (enabled)
                MainMenuContainer.addButton(tm_SetupButton);

        }

        SkinnedWidget tm_ExtrasButton;
        {
            // The 118 by 54 label is placed at (92, 38): (303 - 118) / 2 = 92.5, which truncates
            // to 92, and the height follows the same sum as the 54-high label above.
            RichTextBlock label = new RichTextBlock("BÔNUS", FontLoader.getFont("font_1"), 118, 54);
            label.setPosition(92, 38);
            label.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            label.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            Group normalState;
            {
                normalState = new Group(303, 131);
                normalState.appendChild("new_Layer_6", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock normalLabel = new RichTextBlock("BÔNUS", FontLoader.getFont("font_1"), 118, 54);
                normalLabel.setPosition(92, 38);
                normalLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                normalLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                normalState.appendChild("newtext_10", normalLabel);

            }
            Group focusState;
            {
                focusState = new Group(303, 131);
                focusState.appendChild("new_Layer_7", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock focusLabel = new RichTextBlock("BÔNUS", FontLoader.getFont("font_1"), 118, 54);
                focusLabel.setPosition(92, 38);
                focusLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                focusLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                focusState.appendChild("newtext_11", focusLabel);

            }
            boolean enabled;
            enabled = true
                ;
            tm_ExtrasButton = new SkinnedWidget("tm_ExtrasButton", 303, 131, label, normalState, focusState);
            if (enabled)
                MainMenuContainer.addButton(tm_ExtrasButton);

        }
        // Registered only after all four buttons have been added. This is the first of the four
        // addContainer calls.
        addContainer(MainMenuContainer);

        // The popup list repeats the main list's size, layout argument and transition settings,
        // and it holds a close button followed by four text buttons.
        ButtonList PopupContainer;
        {
            ListTransition transition = new ListTransition(0.3f, true);
            PopupContainer = new ButtonList("PopupContainer", 1920, 202, new HorizontalLayout(80), transition);

        }

        // The close button has no label and no Group wrappers. Its states are the asset nodes
        // themselves, "icon_close_n" and "icon_close_s".
        SkinnedWidget fpu_Close;
        {
            SceneNode normalState;
            {
                normalState = AssetLoader.getNode("icon_close_n");
                // Both state nodes are set invisible before they are passed to the widget, and the
                // same is done for the focus node below.
                normalState.setVisible(false);

            }
            SceneNode focusState;
            {
                focusState = AssetLoader.getNode("icon_close_s");
                focusState.setVisible(false);

            }
            boolean enabled;
            enabled = true
                ;
            // This constructor form takes no label and only the two states. The width of 115 is
            // narrower than the 303 used by the text buttons, while the height of 131 is the same.
            fpu_Close = new SkinnedWidget("fpu_Close", 115, 131, normalState, focusState);
            if (enabled)
                PopupContainer.addButton(fpu_Close);

        }

        // Uses the same pattern as the main-list buttons. The 172 by 93 two-line label is centred
        // at (65, 19) because (303 - 172) / 2 = 65.5, which truncates to 65.
        SkinnedWidget fpu_TopMenuButton;
        {
            RichTextBlock label = new RichTextBlock("MENU\nPRINCIPAL", FontLoader.getFont("font_1"), 172, 93);
            label.setPosition(65, 19);
            label.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            label.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            Group normalState;
            {
                normalState = new Group(303, 131);
                normalState.appendChild("new_Layer_8", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock normalLabel = new RichTextBlock("MENU\nPRINCIPAL", FontLoader.getFont("font_1"), 172, 93);
                normalLabel.setPosition(65, 19);
                normalLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                normalLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                normalState.appendChild("text_197", normalLabel);

            }
            Group focusState;
            {
                focusState = new Group(303, 131);
                focusState.appendChild("new_Layer_9", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock focusLabel = new RichTextBlock("MENU\nPRINCIPAL", FontLoader.getFont("font_1"), 172, 93);
                focusLabel.setPosition(65, 19);
                focusLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                focusLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                focusState.appendChild("text_198", focusLabel);

            }
            boolean enabled;
            enabled = true
                ;
            // A new widget with its own label and states is built here, separate from the ones in
            // the main list, even where the text matches.
            fpu_TopMenuButton = new SkinnedWidget("fpu_TopMenuButton", 303, 131, label, normalState, focusState);
            if (enabled)
                PopupContainer.addButton(fpu_TopMenuButton);

        }

        SkinnedWidget fpu_EpisodesSelectionButton;
        {
            // Same text, size and offset as tm_EpisodesSelectionButton, but this block builds a
            // separate widget and separate groups named "new_Layer_10" and "new_Layer_11".
            RichTextBlock label = new RichTextBlock("SELEÇÃO DE\nEPISÓDIOS", FontLoader.getFont("font_1"), 204, 93);
            label.setPosition(49, 19);
            label.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            label.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            Group normalState;
            {
                normalState = new Group(303, 131);
                normalState.appendChild("new_Layer_10", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock normalLabel = new RichTextBlock("SELEÇÃO DE\nEPISÓDIOS", FontLoader.getFont("font_1"), 204, 93);
                normalLabel.setPosition(49, 19);
                normalLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                normalLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                normalState.appendChild("newtext_13", normalLabel);

            }
            Group focusState;
            {
                focusState = new Group(303, 131);
                focusState.appendChild("new_Layer_11", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock focusLabel = new RichTextBlock("SELEÇÃO DE\nEPISÓDIOS", FontLoader.getFont("font_1"), 204, 93);
                focusLabel.setPosition(49, 19);
                focusLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                focusLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                focusState.appendChild("newtext_14", focusLabel);

            }
            boolean enabled;
            enabled = true
                ;
            // The widget name carries the "fpu_" prefix, which keeps it distinct from the "tm_"
            // button with the same label.
            fpu_EpisodesSelectionButton = new SkinnedWidget("fpu_EpisodesSelectionButton", 303, 131, label, normalState, focusState);
            if (enabled)
                PopupContainer.addButton(fpu_EpisodesSelectionButton);

        }

        SkinnedWidget fpu_SetupButton;
        {
            // Repeats the 151 by 54 single-line layout at (76, 38) from tm_SetupButton.
            RichTextBlock label = new RichTextBlock("IDIOMAS", FontLoader.getFont("font_1"), 151, 54);
            label.setPosition(76, 38);
            label.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            label.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            Group normalState;
            {
                normalState = new Group(303, 131);
                normalState.appendChild("new_Layer_12", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock normalLabel = new RichTextBlock("IDIOMAS", FontLoader.getFont("font_1"), 151, 54);
                normalLabel.setPosition(76, 38);
                normalLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                normalLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                normalState.appendChild("newtext_16", normalLabel);

            }
            Group focusState;
            {
                focusState = new Group(303, 131);
                focusState.appendChild("new_Layer_13", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock focusLabel = new RichTextBlock("IDIOMAS", FontLoader.getFont("font_1"), 151, 54);
                focusLabel.setPosition(76, 38);
                focusLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                focusLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                focusState.appendChild("newtext_17", focusLabel);

            }
            boolean enabled;
            enabled = true
                ;
            fpu_SetupButton = new SkinnedWidget("fpu_SetupButton", 303, 131, label, normalState, focusState);
            if (enabled)
                PopupContainer.addButton(fpu_SetupButton);

        }

        // Repeats the 118 by 54 layout of tm_ExtrasButton at (92, 38). Compare vpu_ExtrasButton
        // below, which uses y 33.
        SkinnedWidget fpu_ExtrasButton;
        {
            RichTextBlock label = new RichTextBlock("BÔNUS", FontLoader.getFont("font_1"), 118, 54);
            label.setPosition(92, 38);
            label.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            label.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            Group normalState;
            {
                normalState = new Group(303, 131);
                normalState.appendChild("new_Layer_14", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock normalLabel = new RichTextBlock("BÔNUS", FontLoader.getFont("font_1"), 118, 54);
                normalLabel.setPosition(92, 38);
                normalLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                normalLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                normalState.appendChild("newtext_19", normalLabel);

            }
            Group focusState;
            {
                focusState = new Group(303, 131);
                focusState.appendChild("new_Layer_15", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock focusLabel = new RichTextBlock("BÔNUS", FontLoader.getFont("font_1"), 118, 54);
                focusLabel.setPosition(92, 38);
                focusLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                focusLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                focusState.appendChild("newtext_20", focusLabel);

            }
            boolean enabled;
            enabled = true
                ;
            fpu_ExtrasButton = new SkinnedWidget("fpu_ExtrasButton", 303, 131, label, normalState, focusState);
            if (enabled)
                PopupContainer.addButton(fpu_ExtrasButton);

        }
        // Second container registered. It holds five buttons: the close button followed by four
        // text buttons.
        addContainer(PopupContainer);

        // The third list holds three buttons: a close button, a button labelled "MENU\nPRINCIPAL"
        // and a button labelled "BÔNUS".
        ButtonList AddedValueContainer;
        {
            ListTransition transition = new ListTransition(0.3f, true);
            // The only list that passes -30 to HorizontalLayout. The size and transition arguments
            // match the other two lists.
            AddedValueContainer = new ButtonList("AddedValueContainer", 1920, 202, new HorizontalLayout(-30), transition);

        }

        // Built the same way as fpu_Close, with hidden "icon_close_n" and "icon_close_s" nodes and
        // a 115 by 131 size.
        SkinnedWidget vpu_Close;
        {
            SceneNode normalState;
            {
                normalState = AssetLoader.getNode("icon_close_n");
                normalState.setVisible(false);

            }
            SceneNode focusState;
            {
                focusState = AssetLoader.getNode("icon_close_s");
                focusState.setVisible(false);

            }
            boolean enabled;
            enabled = true
                ;
            // Like fpu_Close, this uses the two-state constructor with no label.
            vpu_Close = new SkinnedWidget("vpu_Close", 115, 131, normalState, focusState);
            if (enabled)
                AddedValueContainer.addButton(vpu_Close);

        }

        // Matches fpu_TopMenuButton's label size and position, with child names "text_200" and
        // "text_201".
        SkinnedWidget vpu_TopMenuButton;
        {
            RichTextBlock label = new RichTextBlock("MENU\nPRINCIPAL", FontLoader.getFont("font_1"), 172, 93);
            label.setPosition(65, 19);
            label.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            label.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            Group normalState;
            {
                normalState = new Group(303, 131);
                normalState.appendChild("new_Layer_16", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock normalLabel = new RichTextBlock("MENU\nPRINCIPAL", FontLoader.getFont("font_1"), 172, 93);
                normalLabel.setPosition(65, 19);
                normalLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                normalLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                normalState.appendChild("text_200", normalLabel);

            }
            Group focusState;
            {
                focusState = new Group(303, 131);
                focusState.appendChild("new_Layer_17", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock focusLabel = new RichTextBlock("MENU\nPRINCIPAL", FontLoader.getFont("font_1"), 172, 93);
                focusLabel.setPosition(65, 19);
                focusLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                focusLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                focusState.appendChild("text_201", focusLabel);

            }
            boolean enabled;
            enabled = true
                ;
            vpu_TopMenuButton = new SkinnedWidget("vpu_TopMenuButton", 303, 131, label, normalState, focusState);
            if (enabled)
                AddedValueContainer.addButton(vpu_TopMenuButton);

        }

        // Same 118 by 54 label as the other "BÔNUS" buttons, but placed at y 33 instead of 38, so
        // it sits 5 pixels higher. The standalone label and both state copies all use y 33, which
        // keeps them consistent with each other.
        SkinnedWidget vpu_ExtrasButton;
        {
            RichTextBlock label = new RichTextBlock("BÔNUS", FontLoader.getFont("font_1"), 118, 54);
            // The y value here must stay equal to the one in the two state copies below, or the
            // label would shift when the state changes.
            label.setPosition(92, 33);
            label.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            label.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            Group normalState;
            {
                normalState = new Group(303, 131);
                normalState.appendChild("new_Layer_18", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock normalLabel = new RichTextBlock("BÔNUS", FontLoader.getFont("font_1"), 118, 54);
                normalLabel.setPosition(92, 33);
                normalLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                normalLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                normalState.appendChild("text_246", normalLabel);

            }
            Group focusState;
            {
                focusState = new Group(303, 131);
                focusState.appendChild("new_Layer_19", AssetLoader.getNode("mm_button_bg_s"));
                RichTextBlock focusLabel = new RichTextBlock("BÔNUS", FontLoader.getFont("font_1"), 118, 54);
                focusLabel.setPosition(92, 33);
                focusLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                focusLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                focusState.appendChild("text_247", focusLabel);

            }
            boolean enabled;
            enabled = true
                ;
            // Added last, so it is the third and final button in AddedValueContainer.
            vpu_ExtrasButton = new SkinnedWidget("vpu_ExtrasButton", 303, 131, label, normalState, focusState);
            if (enabled)
                AddedValueContainer.addButton(vpu_ExtrasButton);

        }
        // Third container registered.
        addContainer(AddedValueContainer);

        // Unlike the three lists, this is a 143 by 63 SelectionPanel with no layout or transition
        // arguments, and its buttons are added with addChild rather than addButton.
        SelectionPanel SDContainer;
        {
            // Both buttons fit inside the panel's width: 62 + 63 = 125, which leaves 18 of the 143
            // pixels.
            SDContainer = new SelectionPanel("SDContainer", 143, 63);

        }

        // Has three states instead of two. Each state is a 62 by 63 Group holding one node:
        // "av_sd_pu_x_n", "av_sd_pu_x_s" or "av_sd_pu_x_a".
        SkinnedWidget sd_CloseButton;
        {
            Group normalState;
            {
                // The child names "layer_85", "layer_87" and "layer_89" are reused by
                // sd_HomeButton. Each name sits in a different Group instance.
                normalState = new Group(62, 63);
                normalState.appendChild("layer_85", AssetLoader.getNode("av_sd_pu_x_n"));

            }
            Group focusState;
            {
                focusState = new Group(62, 63);
                focusState.appendChild("layer_87", AssetLoader.getNode("av_sd_pu_x_s"));

            }
            Group activeState;
            {
                activeState = new Group(62, 63);
                activeState.appendChild("layer_89", AssetLoader.getNode("av_sd_pu_x_a"));

            }
            boolean enabled;
            enabled = true
                ;
            // This constructor form takes three states after the size and no label. The size
            // matches the 62 by 63 groups.
            sd_CloseButton = new SkinnedWidget("sd_CloseButton", 62, 63, normalState, focusState, activeState);
            // Added with addChild, the panel's method, rather than addButton.
            if (enabled)
                SDContainer.addChild(sd_CloseButton);

        }

        // Built like sd_CloseButton but 63 pixels wide, with the "av_sd_pu_home_" nodes for the
        // normal, focus and active states.
        SkinnedWidget sd_HomeButton;
        {
            Group normalState;
            {
                normalState = new Group(63, 63);
                normalState.appendChild("layer_85", AssetLoader.getNode("av_sd_pu_home_n"));

            }
            Group focusState;
            {
                focusState = new Group(63, 63);
                focusState.appendChild("layer_87", AssetLoader.getNode("av_sd_pu_home_s"));

            }
            Group activeState;
            {
                activeState = new Group(63, 63);
                activeState.appendChild("layer_89", AssetLoader.getNode("av_sd_pu_home_a"));

            }
            boolean enabled;
            enabled = true
                ;
            // The width of 63 here and 62 for the close button both match their own state groups.
            // Changing one without the other would leave the widget and its groups at different
            // sizes.
            sd_HomeButton = new SkinnedWidget("sd_HomeButton", 63, 63, normalState, focusState, activeState);
            if (enabled)
                SDContainer.addChild(sd_HomeButton);

        }
        // Fourth and final container registered, after both panel buttons have been added.
        addContainer(SDContainer);

    }

    /**
     * Returns the shared MenuRegistry.firstTierMenu constant rather than a literal, so the
     * screen's id always follows whatever value the registry defines.
     */
    @Override
    public String getId() {
        return MenuRegistry.firstTierMenu;
    }
}
