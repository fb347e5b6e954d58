package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.junit.Test;

/**
 * An element whose text does not fit its field's type is refused with an XmlException that names
 * the field, and the field keeps its value.
 */
public class XmlResourceParserTest {

    @Test
    public void aBadValueForANumberFieldIsRefused() throws Exception {
        // A known value set first lets the final check show that the refused element left the
        // field unchanged.
        ProjectSettings.TEMPLATE_TYPE = 1;
        try {
            XmlResourceParser.parse(new XmlInputSource(new StringReader("<settings><TEMPLATE_TYPE>three</TEMPLATE_TYPE></settings>")),
                    new ProjectSettings(), "_attr_");
            fail("no XmlException");
        } catch (XmlException e) {
            // The exception's message is the assertion message, so a failure shows what it said.
            assertTrue(e.getMessage(), e.getMessage().indexOf("TEMPLATE_TYPE") >= 0);
        }
        assertEquals(1, ProjectSettings.TEMPLATE_TYPE);
    }
}
