/*
 * Widget is a scene node that paints through its current part and keeps selected, active, enabled
 * and shown state. It registers with one MenuPresentation at a time, and attaching adds it to the
 * shared SpriteRenderer. Selection and activation changes flag a redraw on the widget and its
 * parent, then dispatch a named event.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public abstract class Widget extends SceneNode implements Identifiable
{
	protected String id;
	protected boolean selected, active;
	protected SceneNode currentPart;
	protected int layer;
	protected boolean shown = true;
	protected MenuPresentation presentation;
	protected boolean enabled2 = true;
	protected boolean rendered;
	private boolean dirty;

	public Widget(String id, int x, int y)
	{
		super(x, y);
		this.id = id;
	}

	public Object clone() throws CloneNotSupportedException
	{
		Widget c = (Widget)super.clone();
		// The part is cloned and reparented so the copy paints its own part rather than sharing
		// the original's; currentPart must be non-null here.
		c.currentPart = (SceneNode)currentPart.clone();
		c.currentPart.setParent(c);
		return c;
	}

	public String getId()
	{
		return id;
	}

	public void setPresentation(MenuPresentation pres)
	{
		// Unregistering from the old presentation first keeps the widget registered with at most
		// one presentation.
		if (presentation != null)
			presentation.unregisterWidget(this);
		presentation = pres;
		if (presentation != null)
			pres.registerWidget(this);
	}

	public MenuPresentation getPresentation()
	{
		return presentation;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public boolean isActive()
	{
		return active;
	}

	protected void onEvent(Object eventObj, String eventType) { }

	protected void sendEvent(Object eventObj, String eventType)
	{
		if (presentation != null)
			presentation.sendEvent(this, eventObj, eventType);
	}

	/**
	 * The subclass hook onEvent runs before the presentation hears the event, so a subclass can
	 * update its state before listeners react.
	 */
	public void dispatch(Object eventObj, String eventType)
	{
		onEvent(eventObj, eventType);
		sendEvent(eventObj, eventType);
	}

	public void setSelected(boolean sel)
	{
		selected = sel;
		needsRedraw = true;
		// The parent is flagged too, because a changed look affects what the parent must repaint.
		setNeedsRefresh(true);
		if (parent != null)
			parent.needsRedraw = true;
		if (sel)
			dispatch(null, "onSelection");
		else
			dispatch(null, "onUnSelection");
	}

	public void setActive(boolean act)
	{
		active = act;
		needsRedraw = true;
		setNeedsRefresh(true);
		if (parent != null)
			parent.needsRedraw = true;
		if (act)
			dispatch(null, "onActivation");
		else
			dispatch(null, "onDeActivation");
	}

	protected void paintSelf(Graphics2D g2, ClipCallback cc, Rectangle clip)
	{
		currentPart.paint(g2, cc, clip);
	}

	public int getLayer()
	{
		return layer;
	}

	public void setLayer(int layer)
	{
		this.layer = layer;
		// Only a widget already added to the renderer is marked dirty, so that it can be redrawn
		// at its new layer.
		if (rendered)
		{
			dirty = true;
			needsRefresh = true;
		}
	}

	public boolean isSelectable()
	{
		return true;
	}

	public boolean isShown()
	{
		return shown;
	}

	public void setShown(boolean v)
	{
		shown = v;
	}

	public boolean isEnabled()
	{
		return enabled2;
	}

	public void setEnabled(boolean v)
	{
		setEnabledAnimated(v, true);
	}

	public void setEnabledAnimated(boolean v, boolean decay)
	{
		// Opacity changes only on a real state change, so repeated calls don't compound: 0.8
		// becomes 0.4 when disabled and 0.8 again when re-enabled.
		if (enabled2 != v)
		{
			if (decay)
			{
				if (v)
					setOpacity(opacity * 2.0f);
				else
					setOpacity(opacity / 2.0f);
			}
			enabled2 = v;
		}
	}

	public void attach(SpriteRenderer renderer)
	{
		rendered = true;
		// The widget is added to the SpriteRenderer singleton instance.
		SpriteRenderer.getInstance().addSprite(this);
	}

	public void detach(SpriteRenderer renderer)
	{
		rendered = false;
		SpriteRenderer.getInstance().removeSprite(this);
	}

	public boolean isRendered()
	{
		return rendered;
	}

	public SceneNode getCurrentPart()
	{
		return currentPart;
	}

	public void setDirty(boolean b)
	{
		dirty = b;
	}

	public boolean isDirty()
	{
		return dirty;
	}

	public String toString()
	{
		return new StringBuffer().append(getClass().getName()).append(":").append(id).toString();
	}

	/**
	 * Shows the widget in its active look for a moment (a button flash)
	 * without sending activation events; false brings the previous look back.
	 */
	public void setHighlighted(boolean on)
	{
		// The repeat guard matters because a second highlight would overwrite
		// activeBeforeHighlight with the highlighted value of true.
		if (on == highlighted)
			return;
		highlighted = on;
		if (on)
		{
			activeBeforeHighlight = active;
			active = true;
		}
		else
			active = activeBeforeHighlight;
		needsRedraw = true;
		setNeedsRefresh(true);
		if (parent != null)
			parent.needsRedraw = true;
	}

	/**
	 * @return true for a panel whose children can take over the selection of
	 * another panel (see SelectionPanel); plain widgets are not panels
	 */
	public boolean isPanelReady()
	{
		return false;
	}

	private boolean highlighted;
	private boolean activeBeforeHighlight;

	public int getWidth2()
	{
		// Returns the initial size, not any size set later.
		return initialWidth;
	}

	public int getHeight2()
	{
		return initialHeight;
	}
}
