package unnamed;

/**
 * Easing curve of an animation key frame: maps the linear progress of a
 * segment (0..1) to the progress that is applied. It is called on every
 * frame of the segment, so an implementation may also update state that
 * follows the animation (ItemRectAnimator moves clip regions).
 */
public interface Interpolator {
	/**
	 * Called once per frame with the segment's linear progress, from 0 to 1.
	 */
	float interpolate(float progress);
}
