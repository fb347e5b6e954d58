/*
 * Builds the subtitle menu's widget tree in init: a background, up and down arrows, a list of
 * eight two-skin subtitle items and a title label, each added under a string id. The ids "bg",
 * "downArrow", "upArrow" and "Label" are the same strings the layout classes pass to findWidget,
 * so renaming one here means those lookups no longer name it. Only sizes are set for the top-level
 * controls; none of them gets a position in init. getId supplies the presentation's identifier
 * from MenuRegistry.
 */
package unnamed;

public class SubtitleSelectScreen extends MenuPresentation {
    /**
     * Builds the children in a fixed order: every item goes into the list before the list itself
     * is added, and the label is added last.
     */
    @Override
    public void init() {
        // Reassigned for each image, which is configured and appended before the next assignment;
        // nothing reads it after its append.
        SceneNode widget;

        {
            // The background is a 528 by 1080 group holding the "bg_tier2" image as child
            // "layer_333", wrapped so it can be found by the id "bg".
            Group bg = new Group( 528, 1080 );
            bg.appendChild( "layer_333", AssetLoader.getImage( "bg_tier2" ) );
            addChild( new WrappedControl( "bg", 528, 1080, bg ) );
        }

        // Both arrows are 400 by 54 controls whose only content is an image.
        widget = AssetLoader.getImage( "arrow_down" );
        addChild( new WrappedControl( "downArrow", 400, 54, widget ) );

        widget = AssetLoader.getImage( "arrow_up" );
        addChild( new WrappedControl( "upArrow", 400, 54, widget ) );

        // The list's width of 409 matches every item's width. The eight 100-high items total 800,
        // more than the list's height of 570.
        ButtonList list = new ButtonList( "subtitle_List", 409, 570, new ItemLayout2( 30 ), new CarouselTransition2( 0.2f, false ) );

        {
            // Each item block builds two 409 by 100 groups, normal and selected. They hold the
            // same text at the same place plus an "indicator" icon, and differ only in the text's
            // opacity and its child name.
            Group normal, selected;

            normal = new Group( 409, 100 );
            RichTextBlock st = new RichTextBlock( "Sin subtítulos", FontLoader.getFont( "font_2" ), 214, 43 );
            st.setPosition( 0, 28 );
            // Half opacity on the normal skin's text is, as built here, the only visible
            // difference from the selected skin, whose text keeps its default opacity.
            st.setOpacity( 0.5f );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            normal.appendChild( "text_84", st );
            // The indicator sits at x 301. The widest label is 272 (the three-line one), so text
            // drawn from x 0 ends before the icon begins.
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            // At opacity 0 in both skins, the icon is not visible in either state as built here.
            widget.setOpacity( 0.0f );
            normal.appendChild( "indicator", widget );

            selected = new Group( 409, 100 );
            st = new RichTextBlock( "Sin subtítulos", FontLoader.getFont( "font_2" ), 214, 43 );
            st.setPosition( 0, 28 );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            selected.appendChild( "text_88", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            selected.appendChild( "indicator", widget );

            // The if ( true ) guard always passes, so each of the eight items is added in the
            // order of these blocks.
            SkinnedWidget swidget = new SkinnedWidget( "none", 409, 100, normal, selected );
            if ( true ) list.addChild( swidget );
        }

        {
            Group normal, selected;

            normal = new Group( 409, 100 );
            RichTextBlock st = new RichTextBlock( "Inglés", FontLoader.getFont( "font_2" ), 90, 43 );
            st.setPosition( 0, 28 );
            st.setOpacity( 0.5f );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            normal.appendChild( "text_85", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            normal.appendChild( "indicator", widget );

            selected = new Group( 409, 100 );
            st = new RichTextBlock( "Inglés", FontLoader.getFont( "font_2" ), 90, 43 );
            st.setPosition( 0, 28 );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            selected.appendChild( "text_89", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            selected.appendChild( "indicator", widget );

            // The item id is passed as it stands and is separate from the displayed text, so
            // editing the text leaves the id unchanged.
            SkinnedWidget swidget = new SkinnedWidget( "eng_TXT_1_", 409, 100, normal, selected );
            if ( true ) list.addChild( swidget );
        }

        {
            Group normal, selected;

            normal = new Group( 409, 100 );
            // Three lines need a height of 111, so the block starts at y -5. Its middle, -5 + 111
            // / 2 = 50.5, stays near the item's centre at 50, like single-line text at y 28 (28 +
            // 43 / 2 = 49.5).
            RichTextBlock st = new RichTextBlock( "Subtítulos para\ndiscapacidad\nauditiva en inglés", FontLoader.getFont( "font_2" ), 272, 111 );
            st.setPosition( 0, -5 );
            st.setOpacity( 0.5f );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            normal.appendChild( "text_86", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            normal.appendChild( "indicator", widget );

            selected = new Group( 409, 100 );
            st = new RichTextBlock( "Subtítulos para\ndiscapacidad\nauditiva en inglés", FontLoader.getFont( "font_2" ), 272, 111 );
            st.setPosition( 0, -5 );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            selected.appendChild( "text_90", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            selected.appendChild( "indicator", widget );

            SkinnedWidget swidget = new SkinnedWidget( "eng_SDH_1_", 409, 100, normal, selected );
            if ( true ) list.addChild( swidget );
        }

        {
            Group normal, selected;

            normal = new Group( 409, 100 );
            RichTextBlock st = new RichTextBlock( "Árabe/≠", FontLoader.getFont( "font_2" ), 173, 43 );
            st.setPosition( 0, 28 );
            st.setOpacity( 0.5f );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            normal.appendChild( "text_91", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            normal.appendChild( "indicator", widget );

            selected = new Group( 409, 100 );
            st = new RichTextBlock( "Árabe/≠", FontLoader.getFont( "font_2" ), 173, 43 );
            st.setPosition( 0, 28 );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            selected.appendChild( "text_92", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            selected.appendChild( "indicator", widget );

            SkinnedWidget swidget = new SkinnedWidget( "ara_NOR_", 409, 100, normal, selected );
            if ( true ) list.addChild( swidget );
        }

        {
            Group normal, selected;

            normal = new Group( 409, 100 );
            // Two lines at a height of 77 start at y 11, with a middle at 11 + 77 / 2 = 49.5, the
            // same as the single-line rows.
            RichTextBlock st = new RichTextBlock( "Holandés/\nNederlands", FontLoader.getFont( "font_2" ), 176, 77 );
            st.setPosition( 0, 11 );
            st.setOpacity( 0.5f );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            normal.appendChild( "text_93", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            normal.appendChild( "indicator", widget );

            selected = new Group( 409, 100 );
            st = new RichTextBlock( "Holandés/\nNederlands", FontLoader.getFont( "font_2" ), 176, 77 );
            st.setPosition( 0, 11 );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            selected.appendChild( "text_94", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            selected.appendChild( "indicator", widget );

            SkinnedWidget swidget = new SkinnedWidget( "nld_NOR_", 409, 100, normal, selected );
            if ( true ) list.addChild( swidget );
        }

        {
            Group normal, selected;

            normal = new Group( 409, 100 );
            RichTextBlock st = new RichTextBlock( "Francés", FontLoader.getFont( "font_2" ), 125, 43 );
            st.setPosition( 0, 28 );
            st.setOpacity( 0.5f );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            normal.appendChild( "text_95", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            normal.appendChild( "indicator", widget );

            selected = new Group( 409, 100 );
            st = new RichTextBlock( "Francés", FontLoader.getFont( "font_2" ), 125, 43 );
            st.setPosition( 0, 28 );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            selected.appendChild( "text_96", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            selected.appendChild( "indicator", widget );

            SkinnedWidget swidget = new SkinnedWidget( "fra_TXT_", 409, 100, normal, selected );
            if ( true ) list.addChild( swidget );
        }

        {
            Group normal, selected;

            normal = new Group( 409, 100 );
            RichTextBlock st = new RichTextBlock( "Portugués", FontLoader.getFont( "font_2" ), 159, 43 );
            st.setPosition( 0, 28 );
            st.setOpacity( 0.5f );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            normal.appendChild( "text_97", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            normal.appendChild( "indicator", widget );

            selected = new Group( 409, 100 );
            st = new RichTextBlock( "Portugués", FontLoader.getFont( "font_2" ), 159, 43 );
            st.setPosition( 0, 28 );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            selected.appendChild( "text_98", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            selected.appendChild( "indicator", widget );

            SkinnedWidget swidget = new SkinnedWidget( "por_TXT_", 409, 100, normal, selected );
            if ( true ) list.addChild( swidget );
        }

        {
            Group normal, selected;

            normal = new Group( 409, 100 );
            RichTextBlock st = new RichTextBlock( "Español", FontLoader.getFont( "font_2" ), 123, 43 );
            st.setPosition( 0, 28 );
            st.setOpacity( 0.5f );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            normal.appendChild( "text_99", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            normal.appendChild( "indicator", widget );

            selected = new Group( 409, 100 );
            st = new RichTextBlock( "Español", FontLoader.getFont( "font_2" ), 123, 43 );
            st.setPosition( 0, 28 );
            st.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            selected.appendChild( "text_100", st );
            widget = AssetLoader.getImage( "icon_select" );
            widget.setPosition( 301, 0 );
            widget.setOpacity( 0.0f );
            selected.appendChild( "indicator", widget );

            SkinnedWidget swidget = new SkinnedWidget( "spa_NOR_", 409, 100, normal, selected );
            if ( true ) list.addChild( swidget );
        }

        // Added only after all eight items are in it, and before the label.
        addChild( list );

        {
            // The title uses font_3 rather than the items' font_2, and centres its text both ways
            // in a 200 by 54 block wrapped as "Label".
            RichTextBlock label = new RichTextBlock( "SUBTÍTULOS", FontLoader.getFont( "font_3" ), 200, 54 );
            label.setHorizontalAlignment( RichTextBlock.ALIGN_CENTER );
            label.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            addChild( new WrappedControl( "Label", 200, 54, label ) );
        }
    }

    /**
     * @return the string identifier of this presentation.
     */
    @Override
    public String getId() {
        return MenuRegistry.subtitleMenu;
    }
}
