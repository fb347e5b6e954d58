/*
 * Integer status constants numbered 0 through 5, each with its own distinct value.
 */
package unnamed;

public class StatusCodes {
	public static final int IDLE = 0;
	public static final int LOADING = 1;
	public static final int READY = 2;
	public static final int PLAYING = 3;
	public static final int CONNECTION_ERROR = 4;
	public static final int STOPPED = 5;
}
