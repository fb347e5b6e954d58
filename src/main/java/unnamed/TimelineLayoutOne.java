/*
 * Positions the timeline bar's widgets when the timelineContainer panel is present: skip buttons,
 * track background, progress bar, marker, time text and speed values. It then places the panel
 * itself at (0, 850) with the bar_bottom image. Children that are not found are skipped, and a
 * missing panel leaves everything unchanged.
 */
package unnamed;

public class TimelineLayoutOne extends BaseScreen {

    @Override
    public void layout() {
        SelectionPanel panel = (SelectionPanel)presentation.getWidget("timelineContainer");
        // All child placement is nested inside this check, so without the container no widget
        // moves.
        if (panel != null) {
            Widget ffwd = (WrappedControl)presentation.getWidget("ffwd");
            if (ffwd != null) {
                ffwd.setPosition(1620, 16);
            }
            Widget rwd = (WrappedControl)presentation.getWidget("rwd");
            if (rwd != null) {
                rwd.setPosition(300, 16);
            }
            Widget tmbg = (WrappedControl)presentation.getWidget("tmbg");
            if (tmbg != null) {
                tmbg.setPosition(364, 82);
            }
            // The cast to ProgressBar throws ClassCastException if the widget named progress is of
            // another type.
            Widget progress = (ProgressBar)presentation.getWidget("progress");
            if (progress != null) {
                progress.setPosition(388, 106);
            }
            WrappedControl timelineMarker = (WrappedControl)presentation.getWidget("timeline_marker");
            if (timelineMarker != null) {
                timelineMarker.setLayer(2);
                timelineMarker.setPosition(359, 95);
            }
            WrappedControl currentTime = (WrappedControl)presentation.getWidget("currentTime");
            if (currentTime != null) {
                // Layer 3 puts the current-time text one layer above the marker's layer 2.
                currentTime.setLayer(3);
                currentTime.setPosition(383, 121);
            }
            Widget speedValueRwd = (WrappedControl)presentation.getWidget("speedValueRwd");
            if (speedValueRwd != null) {
                speedValueRwd.setPosition(180, -4);
            }
            Widget speedValueFwd = (WrappedControl)presentation.getWidget("speedValueFwd");
            if (speedValueFwd != null) {
                speedValueFwd.setPosition(1619, -4);
            }

            // The panel is positioned last, after its children, and gets bar_bottom as its
            // background image.
            panel.setPosition(0, 850);
            panel.setBackgroundImage("bar_bottom");
        }
    }
}
