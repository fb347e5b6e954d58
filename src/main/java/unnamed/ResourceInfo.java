package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Object model of a resources file (resources_&lt;lang&gt;.xml), bound by {@link XmlResourceParser}
 * with the attribute prefix "":
 * <pre>
 * &lt;resources&gt;
 *   &lt;image name="arrow_up" src="images/arrow.png"/&gt;
 *   &lt;composite name="LoaderGroup"&gt;&lt;image name="loader_01" src=".."/&gt;...&lt;/composite&gt;
 *   &lt;font name="font_2" face="SansSerif" style="plain" size="30" color="#ffffff"/&gt;
 * &lt;/resources&gt;
 * </pre>
 */
public class ResourceInfo {
    public ImageData[] image;
    public CompositeData[] composite;
    public FontData[] font;

    /**
     * Returns a new ResourceInfo holding the entries of base followed by those of each ResourceInfo
     * of others; an entry of a later one replaces an earlier entry of the same name.
     */
    public static ResourceInfo mergeResourceInfos(ResourceInfo base, ArrayList others) {
        LinkedHashMap images = new LinkedHashMap();
        LinkedHashMap composites = new LinkedHashMap();
        LinkedHashMap fonts = new LinkedHashMap();
        ArrayList all = new ArrayList();
        // A null base or null element of others is skipped, so with no entries at all each result
        // array is empty, not null.
        all.add(base);
        if (others != null) {
            all.addAll(others);
        }
        for (int i = 0; i < all.size(); i++) {
            ResourceInfo info = (ResourceInfo) all.get(i);
            if (info == null) {
                continue;
            }
            if (info.image != null) {
                for (int j = 0; j < info.image.length; j++) {
                    images.put(info.image[j].name, info.image[j]);
                }
            }
            if (info.composite != null) {
                for (int j = 0; j < info.composite.length; j++) {
                    composites.put(info.composite[j].name, info.composite[j]);
                }
            }
            if (info.font != null) {
                for (int j = 0; j < info.font.length; j++) {
                    fonts.put(info.font[j].name, info.font[j]);
                }
            }
        }
        ResourceInfo merged = new ResourceInfo();
        merged.image = (ImageData[]) images.values().toArray(new ImageData[images.size()]);
        merged.composite = (CompositeData[]) composites.values().toArray(new CompositeData[composites.size()]);
        merged.font = (FontData[]) fonts.values().toArray(new FontData[fonts.size()]);
        return merged;
    }
}
