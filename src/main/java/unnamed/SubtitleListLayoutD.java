package unnamed;

/** Places the subtitle list as SubtitleListLayout does, with the title further left. */
public class SubtitleListLayoutD extends SubtitleListLayout {

    @Override
    public void layoutWidgets() {
        super.layoutWidgets();
        WrappedControl w = (WrappedControl) presentation.findWidget( "Label" );
        if ( w != null )
            w.setPosition( 199, 95 );
    }
}
