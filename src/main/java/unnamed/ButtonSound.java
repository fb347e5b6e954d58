package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

/**
 * The menu click sounds: short tones made here and played on the default audio line.
 * The sounds can be switched off (ResumeManager keeps the setting); when the player has no
 * audio device the sounds are silently skipped.
 */
public class ButtonSound
{
	private static final float SAMPLE_RATE = 22050f;

	private static final int MOVE = 0;
	private static final int SELECT = 1;
	private static final int OPEN = 2;
	private static final int CONFIRM = 3;
	private static final int CANCEL = 4;

	/** Start and end frequency (Hz) and length (ms) of each sound. */
	private static final int[][] TONES = {
		{ 1320, 1320, 35 },	// move
		{ 880, 880, 60 },	// select / click
		{ 660, 990, 90 },	// open a menu
		{ 990, 1320, 80 },	// confirm
		{ 520, 390, 110 },	// cancel
	};

	private static final byte[][] samples = new byte[TONES.length][];

	private static boolean enabled = true;
	private static float volume = 1f;
	private static boolean audioAvailable = true;
	private static boolean playing = false;

	/** The sound of a move between buttons. */
	public static void play()
	{
		playTone(MOVE);
	}

	public static void playMoveSound() { playTone(MOVE); }
	public static void playSound() { playTone(SELECT); }
	public static void playSelect() { playTone(SELECT); }
	public static void playClickSound() { playTone(SELECT); }
	public static void playOpen() { playTone(OPEN); }
	public static void playOpenSound() { playTone(OPEN); }

	/** The sound of a yes (true) or no (false) answer. */
	public static void playConfirm(boolean yes)
	{
		playTone(yes ? CONFIRM : CANCEL);
	}

	public static synchronized boolean isEnabled()
	{
		return enabled;
	}

	public static synchronized void setEnabled(boolean on)
	{
		enabled = on;
	}

	/** The loudness of the sounds, 0 (silent) to 1. */
	public static synchronized void setVolume(float v)
	{
		volume = Math.max(0f, Math.min(1f, v));
	}

	public static boolean isSoundEnabled() { return isEnabled(); }
	public static void setSoundEnabled(boolean on) { setEnabled(on); }
	public static boolean getCurrentSound() { return isEnabled(); }

	/** Plays one of the tones on a background thread, unless sounds are off or one is playing. */
	private static void playTone(final int tone)
	{
		synchronized (ButtonSound.class)
		{
			if (!enabled || !audioAvailable || playing || volume <= 0f)
				return;
			playing = true;
		}
		Thread t = new Thread(new Runnable() {
			public void run()
			{
				try
				{
					write(tone);
				}
				catch (Throwable e)
				{
					// no audio device or line: stay silent from now on
					synchronized (ButtonSound.class)
					{
						audioAvailable = false;
					}
					Logger.logWithLevel("ButtonSound: no audio output (" + e + ")", Logger.LEVEL_DEBUG);
				}
				finally
				{
					synchronized (ButtonSound.class)
					{
						playing = false;
					}
				}
			}
		}, "ButtonSound");
		t.setDaemon(true);
		t.start();
	}

	private static void write(int tone) throws Exception
	{
		byte[] data = scaled(getSamples(tone));
		AudioFormat format = new AudioFormat(SAMPLE_RATE, 16, 1, true, false);
		DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
		if (!AudioSystem.isLineSupported(info))
			throw new IllegalStateException("line not supported");
		SourceDataLine line = (SourceDataLine) AudioSystem.getLine(info);
		try
		{
			line.open(format, data.length);
			line.start();
			line.write(data, 0, data.length);
			line.drain();
		}
		finally
		{
			line.close();
		}
	}

	/** The samples at the current volume. */
	private static byte[] scaled(byte[] b)
	{
		float v;
		synchronized (ButtonSound.class)
		{
			v = volume;
		}
		if (v >= 1f)
			return b;
		byte[] out = new byte[b.length];
		for (int i = 0; i + 1 < b.length; i += 2)
		{
			short s = (short) ((b[i] & 0xff) | (b[i + 1] << 8));
			s = (short) (s * v);
			out[i] = (byte) (s & 0xff);
			out[i + 1] = (byte) ((s >> 8) & 0xff);
		}
		return out;
	}

	/** 16-bit mono samples of a tone: a sine sweep with a short fade in and out. */
	private static synchronized byte[] getSamples(int tone)
	{
		if (samples[tone] == null)
		{
			int f0 = TONES[tone][0];
			int f1 = TONES[tone][1];
			int n = (int) (SAMPLE_RATE * TONES[tone][2] / 1000);
			int fade = n / 5;
			byte[] b = new byte[n * 2];
			double phase = 0;
			for (int i = 0; i < n; i++)
			{
				double f = f0 + (f1 - f0) * (double) i / n;
				phase += 2 * Math.PI * f / SAMPLE_RATE;
				double gain = 0.25;
				if (i < fade)
					gain *= (double) i / fade;
				else if (i > n - fade)
					gain *= (double) (n - i) / fade;
				short s = (short) (Math.sin(phase) * gain * Short.MAX_VALUE);
				b[2 * i] = (byte) (s & 0xff);
				b[2 * i + 1] = (byte) ((s >> 8) & 0xff);
			}
			samples[tone] = b;
		}
		return samples[tone];
	}
}
