/*
 * Builds a menu scene out of four containers and reports its id from MenuRegistry.firstTierMenu.
 * init creates the containers one after another, fills each with buttons in a fixed order, and
 * attaches each to the scene with addChild as soon as it is complete. Three of the containers are
 * ButtonLists of 303 by 131 text buttons or 115 by 131 close buttons. The fourth is a 143 by 63
 * SelectionPanel with two icon buttons. No field holds the scene's nodes. Later code finds them
 * only through the tree and the string ids given here.
 */
package unnamed;

/**
 * Has no fields and no constructor of its own. All of its state is the child tree that init
 * builds.
 */
public class MainMenuScene extends MenuPresentation
{
    /**
     * Nothing in init checks whether it has run before, so each call appends another full set of
     * four containers to the scene. Every node is created fresh here and is never shared between
     * buttons, skins or containers.
     */
    public void init()
    {
        // The first of three ButtonLists, each 1920 wide and 202 high. That height is enough for
        // the 131-high buttons added below.
        ButtonList mainMenuList = new ButtonList("MainMenuContainer", 1920, 202, new HorizontalLayout(80), new ListTransition(0.3f, true));
        {
            // The label passed as the SkinnedWidget's first node. Each of the two Groups built
            // after it gets its own RichTextBlock with the same text, box and alignment, rather
            // than reusing this instance.
            RichTextBlock playAllLabel = new RichTextBlock("ENVOI DE TOUS\nLES ÉPISODES", FontLoader.getFont("font_1"), 269, 93);
            // The box is placed so it sits centred in the 303 by 131 button. Across, 17 + 269 =
            // 286 leaves 303 - 286 = 17 on the right. Down, 19 + 93 = 112 leaves 131 - 112 = 19
            // below.
            playAllLabel.setPosition(17, 19);
            playAllLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            playAllLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            
            // The first of two skin Groups, the same size as the button. Its background sprite is
            // appended before its text, so the text is the later child of the Group.
            Group playAllGroup1 = new Group(303, 131);
            // The background sprite "mm_button_bg_s" is loaded once per skin Group, so every
            // button in this file gets its own pair of background nodes.
            SceneNode playAllNewlayer = AssetLoader.loadSprite("mm_button_bg_s");
            playAllGroup1.appendChild("new_Layer", playAllNewlayer);
            {
                RichTextBlock playAllNewtext1 = new RichTextBlock("ENVOI DE TOUS\nLES ÉPISODES", FontLoader.getFont("font_1"), 269, 93);
                playAllNewtext1.setPosition(17, 19);
                playAllNewtext1.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                playAllNewtext1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                playAllGroup1.appendChild("newtext_1", playAllNewtext1);
            }
            
            // The second skin Group is identical to the first in sprite, text and layout. Only its
            // child names differ, "new_Layer_1" and "newtext_2".
            Group playAllGroup2 = new Group(303, 131);
            SceneNode newLayer1 = AssetLoader.loadSprite("mm_button_bg_s");
            playAllGroup2.appendChild("new_Layer_1", newLayer1);
            {
                RichTextBlock newtext2 = new RichTextBlock("ENVOI DE TOUS\nLES ÉPISODES", FontLoader.getFont("font_1"), 269, 93);
                newtext2.setPosition(17, 19);
                newtext2.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                playAllGroup2.appendChild("newtext_2", newtext2);
            }
            
            // The widget id, its 303 by 131 size, then the label and the two skin Groups in that
            // order. The same argument pattern is used for every text button in this method.
            SkinnedWidget playAllButton = new SkinnedWidget("tm_PlayAllButton", 303, 131, playAllLabel, playAllGroup1, playAllGroup2);
            if(true) mainMenuList.addButton(playAllButton);
        }
        
        {
            // This label is narrower than the first: 186 wide for the two-line text.
            RichTextBlock episodesLabel = new RichTextBlock("CHOIX DES\nÉPISODES", FontLoader.getFont("font_1"), 186, 93);
            // Again centred in the 303 by 131 button. 58 + 186 = 244 leaves 59 on the right, and
            // 19 + 93 = 112 leaves 19 below.
            episodesLabel.setPosition(58, 19);
            episodesLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            episodesLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            
            Group episodesGroup1 = new Group(303, 131);
            SceneNode newLayer2 = AssetLoader.loadSprite("mm_button_bg_s");
            episodesGroup1.appendChild("new_Layer_2", newLayer2);
            {
                RichTextBlock newtext4 = new RichTextBlock("CHOIX DES\nÉPISODES", FontLoader.getFont("font_1"), 186, 93);
                newtext4.setPosition(58, 19);
                newtext4.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext4.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                episodesGroup1.appendChild("newtext_4", newtext4);
            }
            
            Group episodesGroup2 = new Group(303, 131);
            SceneNode newLayer3 = AssetLoader.loadSprite("mm_button_bg_s");
            episodesGroup2.appendChild("new_Layer_3", newLayer3);
            {
                RichTextBlock newtext5 = new RichTextBlock("CHOIX DES\nÉPISODES", FontLoader.getFont("font_1"), 186, 93);
                newtext5.setPosition(58, 19);
                newtext5.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext5.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                episodesGroup2.appendChild("newtext_5", newtext5);
            }
            
            // The second button of the first list, placed after the play-all button by the order
            // of the addButton calls.
            SkinnedWidget episodesButton = new SkinnedWidget("tm_EpisodesSelectionButton", 303, 131, episodesLabel, episodesGroup1, episodesGroup2);
            if(true) mainMenuList.addButton(episodesButton);
        }
        
        {
            // A one-line label, so the box is 54 high instead of 93.
            RichTextBlock setupLabel = new RichTextBlock("LANGUES", FontLoader.getFont("font_1"), 156, 54);
            // Centred as closely as whole pixels allow. 73 + 156 = 229 leaves 74 on the right, and
            // 38 + 54 = 92 leaves 39 below.
            setupLabel.setPosition(73, 38);
            setupLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            setupLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            
            Group setupGroup1 = new Group(303, 131);
            SceneNode newLayer4 = AssetLoader.loadSprite("mm_button_bg_s");
            setupGroup1.appendChild("new_Layer_4", newLayer4);
            {
                RichTextBlock newtext7 = new RichTextBlock("LANGUES", FontLoader.getFont("font_1"), 156, 54);
                newtext7.setPosition(73, 38);
                newtext7.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext7.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                setupGroup1.appendChild("newtext_7", newtext7);
            }
            
            Group setupGroup2 = new Group(303, 131);
            SceneNode newLayer5 = AssetLoader.loadSprite("mm_button_bg_s");
            setupGroup2.appendChild("new_Layer_5", newLayer5);
            {
                RichTextBlock newtext8 = new RichTextBlock("LANGUES", FontLoader.getFont("font_1"), 156, 54);
                newtext8.setPosition(73, 38);
                newtext8.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext8.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                setupGroup2.appendChild("newtext_8", newtext8);
            }
            
            SkinnedWidget setupButton = new SkinnedWidget("tm_SetupButton", 303, 131, setupLabel, setupGroup1, setupGroup2);
            if(true) mainMenuList.addButton(setupButton);
        }
        
        {
            // The widest label in the file at 239, for the longest one-line text.
            RichTextBlock extrasLabel = new RichTextBlock("INTERACTIVITÉ", FontLoader.getFont("font_1"), 239, 54);
            // 32 + 239 = 271 leaves 32 on the right, and 38 + 54 = 92 leaves 39 below. This is the
            // same centring as the other one-line labels.
            extrasLabel.setPosition(32, 38);
            extrasLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            extrasLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            
            Group extrasGroup1 = new Group(303, 131);
            SceneNode newLayer6 = AssetLoader.loadSprite("mm_button_bg_s");
            extrasGroup1.appendChild("new_Layer_6", newLayer6);
            {
                RichTextBlock newtext10 = new RichTextBlock("INTERACTIVITÉ", FontLoader.getFont("font_1"), 239, 54);
                newtext10.setPosition(32, 38);
                newtext10.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext10.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                extrasGroup1.appendChild("newtext_10", newtext10);
            }
            
            Group extrasGroup2 = new Group(303, 131);
            SceneNode newLayer7 = AssetLoader.loadSprite("mm_button_bg_s");
            extrasGroup2.appendChild("new_Layer_7", newLayer7);
            {
                RichTextBlock newtext11 = new RichTextBlock("INTERACTIVITÉ", FontLoader.getFont("font_1"), 239, 54);
                newtext11.setPosition(32, 38);
                newtext11.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext11.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                extrasGroup2.appendChild("newtext_11", newtext11);
            }
            
            // The fourth and last button of the first list. The ids of this list all begin with
            // "tm_", which keeps them apart from the matching buttons in the other lists.
            SkinnedWidget extrasButton = new SkinnedWidget("tm_ExtrasButton", 303, 131, extrasLabel, extrasGroup1, extrasGroup2);
            if(true) mainMenuList.addButton(extrasButton);
        }
        // The first list is attached before the second is built, so the children go onto the scene
        // in the order the containers are created.
        addChild(mainMenuList);
        
        // Same size, layout spacing and transition arguments as the first list. Its buttons carry
        // ids that begin with "fpu_".
        ButtonList popupList = new ButtonList("PopupContainer", 1920, 202, new HorizontalLayout(80), new ListTransition(0.3f, true));
        {
            // The close button uses bare sprites instead of Groups. Both are hidden with
            // setVisible(false) before they are handed to the widget.
            SceneNode closeNormal = AssetLoader.loadSprite("icon_close_n");
            closeNormal.setVisible(false);
            SceneNode closeSelected = AssetLoader.loadSprite("icon_close_s");
            closeSelected.setVisible(false);
            // A narrower 115 by 131 button that takes only two nodes, with no separate label.
            // Every other button in the lists passes three.
            SkinnedWidget closeButton = new SkinnedWidget("fpu_Close", 115, 131, closeNormal, closeSelected);
            if(true) popupList.addButton(closeButton);
        }
        
        {
            // The main-menu label uses a 172-wide box. 65 + 172 = 237 leaves 66 on the right, and
            // 19 + 93 = 112 leaves 19 below.
            RichTextBlock topMenuLabel = new RichTextBlock("MENU\nPRINCIPAL", FontLoader.getFont("font_1"), 172, 93);
            topMenuLabel.setPosition(65, 19);
            topMenuLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            topMenuLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            
            Group topMenuGroup1 = new Group(303, 131);
            SceneNode newLayer8 = AssetLoader.loadSprite("mm_button_bg_s");
            topMenuGroup1.appendChild("new_Layer_8", newLayer8);
            {
                RichTextBlock newtext13 = new RichTextBlock("MENU\nPRINCIPAL", FontLoader.getFont("font_1"), 172, 93);
                newtext13.setPosition(65, 19);
                newtext13.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext13.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                // Child names here follow a "text_" pattern rather than the "newtext_" pattern of
                // earlier buttons. Anything that looks children up by name must use these exact
                // strings.
                topMenuGroup1.appendChild("text_197", newtext13);
            }
            
            Group topMenuGroup2 = new Group(303, 131);
            SceneNode newLayer9 = AssetLoader.loadSprite("mm_button_bg_s");
            topMenuGroup2.appendChild("new_Layer_9", newLayer9);
            {
                RichTextBlock newtext14 = new RichTextBlock("MENU\nPRINCIPAL", FontLoader.getFont("font_1"), 172, 93);
                newtext14.setPosition(65, 19);
                newtext14.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext14.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                topMenuGroup2.appendChild("text_198", newtext14);
            }
            
            // Second button of the popup list, after the close button.
            SkinnedWidget topMenuButton = new SkinnedWidget("fpu_TopMenuButton", 303, 131, topMenuLabel, topMenuGroup1, topMenuGroup2);
            if(true) popupList.addButton(topMenuButton);
        }
        
        {
            // Same text, box and position as the episodes button of the first list. Only the
            // widget id and the child names differ.
            RichTextBlock episodesSelectionLabel = new RichTextBlock("CHOIX DES\nÉPISODES", FontLoader.getFont("font_1"), 186, 93);
            episodesSelectionLabel.setPosition(58, 19);
            episodesSelectionLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            episodesSelectionLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            
            Group episodesSelectionGroup1 = new Group(303, 131);
            SceneNode newLayer10 = AssetLoader.loadSprite("mm_button_bg_s");
            episodesSelectionGroup1.appendChild("new_Layer_10", newLayer10);
            {
                RichTextBlock newtext16 = new RichTextBlock("CHOIX DES\nÉPISODES", FontLoader.getFont("font_1"), 186, 93);
                newtext16.setPosition(58, 19);
                newtext16.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext16.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                // The child name string does not match the local variable's number, so child
                // lookups must go by the string shown here.
                episodesSelectionGroup1.appendChild("newtext_13", newtext16);
            }
            
            Group episodesSelectionGroup2 = new Group(303, 131);
            SceneNode newLayer11 = AssetLoader.loadSprite("mm_button_bg_s");
            episodesSelectionGroup2.appendChild("new_Layer_11", newLayer11);
            {
                RichTextBlock newtext17 = new RichTextBlock("CHOIX DES\nÉPISODES", FontLoader.getFont("font_1"), 186, 93);
                newtext17.setPosition(58, 19);
                newtext17.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext17.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                episodesSelectionGroup2.appendChild("newtext_14", newtext17);
            }
            
            // Third button of the popup list.
            SkinnedWidget episodesSelectionButton = new SkinnedWidget("fpu_EpisodesSelectionButton", 303, 131, episodesSelectionLabel, episodesSelectionGroup1, episodesSelectionGroup2);
            if(true) popupList.addButton(episodesSelectionButton);
        }
        
        {
            // Repeats the first list's LANGUES button with the same 73,38 position, under the id
            // "fpu_SetupButton".
            RichTextBlock setupLabel = new RichTextBlock("LANGUES", FontLoader.getFont("font_1"), 156, 54);
            setupLabel.setPosition(73, 38);
            setupLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            setupLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            
            Group setupGroup1 = new Group(303, 131);
            SceneNode newLayer12 = AssetLoader.loadSprite("mm_button_bg_s");
            setupGroup1.appendChild("new_Layer_12", newLayer12);
            {
                RichTextBlock newtext19 = new RichTextBlock("LANGUES", FontLoader.getFont("font_1"), 156, 54);
                newtext19.setPosition(73, 38);
                newtext19.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext19.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                setupGroup1.appendChild("newtext_16", newtext19);
            }
            
            Group setupGroup2 = new Group(303, 131);
            SceneNode newLayer13 = AssetLoader.loadSprite("mm_button_bg_s");
            setupGroup2.appendChild("new_Layer_13", newLayer13);
            {
                RichTextBlock newtext20 = new RichTextBlock("LANGUES", FontLoader.getFont("font_1"), 156, 54);
                newtext20.setPosition(73, 38);
                newtext20.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext20.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                setupGroup2.appendChild("newtext_17", newtext20);
            }
            
            // Fourth button of the popup list, before the extras button that ends it.
            SkinnedWidget setupButton = new SkinnedWidget("fpu_SetupButton", 303, 131, setupLabel, setupGroup1, setupGroup2);
            if(true) popupList.addButton(setupButton);
        }
        
        {
            // Same 32,38 placement as the first list's extras label.
            RichTextBlock extrasLabel = new RichTextBlock("INTERACTIVITÉ", FontLoader.getFont("font_1"), 239, 54);
            extrasLabel.setPosition(32, 38);
            extrasLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            extrasLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            
            Group extrasGroup1 = new Group(303, 131);
            SceneNode newLayer14 = AssetLoader.loadSprite("mm_button_bg_s");
            extrasGroup1.appendChild("new_Layer_14", newLayer14);
            {
                RichTextBlock newtext22 = new RichTextBlock("INTERACTIVITÉ", FontLoader.getFont("font_1"), 239, 54);
                newtext22.setPosition(32, 38);
                newtext22.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext22.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                extrasGroup1.appendChild("newtext_19", newtext22);
            }
            
            Group extrasGroup2 = new Group(303, 131);
            SceneNode newLayer15 = AssetLoader.loadSprite("mm_button_bg_s");
            extrasGroup2.appendChild("new_Layer_15", newLayer15);
            {
                RichTextBlock newtext23 = new RichTextBlock("INTERACTIVITÉ", FontLoader.getFont("font_1"), 239, 54);
                newtext23.setPosition(32, 38);
                newtext23.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext23.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                extrasGroup2.appendChild("newtext_20", newtext23);
            }
            
            // Last of the five popup buttons: close, main menu, episodes, languages and extras.
            SkinnedWidget extrasButton = new SkinnedWidget("fpu_ExtrasButton", 303, 131, extrasLabel, extrasGroup1, extrasGroup2);
            if(true) popupList.addButton(extrasButton);
        }
        // Second container attached, after the first list and before the added-value list.
        addChild(popupList);
        
        // Built like the other two lists except for the layout argument, which is -30 here where
        // the others pass 80. This list holds only three buttons, with ids that begin with "vpu_".
        ButtonList addedValueList = new ButtonList("AddedValueContainer", 1920, 202, new HorizontalLayout(-30), new ListTransition(0.3f, true));
        {
            // Same hidden two-sprite close button as in the popup list, under a separate
            // "vpu_Close" id.
            SceneNode closeNormal = AssetLoader.loadSprite("icon_close_n");
            closeNormal.setVisible(false);
            SceneNode closeSelected = AssetLoader.loadSprite("icon_close_s");
            closeSelected.setVisible(false);
            SkinnedWidget closeButton = new SkinnedWidget("vpu_Close", 115, 131, closeNormal, closeSelected);
            if(true) addedValueList.addButton(closeButton);
        }
        
        {
            // Main-menu button repeated with the 65,19 placement used in the popup list.
            RichTextBlock topMenuLabel = new RichTextBlock("MENU\nPRINCIPAL", FontLoader.getFont("font_1"), 172, 93);
            topMenuLabel.setPosition(65, 19);
            topMenuLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            topMenuLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            
            Group topMenuGroup1 = new Group(303, 131);
            SceneNode newLayer16 = AssetLoader.loadSprite("mm_button_bg_s");
            topMenuGroup1.appendChild("new_Layer_16", newLayer16);
            {
                RichTextBlock newtext25 = new RichTextBlock("MENU\nPRINCIPAL", FontLoader.getFont("font_1"), 172, 93);
                newtext25.setPosition(65, 19);
                newtext25.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext25.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                topMenuGroup1.appendChild("text_200", newtext25);
            }
            
            Group topMenuGroup2 = new Group(303, 131);
            SceneNode newLayer17 = AssetLoader.loadSprite("mm_button_bg_s");
            topMenuGroup2.appendChild("new_Layer_17", newLayer17);
            {
                RichTextBlock newtext26 = new RichTextBlock("MENU\nPRINCIPAL", FontLoader.getFont("font_1"), 172, 93);
                newtext26.setPosition(65, 19);
                newtext26.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext26.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                topMenuGroup2.appendChild("text_201", newtext26);
            }
            
            // Second button of the added-value list.
            SkinnedWidget topMenuButton = new SkinnedWidget("vpu_TopMenuButton", 303, 131, topMenuLabel, topMenuGroup1, topMenuGroup2);
            if(true) addedValueList.addButton(topMenuButton);
        }
        
        {
            // Unlike the other extras labels, which use y 38, this one sits at y 33.
            RichTextBlock extrasLabel = new RichTextBlock("INTERACTIVITÉ", FontLoader.getFont("font_1"), 239, 54);
            // With y 33 the label ends at 33 + 54 = 87, leaving 131 - 87 = 44 below. The other
            // one-line labels are 38 from the top and 39 from the bottom, so this text sits 5
            // pixels higher. Its two skin copies below use the same y.
            extrasLabel.setPosition(32, 33);
            extrasLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
            extrasLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            
            Group extrasGroup1 = new Group(303, 131);
            SceneNode newLayer18 = AssetLoader.loadSprite("mm_button_bg_s");
            extrasGroup1.appendChild("new_Layer_18", newLayer18);
            {
                RichTextBlock newtext28 = new RichTextBlock("INTERACTIVITÉ", FontLoader.getFont("font_1"), 239, 54);
                newtext28.setPosition(32, 33);
                newtext28.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext28.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                extrasGroup1.appendChild("text_246", newtext28);
            }
            
            Group extrasGroup2 = new Group(303, 131);
            SceneNode newLayer19 = AssetLoader.loadSprite("mm_button_bg_s");
            extrasGroup2.appendChild("new_Layer_19", newLayer19);
            {
                RichTextBlock newtext29 = new RichTextBlock("INTERACTIVITÉ", FontLoader.getFont("font_1"), 239, 54);
                newtext29.setPosition(32, 33);
                newtext29.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
                newtext29.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
                extrasGroup2.appendChild("text_247", newtext29);
            }
            
            // Third and last button of the added-value list. Unlike the other lists, this one has
            // no episodes or languages button.
            SkinnedWidget extrasButton = new SkinnedWidget("vpu_ExtrasButton", 303, 131, extrasLabel, extrasGroup1, extrasGroup2);
            if(true) addedValueList.addButton(extrasButton);
        }
        // Third container attached. The SelectionPanel follows as the last.
        addChild(addedValueList);
        
        // A small 143 by 63 panel. It gets its two buttons through addChild rather than addButton,
        // unlike the ButtonLists.
        SelectionPanel sdPanel = new SelectionPanel("SDContainer", 143, 63);
        
        {
            // Icon buttons take three skin Groups, each wrapping one sprite. The sprites share a
            // name prefix and differ in their last letter.
            Group closeNormal = new Group(62, 63);
            SceneNode closeNormal_x_n = AssetLoader.loadSprite("av_sd_pu_x_n");
            closeNormal.appendChild("layer_85", closeNormal_x_n);
            
            Group closeSelected = new Group(62, 63);
            SceneNode closeSelected_x_s = AssetLoader.loadSprite("av_sd_pu_x_s");
            closeSelected.appendChild("layer_87", closeSelected_x_s);
            
            Group closeActive = new Group(62, 63);
            SceneNode closeActive_x_a = AssetLoader.loadSprite("av_sd_pu_x_a");
            closeActive.appendChild("layer_89", closeActive_x_a);
            
            // Three nodes in normal, selected and active order by variable name, with no text
            // label. 62 wide, so together with the 63-wide home button they span 125 of the
            // panel's 143.
            SkinnedWidget closeButton = new SkinnedWidget("sd_CloseButton", 62, 63, closeNormal, closeSelected, closeActive);
            if(true) sdPanel.addChild(closeButton);
        }
        
        {
            // The child names "layer_85", "layer_87" and "layer_89" are reused from the close
            // button. This is allowed because each name is appended to a different Group.
            Group homeNormal = new Group(63, 63);
            SceneNode homeNormal_home_n = AssetLoader.loadSprite("av_sd_pu_home_n");
            homeNormal.appendChild("layer_85", homeNormal_home_n);
            
            Group homeSelected = new Group(63, 63);
            SceneNode homeSelected_s = AssetLoader.loadSprite("av_sd_pu_home_s");
            homeSelected.appendChild("layer_87", homeSelected_s);
            
            Group homeActive = new Group(63, 63);
            SceneNode homeActive_a = AssetLoader.loadSprite("av_sd_pu_home_a");
            homeActive.appendChild("layer_89", homeActive_a);
            
            // Second and last child of the panel, added after the close button.
            SkinnedWidget homeButton = new SkinnedWidget("sd_HomeButton", 63, 63, homeNormal, homeSelected, homeActive);
            if(true) sdPanel.addChild(homeButton);
        }
        // The panel is the last container attached, so it is the final child that init adds to the
        // scene.
        addChild(sdPanel);
    }

    /**
     * The id comes from a shared MenuRegistry constant rather than a literal. Other code that
     * refers to this scene by id resolves to the same value.
     */
    public String getId()
    {
        return MenuRegistry.firstTierMenu;
    }
}
