/*
 * Positions the widgets of an already built presentation, looking each one up by string id. Each
 * findWidget result is null-checked, so a missing widget skips only its own step.
 */
package unnamed;

public class AudioPanelLayoutC extends BaseScreen {

    /**
     * Overwrite this method to layout all actual widgets, like controls, container,
     * layouts, ... Use findWidget( ... ) to find the corresponding widget.
     */
    @Override
    public void layoutWidgets() {
        final ButtonList audiolist;
        final SkinnedWidget eng_1, fra_1, por_1;
        WrappedControl w;

        {
            // Moves "bg" to layer -200 at x 120, y 0; the cast throws ClassCastException if the
            // widget found is not a WrappedControl.
            w = (WrappedControl) presentation.findWidget( "bg" );
            if ( w != null ) {
                w.setLayer( -200 );
                w.setPosition( 120, 0 );
            }
        }

        audiolist = (ButtonList) presentation.findWidget( "audiolist" );
        if ( audiolist != null ) {
            // These lookups run only when "audiolist" exists, and each cast throws if the widget
            // found is not a SkinnedWidget.
            eng_1 = (SkinnedWidget) presentation.findWidget( "eng_DTS_" );
            fra_1 = (SkinnedWidget) presentation.findWidget( "fra_AC3_" );
            por_1 = (SkinnedWidget) presentation.findWidget( "por_AC3_" );
            audiolist.setPosition( 179, 225 );
        }

        // "Label" is hidden but still moved to x 330, y 95.
        w = (WrappedControl) presentation.findWidget( "Label" );
        if ( w != null ) {
            w.setShown( false );
            w.setPosition( 330, 95 );
        }
    }
}
