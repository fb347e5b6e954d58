package unnamed;

import java.awt.AlphaComposite;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.tv.xlet.XletContext;

import org.havi.ui.HScene;

/**
 * Accessor to Bluray graphics items
 */
public class BlurayScreen {   
    /** Hi scene graphics to draw on the screen */
    public static Graphics2D screenGraphics;
    
    /** Graphics to draw on an offscreen image. It can be used as a double buffer. */
    public static Graphics2D offscreenGraphics;
    
    /** Offscreen image that can be used as a double buffer. */
    public static Image offscreenImage;
    
    /** Bounds of the screen used for rendering. */
    public static Rectangle screenBounds;
    
    /** Screen scene is ready ? */
    public static boolean ready;
    
    /** Is the event extension enabled ? */
    public static boolean eventExtension;
    
    /** Is the remote control release capability available ? */
    public static boolean releaseCapability;

    /** Is the remote control hold and release capability available ? */
    public static boolean holdAndRelease;
    
    /** Repeat trigger on key hold ? */
    public static boolean repeatOnHold;

    /** Is fullscreen SD enabled ? */
    public static boolean fullscreenSD;
    
    /** Is profile 2.0 */
    public static boolean profile2;
    
    public static boolean reserved;

    /** Keep the player open when a title bound xlet stops (StandardMenuXletRemote); off unless set. */
    public static boolean reserved2;
    
    /**
     * Set by initGraphics from bluray.video.autoresume; like the other flags it is true only for
     * the exact string "YES".
     */
    public static boolean autoResume;
    /** Reference to global Xlet context */
    public static XletContext xletContext;
    
    /**
     * Hi-scene container to attach components and retrieve
     * graphics to be used by main renderer for menu and dialogs
     */
    private static Container container;
    
    /**
     * Gets hi-scene container object
     * @return hi-scene container
     */
    public static HScene getScene() {
        // Throws ClassCastException if the container set is not an HScene; returns null when none
        // is set.
        return (HScene) container;
    }
    
    /**
     * Gets the base GUI container
     * @return container GUI container
     */
    public static Container getContainer() {
        return container;
    }
    
    /**
     * Sets the base GUI container
     */
    public static void setContainer(Container container) {
        BlurayScreen.container = container;
    }
    
    /**
     * Initialize the graphics at 1920x1080
     */
    public static void init() {
        initGraphics(1920, 1080);
    }
    
    /**
     * Init graphics based on the resolution
     * @param resolutionWidth
     * @param resolutionHeight
     */
    public static void initGraphics(int resolutionWidth, int resolutionHeight) {
        // ready becomes true before any graphics exist, so it stays true even if a later step
        // throws.
        ready = true;
        GraphicsHelper.attachContainer(container);
        
        // The offscreen buffer takes the requested size; init() gives 1920x1080.
        BlurayScreen.offscreenImage = GraphicsHelper.createImage(resolutionWidth, resolutionHeight);
        BlurayScreen.offscreenGraphics = (Graphics2D) BlurayScreen.offscreenImage.getGraphics();
        // setContainer must have been called first, otherwise container is null and this line
        // throws.
        BlurayScreen.screenGraphics = (Graphics2D)container.getGraphics();
        // Src replaces destination pixels, alpha included, instead of blending, so drawing
        // transparent pixels clears that screen area.
        BlurayScreen.screenGraphics.setComposite(AlphaComposite.Src);
        
        // Bounds start at 0,0 and span the full resolution.
        BlurayScreen.screenBounds = new Rectangle(resolutionWidth, resolutionHeight);

        // check if auto resume is enabled
        try {
            // Each property is read in its own try, so a failure reading one leaves the flags
            // before and after it read normally. A missing property gives false.
            autoResume = "YES".equals(System.getProperty("bluray.video.autoresume"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        // check if extension events are turned on
        try {
            eventExtension = "YES".equals(System.getProperty("bluray.event.extension"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            releaseCapability = "YES".equals(System.getProperty("bluray.rccapability.release"));
        } catch (Exception ex) {
        }
        try {
            holdAndRelease = "YES".equals(System.getProperty("bluray.rccapability.holdandrelease"));
        } catch (Exception ex) {
        }
        try {
            repeatOnHold = "YES".equals(System.getProperty("bluray.rccapability.repeatonhold"));
        } catch (Exception ex) {
        }
        try {
            fullscreenSD = "YES".equals(System.getProperty("bluray.video.fullscreenSD"));
        } catch (Exception ex) {
        }
        try {
            profile2 = "YES".equals(System.getProperty("bluray.profile.2"));
        } catch (Exception ex) {
        }
        
        // A missing class stops loading at that point, leaving the later ones unloaded, but
        // initGraphics still returns normally.
        try {
            // Force class loading
            loadClasses();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Forces all classes loading
     * @throws ClassNotFoundException
     */
    public static void loadClasses() throws ClassNotFoundException {
        // Class.forName also runs each class's static initializer. Classes load in this order, and
        // the first one not found throws.
        Class.forName("tp");
        Class.forName("tz");
        Class.forName("ug");
        Class.forName("uh");
        Class.forName("ui");
        Class.forName("uy");
        Class.forName("uz");
        Class.forName("va");
        Class.forName("vb");
        Class.forName("vc");
        Class.forName("vd");
        Class.forName("ve");
        Class.forName("vf");
        Class.forName("vg");
        Class.forName("vl");
        Class.forName("vm");
        Class.forName("wk");
        Class.forName("wl");
        Class.forName("yu");
        Class.forName("yy");
        Class.forName("yz");
        Class.forName("zb");
        Class.forName("ze");
        Class.forName("zg");
        Class.forName("zh");
        Class.forName("zi");
        Class.forName("zk");
        Class.forName("zl");
        Class.forName("zn");
        Class.forName("zv");
        Class.forName("zw");
        Class.forName("zy");
        Class.forName("zz");
        Class.forName("aaa");
        Class.forName("aac");
        Class.forName("aad");
        Class.forName("aaf");
        Class.forName("aas");
        Class.forName("aav");
        Class.forName("aba");
        Class.forName("abb");
        Class.forName("abd");
        Class.forName("abg");
        Class.forName("abh");
        Class.forName("abl");
        Class.forName("abm");
        Class.forName("abn");
        Class.forName("abt");
        Class.forName("abu");
        Class.forName("abv");
        Class.forName("abw");
        Class.forName("abx");
        Class.forName("aca");
        Class.forName("acb");
        Class.forName("aci");
        Class.forName("acj");
        Class.forName("acm");
        Class.forName("acn");
        Class.forName("acp");
        Class.forName("acq");
        Class.forName("adb");
        Class.forName("adc");
        Class.forName("add");
        Class.forName("ade");
        Class.forName("adg");
        Class.forName("adl");
        Class.forName("adu");
        Class.forName("adv");        
    }
    
    /**
     * Requests focus for the GUI container
     */
    public static void focusContainer() {
        // Does nothing when no container has been set.
        if (null != container) {
            container.requestFocus();
        }
    }
    
    /**
     * Destroy resources of the player 
     */
    public static void destroy() {
        // Order: the graphics manager is closed and players are stopped before graphics,
        // container, fonts and logger are released.
        ready = false;
        GraphicsManager.getInstance().close();
        stopPlayers();
        // Each resource is nulled after release, so calling destroy() a second time skips what is
        // already gone.
        if (screenGraphics != null) {
            screenGraphics.dispose();
            screenGraphics = null;
        }
        if (offscreenGraphics != null) {
            offscreenGraphics.dispose();
            offscreenGraphics = null;
        }
        if (offscreenImage != null) {
            GraphicsHelper.disposeImage(offscreenImage);
            offscreenImage = null;
        }
        
        if (null != container) {
            container.removeAll();
            // Only an HScene is disposed; any other container is just emptied.
            if (container instanceof HScene) {
                ((HScene)container).dispose();
            }
            container = null;
        }
        
        FontRegistry.getInstance().destroy();
        ServerLogger.destroy();
    }
    
    /**
     * Stops running animations and timers 
     */
    private static void stopPlayers() {
        // Each stop has its own try, so one failure does not keep the rest from stopping.
        // AnimationScheduler failures are swallowed without a trace.
        try {
            AnimationTicker.getInstance().stop();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            MarkTimer.cancelAll();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            AnimationScheduler.getInstance().stop();
        }
        catch (Exception ex) {
        }
        try {
            AnimationSettings.getInstance().stop();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
}
