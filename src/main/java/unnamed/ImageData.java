package unnamed;

/**
 * One image of a resources file: {@code <image name="arrow_up" src="images/arrow.png"/>}, either
 * on its own or as a member of a {@link CompositeData}. The source is relative to
 * {@link PlayerSettings#RESOURCES_PATH}.
 */
public class ImageData {
    /**
     * Both fields are public and carry the entry's name and src attributes as read.
     */
    public String name;
    public String src;
}
