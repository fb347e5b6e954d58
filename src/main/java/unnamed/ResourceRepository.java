package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Loads and caches the images named by a {@link ResourceInfo} and looks up its images, image groups
 * and fonts by id. Image files are read relative to {@link PlayerSettings#RESOURCES_PATH}.
 * <p>
 * {@link #load(boolean, Loadable)} loads every image into the cache and reports its progress to the
 * loader menu ("onResourceProgressUpdated", a Float from 0 to 1); an image asked for before it is
 * loaded is loaded on the spot. With the cache disabled nothing is kept: each lookup reads the file.
 */
public class ResourceRepository {

    /** Component that MediaTracker waits on. */
    private static final Component trackerComponent = new Container();

    private ResourceInfo resources;
    private boolean cacheEnabled = true;

    /** id -> ImageData, for single images and for the members of composites. */
    private HashMap imageEntries = new HashMap();
    /** id -> CompositeData. */
    private HashMap compositeEntries = new HashMap();
    /** id -> FontData. */
    private HashMap fontEntries = new HashMap();
    /** id -> Image, the loaded images. */
    private HashMap cache = new HashMap();

    public ResourceRepository(ResourceInfo resources) {
        // A null argument becomes an empty ResourceInfo, so getResources never returns null.
        this.resources = resources != null ? resources : new ResourceInfo();
        addResources(this.resources);
    }

    public ResourceInfo getResources() {
        return resources;
    }

    public synchronized void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
        if (!enabled) {
            // Turning the cache off frees images already loaded, and getImage then stores nothing
            // new.
            flush();
        }
    }

    /**
     * Loads every image into the cache, then calls listener.load(). Progressive loading runs in a
     * background thread so that the menus can show while the images arrive; otherwise the images are
     * loaded before this method returns.
     */
    public void load(boolean progressive, final Loadable listener) {
        if (progressive) {
            // Runs at minimum priority so that drawing the menus keeps the CPU. listener.load()
            // then runs on this thread, not the caller's.
            Thread loader = new Thread("ResourceRepository loader") {
                public void run() {
                    loadAll(listener);
                }
            };
            loader.setPriority(Thread.MIN_PRIORITY);
            loader.start();
        } else {
            loadAll(listener);
        }
    }

    private void loadAll(Loadable listener) {
        ArrayList ids;
        // Copies the ids under the lock so the slow loop does not hold it. An id removed in the
        // meantime is only logged as missing by getImage.
        synchronized (this) {
            ids = new ArrayList(imageEntries.keySet());
        }
        int total = ids.size();
        for (int i = 0; i < total; i++) {
            // With the cache off nothing is loaded, but progress is still reported so the loader
            // bar reaches 1.
            if (cacheEnabled) {
                getImage((String) ids.get(i));
            }
            // With 4 images this reports 0.25, 0.5, 0.75 and 1.0.
            reportProgress((float) (i + 1) / total);
        }
        // With no images the loop never runs; a single 1.0 still completes the bar, and no 0/0
        // division happens.
        if (total == 0) {
            reportProgress(1.0f);
        }
        if (listener != null) {
            listener.load();
        }
    }

    private void reportProgress(float progress) {
        AnimationSettings.getInstance().dispatchEvent(new Float(progress), "onResourceProgressUpdated");
    }

    /** Makes the images, composites and fonts of info known to this repository. */
    public synchronized void addResources(ResourceInfo info) {
        if (info == null) {
            return;
        }
        if (info.image != null) {
            for (int i = 0; i < info.image.length; i++) {
                // An entry added later replaces an earlier one of the same name.
                imageEntries.put(info.image[i].name, info.image[i]);
            }
        }
        if (info.composite != null) {
            for (int i = 0; i < info.composite.length; i++) {
                CompositeData composite = info.composite[i];
                compositeEntries.put(composite.name, composite);
                if (composite.image != null) {
                    for (int j = 0; j < composite.image.length; j++) {
                        // Composite members are also registered as single images, so getImage
                        // finds them by their own name.
                        imageEntries.put(composite.image[j].name, composite.image[j]);
                    }
                }
            }
        }
        if (info.font != null) {
            for (int i = 0; i < info.font.length; i++) {
                fontEntries.put(info.font[i].name, info.font[i]);
            }
        }
    }

    /** Loads the images of info (added before with addResources) into the cache. */
    public void loadResources(ResourceInfo info) {
        if (info == null) {
            return;
        }
        ArrayList ids = imageIds(info);
        for (int i = 0; i < ids.size(); i++) {
            getImage((String) ids.get(i));
        }
    }

    /** Forgets the images, composites and fonts of info and frees their loaded images. */
    public synchronized void removeResources(ResourceInfo info) {
        if (info == null) {
            return;
        }
        // Removal goes by name, so a same-named entry that came from another ResourceInfo is
        // forgotten too.
        ArrayList ids = imageIds(info);
        for (int i = 0; i < ids.size(); i++) {
            Object id = ids.get(i);
            imageEntries.remove(id);
            Image image = (Image) cache.remove(id);
            if (image != null) {
                image.flush();
            }
        }
        if (info.composite != null) {
            for (int i = 0; i < info.composite.length; i++) {
                compositeEntries.remove(info.composite[i].name);
            }
        }
        if (info.font != null) {
            for (int i = 0; i < info.font.length; i++) {
                fontEntries.remove(info.font[i].name);
            }
        }
    }

    /** Frees every loaded image; they are read again when next asked for. */
    public synchronized void flush() {
        Iterator images = cache.values().iterator();
        while (images.hasNext()) {
            ((Image) images.next()).flush();
        }
        cache.clear();
    }

    /** Returns the image of that id (a single image or a member of a composite), or null. */
    public synchronized Image getImage(String id) {
        Image image = (Image) cache.get(id);
        if (image != null) {
            return image;
        }
        ImageData entry = (ImageData) imageEntries.get(id);
        if (entry == null) {
            Logger.logWithLevel("ResourceRepository: no image \"" + id + "\" in the resources", Logger.LEVEL_WARN);
            return null;
        }
        // The file is read and decoded while the lock is held, so other lookups wait meanwhile. A
        // failed read is not cached, so each later lookup tries the file again and logs again.
        image = readImage(entry);
        if (image != null && cacheEnabled) {
            cache.put(id, image);
        }
        return image;
    }

    /** Returns the images of the composite of that id, in order, or null if there is none. */
    public Image[] getImages(String groupId) {
        CompositeData composite;
        synchronized (this) {
            composite = (CompositeData) compositeEntries.get(groupId);
        }
        if (composite == null) {
            Logger.logWithLevel("ResourceRepository: no image group \"" + groupId + "\" in the resources", Logger.LEVEL_WARN);
            return null;
        }
        // The array has one slot per member; a member that cannot be loaded leaves null in its
        // slot.
        int count = composite.image != null ? composite.image.length : 0;
        Image[] images = new Image[count];
        for (int i = 0; i < count; i++) {
            images[i] = getImage(composite.image[i].name);
        }
        return images;
    }

    /** Returns the font entry of that id, or null. */
    public synchronized FontData getFontData(String id) {
        return (FontData) fontEntries.get(id);
    }

    /**
     * Single images come first, then composite members in order. A name can appear more than once.
     */
    private static ArrayList imageIds(ResourceInfo info) {
        ArrayList ids = new ArrayList();
        if (info.image != null) {
            for (int i = 0; i < info.image.length; i++) {
                ids.add(info.image[i].name);
            }
        }
        if (info.composite != null) {
            for (int i = 0; i < info.composite.length; i++) {
                ImageData[] members = info.composite[i].image;
                for (int j = 0; members != null && j < members.length; j++) {
                    ids.add(members[j].name);
                }
            }
        }
        return ids;
    }

    /** Reads and decodes the image file of the entry; null if it cannot be read. */
    private static Image readImage(ImageData entry) {
        String path = PlayerSettings.RESOURCES_PATH + entry.src;
        try {
            Image image = Toolkit.getDefaultToolkit().createImage(readFile(path));
            // Waiting on the tracker makes the returned image fully decoded and exposes decode
            // errors, which createImage alone does not do.
            MediaTracker tracker = new MediaTracker(trackerComponent);
            tracker.addImage(image, 0);
            tracker.waitForID(0);
            if (tracker.isErrorID(0)) {
                Logger.logWithLevel("ResourceRepository: cannot decode " + path, 100);
                return null;
            }
            return image;
        } catch (IOException e) {
            Logger.logWithLevel("ResourceRepository: cannot read " + path + ": " + e.getMessage(), 100);
        } catch (InterruptedException e) {
            Logger.logWithLevel("ResourceRepository: interrupted while loading " + path, 100);
        }
        return null;
    }

    /**
     * Reads the whole file into memory. The stream is closed even when reading fails.
     */
    private static byte[] readFile(String path) throws IOException {
        InputStream in = new FileInputStream(new File(path));
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
