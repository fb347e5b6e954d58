/*
 * Returns 0 to upperBound-1 from one clock-seeded shared generator.
 */
package unnamed;

import java.util.Random;

public class RandomUtil {
	private static Random random = new Random(System.currentTimeMillis());

	public static int nextRandom(int upperBound){
		return random.nextInt(upperBound);
	}
}
