package unnamed;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Images and fonts by id of the resources file (through
 * PlayerSettings.resourceRepo). Every call returns new scene nodes; the
 * decoded images are shared.
 * <p>
 * The screens use several names for the same two loaders: one image
 * (loadImage, loadSprite, getImage, loadAsset, loadNode, getNode; findNode
 * gives null instead of a placeholder)
 * and an image group in order (loadImages, loadSprites, getImages,
 * getSprites, getImageGroup, loadFrames).
 */
public class AssetLoader {

	/**
	 * @param id image id
	 * @return a sprite of the image at its own size; a 1x1 transparent
	 *         placeholder (and a log line) when there is no such image
	 */
	public static ImageSprite loadImage(String id) {
		ResourceRepository repo = PlayerSettings.resourceRepo;
		// With no resource repository yet, the image counts as missing, so callers still get a
		// placeholder sprite and never null.
		Image image = repo != null ? repo.getImage(id) : null;
		if (image == null) {
			Logger.logWithLevel("AssetLoader: no image \"" + id + "\", using a blank placeholder", Logger.LEVEL_WARN);
			return placeholder(id);
		}
		return sprite(id, image);
	}

	/**
	 * @param groupId id of a composite image group
	 * @return sprites of the group's images, in order; empty when there is no such group
	 */
	public static ImageSprite[] loadImages(String groupId) {
		ResourceRepository repo = PlayerSettings.resourceRepo;
		Image[] images = repo != null ? repo.getImages(groupId) : null;
		if (images == null) {
			Logger.logWithLevel("AssetLoader: no image group \"" + groupId + "\"", Logger.LEVEL_WARN);
			return new ImageSprite[0];
		}
		ImageSprite[] sprites = new ImageSprite[images.length];
		for (int i = 0; i < images.length; i++) {
			// Each sprite is named after its place in the group. For example, group "icons" at
			// index 2 gives "icons[2]".
			String name = new StringBuffer(groupId).append('[').append(i).append(']').toString();
			// A missing entry inside a group gets a placeholder, so the sprite indices keep
			// matching the group order.
			sprites[i] = images[i] != null ? sprite(name, images[i]) : placeholder(name);
		}
		return sprites;
	}

	/** @return the text style of a font id (same as FontLoader.loadFont) */
	public static TextStyle loadFont(String id) {
		return FontLoader.loadFont(id);
	}

	private static ImageSprite sprite(String name, Image image) {
		// Image.getWidth(null) gives -1 while the size is not known yet. Clamping to 1 keeps every
		// sprite at least 1x1.
		int w = Math.max(1, image.getWidth(null));
		int h = Math.max(1, image.getHeight(null));
		return new ImageSprite(name, image, 0, 0, w, h, true);
	}

	private static ImageSprite placeholder(String name) {
		// A new ARGB image starts with all pixels at zero, so it is fully transparent. Each
		// placeholder gets its own image and shares none.
		return new ImageSprite(name, new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), 0, 0, 1, 1, true);
	}

	public static ImageSprite loadSprite(String id) { return loadImage(id); }
	public static ImageSprite getImage(String id) { return loadImage(id); }
	public static ImageSprite loadAsset(String id) { return loadImage(id); }
	public static ImageSprite loadNode(String id) { return loadImage(id); }
	public static ImageSprite getNode(String id) { return loadImage(id); }

	/** @return a sprite of the image, or null when the resources have no such image */
	public static ImageSprite findNode(String id) {
		ResourceRepository repo = PlayerSettings.resourceRepo;
		Image image = repo != null ? repo.getImage(id) : null;
		// Unlike loadImage, a miss here is not logged.
		return image != null ? sprite(id, image) : null;
	}

	public static ImageSprite[] loadSprites(String groupId) { return loadImages(groupId); }
	public static ImageSprite[] getImages(String groupId) { return loadImages(groupId); }
	public static ImageSprite[] getSprites(String groupId) { return loadImages(groupId); }
	public static ImageSprite[] getImageGroup(String groupId) { return loadImages(groupId); }
	public static ImageSprite[] loadFrames(String groupId) { return loadImages(groupId); }
}
