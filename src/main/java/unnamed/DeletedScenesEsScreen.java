/*
 * Builds the Spanish version of the three-entry menu screen. A background group, two arrow
 * sprites, a button list and a title are created in init and registered with addElement. Each row
 * is a SkinnedWidget made from three copies of one label, where the first copy is dimmed to half
 * opacity and the focused and pressed copies are left undimmed. getId returns the same registry id
 * as the other language screens of this set; only the translated strings and the widths sized for
 * them differ.
 */
package unnamed;

public class DeletedScenesEsScreen extends MenuPresentation {


    @Override
    public void init() {

        // Always true here, so the three guarded addItem calls all run and the list gets its three
        // rows.
        boolean isEmbeddedMenu = true;
        // The 528 by 1080 background group holds one sprite, named layer_414, and is wrapped at
        // the same size under the id bg.
        final Group bgNode = new Group(528, 1080);
        ImageSprite bgTier = AssetLoader.loadSprite("bg_tier2"); //$NON-NLS-1$
        bgNode.appendChild("layer_414", bgTier); //$NON-NLS-1$
        WrappedControl wrappedBgSprite = new WrappedControl("bg", 528, 1080, bgNode); //$NON-NLS-1$

        ImageSprite dnArrow = AssetLoader.loadSprite("arrow_down"); //$NON-NLS-1$
        WrappedControl wrappedDnArrowSprite = new WrappedControl("downArrow", 400, 54, dnArrow); //$NON-NLS-1$

        ImageSprite upArrow = AssetLoader.loadSprite("arrow_up"); //$NON-NLS-1$
        WrappedControl wrappedUpArrowSprite = new WrappedControl("upArrow", 400, 54, upArrow); //$NON-NLS-1$

        // The list is 409 wide to match each row widget. Its rows total 43 + 77 + 43 = 163 in
        // height, inside the 570 passed here.
        ButtonList btnList = new ButtonList("sflist",
                409,
                570,
                new ItemLayout2(30),
                new CarouselTransition2(0.2f, false));

        // The Spanish label needs 195 of width, against 116 for the English one; the row widget
        // itself stays 409 wide.
        final RichTextBlock textblockPlayAll = new RichTextBlock("Iniciar todos",
                FontLoader.loadFont("font_2"),
                195,
                43);
        // Dimming only this copy is the one difference between the three blocks handed to the
        // widget.
        textblockPlayAll.setOpacity(0.5f);
        textblockPlayAll.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        final RichTextBlock textblockPlayAllFocused = new RichTextBlock("Iniciar todos",
                FontLoader.loadFont("font_2"),
                195,
                43);
        textblockPlayAllFocused.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		
		final RichTextBlock textblockPlayAllPressed = new RichTextBlock("Iniciar todos",
                FontLoader.loadFont("font_2"),
                195,
                43);
		textblockPlayAllPressed.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

        final SkinnedWidget playAllWt = new SkinnedWidget("SF_DS_Playall",
                409,
                43,
                textblockPlayAll,
                textblockPlayAllFocused,
                textblockPlayAllPressed);

        if (isEmbeddedMenu) {
            btnList.addItem(playAllWt);
        }
        // This label breaks onto two lines, so the block and its widget are 77 tall: 43 for the
        // first line plus 34 for the second.
        final RichTextBlock textblockDesEviden = new RichTextBlock("Destruyendo\nevidencia",
                FontLoader.loadFont("font_2"),
                200,
                77);
        textblockDesEviden.setOpacity(0.5f);
        textblockDesEviden.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        final RichTextBlock textblockDesEvidenFocused = new RichTextBlock("Destruyendo\nevidencia",
                FontLoader.loadFont("font_2"),
                200,
                77);
        textblockDesEvidenFocused.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		final RichTextBlock textblockDesEvidenPressed = new RichTextBlock("Destruyendo\nevidencia",
                FontLoader.loadFont("font_2"),
                200,
                77);
		textblockDesEvidenPressed.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

        // The widget id is kept in English and matches the other language screens, so it is not
        // tied to the displayed text.
        final SkinnedWidget desEvidenWt = new SkinnedWidget("SF_DS_Destroying_the_Evidence",
                409,
                77,
                textblockDesEviden,
                textblockDesEvidenFocused,
                textblockDesEvidenPressed);

        if (isEmbeddedMenu) {
            btnList.addItem(desEvidenWt);
        }
        // This one-line label fits in 137 by 43.
        final RichTextBlock textblockCleanUp = new RichTextBlock("Limpieza",
                FontLoader.loadFont("font_2"),
                137,
                43);
        textblockCleanUp.setOpacity(0.5f);
        textblockCleanUp.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        final RichTextBlock textblockCleanUpFocused = new RichTextBlock("Limpieza",
                FontLoader.loadFont("font_2"),
                137,
                43);
        textblockCleanUpFocused.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		final RichTextBlock textblockCleanUpPressed = new RichTextBlock("Limpieza",
                FontLoader.loadFont("font_2"),
                137,
                43);
		textblockCleanUpPressed.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

        final SkinnedWidget cleanUpWt = new SkinnedWidget("SF_DS_Clean_Up",
                409,
                43,
                textblockCleanUp,
                textblockCleanUpFocused,
                textblockCleanUpPressed);

        if (isEmbeddedMenu) {
            btnList.addItem(cleanUpWt);
        }
        // The Spanish title needs a 370-wide box in font_3, the widest title of the four language
        // screens.
        final RichTextBlock title = new RichTextBlock("ESCENAS ELIMINADAS", //$NON-NLS-1$
                FontLoader.loadFont("font_3"), //$NON-NLS-1$
                370,
                54);
        title.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        title.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

        // The wrapper repeats the block's 370 by 54 size; a change to one without the other leaves
        // them unequal.
        final WrappedControl wrappedTitleElement = new WrappedControl("Label", 370, 54, title); //$NON-NLS-1$
        // The elements are added in the same order as in the other language screens, with the
        // title last.
        addElement(wrappedBgSprite);
        addElement(wrappedDnArrowSprite);
        addElement(wrappedUpArrowSprite);
        addElement(btnList);
		
        addElement(wrappedTitleElement);

    }

    @Override
    public String getId() {
        return MenuRegistry.deletedScenesWinnerMenu;
    }
}
