/*
 * Read and write access to a node's text, used by groups and wrappers.
 */
package unnamed;

public interface TextHolder {
	void setText(String newValue);
	String getText();
}
