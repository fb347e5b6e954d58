package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The menu manager on its own: a screen registered with its layout and controller opens, the
 * layout places the widgets, the keys reach the handlers named after the screen and widget ids,
 * the arrows move the focus, a pop-up opens above it by id and closes, and back closes the menu.
 */
public class MenuManagerTest {

    private static final Container SOURCE = new Container();

    /** Handlers called, in order. */
    static List calls = new ArrayList();

    static SkinnedWidget button(String id, int width, int height) {
        return new SkinnedWidget(id, width, height, new Group(width, height), new Group(width, height));
    }

    static class ListScreen extends MenuPresentation {
        public void init() {
            SelectionPanel list = new SelectionPanel("list", 400, 300);
            list.addChild(button("first", 400, 100));
            list.addChild(button("second", 400, 100));
            list.addChild(button("third", 400, 100));
            addLayer(list);
            addChild(button("close", 50, 50));
        }

        public String getId() {
            return "listMenu";
        }
    }

    static class ListLayout extends BaseScreen {
        public void arrange() {
            presentation.find("list").setPosition(100, 200);
            presentation.find("second").setPosition(0, 100);
            presentation.find("third").setPosition(0, 200);
            presentation.find("close").setPosition(700, 200);
        }
    }

    public static class ListController extends BaseLoaderController {
        public void listMenu_onInit(Object sender, Object data) { calls.add("onInit"); onInit(sender, data); }
        public void listMenu_onLoad(Object sender, Object data) { calls.add("onLoad " + data); }
        public void listMenu_onFocus(Object sender, Object data) { calls.add("onFocus " + data); }
        public void listMenu_onUnfocus(Object sender, Object data) { calls.add("onUnfocus"); }
        public void listMenu_onUnload(Object sender, Object data) { calls.add("onUnload " + data); }
        public void popupMenu_onOpened(Object sender, Object data) { calls.add("popup opened"); }
        public void second_onOK(Object sender, Object data) { calls.add("second_onOK " + ((Widget) sender).getId()); }
        public void listMenu_onKeyPressed(Object sender, Object data) {
            if (((KeyEvent) data).getKeyCode() == KeyEvent.VK_LEFT)
                AnimationSettings.getInstance().navigate(presentation, presentation, "back", false);
        }
    }

    static class PopupScreen extends MenuPresentation {
        public void init() {
            addChild(button("ok", 100, 50));
        }

        public String getId() {
            return "popupMenu";
        }
    }

    static class PopupLayout extends PresentationLayout {
        public void layout() {
            presentation.find("ok").setPosition(910, 515);
        }
    }

    public static class PopupController extends BaseLoaderController {
        public void ok_onOK(Object sender, Object data) {
            calls.add("ok_onOK");
            AnimationSettings.getInstance().closePopup(presentation, "no", false);
        }
    }

    private AnimationSettings menus;

    @Before
    public void setUp() throws Exception {
        calls.clear();
        // the screen the widgets are drawn on, as BlurayScreen.init() sets it up in the player
        BlurayScreen.screenBounds = new Rectangle(1920, 1080);
        BlurayScreen.offscreenImage = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        BlurayScreen.offscreenGraphics = (Graphics2D) BlurayScreen.offscreenImage.getGraphics();
        ButtonSound.setEnabled(false);
        Field instance = AnimationSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        menus = AnimationSettings.getInstance();
        menus.register(new ListScreen(), new ListLayout(), new ListController());
        menus.register(new PopupScreen(), new PopupLayout(), new PopupController());
    }

    private static void press(int keyCode) {
        long now = System.currentTimeMillis();
        AnimationSettings.getKeyHandler().keyPressed(new KeyEvent(SOURCE, KeyEvent.KEY_PRESSED, now, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
        AnimationSettings.getKeyHandler().keyReleased(new KeyEvent(SOURCE, KeyEvent.KEY_RELEASED, now, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    public void menuOpensNavigatesAndCloses() {
        menus.showMenu("listMenu", null, "hello");
        MenuPresentation menu = menus.getPresentation("listMenu");
        assertTrue(menu.isOpen());
        assertSame(menu, menus.getCurrentMenu());
        assertEquals("onInit", calls.get(0));
        assertEquals("onLoad hello", calls.get(1));

        // placed by the layout and drawn
        assertEquals(100, menu.find("list").getX());
        assertEquals(300, menu.find("second").getY());
        assertTrue(menu.find("list").isRendered());

        SelectionPanel list = (SelectionPanel) menu.find("list");
        assertSame(list, menu.getFocused());
        assertEquals("first", list.getCurrentChild().getId());
        press(KeyEvent.VK_DOWN);
        assertEquals("second", list.getCurrentChild().getId());

        press(KeyEvent.VK_ENTER);
        assertTrue(calls.contains("second_onOK second"));

        // at the end of the list, RIGHT moves the focus to the nearest widget on the right
        press(KeyEvent.VK_RIGHT);
        assertEquals("close", menu.getFocused().getId());
        press(KeyEvent.VK_LEFT);
        assertFalse(menu.isOpen());
        assertTrue(calls.contains("onUnload back"));
        assertNull(menus.getCurrentMenu());
        assertFalse(menu.find("list").isRendered());
    }

    @Test
    public void popupOpensAboveItsCallerAndClosesById() {
        menus.showMenu("listMenu", null, null);
        MenuPresentation menu = menus.getPresentation("listMenu");

        menus.openPopup("popupMenu", menu, null);
        MenuPresentation popup = menus.getPresentation("popupMenu");
        assertTrue(popup.isOpen());
        assertSame(popup, menus.getCurrentMenu());
        assertTrue(popup.hasFocus());
        assertFalse(menu.hasFocus());
        assertSame(menu, popup.getCaller());
        assertEquals(910, popup.find("ok").getX());
        assertTrue(calls.contains("onUnfocus"));
        assertTrue(calls.contains("popup opened"));

        // its own OK handler closes it; the caller gets the keys back
        press(KeyEvent.VK_ENTER);
        assertTrue(calls.contains("ok_onOK"));
        assertFalse(popup.isOpen());
        assertTrue(menu.hasFocus());
        assertTrue(calls.contains("onFocus no"));

        // closing the caller closes the pop-up opened from it
        menus.openPopup("popupMenu", menu, null);
        menus.closeMenu(menus.getMenu("listMenu"), "no", false);
        assertFalse(popup.isOpen());
        assertFalse(menu.isOpen());

        // and a pop-up opened by id closes by id
        menus.showMenu("listMenu", null, null);
        menus.openPopup("popupMenu", menu, null);
        menus.hidePopup(menus.getMenu("popupMenu"), null, false);
        assertFalse(popup.isOpen());
        assertSame(menu, menus.getCurrentMenu());
    }

    @Test
    public void popupKeyGoesToTheOpenMenus() {
        final List heard = new ArrayList();
        menus.register(new PopupScreen() {
            public String getId() {
                return "playbackMenu";
            }
        }, null, new BaseLoaderController() {
            public void playbackMenu_onPopUpPressed(Object sender, Object data) {
                heard.add(new Integer(((KeyEvent) data).getKeyCode()));
            }
        });
        menus.register("playbackMenu", null, null);
        menus.showMenu("listMenu", null, null);
        press(KeyCodes.POPUP_KEY);
        assertEquals(1, heard.size());
        assertEquals(new Integer(461), heard.get(0));

        // an overlay that gives up the focus while it opens (as the timeline does) leaves the keys below it
        menus.register(new PopupScreen() {
            public String getId() {
                return "overlay";
            }
        }, null, new BaseLoaderController() {
            public void overlay_onInit(Object sender, Object data) {
                presentation.setFocusable(false);
            }
        });
        menus.showMenu("overlay", null, null);
        assertEquals("overlay", menus.getCurrentMenu().getId());
        assertTrue(menus.getPresentation("listMenu").hasFocus());
        press(KeyEvent.VK_DOWN);
        assertEquals("second", ((SelectionPanel) menus.getPresentation("listMenu").find("list")).getCurrentChild().getId());
    }
}
