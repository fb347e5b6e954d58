/*
 * Orders Widgets by ascending layer, so lower layers sort first; any pair that includes a
 * non-Widget compares as equal.
 */
package unnamed;

import java.util.Comparator;

class DepthComparator implements Comparator {
	final SpriteRenderer owner;
	private DepthComparator(SpriteRenderer owner) {
		this.owner = owner;
}
public int compare(Object arg1, Object arg2) {
	if((arg1 instanceof Widget) && (arg2 instanceof Widget)){
		// Subtraction gives the sign directly: layers 3 and 1 return 2, so the first argument
		// sorts after the second.
		return ((Widget) arg1).getLayer()-((Widget)arg2).getLayer();
	}
	return 0;
}
DepthComparator(SpriteRenderer owner, DepthComparator ignored) {
	this(owner);
}
}
