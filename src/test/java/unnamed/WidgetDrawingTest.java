/*
 * Each test runs on the static screen state that setUp rebuilds, so widgets can be built and
 * painted without a player. The text test checks the wrapped lines of a RichTextBlock, then paints
 * it into a fresh transparent image and measures the result with paintedPixels. The list test
 * builds six two-skin buttons, attaches the list to the shared SpriteRenderer, steps its focus
 * with the arrow keys and detaches it at the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

/**
 * The widget rules a menu rests on: a text block wraps its text into lines that
 * fit its width and colours the words of a <font> tag, and a button list
 * moves its focus with the arrow keys and stops at its ends.
 */
public class WidgetDrawingTest {
	@Before
	public void setUp() {
		// the screen the widgets are drawn on, as BlurayScreen.init() sets it up in the player
		BlurayScreen.screenBounds = new Rectangle(1920, 1080);
		BufferedImage offscreen = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
		BlurayScreen.offscreenImage = offscreen;
		BlurayScreen.offscreenGraphics = offscreen.createGraphics();
		BlurayScreen.screenGraphics = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB).createGraphics();
		// With the Src composite, what is drawn on screenGraphics replaces the target pixels,
		// alpha included, instead of blending over them.
		BlurayScreen.screenGraphics.setComposite(AlphaComposite.Src);
		BlurayScreen.ready = true;
		PlayerSettings.resourceRepo = null;
		ButtonSound.setEnabled(false);
	}

	/**
	 * Counts the pixels in area whose alpha byte, the top 8 bits of getRGB, is non-zero; area must
	 * lie inside the image or getRGB throws.
	 */
	private static int paintedPixels(BufferedImage image, Rectangle area) {
		int count = 0;
		for (int y = area.y; y < area.y + area.height; y++) {
			for (int x = area.x; x < area.x + area.width; x++) {
				if ((image.getRGB(x, y) >>> 24) != 0) {
					count++;
				}
			}
		}
		return count;
	}

	@Test
	public void textLabelLaysOutAndDrawsItsText() {
		RichTextBlock text = new RichTextBlock("Play the movie from the start, or <font color=#ff0000>resume</font> it",
				FontLoader.loadFont("font_2"), 300, 200);
		text.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		text.setPosition(100, 600);

		TextParagraph paragraph = (TextParagraph) text.getParagraphs().get(0);
		assertTrue("the text wraps onto several lines", paragraph.getLines().size() > 1);
		int top = -1;
		for (int i = 0; i < paragraph.getLines().size(); i++) {
			TextLine line = (TextLine) paragraph.getLines().get(i);
			assertTrue("each line fits the width", line.getLineWidth() <= 300);
			assertTrue("the lines run downwards", line.getRelativeY() > top);
			top = line.getRelativeY();
		}

		BufferedImage image = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		text.paint(g, null, null);
		g.dispose();
		assertTrue("the text is drawn", paintedPixels(image, new Rectangle(100, 600, 300, 200)) > 500);
		// The two counts match only when every painted pixel lies inside x 100..399, y 600..799.
		assertEquals("nothing is drawn outside the block", paintedPixels(image, new Rectangle(0, 0, 1920, 1080)),
				paintedPixels(image, new Rectangle(100, 600, 300, 200)));
		boolean red = false;
		for (int y = 600; y < 800 && !red; y++) {
			for (int x = 100; x < 400 && !red; x++) {
				int rgb = image.getRGB(x, y);
				// A pixel counts as red when it is opaque, its red byte is above 200 and its green
				// byte below 60, with blue not tested: 0xffff0000 gives 255, 255 and 0 and passes.
				// The loop conditions stop at the first match.
				red = (rgb >>> 24) == 0xff && ((rgb >> 16) & 0xff) > 200 && ((rgb >> 8) & 0xff) < 60;
			}
		}
		assertTrue("the <font> tag colours its words", red);
	}

	@Test
	public void buttonListStopsAtItsEnds() {
		ButtonList list = new ButtonList("list", 400, 540, new ItemLayout2(20), new CarouselTransition2(0f, false));
		for (int i = 0; i < 6; i++) {
			Group normal = new Group(400, 100);
			normal.appendChild("bg", new ColorFill(400, 100, "#333333"));
			Group focused = new Group(400, 100);
			focused.appendChild("bg", new ColorFill(400, 100, "#ffffff"));
			list.addChild(new SkinnedWidget("button" + i, 400, 100, normal, focused));
		}
		list.setNavSound(false);
		list.setPosition(700, 100);
		list.attach(SpriteRenderer.getInstance());
		// Selecting the list puts its focus on the first child, index 0.
		list.setSelected(true);
		assertEquals(0, list.getSelectedIndex());
		// At either end the list returns false and keeps its focus rather than wrapping round.
		assertFalse("no move above the first item", list.selectPrevious(KeyEvent.VK_UP));
		for (int i = 1; i < 6; i++) {
			assertTrue(list.selectNext(KeyEvent.VK_DOWN));
			assertEquals(i, list.getSelectedIndex());
			assertTrue(list.getChild(i).isSelected());
			assertFalse(list.getChild(i - 1).isSelected());
		}
		assertFalse("no move below the last item", list.selectNext(KeyEvent.VK_DOWN));
		assertEquals(5, list.getSelectedIndex());
		assertFalse("left and right do not move a vertical list", list.selectNext(KeyEvent.VK_RIGHT));
		Rectangle bounds = list.getAbsoluteBounds();
		// Six 100-pixel buttons already come to 600 pixels, more than the list's 540, so the last
		// one lies inside the list's bounds only if the list scrolled.
		assertTrue("the list scrolled to the focused item", bounds.contains(list.getCurrentChild().getAbsoluteBounds()));
		// The SpriteRenderer comes from getInstance and so outlives this test, which is why the
		// list is detached from it here.
		list.detach(SpriteRenderer.getInstance());
	}
}
