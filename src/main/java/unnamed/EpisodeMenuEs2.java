/*
 * Builds one episode menu screen with Spanish labels and registers each piece as a named control
 * through addControl: a background, up and down arrow images, a scrolling ButtonList of three
 * buttons, an episode title and two extra images. Each button is a SkinnedWidget built from three
 * separate nodes for its inactive, active and focus looks; only the inactive node is dimmed. getId
 * returns the same registry id as EpisodeMenuPt2, which builds the same control names with
 * Portuguese text and slightly different sizes.
 */
package unnamed;

public class EpisodeMenuEs2 extends MenuPresentation {


    @Override
    public String getId() {
        // EpisodeMenuPt2 returns this same constant, so both presentations answer to one menu id.
        return MenuRegistry.episodeMenu9;
    }

    @Override
    public void init() {
        
        // The group and its wrapping control are both 528 by 1080, so the background image sits in
        // a box of the same size.
        Group bg = new Group(528, 1080);
        bg.appendChild("layer_325", AssetLoader.loadImage("bg_tier2"));
        addControl(new WrappedControl("bg", 528, 1080, bg));
        
        ImageSprite btnDownArrow = AssetLoader.loadImage("arrow_down");
        addControl(new WrappedControl("downArrow", 400, 54, btnDownArrow));
        
        ImageSprite btnUpArrow = AssetLoader.loadImage("arrow_up");
        addControl(new WrappedControl("upArrow", 400, 54, btnUpArrow));

        // The list is 409 wide, the same width as each of its three items. The 30, 0.2f and false
        // are passed unchanged to the layout and transition objects. Items appear in the order
        // they are added: play, playWithComm, deleted_Scenes_1.
        ButtonList list = new ButtonList("episodeContainer", 409, 570, new ItemLayout2(30), new CarouselTransition2(0.2f, false));

        // SkinnedWidget takes its nodes in the order inactive, active, focus. Only the inactive
        // copy gets opacity 0.5, so the active and focus copies look the same.
        RichTextBlock btn1InactState = new RichTextBlock("Iniciar capítulo", FontLoader.getFont("font_2"), 232, 43);
        btn1InactState.setOpacity(0.5f);
        btn1InactState.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

        RichTextBlock btn1ActivState = new RichTextBlock("Iniciar capítulo", FontLoader.getFont("font_2"), 232, 43);
        btn1ActivState.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

        RichTextBlock btn1FocusState = new RichTextBlock("Iniciar capítulo", FontLoader.getFont("font_2"), 232, 43);
        btn1FocusState.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        // The row is 409 wide while its text box is only 232, leaving the rest of the row empty.
        SkinnedWidget w1 = new SkinnedWidget("play", 409, 43, btn1InactState, btn1ActivState, btn1FocusState);

        if (true) {
            list.addItem(w1);
        }

        // The six lines of this label are split by explicit line breaks. The text box is 213 high,
        // matching the widget height below.
        RichTextBlock btn2InactState = new RichTextBlock("Comentario sobre\nAdiós con\nAlan Marsh,\nClara Denby,\nRosa Kettle\ny Nora Vail", FontLoader.getFont("font_2"), 308, 213);
        btn2InactState.setOpacity(0.5f);
        btn2InactState.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

        RichTextBlock btn2ActivState = new RichTextBlock("Comentario sobre\nAdiós con\nAlan Marsh,\nClara Denby,\nRosa Kettle\ny Nora Vail", FontLoader.getFont("font_2"), 308, 213);
        btn2ActivState.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

        RichTextBlock btn2FocusState = new RichTextBlock("Comentario sobre\nAdiós con\nAlan Marsh,\nClara Denby,\nRosa Kettle\ny Nora Vail", FontLoader.getFont("font_2"), 308, 213);
        btn2FocusState.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        SkinnedWidget w2 = new SkinnedWidget("playWithComm", 409, 213, btn2InactState, btn2ActivState, btn2FocusState);

        if (true) {
            list.addItem(w2);
        }

        
        // This button uses Groups rather than bare text so that each state can combine a label and
        // the submenu icon inside a 409 by 100 row.
        Group deletedScene_B1 = new Group(409, 100);
        
        RichTextBlock deletedScene_B1TextInactState = new RichTextBlock("Escenas\neliminadas", FontLoader.getFont("font_2"), 166, 77);
        // The text is 77 high in a 100-high row, so placing it 11 down leaves 12 below it.
        deletedScene_B1TextInactState.setPosition(0, 11);
        deletedScene_B1TextInactState.setOpacity(0.5f);
        deletedScene_B1TextInactState.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        deletedScene_B1.appendChild("text_248", deletedScene_B1TextInactState);
        
        // The icon is placed at x 319, to the right of the 166-wide text. Here it is also dimmed
        // to 0.5, so the whole inactive row fades.
        SceneNode deletedScene_B1IconInactState = AssetLoader.loadImage("icon_submenu");
        deletedScene_B1IconInactState.setPosition(319, 0);
        deletedScene_B1IconInactState.setOpacity(0.5f);
        deletedScene_B1.appendChild("layer_61", deletedScene_B1IconInactState);
        
        // The active and focus groups repeat the same layout without any opacity change. Their
        // child keys differ from one group to the next.
        Group deletedScene_B2 = new Group(409, 100);
        
        RichTextBlock deletedScene_B2TextActivState = new RichTextBlock("Escenas\neliminadas", FontLoader.getFont("font_2"), 166, 77);
        deletedScene_B2TextActivState.setPosition(0, 11);
        deletedScene_B2TextActivState.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        deletedScene_B2.appendChild("text_250", deletedScene_B2TextActivState);
        
        SceneNode deletedScene_B2IconActivState = AssetLoader.loadImage("icon_submenu");
        deletedScene_B2IconActivState.setPosition(319, 0);
        deletedScene_B2.appendChild("layer_62", deletedScene_B2IconActivState);
        
        Group deletedScene_B3 = new Group(409, 100);
        
        RichTextBlock deletedScene_B3TextFocusState = new RichTextBlock("Escenas\neliminadas", FontLoader.getFont("font_2"), 166, 77);
        deletedScene_B3TextFocusState.setPosition(0, 11);
        deletedScene_B3TextFocusState.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        deletedScene_B3.appendChild("text_315", deletedScene_B3TextFocusState);
        
        SceneNode deletedScene_B3IconFocusState = AssetLoader.loadImage("icon_submenu");
        deletedScene_B3IconFocusState.setPosition(319, 0);
        deletedScene_B3.appendChild("layer_63", deletedScene_B3IconFocusState);
        SkinnedWidget w3 = new SkinnedWidget("deleted_Scenes_1", 409, 100, deletedScene_B1, deletedScene_B2, deletedScene_B3);
        if (true) {
            list.addItem(w3);
        }
        // The list is registered only after all three items have been appended.
        addControl(list);
        
        // Font_3 is used here instead of font_2. The title is centred both ways in a 108 by 54
        // box, the same size as its wrapper.
        RichTextBlock episodeNameTextBlock = new RichTextBlock("ADIÓS", FontLoader.getFont("font_3"), 108, 54);
        episodeNameTextBlock.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        episodeNameTextBlock.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        addControl(new WrappedControl("episodeName", 108, 54, episodeNameTextBlock));
        
        // Two further images are registered under their own names, each wrapped at its own size.
        ImageSprite easterEgg = AssetLoader.loadImage("easter_egg_409_SPRAY_PAINT_CAN");
        addControl(new WrappedControl("EE_9", 240, 267, easterEgg));
        ImageSprite easterEggB = AssetLoader.loadImage("easter_egg_409_VG_HOMEWORK");
        addControl(new WrappedControl("EE_9_B", 123, 156, easterEggB));
    }
}
