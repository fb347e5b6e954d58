/*
 * One fixed key string for the episode selection thumbnails.
 */
package unnamed;

public class ThumbnailKeys {
    public static final String episodesSelectionThumbnailsKey = "episodesSelectionThumbnails";
}
