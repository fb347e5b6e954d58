/* Stand-in for the BD-J player (stubs/): the JMF player a bd:// playlist locator gets, simulated on a clock. */
package player;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.media.Control;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.media.RateChangeEvent;
import javax.media.StartEvent;
import javax.media.StopEvent;
import javax.media.Time;
import javax.tv.media.AWTVideoSize;
import javax.tv.media.AWTVideoSizeControl;

import org.bluray.media.PiPControl;
import org.bluray.media.PlaybackControl;
import org.bluray.media.PlaybackListener;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PlaybackPlayItemEvent;
import org.bluray.media.PrimaryAudioControl;
import org.bluray.media.StreamNotAvailableException;
import org.bluray.media.SubtitlingControl;
import org.bluray.net.BDLocator;
import org.bluray.system.RegisterAccess;
import org.bluray.ti.DiscManager;
import org.davic.media.MediaPresentedEvent;
import org.davic.net.InvalidLocatorException;

import unnamed.BinaryProjectData;
import unnamed.PlayListEntry;

/**
 * Plays one playlist of the disc on a clock instead of decoding video. The playlist's duration, marks, play
 * items and streams come from the disc's bluray_project.bin (read through unnamed.BinaryProjectData).
 * Media time runs from 0 (the playlist's start) to its duration at rate x the speed factor (system property
 * bdplayer.speed, default 1.0); passing a mark or entering a play item tells the PlaybackListeners, reaching
 * the end posts EndOfMediaEvent. The player keeps PSR 5 (chapter), 6 (playlist), 7 (play item) and
 * 8 (presentation time, 45 kHz) up to date; the stream controls write PSR 1 (audio), PSR 2 (subtitle stream,
 * display flag in bit 31) and PSR 14 (PiP stream in bits 8-15, display flag in bit 31).
 * Events reach the listeners on one "media-events" thread, in the order they happened.
 */
public class PlaylistPlayer implements Player, PlaybackControl {
    private static final long TICK_MS = 20;
    private static final int DISPLAY_FLAG = 0x80000000;

    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "media-events");
            t.setDaemon(true);
            return t;
        }
    });

    /** The project data of the disc folder, read when a playlist is first asked for. */
    private static BinaryProjectData project;

    /** Players created and not yet closed, oldest first. */
    private static final List OPEN = new ArrayList();

    private final PlayListEntry playlist;
    private final long durationNs;
    private final long[] markNs;
    private final boolean[] chapterMark;
    private final long[] itemNs;
    private final float speed;

    private final List controllerListeners = new ArrayList();
    private final List playbackListeners = new ArrayList();
    private final AudioControl audio = new AudioControl();
    private final SubtitleControl subtitles = new SubtitleControl();
    private final PipControl pip = new PipControl();
    private final SizeControl size = new SizeControl();

    private long mediaNs;
    private float rate = 1.0f;
    private boolean started;
    private boolean closed;
    private long lastTick;
    private int nextMark;
    private int currentItem = -1;
    private Thread clock;

    /** Creates the player for a locator such as "bd://0.PLAYLIST:00005" or "bd://0.PLAYLIST:00005.MARK:2". */
    public static Player create(String url) throws NoPlayerException {
        BDLocator locator;
        try {
            locator = new BDLocator(url);
        } catch (InvalidLocatorException e) {
            throw new NoPlayerException(e.getMessage());
        }
        if (locator.getPlayListId() < 0) {
            throw new NoPlayerException("no playlist in " + url);
        }
        PlayListEntry entry = findPlaylist(locator.getPlayListId());
        if (entry == null) {
            throw new NoPlayerException("the disc has no playlist " + locator.getPlayListId());
        }
        PlaylistPlayer p = new PlaylistPlayer(entry);
        if (locator.getMarkId() >= 0) {
            p.skipToMark(locator.getMarkId());
        } else if (locator.getPlayItemId() >= 0 && locator.getPlayItemId() < p.itemNs.length) {
            p.setMediaTime(new Time(p.itemNs[locator.getPlayItemId()]));
        }
        synchronized (OPEN) {
            OPEN.add(p);
        }
        return p;
    }

    /** The playlist with that mpls number on the disc in the drive. */
    static PlayListEntry findPlaylist(int id) {
        BinaryProjectData data = project();
        if (data == null || data.Disc == null || data.Disc.length == 0) {
            return null;
        }
        int current = 0;
        if (DiscManager.getDiscManager().getCurrentDisc() != null) {
            current = data.getDiscIndex(DiscManager.getDiscManager().getCurrentDisc().getId());
        }
        for (int i = 0; data.Disc[current].PlayList != null && i < data.Disc[current].PlayList.length; i++) {
            if (data.Disc[current].PlayList[i].id == id) {
                return data.Disc[current].PlayList[i];
            }
        }
        return null;
    }

    /** The bluray_project.bin of the disc folder, read with the program's reader into the player's own copy. */
    private static synchronized BinaryProjectData project() {
        if (project == null) {
            File[] jars = new File(System.getProperty("bluray.vfs.root", "disc"), "BDMV" + File.separator + "JAR").listFiles();
            for (int i = 0; jars != null && i < jars.length; i++) {
                File bin = new File(jars[i], "bluray_project.bin");
                if (bin.isFile()) {
                    project = BinaryProjectData.readProject(bin.getPath());
                    break;
                }
            }
        }
        return project;
    }

    /** The player started last that is still open, or null. */
    public static PlaylistPlayer current() {
        synchronized (OPEN) {
            return OPEN.isEmpty() ? null : (PlaylistPlayer) OPEN.get(OPEN.size() - 1);
        }
    }

    /** Closes every open player, as the host does with a title's players when the title changes. */
    public static void closeAll() {
        Object[] players;
        synchronized (OPEN) {
            players = OPEN.toArray();
        }
        for (int i = 0; i < players.length; i++) {
            ((PlaylistPlayer) players[i]).close();
        }
    }

    private PlaylistPlayer(PlayListEntry playlist) {
        this.playlist = playlist;
        durationNs = seconds(playlist.duration);
        int marks = playlist.marks == null ? 0 : playlist.marks.length;
        markNs = new long[marks];
        chapterMark = new boolean[marks];
        for (int i = 0; i < marks; i++) {
            markNs[i] = Math.max(0, seconds(playlist.marks[i].time_seconds - playlist.start));
            chapterMark[i] = "entry-mark".equals(playlist.marks[i].type);
        }
        int items = playlist.PlayItem == null ? 0 : playlist.PlayItem.length;
        itemNs = new long[items];
        for (int i = 0; i < items; i++) {
            itemNs[i] = Math.max(0, seconds(playlist.PlayItem[i].IN_time_seconds - playlist.start));
        }
        float factor = 1.0f;
        try {
            factor = Float.parseFloat(System.getProperty("bdplayer.speed", "1.0"));
        } catch (NumberFormatException e) {
            BDPlayer.log("bad bdplayer.speed, playing at 1.0");
        }
        speed = factor > 0 ? factor : 1.0f;
    }

    private static long seconds(float s) {
        return (long) (s * 1e9);
    }

    public int getPlayListId() {
        return playlist.id;
    }

    public String getPlayListName() {
        return playlist.name;
    }

    public long getDurationNanoseconds() {
        return durationNs;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    // ---- javax.media.Player ----

    public void start() {
        synchronized (this) {
            if (closed || started) {
                return;
            }
            started = true;
            lastTick = System.currentTimeMillis();
            synchronized (OPEN) {
                OPEN.remove(this);
                OPEN.add(this);
            }
            writeRegisters();
            // StartEvent is posted at once, with no RealizeCompleteEvent or PrefetchCompleteEvent
            // before it. JMF's start on an unrealized Player realizes and prefetches it first and
            // posts those events.
            post(new StartEvent(this));
            post(new MediaPresentedEvent(this));
            clock = new Thread("playback-clock " + playlist.id) {
                public void run() {
                    runClock(this);
                }
            };
            clock.setDaemon(true);
            clock.start();
        }
    }

    public void stop() {
        synchronized (this) {
            if (!started) {
                return;
            }
            advance();
            if (started) {
                started = false;
                post(new StopEvent(this));
            }
        }
    }

    public void close() {
        stop();
        synchronized (this) {
            // Closing posts only the StopEvent that stop sends. No ControllerClosedEvent follows,
            // unlike JMF's close.
            closed = true;
        }
        synchronized (OPEN) {
            OPEN.remove(this);
        }
    }

    public synchronized void setMediaTime(Time now) {
        if (started) {
            advance();
        }
        mediaNs = Math.max(0, Math.min(durationNs, now.getNanoseconds()));
        nextMark = firstMarkFrom(mediaNs);
        if (itemAt(mediaNs) != currentItem) {
            // the item playback lands in is reached on the next tick, the ones jumped over are not
            currentItem = itemAt(mediaNs) - 1;
        }
        lastTick = System.currentTimeMillis();
        writeRegisters();
    }

    public synchronized long getMediaNanoseconds() {
        if (!started) {
            return mediaNs;
        }
        long pos = mediaNs + (long) ((System.currentTimeMillis() - lastTick) * 1e6 * speed * rate);
        return Math.max(0, Math.min(durationNs, pos));
    }

    public float setRate(float factor) {
        synchronized (this) {
            if (started) {
                advance();
            }
            if (factor != rate) {
                rate = factor;
                post(new RateChangeEvent(this, factor));
            }
            return rate;
        }
    }

    public synchronized float getRate() {
        return rate;
    }

    public void addControllerListener(ControllerListener listener) {
        synchronized (controllerListeners) {
            if (!controllerListeners.contains(listener)) {
                controllerListeners.add(listener);
            }
        }
    }

    public void removeControllerListener(ControllerListener listener) {
        synchronized (controllerListeners) {
            controllerListeners.remove(listener);
        }
    }

    public Control getControl(String forName) {
        Control[] controls = { this, audio, subtitles, pip, size };
        try {
            Class type = Class.forName(forName);
            for (int i = 0; i < controls.length; i++) {
                if (type.isInstance(controls[i])) {
                    return controls[i];
                }
            }
        } catch (ClassNotFoundException e) {
            // no such control
        }
        return null;
    }

    // ---- org.bluray.media.PlaybackControl ----

    public void addPlaybackControlListener(PlaybackListener listener) {
        synchronized (playbackListeners) {
            if (!playbackListeners.contains(listener)) {
                playbackListeners.add(listener);
            }
        }
    }

    public void removePlaybackControlListener(PlaybackListener listener) {
        synchronized (playbackListeners) {
            playbackListeners.remove(listener);
        }
    }

    public synchronized void skipToMark(int mark) {
        if (mark < 0 || mark >= markNs.length) {
            throw new IllegalArgumentException("playlist " + playlist.id + " has no mark " + mark);
        }
        setMediaTime(new Time(markNs[mark]));
        nextMark = mark;
    }

    /**
     * Skips to the start of the next chapter (forward) or back to the start of the current chapter, or of the
     * previous one when playback is less than three seconds into the current chapter. Returns false if there is
     * no such chapter.
     */
    public synchronized boolean skipChapter(boolean forward) {
        long pos = getMediaNanoseconds();
        int current = -1;
        int next = -1;
        for (int i = 0; i < markNs.length; i++) {
            if (!chapterMark[i]) {
                continue;
            }
            if (markNs[i] <= pos) {
                current = i;
            } else if (next < 0) {
                next = i;
            }
        }
        int target = next;
        if (!forward) {
            target = current;
            if (current >= 0 && pos - markNs[current] < 3000000000L) {
                for (int i = current - 1; i >= 0; i--) {
                    if (chapterMark[i]) {
                        target = i;
                        break;
                    }
                }
            }
        }
        if (target < 0) {
            return false;
        }
        skipToMark(target);
        return true;
    }

    // ---- the clock ----

    private void runClock(Thread self) {
        while (true) {
            try {
                Thread.sleep(TICK_MS);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (this) {
                if (clock != self || !started || closed) {
                    return;
                }
                advance();
                if (!started) {
                    return;
                }
            }
        }
    }

    /** Moves the media time to the wall clock's now and posts what playback passed on the way. */
    private void advance() {
        long now = System.currentTimeMillis();
        long pos = mediaNs + (long) ((now - lastTick) * 1e6 * speed * rate);
        lastTick = now;
        boolean end = false;
        if (rate > 0 && pos >= durationNs) {
            pos = durationNs;
            end = true;
        } else if (rate < 0 && pos <= 0) {
            pos = 0;
        }
        // what playback passed, in the order of media time: play items entered and (going forward) marks
        int item = itemAt(pos);
        while (true) {
            boolean enters = item > currentItem;
            long itemAt = enters ? itemNs[currentItem + 1] : Long.MAX_VALUE;
            boolean passes = rate > 0 && nextMark < markNs.length && markNs[nextMark] <= pos;
            long markAt = passes ? markNs[nextMark] : Long.MAX_VALUE;
            if (!enters && !passes) {
                break;
            }
            if (enters && itemAt <= markAt) {
                currentItem++;
                postPlayback(new PlaybackPlayItemEvent(this, currentItem));
            } else {
                postPlayback(new PlaybackMarkEvent(this, nextMark));
                nextMark++;
            }
        }
        if (item < currentItem) {
            currentItem = item;
            postPlayback(new PlaybackPlayItemEvent(this, currentItem));
        }
        if (rate < 0) {
            nextMark = firstMarkFrom(pos);
        }
        mediaNs = pos;
        writeRegisters();
        if (end) {
            started = false;
            post(new EndOfMediaEvent(this));
        } else if (rate < 0 && pos == 0) {
            // rewinding into the start of the playlist plays on at normal speed
            rate = 1.0f;
            post(new RateChangeEvent(this, rate));
        }
    }

    private int firstMarkFrom(long pos) {
        int i = 0;
        while (i < markNs.length && markNs[i] < pos) {
            i++;
        }
        return i;
    }

    private int itemAt(long pos) {
        int item = itemNs.length > 0 ? 0 : -1;
        for (int i = 1; i < itemNs.length; i++) {
            if (itemNs[i] <= pos) {
                item = i;
            }
        }
        return item;
    }

    private int chapterAt(long pos) {
        int chapter = 0;
        for (int i = 0; i < markNs.length; i++) {
            if (chapterMark[i] && markNs[i] <= pos) {
                chapter++;
            }
        }
        return chapter;
    }

    private void writeRegisters() {
        RegisterAccess registers = RegisterAccess.getInstance();
        registers.setPSR(6, playlist.id);
        int chapter = chapterAt(mediaNs);
        registers.setPSR(5, chapter > 0 ? chapter : 0xFFFF);
        registers.setPSR(7, Math.max(0, itemAt(mediaNs)));
        registers.setPSR(8, (int) ((mediaNs / 1e9 + playlist.start) * 45000));
    }

    // ---- events ----

    private void post(final ControllerEvent event) {
        final Object[] listeners;
        synchronized (controllerListeners) {
            listeners = controllerListeners.toArray();
        }
        EVENTS.execute(new Runnable() {
            public void run() {
                for (int i = 0; i < listeners.length; i++) {
                    try {
                        ((ControllerListener) listeners[i]).controllerUpdate(event);
                    } catch (Throwable t) {
                        BDPlayer.log("a ControllerListener failed: " + t);
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    private void postPlayback(final Object event) {
        final Object[] listeners;
        synchronized (playbackListeners) {
            listeners = playbackListeners.toArray();
        }
        EVENTS.execute(new Runnable() {
            public void run() {
                for (int i = 0; i < listeners.length; i++) {
                    try {
                        if (event instanceof PlaybackMarkEvent) {
                            ((PlaybackListener) listeners[i]).markReached((PlaybackMarkEvent) event);
                        } else {
                            ((PlaybackListener) listeners[i]).playItemReached((PlaybackPlayItemEvent) event);
                        }
                    } catch (Throwable t) {
                        BDPlayer.log("a PlaybackListener failed: " + t);
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    // ---- the stream controls ----

    /** Number of streams of the current play item's first angle: audio if true, else subtitles. */
    private synchronized int streamCount(boolean audioStreams) {
        int item = Math.max(0, itemAt(mediaNs));
        if (playlist.PlayItem == null || item >= playlist.PlayItem.length || playlist.PlayItem[item].Angle == null
                || playlist.PlayItem[item].Angle.length == 0) {
            return 0;
        }
        // Only angle 0 is counted, whichever angle is meant to play. The audio and subtitle number
        // checks therefore ignore streams that exist only in other angles.
        Object[] streams = audioStreams ? (Object[]) playlist.PlayItem[item].Angle[0].PrimaryAudioStream
                : (Object[]) playlist.PlayItem[item].Angle[0].PGtextSTStream;
        return streams == null ? 0 : streams.length;
    }

    private class AudioControl implements PrimaryAudioControl {
        public void selectStreamNumber(int number) throws StreamNotAvailableException {
            if (number < 1 || number > streamCount(true)) {
                throw new StreamNotAvailableException("playlist " + playlist.id + " has no audio stream " + number);
            }
            RegisterAccess registers = RegisterAccess.getInstance();
            registers.setPSR(1, (registers.getPSR(1) & ~0xFF) | number);
        }

        public int getCurrentStreamNumber() {
            return RegisterAccess.getInstance().getPSR(1) & 0xFF;
        }
    }

    private class SubtitleControl implements SubtitlingControl {
        public void selectStreamNumber(int number) throws StreamNotAvailableException {
            if (number < 1 || number > streamCount(false)) {
                throw new StreamNotAvailableException("playlist " + playlist.id + " has no subtitle stream " + number);
            }
            RegisterAccess registers = RegisterAccess.getInstance();
            registers.setPSR(2, (registers.getPSR(2) & ~0xFFF) | number);
        }

        public int getCurrentStreamNumber() {
            return RegisterAccess.getInstance().getPSR(2) & 0xFFF;
        }

        public boolean isSubtitlingOn() {
            return (RegisterAccess.getInstance().getPSR(2) & DISPLAY_FLAG) != 0;
        }

        public boolean setSubtitling(boolean on) {
            RegisterAccess registers = RegisterAccess.getInstance();
            int psr = registers.getPSR(2);
            registers.setPSR(2, on ? psr | DISPLAY_FLAG : psr & ~DISPLAY_FLAG);
            return (psr & DISPLAY_FLAG) != 0;
        }
    }

    private class PipControl implements PiPControl {
        public void selectStreamNumber(int number) throws StreamNotAvailableException {
            // Any number from 1 to 255 is accepted without looking at the play item's secondary
            // video streams. A player throws StreamNotAvailableException for a stream the play
            // item lacks.
            if (number < 1 || number > 0xFF) {
                throw new StreamNotAvailableException("no secondary video stream " + number);
            }
            RegisterAccess registers = RegisterAccess.getInstance();
            registers.setPSR(14, (registers.getPSR(14) & ~0xFF00) | (number << 8));
        }

        public void setDisplay(boolean on) {
            RegisterAccess registers = RegisterAccess.getInstance();
            int psr = registers.getPSR(14);
            registers.setPSR(14, on ? psr | DISPLAY_FLAG : psr & ~DISPLAY_FLAG);
        }
    }

    private class SizeControl implements AWTVideoSizeControl {
        public boolean setSize(AWTVideoSize size) {
            // This only checks that the destination is non-empty and changes nothing, since there
            // is no video to scale. A JavaTV player resizes the video when it returns true.
            return size.getDestination().width > 0 && size.getDestination().height > 0;
        }
    }
}
