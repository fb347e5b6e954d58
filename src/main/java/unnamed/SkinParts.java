/*
 * Holds the four looks of one skin for a SkinnedWidget: default, selected, active, and selected
 * while active. clone copies each non-null look, and attachTo reparents those copies to another
 * widget.
 */
package unnamed;

public class SkinParts implements Cloneable
{
	public SceneNode defaultPart;
	public SceneNode selectedPart;
	public SceneNode activePart;
	public SceneNode selectedActivePart;
	final SkinnedWidget owner;

	public SkinParts(SkinnedWidget contr)
	{
		owner = contr;
	}

	protected Object clone() throws CloneNotSupportedException
	{
		// super.clone copies only references, so each non-null part is replaced by its own clone.
		// The final owner still refers to the original widget.
		SkinParts sp = (SkinParts)super.clone();
		if (defaultPart != null)
			sp.defaultPart = (SceneNode)defaultPart.clone();
		if (selectedPart != null)
			sp.selectedPart = (SceneNode)selectedPart.clone();
		if (activePart != null)
			sp.activePart = (SceneNode)activePart.clone();
		if (selectedActivePart != null)
			sp.selectedActivePart = (SceneNode)selectedActivePart.clone();
		return sp;
	}

	public void attachTo(SkinnedWidget contr)
	{
		if (defaultPart != null)
			defaultPart.setParent(contr);
		if (selectedPart != null)
			selectedPart.setParent(contr);
		if (activePart != null)
			activePart.setParent(contr);
		if (selectedActivePart != null)
			selectedActivePart.setParent(contr);
	}
}
