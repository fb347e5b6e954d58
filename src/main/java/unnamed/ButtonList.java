package unnamed;

/**
 * Scrolling list of buttons: a SelectionPanel whose items are placed by an
 * ItemLayout and scrolled by a Transition when the focus moves.
 * <p>
 * The focus moves with the arrow keys of the list's orientation
 * (selectNext/selectPrevious); at the ends it wraps around or stops as
 * setWrapAround says. Each move runs the transition from the old item to the
 * new one, which scrolls the list so that the new item shows. The list lays
 * its items out when it is attached to the renderer.
 */
public class ButtonList extends SelectionPanel {
	protected ItemLayout layout;
	protected Transition transition;
	/** When false the list does not show which item has the focus. */
	protected boolean highlightEnabled = true;

	/**
	 * @param id widget id
	 * @param w width
	 * @param h height
	 * @param layout places the items
	 * @param transition scrolls the items when the focus moves
	 */
	public ButtonList(String id, int w, int h, ItemLayout layout, Transition transition) {
		super(id, w, h);
		this.layout = layout;
		this.transition = transition;
	}

	public void addChild(Widget item) {
		super.addChild(item);
		if (layout != null && !layout.getItems().contains(item)) {
			layout.addItem(item);
		}
		relayoutIfShown();
	}

	public void addChildAt(int index, Widget item) {
		super.addChildAt(index, item);
		if (layout != null && !layout.getItems().contains(item)) {
			if (index > 0) {
				layout.insertItemAfter((Widget) children.get(index - 1), item);
			} else {
				layout.getItems().add(0, item);
			}
		}
		relayoutIfShown();
	}

	public void addButton(Widget item) {
		addChild(item);
	}

	public void addItem(Widget item) {
		addChild(item);
	}

	public void addWidget(Widget item) {
		addChild(item);
	}

	public void removeChild(Widget item) {
		super.removeChild(item);
		if (layout != null) {
			layout.removeItem(item);
		}
		relayoutIfShown();
	}

	/** Moves the focus forward; runs the transition if it moved. */
	public boolean selectNext(int key) {
		Widget from = selectedChild;
		boolean moved = super.selectNext(key);
		scrollFrom(from);
		return moved;
	}

	/** Moves the focus back; runs the transition if it moved. */
	public boolean selectPrevious(int key) {
		Widget from = selectedChild;
		boolean moved = super.selectPrevious(key);
		scrollFrom(from);
		return moved;
	}

	/** Gives the focus to the item and scrolls the list to it. */
	public boolean selectChild(Widget item) {
		Widget from = getCurrentChild();
		boolean moved = super.selectChild(item);
		scrollFrom(from);
		return moved;
	}

	public void setSelected(boolean sel) {
		if (!highlightEnabled && sel) {
			// select the list without showing its focused item as selected
			Widget focused = selectedChild;
			selectedChild = null;
			super.setSelected(sel);
			selectedChild = focused;
		} else {
			super.setSelected(sel);
		}
	}

	/** Lays the items out around the focused item, then attaches the list. */
	public void attach(SpriteRenderer renderer) {
		layOut();
		super.attach(renderer);
	}

	/** Places the items around the focused one without animation. */
	private void layOut() {
		if (layout != null && children.size() > 0) {
			layout.layoutItems(getAbsoluteBounds(), getCurrentChild());
		}
	}

	public Transition getTransition() {
		return transition;
	}

	public ItemLayout getLayout() {
		return layout;
	}

	public ItemLayout getItemLayout() {
		return layout;
	}

	public ItemLayout getLayoutHelper() {
		return layout;
	}

	public void setHighlightEnabled(boolean enabled) {
		highlightEnabled = enabled;
		if (!enabled && selectedChild != null && selectedChild.isSelected()) {
			selectedChild.setSelected(false);
		}
	}

	private void scrollFrom(Widget from) {
		Widget to = selectedChild;
		if (from == null || to == null || from == to || !children.contains(to)) {
			return;
		}
		if (!highlightEnabled && to.isSelected()) {
			to.setSelected(false);
		}
		if (transition != null && layout != null) {
			transition.applyTransition(getAbsoluteBounds(), from, to, layout);
		} else {
			layOut();
		}
		needsRedraw = true;
	}

	private void relayoutIfShown() {
		if (rendered) {
			layOut();
		}
	}
}
