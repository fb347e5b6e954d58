/*
 * Exposes a string identifier for the objects that carry one.
 */
package unnamed;

public interface Identifiable {
	public String getId();
}
