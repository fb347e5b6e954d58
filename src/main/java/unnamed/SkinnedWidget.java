/*
 * A widget whose look comes from named skins, each a SkinParts set of up to four scene nodes. The
 * constructors register a skin named "default" and make it current; setSkin switches between skins
 * by name. Whenever selection, activity or highlight changes, refreshCurrentPart picks which node
 * of the current skin the inherited paintSelf draws. Text and node updates are applied to every
 * part of the current skin, so all its looks stay in step.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.HashMap;

public class SkinnedWidget extends Widget implements TextHolder
{
	protected SkinParts currentSkin;
	/**
	 * Skins by name. addSkin with an existing name replaces the earlier entry.
	 */
	protected HashMap<String, SkinParts> skins = new HashMap<String, SkinParts>();

	protected SpriteRenderer drawer = SpriteRenderer.getInstance();
	protected int[] slots = new int[] {10};

	public SkinnedWidget(String id, int x, int y, SceneNode rn, SceneNode selRn)
	{
		super(id, x, y);
		updateBounds();
		initDefaultSkin(rn, selRn, null, null);
	}

	public SkinnedWidget(String id, int x, int y, SceneNode rn, SceneNode selRn, SceneNode actRn)
	{
		super(id, x, y);
		updateBounds();
		initDefaultSkin(rn, selRn, actRn, null);
	}

	public SkinnedWidget(String id, int x, int y, SceneNode rn, SceneNode selRn, SceneNode actRn, SceneNode selActRn)
	{
		super(id, x, y);
		updateBounds();
		initDefaultSkin(rn, selRn, actRn, selActRn);
	}

	private void initDefaultSkin(SceneNode rn, SceneNode selRn, SceneNode actRn, SceneNode selActRn)
	{
		addSkin("default", rn, selRn, actRn, selActRn);
		currentSkin = skins.get("default");
		refreshCurrentPart();
	}

	public void setSkin(String id)
	{
		// Unknown names are ignored and the current skin stays.
		SkinParts sp = skins.get(id);
		if (sp != null)
		{
			currentSkin = sp;
			needsRedraw = true;
			setNeedsRefresh(true);
			if (parent != null)
				parent.needsRedraw = true;
			refreshCurrentPart();
			// The skin name is sent as the event source of skinChanged.
			dispatch(id, "skinChanged");
		}
	}

	public SkinParts getSkin(String id)
	{
		return skins.get(id);
	}

	public void addSkin(String id, SceneNode rn, SceneNode selRn, SceneNode actRn, SceneNode selActRn)
	{
		// Each given node is reparented to this widget. Null parts stay null, and
		// refreshCurrentPart falls back past them.
		SkinParts sp = new SkinParts(this);
		if (rn != null)
		{
			rn.setParent(this);
			sp.defaultPart = rn;
		}
		if (selRn != null)
		{
			selRn.setParent(this);
			sp.selectedPart = selRn;
		}
		if (actRn != null)
		{
			actRn.setParent(this);
			sp.activePart = actRn;
		}
		if (selActRn != null)
		{
			selActRn.setParent(this);
			sp.selectedActivePart = selActRn;
		}
		skins.put(id, sp);
	}

	/**
	 * When selected and active, the order tried is selectedActivePart, then activePart, then
	 * selectedPart. When only selected, it is selectedPart. When unselected, it is activePart if
	 * active, then defaultPart. If no candidate exists, currentPart keeps its old node; a skin
	 * with only defaultPart keeps showing it while selected.
	 */
	public void refreshCurrentPart()
	{
		if (selected)
		{
			if (active)
			{
				if (currentSkin.selectedActivePart != null)
				{
					currentPart = currentSkin.selectedActivePart;
					return;
				}
				else if (currentSkin.activePart != null)
				{
					currentPart = currentSkin.activePart;
					return;
				}
			}
			if (currentSkin.selectedPart != null)
			{
				currentPart = currentSkin.selectedPart;
				return;
			}
		}
		else
		{
			if (active && currentSkin.activePart != null)
			{
				currentPart = currentSkin.activePart;
				return;
			}
			if (currentSkin.defaultPart != null)
			{
				currentPart = currentSkin.defaultPart;
				return;
			}
		}
	}

	public void setSelected(boolean sel)
	{
		super.setSelected(sel);
		refreshCurrentPart();
	}

	public void setActive(boolean act)
	{
		super.setActive(act);
		refreshCurrentPart();
	}

	protected void paintSelf(Graphics2D g2, ClipCallback cc, Rectangle clip)
	{
		super.paintSelf(g2, cc, clip);
	}

	public void setHighlighted(boolean on)
	{
		// Highlighting changes the active flag, so the part is picked again to show or drop the
		// active look.
		super.setHighlighted(on);
		refreshCurrentPart();
	}

	/**
	 * These accessors act on the current skin only. The setters store the node as given, without
	 * setParent or refreshCurrentPart.
	 */
	public SceneNode getDefaultPart() {
		return currentSkin.defaultPart;
	}

	public void setDefaultPart(SceneNode rn) {
		currentSkin.defaultPart = rn;
	}

	public SceneNode getSelectedPart() {
		return currentSkin.selectedPart;
	}

	public void setSelectedPart(SceneNode rn) {
		currentSkin.selectedPart = rn;
	}

	public SceneNode getActivePart() {
		return currentSkin.activePart;
	}

	public void setActivePart(SceneNode rn) {
		currentSkin.activePart = rn;
	}

	public SceneNode getSelectedActivePart() {
		return currentSkin.selectedActivePart;
	}

	public void setSelectedActivePart(SceneNode rn) {
		currentSkin.selectedActivePart = rn;
	}

	public void setText(String txt)
	{
		// Updates each TextHolder part of the current skin whose text differs, and requests a
		// refresh only when something changes. getText must be non-null for each such part, since
		// equals is called on its result.
		if (currentSkin.defaultPart != null && currentSkin.defaultPart instanceof TextHolder && !((TextHolder)currentSkin.defaultPart).getText().equals(txt))
		{
			setNeedsRefresh(true);
			((TextHolder)currentSkin.defaultPart).setText(txt);
		}
		if (currentSkin.selectedPart != null && currentSkin.selectedPart instanceof TextHolder && !((TextHolder)currentSkin.selectedPart).getText().equals(txt))
		{
			setNeedsRefresh(true);
			((TextHolder)currentSkin.selectedPart).setText(txt);
		}
		if (currentSkin.activePart != null && currentSkin.activePart instanceof TextHolder && !((TextHolder)currentSkin.activePart).getText().equals(txt))
		{
			setNeedsRefresh(true);
			((TextHolder)currentSkin.activePart).setText(txt);
		}
		if (currentSkin.selectedActivePart != null && currentSkin.selectedActivePart instanceof TextHolder && !((TextHolder)currentSkin.selectedActivePart).getText().equals(txt))
		{
			setNeedsRefresh(true);
			((TextHolder)currentSkin.selectedActivePart).setText(txt);
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		// Each skin is copied and reparented to the copy. The copy's current skin points at the
		// clone of this widget's current one, and setSkin then picks the copy's currentPart from
		// its own parts. The slots array is copied element by element, so the two widgets don't
		// share it.
		SkinnedWidget sc = (SkinnedWidget)super.clone();
		sc.skins = new HashMap<String, SkinParts>(skins.size());
		for (String sName : skins.keySet())
		{
			SkinParts sp = (SkinParts)skins.get(sName);
			SkinParts sp2 = (SkinParts)sp.clone();
			sp2.attachTo(sc);
			sc.skins.put(sName, sp2);
			if (sp.equals(currentSkin))
			{
				sc.currentSkin = sp2;
				sc.setSkin((String)sName);
			}
		}
		int skinsCount = slots.length;
		sc.slots = new int[skinsCount];
		for (int i = 0; i < skinsCount; i++)
			sc.slots[i] = slots[i];
		return sc;
	}

	/**
	 * For each non-null part of the current skin: a Group has its child with this id replaced by a
	 * fresh clone of node, and any other part is replaced whole by a clone and reparented. Every
	 * part gets its own clone, so no node is shared between looks. If a clone fails, the trace is
	 * printed and the remaining parts keep their old nodes.
	 */
	public void propagateState(String id, SceneNode node)
	{
		try
		{
			if (currentSkin.defaultPart != null)
			{
				setNeedsRefresh(true);
				if (currentSkin.defaultPart instanceof Group)
					((Group)currentSkin.defaultPart).replaceChild(id, (SceneNode)node.clone());
				else
				{
					currentSkin.defaultPart = (SceneNode)node.clone();
					currentSkin.defaultPart.setParent(this);
				}
			}
			if (currentSkin.selectedPart != null)
			{
				setNeedsRefresh(true);
				if (currentSkin.selectedPart instanceof Group)
					((Group)currentSkin.selectedPart).replaceChild(id, (SceneNode)node.clone());
				else
				{
					currentSkin.selectedPart = (SceneNode)node.clone();
					currentSkin.selectedPart.setParent(this);
				}
			}
			if (currentSkin.activePart != null)
			{
				setNeedsRefresh(true);
				if (currentSkin.activePart instanceof Group)
					((Group)currentSkin.activePart).replaceChild(id, (SceneNode)node.clone());
				else
				{
					currentSkin.activePart = (SceneNode)node.clone();
					currentSkin.activePart.setParent(this);
				}
			}
			if (currentSkin.selectedActivePart != null)
			{
				setNeedsRefresh(true);
				if (currentSkin.selectedActivePart instanceof Group)
					((Group)currentSkin.selectedActivePart).replaceChild(id, (SceneNode)node.clone());
				else
				{
					currentSkin.selectedActivePart = (SceneNode)node.clone();
					currentSkin.selectedActivePart.setParent(this);
				}
			}
			// currentPart may still point at a node that was just replaced, so the part is picked
			// again.
			refreshCurrentPart();
		}
		catch (CloneNotSupportedException ce)
		{
			ce.printStackTrace();
		}
	}

	public String getText()
	{
		// Text is read from defaultPart only. Returns null when that part is absent or not a
		// TextHolder.
		if (currentSkin.defaultPart != null && currentSkin.defaultPart instanceof TextHolder)
			return ((TextHolder)currentSkin.defaultPart).getText();
		return null;
	}
}
