package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * A file that does not start with the project magic is not read as a project: loading it leaves an
 * empty project (no discs, no playlists).
 */
public class BinaryProjectDataTest {

    @Test
    public void aWrongMagicLeavesAnEmptyProject() throws Exception {
        File bin = File.createTempFile("bluray_project", ".bin");
        bin.deleteOnExit();
        DataOutputStream out = new DataOutputStream(new FileOutputStream(bin));
        // One above the magic, so only the magic check can turn the file away; the rest is a
        // readable body of one disc without playlists.
        out.writeInt(BinaryProjectData.MAGIC + 1);
        out.writeInt(1);                // what would otherwise read as one disc without playlists
        out.writeUTF("00000000000000000000000000000001");
        out.writeInt(0);
        out.close();

        BinaryProjectData.loadProject(bin.getPath());

        // objFromBin is static, so these checks read what loadProject left there from this file.
        assertEquals(0, BinaryProjectData.objFromBin.Disc.length);
        assertTrue(BinaryProjectData.objFromBin.plMap.isEmpty());
    }
}
