/* Stand-in for the BD-J player (stubs/): loads a disc folder, starts its Xlets and takes remote-control commands. */
package player;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.bluray.system.RegisterAccess;
import org.bluray.ti.Disc;
import org.bluray.ti.DiscManager;
import org.dvb.application.AppID;
import org.dvb.application.AppProxy;
import org.dvb.application.AppsDatabase;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;

/**
 * The stand-in Blu-ray player. It sets the bluray.* properties for a disc folder, keeps the registers, starts the
 * disc's menu application (StandardMenuXlet) and, in each title that starts, the title-bound Xlet (TitleBoundXlet).
 * Remote-control commands come from standard input, one a line:
 * UP DOWN LEFT RIGHT ENTER POPUP MENU RED GREEN YELLOW BLUE 0..9, title N, psr N, gpr N, shot FILE.png, wait MS, quit.
 */
public class BDPlayer {
    public static final String ORG_ID = "7fff3630";
    public static final String MENU_APP_ID = "4050";
    public static final String TITLE_APP_ID = "4051";
    /** Loopback port of the stand-in BD-Live venue service and UDP log listener (the disc's configuration names it). */
    public static final int VENUE_PORT = 8765;

    private static final Map KEYS = new HashMap();
    static {
        KEYS.put("UP", new Integer(KeyEvent.VK_UP));
        KEYS.put("DOWN", new Integer(KeyEvent.VK_DOWN));
        KEYS.put("LEFT", new Integer(KeyEvent.VK_LEFT));
        KEYS.put("RIGHT", new Integer(KeyEvent.VK_RIGHT));
        KEYS.put("ENTER", new Integer(KeyEvent.VK_ENTER));
        KEYS.put("OK", new Integer(KeyEvent.VK_ENTER));
        KEYS.put("RED", new Integer(403));
        KEYS.put("GREEN", new Integer(404));
        KEYS.put("YELLOW", new Integer(405));
        KEYS.put("BLUE", new Integer(406));
        KEYS.put("POPUP", new Integer(461));
        for (int i = 0; i <= 9; i++) {
            KEYS.put(String.valueOf(i), new Integer(KeyEvent.VK_0 + i));
        }
    }

    private static BDPlayer instance;

    private final ExecutorService events = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "player-events");
            t.setDaemon(true);
            return t;
        }
    });
    private Xlet menuXlet;
    private Xlet titleXlet;
    private AppProxy menuProxy;
    private Frame window;

    private BDPlayer() {
    }

    public static BDPlayer getInstance() {
        return instance;
    }

    public static void main(String[] args) throws Exception {
        BDPlayer player = boot(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !"quit".equals(line.trim())) {
            player.command(line);
        }
        player.shutdown();
        System.exit(0);
    }

    /**
     * Loads the disc folder (first argument, default "disc") and starts its applications. Options:
     * --lang ISO639-2 (menu, audio and subtitle language), --region A|B|C, --disc-id HEX, --storage DIR,
     * --speed FACTOR (playback clock), --no-window.
     */
    public static synchronized BDPlayer boot(String[] args) throws Exception {
        String discPath = "disc", lang = "eng", region = "A", discId = null, storage = "storage";
        boolean showWindow = true;
        for (int i = 0; i < args.length; i++) {
            if ("--lang".equals(args[i])) lang = args[++i];
            else if ("--region".equals(args[i])) region = args[++i];
            else if ("--disc-id".equals(args[i])) discId = args[++i];
            else if ("--storage".equals(args[i])) storage = args[++i];
            else if ("--speed".equals(args[i])) System.setProperty("bdplayer.speed", args[++i]);
            else if ("--no-window".equals(args[i])) showWindow = false;
            else discPath = args[i];
        }
        File disc = new File(discPath).getAbsoluteFile();
        if (!new File(disc, "BDMV").isDirectory()) {
            throw new IOException("not a disc folder (no BDMV): " + disc);
        }
        if (discId == null) {
            discId = readDiscId(disc);
        }
        System.setProperty("bluray.vfs.root", disc.getPath());
        System.setProperty("dvb.persistent.root", new File(storage, "persistent").getAbsolutePath());
        System.setProperty("bluray.bindingunit.root", new File(storage, "bindingunit").getAbsolutePath());
        System.setProperty("bluray.localstorage.level", "5");
        new File(storage, "persistent").mkdirs();
        new File(storage, "bindingunit").mkdirs();

        RegisterAccess registers = RegisterAccess.getInstance();
        registers.setPSR(1, 1);
        registers.setPSR(3, 1);
        registers.setPSR(13, 255);
        registers.setPSR(16, languageCode(lang));
        registers.setPSR(17, languageCode(lang));
        registers.setPSR(18, languageCode(lang));
        registers.setPSR(19, "B".equals(region) ? ('G' << 8 | 'B') : "C".equals(region) ? ('J' << 8 | 'P') : ('U' << 8 | 'S'));
        registers.setPSR(20, "B".equals(region) ? 2 : "C".equals(region) ? 4 : 1);
        registers.setPSR(31, 0x00030200);
        DiscManager.getDiscManager().setCurrentDisc(new Disc(discId));
        venue.VenueServer.start(VENUE_PORT);
        log("disc " + disc + " (id " + discId + "), menu language " + lang + ", region " + region);

        final BDPlayer player = new BDPlayer();
        instance = player;
        player.menuProxy = new AppProxy(new Runnable() {
            public void run() {
                player.startMenuApp();
            }
        });
        AppsDatabase.getAppsDatabase().register(appId(MENU_APP_ID), player.menuProxy);
        if (showWindow && !GraphicsEnvironment.isHeadless()) {
            player.openWindow();
        }
        // the first title's Xlet starts the menu application through the applications database
        player.selectTitle(0);
        player.sync();
        return player;
    }

    private static String readDiscId(File disc) throws IOException {
        File idFile = new File(disc, "CERTIFICATE" + File.separator + "disc_id.txt");
        if (!idFile.exists()) {
            return "00000000000000000000000000000000";
        }
        BufferedReader reader = new BufferedReader(new FileReader(idFile));
        try {
            return reader.readLine().trim();
        } finally {
            reader.close();
        }
    }

    /** ISO 639-2 code as the player registers hold it: three ASCII characters in the low 24 bits. */
    public static int languageCode(String lang) {
        return (lang.charAt(0) << 16) | (lang.charAt(1) << 8) | lang.charAt(2);
    }

    private static AppID appId(String hexId) {
        return new AppID(Integer.parseInt(ORG_ID, 16), Integer.parseInt(hexId, 16));
    }

    static void log(String message) {
        System.out.println("[player] " + message);
    }

    private void startMenuApp() {
        if (menuProxy.getState() == AppProxy.STARTED) {
            return;
        }
        // The menu application's class comes from the bdplayer.menuXlet property rather than from
        // the disc's application signalling, as a real player would use.
        String className = System.getProperty("bdplayer.menuXlet", "com.lorlelin.radius.StandardMenuXlet");
        try {
            menuXlet = (Xlet) Class.forName(className).newInstance();
            menuXlet.initXlet(context(MENU_APP_ID));
            menuXlet.startXlet();
            menuProxy.setState(AppProxy.STARTED);
            log("menu application " + className + " started");
        } catch (Throwable t) {
            menuXlet = null;
            log("cannot load the menu application " + className + ": " + t);
        }
    }

    private static XletContext context(final String appId) {
        // Only the organisation and application ids are answered here. Any other key gives null,
        // unlike a JavaTV host, which answers XletContext.ARGS with the Xlet's arguments.
        return new XletContext() {
            public Object getXletProperty(String key) {
                if ("dvb.org.id".equals(key)) return ORG_ID;
                if ("dvb.app.id".equals(key)) return appId;
                return null;
            }
        };
    }

    /** Starts title n (after the running title's Xlet is destroyed); PSR 4 holds the current title. */
    public void selectTitle(final int title) {
        events.execute(new Runnable() {
            public void run() {
                stopTitleXlet();
                PlaylistPlayer.closeAll();
                RegisterAccess.getInstance().setPSR(4, title);
                log("title " + title + " starts");
                try {
                    // Every title gets the same Xlet class, whatever the title number. A real
                    // player starts the applications that the disc signals for that title.
                    titleXlet = (Xlet) Class.forName("com.lorlelin.radius.TitleBoundXlet").newInstance();
                    titleXlet.initXlet(context(TITLE_APP_ID));
                    titleXlet.startXlet();
                } catch (Throwable t) {
                    titleXlet = null;
                    log("cannot start the title Xlet: " + t);
                }
            }
        });
    }

    private void stopTitleXlet() {
        if (titleXlet != null) {
            try {
                titleXlet.destroyXlet(true);
            } catch (Throwable t) {
                log("title Xlet destroy failed: " + t);
            }
            titleXlet = null;
        }
    }

    /** Runs one remote-control command line; returns after the player has handled it. */
    public void command(String line) throws Exception {
        final String[] words = line.trim().split("\\s+");
        final String name = words[0].toUpperCase();
        if (name.length() == 0) {
            return;
        }
        if ("WAIT".equals(name)) {
            Thread.sleep(Long.parseLong(words[1]));
        } else if ("TITLE".equals(name)) {
            selectTitle(Integer.parseInt(words[1]));
            sync();
        } else if ("MENU".equals(name)) {
            selectTitle(0);
            sync();
        } else if ("SHOT".equals(name)) {
            shot(new File(words[1]));
        } else if ("PSR".equals(name)) {
            log("PSR " + words[1] + " = " + RegisterAccess.getInstance().getPSR(Integer.parseInt(words[1])));
        } else if ("GPR".equals(name)) {
            log("GPR " + words[1] + " = " + RegisterAccess.getInstance().getGPR(Integer.parseInt(words[1])));
        } else if (KEYS.containsKey(name)) {
            key(((Integer) KEYS.get(name)).intValue());
        } else if (PlaybackRemote.command(words)) {
            sync();
        } else {
            log("unknown command: " + line);
        }
    }

    /** Sends a remote-control key press and release to the key listeners of the scene. */
    public void key(final int code) throws Exception {
        call(new Callable() {
            public Object call() {
                HScene scene = HSceneFactory.getInstance().getCurrentScene();
                if (scene == null) {
                    log("no scene takes keys");
                    return null;
                }
                KeyListener[] listeners = scene.getKeyListeners();
                long now = System.currentTimeMillis();
                for (int i = 0; i < listeners.length; i++) {
                    listeners[i].keyPressed(new KeyEvent(scene, KeyEvent.KEY_PRESSED, now, 0, code, KeyEvent.CHAR_UNDEFINED));
                }
                for (int i = 0; i < listeners.length; i++) {
                    listeners[i].keyReleased(new KeyEvent(scene, KeyEvent.KEY_RELEASED, now, 0, code, KeyEvent.CHAR_UNDEFINED));
                }
                return null;
            }
        });
    }

    /** Saves the screen: the graphics plane over the (black) video plane. */
    public void shot(final File file) throws Exception {
        call(new Callable() {
            public Object call() throws IOException {
                ImageIO.write(screen(), "png", file);
                log("screen saved to " + file);
                return null;
            }
        });
    }

    /** The screen as the viewer sees it. */
    public BufferedImage screen() {
        // Nothing is decoded, so the video plane stays plain black under the graphics, where a
        // player would show the playlist's video.
        BufferedImage image = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, 1920, 1080);
        HScene scene = HSceneFactory.getInstance().getCurrentScene();
        if (scene != null) {
            g.drawImage(scene.getPlane(), 0, 0, null);
        }
        g.dispose();
        return image;
    }

    /** Waits until the player has handled everything queued so far. */
    public void sync() throws Exception {
        call(new Callable() {
            public Object call() {
                return null;
            }
        });
    }

    /** Runs a task on the player's event thread, as the host runs application callbacks, and waits for it. */
    public Object call(Callable task) throws Exception {
        return events.submit(task).get(60, TimeUnit.SECONDS);
    }

    /** Stops the title and destroys the menu application. */
    public void shutdown() throws Exception {
        call(new Callable() {
            public Object call() {
                stopTitleXlet();
                if (menuXlet != null) {
                    try {
                        menuXlet.destroyXlet(true);
                    } catch (Throwable t) {
                        log("menu application destroy failed: " + t);
                    }
                    menuXlet = null;
                    menuProxy.setState(AppProxy.DESTROYED);
                }
                return null;
            }
        });
        events.shutdown();
        if (window != null) {
            window.dispose();
        }
    }

    private void openWindow() {
        final Canvas canvas = new Canvas() {
            public void update(Graphics g) {
                paint(g);
            }

            public void paint(Graphics g) {
                g.drawImage(screen(), 0, 0, 960, 540, null);
            }
        };
        canvas.setSize(960, 540);
        canvas.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                String name = KeyEvent.getKeyText(e.getKeyCode()).toUpperCase();
                if (e.getKeyCode() == KeyEvent.VK_M) name = "MENU";
                else if (e.getKeyCode() == KeyEvent.VK_P) name = "POPUP";
                else if (e.getKeyCode() == KeyEvent.VK_R) name = "RED";
                else if (e.getKeyCode() == KeyEvent.VK_G) name = "GREEN";
                else if (e.getKeyCode() == KeyEvent.VK_Y) name = "YELLOW";
                else if (e.getKeyCode() == KeyEvent.VK_B) name = "BLUE";
                try {
                    command(name);
                } catch (Exception ex) {
                    log("key " + name + " failed: " + ex);
                }
            }
        });
        window = new Frame("BD-J stand-in player");
        window.add(canvas);
        window.pack();
        window.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        window.setVisible(true);
        Thread repaint = new Thread("player-window") {
            public void run() {
                while (true) {
                    canvas.repaint();
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        repaint.setDaemon(true);
        repaint.start();
    }
}
