/*
 * Builds the timeline overlay: a 1920 by 230 SelectionPanel with the id "timelineContainer" gets
 * eight children, and only then is it added to the screen. The children are four image controls
 * (ffwd, rwd, tmbg, timeline_marker), a progress bar and three text controls, each under its own
 * id. Only sizes are set, and no child gets a position here.
 */
package unnamed;

public class TimelineOverlayScreenC extends MenuPresentation {

    @Override
    public void init() {

        SelectionPanel tlscreen = new SelectionPanel( "timelineContainer", 1920, 230 );

        // Reassigned for each image before that image is wrapped, so each WrappedControl receives
        // whatever bg holds at its construction.
        ImageSprite bg = null;

        if ( true ) {
            bg = AssetLoader.getImage( "bm_ff" );
            WrappedControl tf = new WrappedControl( "ffwd", 43, 29, bg );
            if ( true ) tlscreen.addChild( tf );
        }

        if ( true ) {
            bg = AssetLoader.getImage( "bm_rr" );
            WrappedControl tf = new WrappedControl( "rwd", 43, 29, bg );
            if ( true ) tlscreen.addChild( tf );
        }

        // The 1224-wide outline is 46 pixels wider than the 1178-wide progress bar.
        if ( true ) {
            bg = AssetLoader.getImage( "bm_outline" );
            WrappedControl tf = new WrappedControl( "tmbg", 1224, 65, bg );
            if ( true ) tlscreen.addChild( tf );
        }

        if ( true ) {
            // The progress bar is 1178 by 19 and is built from the "ss_tl_bar_fill" image.
            ProgressBar pb = new ProgressBar( "progress", 1178, 19, AssetLoader.getImage( "ss_tl_bar_fill" ) );
            if ( true ) tlscreen.addChild( pb );
        }

        if ( true ) {
            bg  = AssetLoader.getImage( "ss_tc_bar" );
            WrappedControl timelineMarker = new WrappedControl( "timeline_marker", 173, 72, bg );
            if ( true ) tlscreen.addChild( timelineMarker );
        }

        if ( true ) {
            // Starts as "00:00:00" in the "timer" font, centred both ways in a 126 by 21 block.
            RichTextBlock timestampPanel = new RichTextBlock( "00:00:00", FontLoader.getFont( "timer" ), 126, 21 );
            timestampPanel.setHorizontalAlignment( RichTextBlock.ALIGN_CENTER );
            timestampPanel.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            WrappedControl timestampPanelWrapper = new WrappedControl( "currentTime", 126, 21, timestampPanel );
            if ( true ) tlscreen.addChild( timestampPanelWrapper );
        }

        if ( true ) {
            // The rewind and forward speed texts are built identically, 168 by 74 and starting as
            // "1000"; only their ids differ.
            RichTextBlock speedWidget = new RichTextBlock( "1000", FontLoader.getFont( "font_2" ), 168, 74 );
            speedWidget.setHorizontalAlignment( RichTextBlock.ALIGN_CENTER );
            speedWidget.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            WrappedControl speedWidgetWrapper = new WrappedControl( "speedValueRwd", 168, 74, speedWidget );
            if ( true ) tlscreen.addChild( speedWidgetWrapper );
        }

        if ( true ) {
            RichTextBlock speedWidget = new RichTextBlock( "1000", FontLoader.getFont( "font_2" ), 168, 74 );
            speedWidget.setHorizontalAlignment( RichTextBlock.ALIGN_CENTER );
            speedWidget.setVerticalAlignment( RichTextBlock.VALIGN_MIDDLE );
            WrappedControl speedWidgetWrapper = new WrappedControl( "speedValueFwd", 168, 74, speedWidget );
            if ( true ) tlscreen.addChild( speedWidgetWrapper );
        }

        // Added last, so the panel already holds all eight children when it joins the screen.
        addChild( tlscreen );
    }

    /**
     * @return the string identifier of this presentation.
     */
    @Override
    public String getId() {
        return MenuRegistry.timeline;
    }
}
