package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.RateChangeEvent;
import javax.media.StartEvent;
import javax.media.Time;
import javax.tv.media.AWTVideoSize;
import javax.tv.media.AWTVideoSizeControl;

import org.bluray.media.PiPControl;
import org.bluray.media.PlaybackControl;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PlaybackPlayItemEvent;
import org.bluray.media.PrimaryAudioControl;
import org.bluray.media.SubtitlingControl;
import org.bluray.net.BDLocator;
import org.bluray.system.RegisterAccess;
import org.davic.media.MediaPresentedEvent;

/**
 * Plays the disc's playlists on the host's JMF player ("bd://0.PLAYLIST:nnnnn[.MARK:n]") and reports what
 * playback does. The state that started a playlist gets <code>playlist_on*(Object sender, Object data)</code>
 * calls (onMediaStart, onMediaPresented, onMarkReached with the Integer mark id, onPlayItemReached with the
 * Integer play item, onRateChangeEvent with a Float, onMediaEnd); every started PlaybackListener gets
 * <code>playbackListener_on*</code> through its presentation.
 * <p>
 * Times are nanoseconds of the playlist's media time (0 = the playlist's start). Stream numbers start at 1;
 * the host keeps the audio stream in PSR 1 and the subtitle stream and its display flag in PSR 2. Streams set
 * while no playlist plays are applied when the next one starts.
 */
public class Player implements ControllerListener, org.bluray.media.PlaybackListener {

	/**
	 * One Player serves the whole application; getInstance() creates it on first use.
	 */
	private static Player instance;

	/** The source id of the events the playing state gets ("playlist_onMediaEnd" ...). */
	private static final Identifiable PLAYLIST_SOURCE = new Identifiable() {
		public String getId() {
			return "playlist";
		}
	};

	private javax.media.Player player;
	private boolean playerStarted;
	private boolean prefetched;
	private MediaTitle title;
	private int playlistId;
	/**
	 * The playlist the current player was made for, or -1 when no player exists; play() compares
	 * it to reuse a prefetched player.
	 */
	private int playerPlaylist = -1;
	/**
	 * Position of the last player when it was stopped, ended or released. getMediaTime() returns
	 * it once no player remains.
	 */
	private long lastMediaTime;
	private EventDispatcher stateEvents;
	private final ArrayList listeners = new ArrayList();

	/**
	 * -1 means nothing is pending and values above 0 are stream numbers. For the flag, -1 is none,
	 * 0 off and 1 on.
	 */
	private int pendingAudio = -1;
	private int pendingSubtitle = -1;
	private int pendingSubtitleFlag = -1;
	private AWTVideoSize videoSize;

	public static synchronized Player getInstance() {
		if (instance == null) {
			instance = new Player();
		}
		return instance;
	}

	/**
	 * Plays a playlist from chapter startMark (when >= 0) or else from startNs, and sends its events to state.
	 */
	public void play(MediaTitle playlist, long startNs, int startMark, SettingsMarker state) {
		if (playlist == null) {
			return;
		}
		int markId = playlist.getChapterMarkId(startMark);
		javax.media.Player jmf;
		synchronized (this) {
			// Cleared first so that events from the player being replaced cannot reach the
			// previous state.
			stateEvents = null;
			// A prefetched player is kept only if it was made for this playlist and no chapter is
			// asked for. A chapter needs a locator with the mark, so it gets a new player.
			if (player != null && !(prefetched && playerPlaylist == playlist.getId() && markId < 0)) {
				release();
			}
			prefetched = false;
			jmf = player;
			if (jmf == null) {
				// The chapter mark is part of the locator, so the player starts at that mark
				// without a seek.
				jmf = create(playlist.getId(), markId);
				if (jmf == null) {
					return;
				}
			}
			title = playlist;
			playlistId = playlist.getId();
			if (state != null) {
				stateEvents = new EventDispatcher();
				stateEvents.setController(state);
			}
			// A mark start ignores startNs, and a startNs of 0 or less starts at the playlist's
			// start.
			if (markId < 0 && startNs > 0) {
				jmf.setMediaTime(new Time(startNs));
			}
			// Streams chosen while no player could take them reach this player before it starts.
			applyPendingStreams();
			playerStarted = true;
		}
		Logger.logWithLevel("Player.play: " + playlist.getName() + " (" + playlist.getId() + ") from "
				+ (markId >= 0 ? "mark " + markId : startNs + " ns"), Logger.LEVEL_INFO);
		// Started outside the lock, so the host's callbacks, which take this lock in fire(), do
		// not wait on it.
		jmf.start();
	}

	/**
	 * Creates the host's player for a playlist without starting it, so that starting it later is quick.
	 */
	public void prefetch(int mplsId) {
		synchronized (this) {
			// An existing player, started or prefetched, is never replaced here.
			if (player != null) {
				return;
			}
			// Stays false if creation fails, so play() then tries to create a player again.
			prefetched = create(mplsId, -1) != null;
		}
	}

	/** Stops playback; the position stays readable through getMediaTime() and the state gets no more events. */
	public void stop() {
		javax.media.Player jmf;
		synchronized (this) {
			stateEvents = null;
			jmf = player;
		}
		if (jmf != null) {
			jmf.stop();
			synchronized (this) {
				lastMediaTime = jmf.getMediaNanoseconds();
			}
		}
	}

	/** Stops playback and releases the host's player. */
	public void close() {
		synchronized (this) {
			stateEvents = null;
			release();
		}
	}

	private javax.media.Player create(int mplsId, int markId) {
		StringBuffer url = new StringBuffer("bd://0.PLAYLIST:");
		String id = String.valueOf(mplsId);
		for (int i = id.length(); i < 5; i++) {
			url.append('0');
		}
		url.append(id);
		if (markId >= 0) {
			url.append(".MARK:").append(markId);
		}
		try {
			javax.media.Player jmf = Manager.createPlayer(new MediaLocator(new BDLocator(url.toString()).toExternalForm()));
			// This object hears the JMF controller events and also the mark and play item events
			// of the PlaybackControl.
			jmf.addControllerListener(this);
			PlaybackControl pc = (PlaybackControl) jmf.getControl("org.bluray.media.PlaybackControl");
			if (pc != null) {
				pc.addPlaybackControlListener(this);
			}
			// A size set by setVideoSize() carries over to every new player.
			if (videoSize != null) {
				AWTVideoSizeControl sc = (AWTVideoSizeControl) jmf.getControl("javax.tv.media.AWTVideoSizeControl");
				if (sc != null) {
					sc.setSize(videoSize);
				}
			}
			// The fields change only after creation succeeded; on failure they stay as they were.
			player = jmf;
			playerStarted = false;
			playerPlaylist = mplsId;
			return jmf;
		} catch (Exception e) {
			Logger.logWithLevel("ERROR: Player: cannot play " + url + ": " + e, 100);
			return null;
		}
	}

	private void release() {
		if (player == null) {
			return;
		}
		javax.media.Player jmf = player;
		// Cleared before the player is closed, so fire() drops any event the closing player still
		// sends.
		player = null;
		playerStarted = false;
		prefetched = false;
		playerPlaylist = -1;
		jmf.removeControllerListener(this);
		PlaybackControl pc = (PlaybackControl) jmf.getControl("org.bluray.media.PlaybackControl");
		if (pc != null) {
			pc.removePlaybackControlListener(this);
		}
		// Read before stop and close, so the position stays readable through getMediaTime().
		lastMediaTime = jmf.getMediaNanoseconds();
		jmf.stop();
		jmf.close();
	}

	// ---------------------------------------------------------------- queries and controls

	/** Media time of the playing (or last played) playlist, in ns. */
	public synchronized long getMediaTime() {
		return player != null ? player.getMediaNanoseconds() : lastMediaTime;
	}

	public void setMediaTime(long ns) {
		javax.media.Player jmf = current();
		if (jmf != null) {
			jmf.setMediaTime(new Time(ns));
		}
	}

	/** The rate of playback: 0 paused, 1 normal; 0 when nothing plays. */
	public float getRate() {
		javax.media.Player jmf = current();
		return jmf != null ? jmf.getRate() : 0f;
	}

	public void setRate(float rate) {
		javax.media.Player jmf = current();
		if (jmf != null) {
			jmf.setRate(rate);
		}
	}

	/** Continues playback at the start of chapter (entry mark) number chapter, counted from 0. */
	public void skipToMark(int chapter) {
		MediaTitle playing;
		javax.media.Player jmf;
		synchronized (this) {
			playing = title;
			jmf = player;
		}
		if (jmf == null || playing == null) {
			return;
		}
		int markId = playing.getChapterMarkId(chapter);
		PlaybackControl pc = (PlaybackControl) jmf.getControl("org.bluray.media.PlaybackControl");
		// A chapter the playlist lacks (a mark id below 0) is ignored.
		if (pc != null && markId >= 0) {
			pc.skipToMark(markId);
		}
	}

	/** The mpls number of the playing (or last played) playlist. */
	public synchronized int getPlaylist() {
		return playlistId;
	}

	/** The playlist that plays (or played last), or null. */
	public synchronized MediaTitle getCurrentTitle() {
		return title;
	}

	public synchronized boolean isPlaying() {
		// A prefetched player that was never started, or a paused one, does not count as playing.
		return player != null && playerStarted && player.getRate() != 0f;
	}

	public synchronized int getAudio() {
		if (pendingAudio > 0) {
			return pendingAudio;
		}
		PrimaryAudioControl c = (PrimaryAudioControl) control("org.bluray.media.PrimaryAudioControl");
		// With no playlist playing, the audio stream number comes from the low 8 bits of PSR 1.
		return c != null ? c.getCurrentStreamNumber() : RegisterAccess.getInstance().getPSR(1) & 0xFF;
	}

	public synchronized void setAudio(int stream) {
		pendingAudio = stream;
		if (player != null) {
			applyPendingStreams();
		}
	}

	public synchronized int getSubtitle() {
		if (pendingSubtitle > 0) {
			return pendingSubtitle;
		}
		SubtitlingControl c = (SubtitlingControl) control("org.bluray.media.SubtitlingControl");
		// With no playlist playing, the subtitle stream number comes from the low 12 bits of PSR
		// 2.
		return c != null ? c.getCurrentStreamNumber() : RegisterAccess.getInstance().getPSR(2) & 0xFFF;
	}

	public synchronized void setSubtitle(int stream) {
		pendingSubtitle = stream;
		if (player != null) {
			applyPendingStreams();
		}
	}

	public synchronized boolean getSubtitleFlag() {
		if (pendingSubtitleFlag >= 0) {
			return pendingSubtitleFlag == 1;
		}
		SubtitlingControl c = (SubtitlingControl) control("org.bluray.media.SubtitlingControl");
		// Bit 31 of PSR 2 is the subtitle display flag.
		return c != null ? c.isSubtitlingOn() : (RegisterAccess.getInstance().getPSR(2) & 0x80000000) != 0;
	}

	public synchronized void setSubtitleFlag(boolean on) {
		pendingSubtitleFlag = on ? 1 : 0;
		if (player != null) {
			applyPendingStreams();
		}
	}

	/** Shows secondary video stream number stream as picture in picture (0 hides it). */
	public synchronized void setPiP(int stream) {
		PiPControl c = (PiPControl) control("org.bluray.media.PiPControl");
		if (c == null) {
			if (stream > 0)
				Logger.logWithLevel("Player: no playlist plays, no picture in picture", Logger.LEVEL_DEBUG);
			return;
		}
		try {
			// The stream is selected before the display is turned on. A stream of 0 or less only
			// hides the picture.
			if (stream > 0) {
				c.selectStreamNumber(stream);
			}
			c.setDisplay(stream > 0);
		} catch (Exception e) {
			Logger.logWithLevel("ERROR: Player: picture in picture stream " + stream + ": " + e, 100);
		}
	}

	/** Scales the video: the source part of the video is shown in dest; applies to later playlists too. */
	public synchronized boolean setVideoSize(Rectangle source, Rectangle dest) {
		videoSize = new AWTVideoSize(source, dest);
		AWTVideoSizeControl c = (AWTVideoSizeControl) control("javax.tv.media.AWTVideoSizeControl");
		// Returns true when no player plays; the size is then kept for the next player.
		return c == null || c.setSize(videoSize);
	}

	private javax.media.Control control(String name) {
		return player != null ? player.getControl(name) : null;
	}

	private synchronized javax.media.Player current() {
		return player;
	}

	/** Selects the streams asked for while no player could take them; a stream the playlist lacks stays as it is. */
	private void applyPendingStreams() {
		try {
			if (pendingAudio > 0) {
				PrimaryAudioControl c = (PrimaryAudioControl) control("org.bluray.media.PrimaryAudioControl");
				if (c != null) {
					int stream = pendingAudio;
					pendingAudio = -1;
					c.selectStreamNumber(stream);
				}
			}
		} catch (Exception e) {
			Logger.logWithLevel("Player: audio stream not selected: " + e.getMessage(), Logger.LEVEL_DEBUG);
		}
		SubtitlingControl c = (SubtitlingControl) control("org.bluray.media.SubtitlingControl");
		if (c == null) {
			return;
		}
		try {
			if (pendingSubtitle > 0) {
				int stream = pendingSubtitle;
				pendingSubtitle = -1;
				c.selectStreamNumber(stream);
			}
		} catch (Exception e) {
			Logger.logWithLevel("Player: subtitle stream not selected: " + e.getMessage(), Logger.LEVEL_DEBUG);
		}
		// When the playlist has no SubtitlingControl, the subtitle stream and flag stay pending
		// for the next player.
		if (pendingSubtitleFlag >= 0) {
			c.setSubtitling(pendingSubtitleFlag == 1);
			pendingSubtitleFlag = -1;
		}
	}

	// ---------------------------------------------------------------- listeners

	void addListener(PlaybackListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	void removeListener(PlaybackListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/** Host events of the playing player become the state's and the listeners' events. */
	public void controllerUpdate(ControllerEvent event) {
		if (event instanceof StartEvent) {
			fire(event, "onMediaStart", event, event);
		} else if (event instanceof MediaPresentedEvent) {
			fire(event, "onMediaPresented", event, event);
		} else if (event instanceof RateChangeEvent) {
			Float rate = new Float(((RateChangeEvent) event).getRate());
			fire(event, "onRateChangeEvent", rate, rate);
		} else if (event instanceof EndOfMediaEvent) {
			synchronized (this) {
				// Only the current player's end clears playerStarted and keeps its position. The
				// end of a released player changes nothing here.
				if (event.getSourceController() == player) {
					playerStarted = false;
					lastMediaTime = player.getMediaNanoseconds();
				}
			}
			fire(event, "onMediaEnd", event, event);
		}
	}

	public void markReached(PlaybackMarkEvent event) {
		// fire() delivers this only when the event's source is the current player.
		fire(event.getSource(), "onMarkReached", new Integer(event.getMark()), event);
	}

	public void playItemReached(PlaybackPlayItemEvent event) {
		fire(event.getSource(), "onPlayItemReached", new Integer(event.getPlayItem()), event);
	}

	/**
	 * Sends an event of the playing player (events of a player released since are dropped) to the state, with
	 * stateData, and to the started listeners, with listenerData.
	 */
	private void fire(Object source, String event, Object stateData, Object listenerData) {
		EventDispatcher state;
		synchronized (this) {
			// A ControllerEvent is matched by its controller; any other event is matched by the
			// source itself.
			Object from = source instanceof ControllerEvent ? ((ControllerEvent) source).getSourceController() : source;
			if (player == null || from != player) {
				return;
			}
			state = stateEvents;
		}
		// The state and the listeners are called outside both locks.
		if (state != null) {
			state.sendEvent(PLAYLIST_SOURCE, stateData, event);
		}
		Object[] targets;
		synchronized (listeners) {
			// The list is copied first, so a listener may add or remove listeners while events are
			// being delivered.
			targets = listeners.toArray();
		}
		for (int i = 0; i < targets.length; i++) {
			((PlaybackListener) targets[i]).deliver(event, listenerData);
		}
	}
}
