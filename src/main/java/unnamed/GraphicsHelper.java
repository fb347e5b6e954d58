package unnamed;

import java.awt.Container;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Glue between the renderer and the platform's graphics: the HScene and the
 * offscreen images.
 */
public class GraphicsHelper {
	/**
	 * Shows the scene so that its graphics can be drawn on.
	 *
	 * @param container the HScene
	 */
	public static void attachContainer(Container container) {
		// A missing scene is only logged, and nothing is shown.
		if (container == null) {
			Logger.logMessage("GraphicsHelper: no scene to attach");
			return;
		}
		container.setVisible(true);
		// validate follows setVisible so the scene is laid out before anything draws on it.
		container.validate();
	}

	/**
	 * @return a transparent image of that size for offscreen drawing
	 */
	public static Image createImage(int width, int height) {
		// A TYPE_INT_ARGB image starts with every pixel fully transparent.
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	/** Frees the image's pixels. */
	public static void disposeImage(Image image) {
		if (image != null) {
			image.flush();
		}
	}
}
