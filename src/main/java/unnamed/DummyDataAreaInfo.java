package unnamed;

import org.bluray.storage.DataAreaInfo;

/**
 * Fixed PC figures: 536870912 bytes free of 1073741824 total.
 */
public class DummyDataAreaInfo implements DataAreaInfo {

    public long getFreeSpace() {
        // 512 MB of free space
        return 512l * 1024l * 1024l;
    }

    public long getTotalSpace() {
        // 1024 MB of total space
        return 1024l * 1024l * 1024l;
    }

}
