/*
 * Holds one file or directory entry's name, path, size and kind as a mutable value object with
 * plain getters and setters.
 */
package unnamed;

/**
 * A simple file or directory entry
 */
public class FileEntry {
    /**
     * Values for the type field; setType accepts any int, and nothing ties type to the separate
     * directory flag, so an entry can hold TYPE_FILE with directory true.
     */
    public static final int TYPE_FILE = 0;
    public static final int TYPE_DIRECTORY = 1;
    
    /** Entry name */
    private String name;
    /** Entry path */
    private String path;
    /** Entry size */
    private long size;
    /** Entry type, file or directory */
    private int type;
    /** Is it directory ? */
    private boolean directory;

    /**
     * Size is not a constructor argument, so it stays 0 until setSize is called.
     */
    public FileEntry(String name, String path, int type, boolean directory) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.directory = directory;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
