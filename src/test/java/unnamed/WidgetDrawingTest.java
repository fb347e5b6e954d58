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
 * The widget jobs a menu rests on: a text label lays out and draws its text
 * through the SpriteRenderer, a button list moves its focus with the arrow
 * keys and wraps or stops at its ends, an animation reaches its end values.
 */
public class WidgetDrawingTest {
	private BufferedImage screen;

	@Before
	public void setUp() {
		// the screen the widgets are drawn on, as BlurayScreen.init() sets it up in the player
		BlurayScreen.screenBounds = new Rectangle(1920, 1080);
		BufferedImage offscreen = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
		BlurayScreen.offscreenImage = offscreen;
		BlurayScreen.offscreenGraphics = offscreen.createGraphics();
		screen = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
		BlurayScreen.screenGraphics = screen.createGraphics();
		BlurayScreen.screenGraphics.setComposite(AlphaComposite.Src);
		BlurayScreen.ready = true;
		PlayerSettings.resourceRepo = null;
		ButtonSound.setEnabled(false);
	}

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
		assertEquals("nothing is drawn outside the block", paintedPixels(image, new Rectangle(0, 0, 1920, 1080)),
				paintedPixels(image, new Rectangle(100, 600, 300, 200)));
		boolean red = false;
		for (int y = 600; y < 800 && !red; y++) {
			for (int x = 100; x < 400 && !red; x++) {
				int rgb = image.getRGB(x, y);
				red = (rgb >>> 24) == 0xff && ((rgb >> 16) & 0xff) > 200 && ((rgb >> 8) & 0xff) < 60;
			}
		}
		assertTrue("the <font> tag colours its words", red);
	}

	@Test
	public void labelIsDrawnThroughTheRenderer() {
		RichTextBlock text = new RichTextBlock("Audio", FontLoader.loadFont("font_2"), 200, 60);
		WrappedControl label = new WrappedControl("label", 200, 60, text);
		label.setPosition(1500, 950);
		Rectangle area = new Rectangle(1500, 950, 200, 60);
		assertEquals(0, paintedPixels(screen, area));
		label.attach(SpriteRenderer.getInstance());
		SpriteRenderer.getInstance().paintDirtyRegions();
		assertTrue("the renderer copied the text to the screen", paintedPixels(screen, area) > 100);
		label.detach(SpriteRenderer.getInstance());
	}

	private ButtonList makeList(int items) {
		ButtonList list = new ButtonList("list", 400, 540, new ItemLayout2(20), new CarouselTransition2(0f, false));
		for (int i = 0; i < items; i++) {
			Group normal = new Group(400, 100);
			normal.appendChild("bg", new ColorFill(400, 100, "#333333"));
			Group focused = new Group(400, 100);
			focused.appendChild("bg", new ColorFill(400, 100, "#ffffff"));
			list.addChild(new SkinnedWidget("button" + i, 400, 100, normal, focused));
		}
		list.setNavSound(false);
		list.setPosition(700, 100);
		return list;
	}

	@Test
	public void buttonListStopsAtItsEnds() {
		ButtonList list = makeList(6);
		list.attach(SpriteRenderer.getInstance());
		list.setSelected(true);
		assertEquals(0, list.getSelectedIndex());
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
		assertTrue("the list scrolled to the focused item", bounds.contains(list.getCurrentChild().getAbsoluteBounds()));
		list.detach(SpriteRenderer.getInstance());
	}

	@Test
	public void buttonListWrapsAround() {
		ButtonList list = makeList(3);
		list.setWrapAround(true);
		list.attach(SpriteRenderer.getInstance());
		list.setSelected(true);
		assertTrue(list.selectPrevious(KeyEvent.VK_UP));
		assertEquals(2, list.getSelectedIndex());
		assertTrue(list.selectNext(KeyEvent.VK_DOWN));
		assertEquals(0, list.getSelectedIndex());
		assertTrue(list.getChild(0).isSelected());
		list.detach(SpriteRenderer.getInstance());
	}

	@Test
	public void animationReachesItsEndValues() throws Exception {
		ColorFill box = new ColorFill(50, 50, "#00ff00");
		box.setPosition(10, 20);
		Animation anim = new Animation(0.2f, box);
		anim.opacity.to(1f, 0.25f);
		anim.position.x.by(1f, 300);
		anim.position.y.to(0.5f, 100);
		anim.position.y.to(1f, 40);
		AnimationGroup group = new AnimationGroup();
		group.add(anim);
		group.start(true);
		assertTrue(group.isActive());
		long deadline = System.currentTimeMillis() + 5000;
		while (group.isActive() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		assertFalse("the animation ended", group.isActive());
		assertEquals(0.25f, box.getOpacity(), 0.0001f);
		assertEquals(310, box.getRelativeX());
		assertEquals(40, box.getRelativeY());
	}

	@Test
	public void finishedAnimationJumpsToItsEnd() {
		ColorFill first = new ColorFill(50, 50, "#00ff00");
		ColorFill second = new ColorFill(50, 50, "#00ff00");
		java.util.LinkedList items = new java.util.LinkedList();
		items.add(first);
		items.add(second);
		AnimationGroup group = new AnimationGroup();
		group.add(AnimationFactory.createFade(10f, false), items);
		group.start(true);
		assertTrue(group.isActive());
		group.finish();
		assertFalse(group.isActive());
		assertEquals(0f, first.getOpacity(), 0.0001f);
		assertEquals(0f, second.getOpacity(), 0.0001f);
	}
}
