/*
 * A scene node that holds an ordered list of child nodes plus a name-to-child map, and keeps the
 * two in step as children are added, prepended, removed or replaced. Painting walks the list front
 * to back, so later children are drawn over earlier ones. The union of the children's clip bounds,
 * cut to the group's own clip, is reported once to the caller's ClipCallback. Text calls fan out
 * to children that implement TextHolder. Cloning deep-copies every child and re-registers each
 * copy under its original name.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class Group extends SceneNode implements TextHolder {
	/**
	 * List order is paint order: addFirst puts a child underneath the others, and add puts it on
	 * top.
	 */
	private LinkedList children = new LinkedList();
	HashMap childrenByName = new HashMap();
	Rectangle contentBounds;

	public Group(int initialWidth, int initialHeight) {
		super(initialWidth, initialHeight);
		contentBounds=new Rectangle();
		updateBounds();
	}

	public Object clone() throws CloneNotSupportedException {
		Group copy = (Group) super.clone();
		if (contentBounds != null) {
			copy.contentBounds = new Rectangle(contentBounds);
		} else {
			copy.contentBounds = new Rectangle();
		}
		copy.setChildren(new LinkedList());
		copy.childrenByName = new HashMap();
		if (getChildren() != null) {
			// Inverts the name map (child to name) so each cloned child can be appended under the
			// same name as its source.
			HashMap keysByValue = new HashMap();
			Set keys = childrenByName.keySet();
			Iterator iterator = keys.iterator();
			while (iterator.hasNext()) {
				Object key = iterator.next();
				keysByValue.put(childrenByName.get(key), key);
			}
			int childNum = getChildren().size();
			for (int i = 0; i < childNum; i++) {
				SceneNode child = (SceneNode) getChildren().get(i);
				SceneNode realChildCopy = (SceneNode) child.clone();
				copy.appendChild((String) keysByValue.get(child), realChildCopy);
			}
			keysByValue.clear();
			return copy;
		}
		return copy;
	}
	public void appendChild(String name, SceneNode c) {
		c.setParent(this);
		// put returns the node previously registered under this name. That node is detached and
		// removed from the list so a name never points at two nodes.
		Object oldChild = childrenByName.put(name, c);
		if (oldChild != null) {
			((SceneNode) oldChild).setParent(null);
			getChildren().remove(oldChild);
		}
		getChildren().add(c);
	}
	public void prependChild(String name, SceneNode componentBase) {
		componentBase.setParent(this);
		Object oldChild = childrenByName.put(name, componentBase);
		if (oldChild != null) {
			((SceneNode) oldChild).setParent(null);
			getChildren().remove(oldChild);
		}
		getChildren().addFirst(componentBase);
	}

	public void removeChild(String name) {
		Object child = childrenByName.remove(name);
		if (child != null) {
			((SceneNode) child).setParent(null);
			getChildren().remove(child);
		}
	}
	public void replaceChild(String name, SceneNode newChild) {
		SceneNode oldChild = (SceneNode) childrenByName.get(name);
		if (oldChild != null) {
			newChild.setParent(this);
			// Swapping in place keeps the old child's paint position. Nothing happens when the
			// name is not registered.
			getChildren().set(getChildren().indexOf(oldChild), newChild);
			childrenByName.put(name, newChild);
			needsRedraw = true;
		}

	}
	public SceneNode getChild(String name) {
		return ((SceneNode) childrenByName.get(name));
	}

	protected void paintSelf(Graphics2D g, ClipCallback clipDelegate, Rectangle clip) {

		// With no children, the result is an empty rectangle at the group's position, which is
		// then cut by the group's own clip.
		contentBounds.setBounds(getX(), getY(), 0, 0);
		Iterator iterator = getChildren().iterator();
		if (iterator.hasNext()) {
			SceneNode child = (SceneNode) iterator.next();
			child.paint(g, null, clip);
			// The first child seeds the bounds directly. A union with the zero-size seed would
			// stretch the result out to the group's origin.
			contentBounds.setBounds(child.getClipBounds());
		}
		while (iterator.hasNext()) {
			SceneNode child = (SceneNode) iterator.next();
			// Children get a null delegate, so only the combined region below is reported, not
			// each child's region.
			child.paint(g, null, clip);
			contentBounds = contentBounds.union(child.getClipBounds());
		}
		// Example: children covering (0,0,50,20) and (40,0,50,20) union to (0,0,90,20), which is
		// then limited to the group's own visible area.
		contentBounds = super.getClipBounds().intersection(contentBounds);
		if (clipDelegate != null) {
			if (clip == null) {
				clipDelegate.regionDrawn(contentBounds);
			} else {
				clipDelegate.regionDrawn(contentBounds.intersection(clip));
			}
		}
	}
	public void setText(String newValue) {

		Iterator iterator = getChildren().iterator();
		Object child;
		// Every TextHolder child receives the same text, not only the first one.
		while (iterator.hasNext()) {
			child = iterator.next();
			if (child instanceof TextHolder) {
				((TextHolder) child).setText(newValue);
				needsRedraw = true;
			}
		}
	}
	public String getText() {
		Iterator iterator = getChildren().iterator();
		Object child;
		// Returns the text of the first TextHolder in paint order, or null when there is none.
		while (iterator.hasNext()) {
			child = iterator.next();
			if (child instanceof TextHolder) {
				return ((TextHolder) child).getText();
			}
		}
		return null;
	}
	public void setChildren(LinkedList children) {
		this.children = children;
	}
	public LinkedList getChildren() {
		return children;
	}
}
