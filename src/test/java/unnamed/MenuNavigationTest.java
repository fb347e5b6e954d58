package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

/**
 * The menus the program registers (MenuRegistry.attach, as StandardMenuXlet does) run through the
 * menu manager: the languages menu opens, its layout places its list, the arrow keys move the
 * selection, OK reaches the controller's handler for the button (audio_Button_onOK opens the audio
 * menu), LEFT goes back; the insert-disc pop-up opens and closes by its id.
 */
public class MenuNavigationTest {

    private static final Container SOURCE = new Container();

    private AnimationSettings menus;

    @Before
    public void setUp() throws Exception {
        String root = new File("disc/BDMV/JAR/03001").getAbsolutePath() + File.separator;
        // the screen the widgets are drawn on, as BlurayScreen.init() sets it up in the player
        BlurayScreen.screenBounds = new Rectangle(1920, 1080);
        BlurayScreen.offscreenImage = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        BlurayScreen.offscreenGraphics = (Graphics2D) BlurayScreen.offscreenImage.getGraphics();
        BlurayScreen.screenGraphics = (Graphics2D) new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB).getGraphics();
        BlurayScreen.setContainer(SOURCE);
        PlayerSettings.RESOURCES_PATH = root;
        XmlResourceParser.parse(new XmlInputSource(new FileInputStream(root + PlayerSettings.DEFAULT_CONFIGURATION_FILENAME)),
                new ProjectSettings(), "_attr_");
        ResourceInfo resources = new ResourceInfo();
        XmlResourceParser.parse(new XmlInputSource(new InputStreamReader(new FileInputStream(root + "resources_eng.xml"), "UTF-8")),
                resources, "");
        PlayerSettings.resourceRepo = new ResourceRepository(resources);
        ButtonSound.setEnabled(false);

        // a new menu manager, with the program's menus registered the way the program does it
        Field instance = AnimationSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        menus = AnimationSettings.getInstance();
        MenuRegistry.attach(menus);
    }

    private void press(int keyCode) {
        long now = System.currentTimeMillis();
        AnimationSettings.getKeyHandler().keyPressed(new KeyEvent(SOURCE, KeyEvent.KEY_PRESSED, now, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
        AnimationSettings.getKeyHandler().keyReleased(new KeyEvent(SOURCE, KeyEvent.KEY_RELEASED, now, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    private MenuPresentation openLanguagesMenu() {
        menus.showMenu(MenuRegistry.setupMenu, null, new PresentationEvent(1));
        MenuPresentation setup = menus.getPresentation(MenuRegistry.setupMenu);
        assertNotNull(setup);
        assertTrue(setup.isOpen());
        assertSame(setup, menus.getCurrentMenu());
        assertTrue(setup.hasFocus());
        return setup;
    }

    @Test
    public void registeredMenuOpensNavigatesHandlesOkAndGoesBack() {
        MenuPresentation setup = openLanguagesMenu();

        // the layout (SubtitlesLayout.arrange) placed the list
        SelectionPanel list = (SelectionPanel) setup.find("subtitle_List");
        assertNotNull(list);
        assertEquals(179, list.getX());
        assertEquals(225, list.getY());
        assertSame(list, setup.getFocused());
        assertEquals("audio_Button", list.getCurrentChild().getId());

        // the arrow keys move the selection
        press(KeyEvent.VK_DOWN);
        assertEquals("subtitlesButton", list.getCurrentChild().getId());
        press(KeyEvent.VK_UP);
        assertEquals("audio_Button", list.getCurrentChild().getId());

        // OK reaches AudioSubtitlesMenu.audio_Button_onOK, which opens the audio menu from this one
        press(KeyEvent.VK_ENTER);
        MenuPresentation audio = menus.getCurrentMenu();
        assertNotNull(audio);
        assertEquals(MenuRegistry.audioMenu, audio.getId());
        assertSame(setup, audio.getCaller());
        assertTrue(audio.hasFocus());
        assertFalse(setup.hasFocus());

        // LEFT goes back: the audio menu closes and the languages menu has the keys again
        press(KeyEvent.VK_LEFT);
        assertFalse(audio.isOpen());
        assertSame(setup, menus.getCurrentMenu());
        assertTrue(setup.hasFocus());

        // and LEFT closes the languages menu too
        press(KeyEvent.VK_LEFT);
        assertFalse(setup.isOpen());
        assertNull(menus.getCurrentMenu());
    }

    @Test
    public void popupOpensAndClosesById() {
        MenuPresentation setup = openLanguagesMenu();

        // opened by id, as MenuUtility.checkPlaylistAndLoad does for a piece on disc 3
        menus.openPopup(InsertMenuIds.insertDiscMenu, setup, new PresentationEvent(4, "", new Integer(2)));
        MenuPresentation popup = menus.getMenu(InsertMenuIds.insertDiscMenu);
        assertTrue(popup.isOpen());
        assertSame(popup, menus.getCurrentMenu());
        assertTrue(popup.hasFocus());
        assertEquals("3", ((TextHolder) popup.find("discNumber")).getText());

        // any key closes it (InsertDiscMenu.insertDiscMenu_onKeyPressed) and the caller gets the keys back
        press(KeyEvent.VK_ENTER);
        assertFalse(popup.isOpen());
        assertSame(setup, menus.getCurrentMenu());
        assertTrue(setup.hasFocus());

        // opened and closed again by its id
        menus.openPopup(InsertMenuIds.insertDiscMenu, setup, new PresentationEvent(4, "", new Integer(0)));
        assertTrue(menus.getMenu(InsertMenuIds.insertDiscMenu).isOpen());
        menus.closePopup(menus.getMenu(InsertMenuIds.insertDiscMenu), "no", false);
        assertFalse(popup.isOpen());
        assertSame(setup, menus.getCurrentMenu());
    }

    @Test
    public void popupKeyReachesThePlaybackMenu() {
        // the resident playback menu, registered as StandardMenuXlet registers it
        final String[] heard = new String[1];
        menus.register(new EmptyScreen(), new EmptyController(), new PlaybackMenu() {
            public void playbackMenu_onPopUpPressed(Object sender, Object data) {
                heard[0] = "popup " + ((KeyEvent) data).getKeyCode();
            }
        });
        menus.register(MenuIds.playbackMenu, (MenuPresentation) null, (Object) null);
        assertTrue(menus.getPresentation(MenuIds.playbackMenu).isOpen());

        openLanguagesMenu();
        press(KeyCodes.POPUP_KEY);
        assertEquals("popup 461", heard[0]);
    }
}
