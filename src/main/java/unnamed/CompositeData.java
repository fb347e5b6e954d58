package unnamed;

/**
 * A named, ordered group of images of a resources file (animation frames, thumbnails):
 * {@code <composite name="episodesSelectionThumbnails"><image name=".." src=".."/>...</composite>}.
 */
public class CompositeData {
    public String name;
    public ImageData[] image;
}
