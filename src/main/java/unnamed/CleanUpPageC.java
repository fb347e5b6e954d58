package unnamed;

public class CleanUpPageC extends BaseScreen {

    /**
     * Overwrite this method to layout all actual widgets, like controls, container,
     * layouts, ... Use findWidget( ... ) to find the corresponding widget.
     */
    @Override
    public void layoutWidgets() {
        final ButtonList sflist;
        final SkinnedWidget sf_ds_playall;
        final SkinnedWidget sf_ds_destroying_the_evidence;
        final SkinnedWidget sf_ds_clean_up;
        WrappedControl darrow, uarrow, w;

        {
            w = (WrappedControl) presentation.findWidget( "bg" );
            if ( w != null ) {
                w.setLayer( -200 );
                w.setPosition( 120, 0 );
            }
        }

        darrow = (WrappedControl) presentation.findWidget( "downArrow" );
        if ( darrow != null )
            darrow.setPosition( 184, 791 );

        uarrow = (WrappedControl) presentation.findWidget( "upArrow" );
        if ( uarrow != null )
            uarrow.setPosition( 184, 180 );

        sflist = (ButtonList) presentation.findWidget( "sflist" );
        if ( sflist != null ) {
            sf_ds_playall = (SkinnedWidget) presentation.findWidget( "SF_DS_Playall" );
            sf_ds_destroying_the_evidence = (SkinnedWidget) presentation.findWidget( "SF_DS_Destroying_the_Evidence" );
            sf_ds_clean_up = (SkinnedWidget) presentation.findWidget( "SF_DS_Clean_Up" );
            sflist.setPosition( 179, 225 );
        }

        w = (WrappedControl) presentation.findWidget( "Label" );
        if ( w != null ) {
            w.setShown( false );
            w.setPosition( 230, 95 );
        }
    }
}
