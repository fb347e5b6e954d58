package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Bookmarks saved through BookmarkStore are read back by a new BookmarkStore
 * from the application storage under dvb.persistent.root.
 */
public class BookmarkStoreTest {
    private static final long SECOND = 1000000000L;

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private String oldRoot;

    @Before
    public void setUp() throws Exception {
        oldRoot = System.getProperty("dvb.persistent.root");
        System.setProperty("dvb.persistent.root", storage.getRoot().getPath());
        PlayerSettings.ORG_ID = "7fff3630";
        PlayerSettings.APP_ID = "4050";
        PlayerSettings.DISC_ID = "00000000000000000000000000000001";
        AppStorage.instance = null;
        BookmarkPersistence.instance = null;
        newBookmarkStore();
    }

    @After
    public void tearDown() throws Exception {
        if (oldRoot == null) {
            System.clearProperty("dvb.persistent.root");
        } else {
            System.setProperty("dvb.persistent.root", oldRoot);
        }
        AppStorage.instance = null;
        BookmarkPersistence.instance = null;
        newBookmarkStore();
    }

    /** Drops the BookmarkStore singleton, as a new run of the player starts without it. */
    private static BookmarkStore newBookmarkStore() throws Exception {
        Field instance = BookmarkStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return BookmarkStore.getInstance();
    }

    @Test
    public void savedBookmarksAreLoadedByANewStore() throws Exception {
        BookmarkStore store = BookmarkStore.getInstance();
        store.load();
        assertNull(store.getMarks(new Byte((byte) 1)));

        assertEquals(0, store.addMark(new Long(65 * SECOND + 400000000L), new Byte((byte) 1)));
        assertEquals(0, store.addMark(new Long(12 * SECOND), new Byte((byte) 1)));
        assertEquals(0, store.addMark(new Long(5 * SECOND), new Byte((byte) 3)));
        store.save();

        File file = new File(storage.getRoot(), "7fff3630" + File.separator + "4050" + File.separator
            + PlayerSettings.DISC_ID + ".bmk");
        assertTrue("bookmark file written: " + file, file.isFile());

        BookmarkStore next = newBookmarkStore();
        assertNull(next.getMarks(new Byte((byte) 1)));
        next.load();

        ArrayList title1 = next.getMarks(new Byte((byte) 1));
        assertEquals(2, title1.size());
        assertEquals(new Long(12 * SECOND), title1.get(0));
        assertEquals(new Long(65 * SECOND), title1.get(1));
        ArrayList title3 = next.getMarks(new Byte((byte) 3));
        assertEquals(1, title3.size());
        assertEquals(new Long(5 * SECOND), title3.get(0));

        // a removal is saved as well
        assertTrue(next.removeMark(new Long(5 * SECOND), new Byte((byte) 3)));
        next.save();
        BookmarkStore third = newBookmarkStore();
        third.load();
        assertNull(third.getMarks(new Byte((byte) 3)));
        assertEquals(2, third.getMarks(new Byte((byte) 1)).size());
    }
}
