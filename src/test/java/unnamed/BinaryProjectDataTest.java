package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

/**
 * The shipped bluray_project.bin gives, by name, an episode playlist with its chapter marks and its
 * audio and subtitle streams, commentaries included.
 */
public class BinaryProjectDataTest {

    @Test
    public void shippedProjectFindsAnEpisodeWithStreamsAndMarks() {
        BinaryProjectData.loadProject("disc/BDMV/JAR/03001/bluray_project.bin");
        BinaryProjectData project = BinaryProjectData.objFromBin;
        int disc = project.getDiscIndex("00000000000000000000000000000001");

        PlayListEntry episode = (PlayListEntry) project.DiscPls[disc].get("EPL_04");
        assertNotNull(episode);
        assertSame(episode, project.plMap.get("EPL_04"));
        assertEquals(4, episode.id);

        ArrayList chapters = new ArrayList();
        for (int i = 0; i < episode.marks.length; i++) {
            if ("entry-mark".equals(episode.marks[i].type)) {
                chapters.add(new Float(episode.marks[i].time_seconds));
            }
        }
        assertEquals(6, chapters.size());
        assertEquals(10.0f, ((Float) chapters.get(1)).floatValue(), 0.001f);

        AngleInfo angle = episode.PlayItem[0].Angle[0];
        assertEquals("eng", angle.PrimaryAudioStream[0].language);
        assertEquals(1, angle.PrimaryAudioStream[0].number);
        int commentaries = 0;
        for (int i = 0; i < angle.PrimaryAudioStream.length; i++) {
            if ("ACOM".equals(angle.PrimaryAudioStream[i].streamType)) {
                commentaries++;
            }
        }
        assertEquals(2, commentaries);
        boolean frenchSubtitles = false;
        for (int i = 0; i < angle.PGtextSTStream.length; i++) {
            frenchSubtitles |= "fra".equals(angle.PGtextSTStream[i].language);
        }
        assertTrue(frenchSubtitles);
    }
}
