/*
 * Shows a playback timeline overlay during fast forward and rewind. timeline_onLoad hides the
 * presentation and its controls, looks up the bar, marker, time text and speed widgets, adds the
 * saved bookmarks as icons, and registers a PlaybackListener and a MarkTimer. A rate change to a
 * rate of 2 or more, or -2 or less, shows the timeline with the forward or rewind icon and the
 * speed. Any other rate hides it. While the overlay is visible, each timer tick moves the bar,
 * marker and time text to the tick's media time. A timeline shown on resume hides itself after a
 * time limit or once playback moves on. User events add or remove bookmark icons, which are named
 * by their formatted time. The handlers share currentRate, resumeStartTime and the visibility
 * state, and each synchronizes on this.
 */
package unnamed;

import java.util.ArrayList;

public class TimelineController extends BaseMenuController {
    private ProgressBar bar;

    private MarkTimer timer;
    private TextHolder currentTimeControl;
    private Widget progressMark;
    private Widget currentTimeText;

    /**
     * Media-time units in one second; it is passed to MarkTimer, and the resume check compares
     * media-time jumps against four times it.
     */
    protected static final long MEDIA_SECOND = 1000000000L;

    /**
     * Last rate received; reset to 1.0 on load and compared with each new rate so repeated events
     * change nothing.
     */
    private float currentRate;
    private SpriteRenderer drawer = SpriteRenderer.getInstance();
    private SelectionPanel timeline;
    protected String bookmarksIndicatorImageName = "ss_bookmark_arrow_n";
    /**
     * -1 until the first rate change, then the wall-clock time of the last change, used to log how
     * long the previous rate lasted.
     */
    private long startTime = -1;

    PlaybackListener listener;
    /**
     * Stays -1 when no "bookmark_icon_tc" template exists, which makes addbk centre icons on the
     * bar instead.
     */
    private int bookmarkIconInitialX = -1;
    /**
     * 0 means the marker's starting X has not been captured yet; unload resets it so the next load
     * captures it again.
     */
    private int progressMarkInitialRelativeX = 0;
    private Byte versionID = new Byte(PlayerControl.getVersionId());

    private Widget rwd;

    private Widget ffwd;
    private Widget speedValueRwd;

    private Widget speedValueFwd;

    /**
     * -1 unless the timeline was shown on resume; it is cleared by a fast rate change or by the
     * auto-hide.
     */
    private long resumeStartTime;
    private long previousMediaTime;

    public void timeline_onLoad(Object sender, Object object) {

        // Bookmarks are fetched by version ID, so it is read again on every load.
        versionID = new Byte(PlayerControl.getVersionId());

        initialize();

        // hide layer before it is shown to the user
        presentation.setVisible(false);
        Logger.logMessage("Time Line Not Visible 1");
        initControls();
        // add all bookmarks
        if ((!MenuUtility.isVamFeature() &&
                !MenuUtility.isGipFeature())) {
            addAllSavedMarkers();
        }
        // Captured before any updateUI call moves the marker.
        if (progressMarkInitialRelativeX == 0)
            progressMarkInitialRelativeX = progressMark.getRelativeX();

        listener = new PlaybackListener("playbackListener");
        listener.register(presentation);

        presentation.setFocusable(false);

        // The timer survives reloads until unload stops it and sets it to null.
        if (timer == null) {
            timer = new MarkTimer("timer1", MEDIA_SECOND, -1, true);
        }

        for (int i = 0; i < presentation.controls.size(); i++) {
            ((Widget) presentation.controls.get(i)).setVisible(false);
        }
        resumeStartTime = -1;
        // On resume the timeline is shown at once, and the wall-clock and media times are recorded
        // for the tick-based auto-hide.
        if (object instanceof UserEventPlaybackMove) {
            resumeStartTime = System.currentTimeMillis();
            previousMediaTime = playbackController.getMediaTime();
            showTimeline();
            Logger.logMessage("Showing timeline on resume");
        }
    }

    private void initialize() {
        currentRate = 1.0f;
        startTime = -1;
    }

    protected void initControls() {
        bar = (ProgressBar) presentation.findControl("progress");
        SkinnedWidget leftArrow = (SkinnedWidget) presentation.findControl("bookmark_icon_tc");
        // The template icon's X is kept for bookmark placement, then the icon is detached and
        // removed from the container so it is never drawn itself.
        if (leftArrow != null) {
            bookmarkIconInitialX = leftArrow.getX();
            leftArrow.detach(SpriteRenderer.getInstance());
            Widget control = presentation.findControl("timelineContainer");
            if (control != null && control instanceof SelectionPanel)
                ((SelectionPanel) control).removeChild(leftArrow);
        }
        progressMark = presentation.findControl("timeline_marker");
        currentTimeText = presentation.findControl("currentTime");
        currentTimeControl = (TextHolder) presentation.findControl("currentTime");
        currentTimeControl.setText(StringUtils.formatTime(new Long(playbackController.getMediaTime()), false));

        ffwd = presentation.findControl("ffwd");
        rwd = presentation.findControl("rwd");
        speedValueFwd = presentation.findControl("speedValueFwd");
        speedValueRwd = presentation.findControl("speedValueRwd");

        timeline = (SelectionPanel) presentation.findControl("timelineContainer");
        // The layout is initialised only after every control has been looked up.
        presentation.initLayout();
    }

    public void timeline_onKeyPressed(Object object, Object object1) {
    }

    public void playbackListener_onRateChangeEvent(Object obj, Object evt) {

        // evt must be a Float carrying the new rate.
        float _newRate = ((Float) evt).floatValue();

        if (startTime != -1)
            Logger.logWithLevel(new StringBuffer(" From Rate ").append(currentRate).append("  to ")
                    .append(_newRate).append("  In ")
                    .append(System.currentTimeMillis() - startTime).toString(), 5);

        startTime = System.currentTimeMillis();
        Logger.logWithLevel(
                new StringBuffer("Rate change event to :").append(_newRate).append(" @")
                        .append(startTime).toString(), 0);
        synchronized (this) {

            Logger.logMessage(new StringBuffer("On Rate Change ").append(_newRate).append("  ")
                    .append(currentRate).toString());
            if (_newRate != currentRate) {
                currentRate = _newRate;
                // Example: a rate of 4 shows ffwd with "4" and a rate of -8 shows rwd with "8"; a
                // rate of 1 or 0.5 only hides a visible timeline and restores the display mode.
                if (currentRate <= -2 || currentRate >= 2) {
                    resumeStartTime = -1;
                    if (!presentation.isVisible()) {
                        // The FloatParam event is posted only when the timeline goes from hidden
                        // to shown.
                        FloatParam rateChangeEvent = new FloatParam(_newRate);
                        AnimationSettings.getInstance().postEvent(null,
                                rateChangeEvent);

                        showTimeline();
                        if (currentRate >= 2) {
                            ffwd.setVisible(true);
                            rwd.setVisible(false);
                            if (speedValueFwd != null) {
                                speedValueFwd.setVisible(true);
                                ((TextHolder) speedValueFwd)
                                        .setText(new StringBuffer()
                                                .append((int) currentRate).toString());
                            }
                            if (speedValueRwd != null)
                                speedValueRwd.setVisible(false);
                        } else if (currentRate <= -2) {
                            rwd.setVisible(true);
                            ffwd.setVisible(false);
                            if (speedValueFwd != null)
                                speedValueFwd.setVisible(false);
                            if (speedValueRwd != null) {
                                speedValueRwd.setVisible(true);
                                ((TextHolder) speedValueRwd)
                                        .setText(new StringBuffer()
                                                .append((int) Math.abs(currentRate)).toString());
                            }
                        }
                    } else {
                        // When already visible, only the icons and the speed text change, so this
                        // branch repaints by itself; showTimeline paints on its own in the other
                        // branch.
                        if (currentRate >= 2) {
                            ffwd.setVisible(true);
                            rwd.setVisible(false);
                            if (speedValueFwd != null) {
                                speedValueFwd.setVisible(true);
                                ((TextHolder) speedValueFwd)
                                        .setText(new StringBuffer().append((int) currentRate).toString());
                            }
                            if (speedValueRwd != null) {
                                speedValueRwd.setVisible(false);
                            }
                        } else if (currentRate <= -2) {
                            rwd.setVisible(true);
                            ffwd.setVisible(false);
                            if (speedValueFwd != null) {
                                speedValueFwd.setVisible(false);
                            }
                            if (speedValueRwd != null) {
                                speedValueRwd.setVisible(true);
                                ((TextHolder) speedValueRwd)
                                        .setText(new StringBuffer()
                                                .append((int) Math.abs(currentRate)).toString());
                            }
                        }
                        SpriteRenderer.getInstance().paintDirtyRegions();
                    }
                } else if (presentation.isVisible()) {
                    // Pairs with setDisplayMode(false) in showTimeline; any failure is ignored so
                    // the hide still happens.
                    if (ProjectSettings.CAN_PLAY_3D) {
                        try {
                            DisplayCapabilities.getInstance().restoreDisplayMode();
                        } catch (Throwable e) {
                        }
                    }

                    presentation.setVisible(false);
                    SpriteRenderer.getInstance().paintDirtyRegions();
                }

            }
        }

    }

    private void showTimeline() {

        Logger.logWithLevel("Show Time Line 1", 0);

        synchronized (this) {
            Logger.logWithLevel("Show Time Line 2", 0);
            // Does nothing when already visible, so repeated calls neither redraw nor restart the
            // timer.
            if (presentation.isVisible())
                return;
            Logger.logWithLevel("Show Time Line 3", 0);

            if (ProjectSettings.CAN_PLAY_3D) {
                try {
                    DisplayCapabilities.getInstance().setDisplayMode(false);
                } catch (Throwable e) {
                }
            }

            // The UI is moved to the current media time before the timeline becomes visible, so
            // its first frame is correct.
            updateUI(Player.getInstance().getMediaTime());
            presentation.setVisible(true);

            if (currentRate >= 2) {
                ffwd.setVisible(true);
                rwd.setVisible(false);
                if (speedValueFwd != null) {
                    speedValueFwd.setVisible(true);
                    ((TextHolder) speedValueFwd)
                            .setText(new StringBuffer().append((int) currentRate).toString());
                }
                if (speedValueRwd != null)
                    speedValueRwd.setVisible(false);
            } else if (currentRate <= -2) {
                rwd.setVisible(true);
                ffwd.setVisible(false);
                if (speedValueFwd != null)
                    speedValueFwd.setVisible(false);
                if (speedValueRwd != null) {
                    speedValueRwd.setVisible(true);
                    ((TextHolder) speedValueRwd).setText(
                            new StringBuffer().append((int) Math.abs(currentRate)).toString());
                }
            } else {
                rwd.setVisible(false);
                ffwd.setVisible(false);
                if (speedValueFwd != null) {
                    speedValueFwd.setVisible(false);
                }
                if (speedValueRwd != null) {
                    speedValueRwd.setVisible(false);
                }
            }
            Logger.logWithLevel("Time Line Visible 4", 0);
            SpriteRenderer.getInstance().paintDirtyRegions();
            startTimer();

            Logger.logWithLevel("Show Time Line 5", 0);
        }
        Logger.logWithLevel("Show Time Line 6", 0);
    }

    private void startTimer() {
        Logger.logWithLevel("Starting Timer", 0);
        timer.start(presentation);
    }

    public void timer1_onTimerTick(Object obj, Object evt) {

        synchronized (this) {

            // Example: resumed at wall time 10000 ms, the timeline hides on the first tick after
            // 20000 ms, or earlier if media time jumps by more than 4 * MEDIA_SECOND between two
            // ticks, since previousMediaTime is updated on every tick.
            if (resumeStartTime != -1) {
                long mediaMilis = playbackController.getMediaTime();

                // hide the timeline shown on resume after 10 seconds or once
                // playback has moved more than 4 media seconds
                if ((System.currentTimeMillis() - resumeStartTime) > 10000
                        || Math.abs(mediaMilis - previousMediaTime) > (4 * MEDIA_SECOND)) {
                    if (ProjectSettings.CAN_PLAY_3D) {
                        try {
                            DisplayCapabilities.getInstance().restoreDisplayMode();
                        } catch (Throwable e) {
                        }
                    }

                    presentation.setVisible(false);
                    SpriteRenderer.getInstance().paintDirtyRegions();
                    resumeStartTime = -1;
                }

                previousMediaTime = mediaMilis;
            }
            if (presentation.isVisible()) {
                // evt is a Long holding the tick's media time.
                updateUI(((Long) evt).longValue());
                SpriteRenderer.getInstance().paintDirtyRegions();
            }
        }
    }

    private void updateUI(long mediaTime) {
        // Example: mediaTime at half of TOTAL_PROGRESS gives progress 0.5, and with a 600-wide bar
        // the marker moves 300 past its starting X; the time text is then centred over the marker.
        bar.setProgress((float) ((double) mediaTime / ProjectSettings.TOTAL_PROGRESS));
        currentTimeControl.setText(StringUtils.formatTime(new Long(mediaTime), false));

        float width = (float) ((double) mediaTime / ProjectSettings.TOTAL_PROGRESS);
        progressMark.setX(progressMarkInitialRelativeX + (int) (width * (float) bar.getWidth()));
        currentTimeText.setX(progressMark.getRelativeX()
                + ((progressMark.getWidth() - currentTimeText.getWidth()) / 2));

    }

    public void timeline_onUnload(Object obj, Object evt) {
        // Unregistering and stopping here, with progressMarkInitialRelativeX reset, lets the next
        // load start from a fresh state.
        if (listener != null) {
            listener.unregister();
            listener = null;
        }
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        progressMarkInitialRelativeX = 0;
    }

    protected SelectionPanel getMainContainer() {
        return null;
    }

    private void addAllSavedMarkers() {
        ArrayList bookmarks = BookmarkStore.getInstance().getMarks(versionID);
        if (bookmarks == null)
            return;
        for (int i = 0; i < bookmarks.size(); i++) {
            // At most 100 bookmarks, indexes 0 to 99, are drawn.
            if (i > 99)
                break;
            Long bookmark = (Long) bookmarks.get(i);
            addbk(bookmark.longValue());
        }

    }

    private void addbk(long bookmark) {
        String actualTime = StringUtils.formatTime(bookmark, false);

        // Icons are named by the formatted time, so two bookmarks with the same text get only one
        // icon.
        if (presentation.findControl(new StringBuffer("timeline_marker_")
                .append(actualTime).toString()) != null)
            return;
        SceneNode icon = AssetLoader.getImage(bookmarksIndicatorImageName);
        WrappedControl layer = new WrappedControl(new StringBuffer("timeline_marker_").append(actualTime)
                .toString(), icon.getWidth(), icon.getHeight(), icon);

        timeline.addChild(layer);

        int xPos;
        // Without a template, icons are centred on their position: with bar X 100, width 800,
        // bookmark at a quarter and icon width 20, xPos = 100 + 200 - 10 = 290; with a template
        // its X is offset by the fraction of the bar width.
        if (bookmarkIconInitialX == -1 || ProjectSettings.AUTO_CALC_BOOKMARK_ICON_X) {
            xPos = bar.getX()
                    + (int) (((double) bookmark / (double) ProjectSettings.TOTAL_PROGRESS)
                            * (double) bar.getWidth() - (layer.getWidth() / 2));
        } else
            xPos = bookmarkIconInitialX
                    + (int) (((double) bookmark / (double) ProjectSettings.TOTAL_PROGRESS) * (double) bar
                            .getWidth());

        // The icon sits directly on top of the bar, its bottom at the bar's Y.
        layer.placeAt(xPos, bar.getY() - layer.getHeight());
        layer.attach(drawer);
        // Icons added while the timeline is hidden are hidden too.
        if (!presentation.isVisible())
            layer.setVisible(false);

    }

    public void timeline_onUserEvent(Object sender, Object event) {
        // A TimestampParam adds a bookmark icon, while a DurationParam removes the icon whose
        // formatted time matches its duration.
        if (event instanceof TimestampParam) {
            TimestampParam bookmark = (TimestampParam) event;
            addbk(bookmark.getTimestamp());
        } else if (event instanceof DurationParam) {
            DurationParam bookmaRemovekTask = (DurationParam) event;
            removeMark(bookmaRemovekTask.getDuration());
        }
    }

    private void removeMark(long bookmark) {
        String time = StringUtils.formatTime(bookmark, false);
        // The icon is found by the same "timeline_marker_" name that addbk builds.
        Widget child = presentation.findControl(
                new StringBuffer("timeline_marker_").append(time).toString());
        if (child != null)
            presentation.removeControl(child);
    }

}
