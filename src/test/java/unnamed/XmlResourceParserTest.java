package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.FileInputStream;

import org.junit.Test;

/**
 * The shipped configuration file, parsed the way StandardMenuXlet parses it, lands its values in the
 * static fields of ProjectSettings and of its superclass PlayerSettings.
 */
public class XmlResourceParserTest {

    @Test
    public void shippedConfigurationSetsTheEpisodicTemplate() throws Exception {
        ProjectSettings.TEMPLATE_TYPE = 1;
        ProjectSettings.EPISODIC_SEASON = null;
        int oldConsoleLevel = PlayerSettings.minConsoleLogLevel;
        PlayerSettings.minConsoleLogLevel = 999;
        try {
            XmlResourceParser.parse(new XmlInputSource(new FileInputStream("disc/BDMV/JAR/03001/projectsettings.xml")),
                    new ProjectSettings(), "_attr_");

            assertEquals(3, ProjectSettings.TEMPLATE_TYPE);
            assertEquals("4", ProjectSettings.EPISODIC_SEASON);
            assertEquals(30, PlayerSettings.minConsoleLogLevel);
        } finally {
            PlayerSettings.minConsoleLogLevel = oldConsoleLevel;
        }
    }
}
