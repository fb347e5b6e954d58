/*
 * Callback pair that receives the sprite that was added or removed.
 */
package unnamed;

public interface ItemListener {
	public void onItemAdded(AnimatedSprite sprite);
	public void onItemRemoved(AnimatedSprite sprite);
}
