/*
 * Decides which profile the player supports from player version or profile values. On a PC it
 * falls back to system properties named bluray.profile.N whose value is "yes" in any letter case.
 * isOnlineProfile checks profiles 5, 2 and 6 in that order and logs its outcome only on its first
 * call.
 */
package unnamed;

public class Environment{
	
	private static boolean profileLogged = false;

	/**
	 * True when the player profile value is 3; on a PC, an error while reading the property is
	 * logged at level 100 and treated as false.
	 */
	public static boolean isProfile2() {
		if (ChapterMediaTime.getInstance().getPlayerProfile() == 3) {
			return true;
		}
		else if (PlayerSettings.isOnPC) {
			try	{
				if (System.getProperty("bluray.profile.2") != null
						&& System.getProperty("bluray.profile.2").toLowerCase().equals("yes")) {
					return true;
				}
			}
			catch (Throwable t)	{
				Logger.logWithLevel("Error checking player profile - " + t.getMessage(), 100);
			}
		}
		
		return false;
	}
	
	public static boolean isProfile5() {
		// Needs a player version of at least 576 and bit 20 of PSR 31; on a PC getPSR returns 0,
		// so only the property can make this true.
		if (ChapterMediaTime.getInstance().getPlayerVersion() >= 576 && hasPsr31Flag()) {
			return true;
		}
		else if (PlayerSettings.isOnPC) {
			try	{
				if (System.getProperty("bluray.profile.5") != null
						&& System.getProperty("bluray.profile.5").toLowerCase().equals("yes")) {
					return true;
				}
			}
			catch (Throwable t)	{
				Logger.logWithLevel("Error checking player profile - " + t.getMessage(), 100);
			}
		}
		
		return false;
	}
	
	public static boolean isProfile6() {
		// A player version of 768 or higher is enough here, with no register check.
		if (ChapterMediaTime.getInstance().getPlayerVersion() >= 768) {
			return true;
		}
		else if (PlayerSettings.isOnPC) {
			try	{
				if (System.getProperty("bluray.profile.6") != null
						&& System.getProperty("bluray.profile.6").toLowerCase().equals("yes")) {
					return true;
				}
			}
			catch (Throwable t)	{
				Logger.logWithLevel("Error checking player profile - " + t.getMessage(), 100);
			}
		}
		
		return false;
	}
	
	public static boolean isOnlineProfile() {
		if (isProfile5()) {
			if (!profileLogged)
			{
				profileLogged = true;
				Logger.logWithLevel("isOnlineProfile(): Player is profile 5", 0);
			}
			return true;
		}
		else if (isProfile2()) {
			if (!profileLogged)
			{
				profileLogged = true;
				Logger.logWithLevel("isOnlineProfile(): Player is profile 2", 0);
			}
			return true;
		}		
		else if (isProfile6()) {
			if (!profileLogged)
			{
				profileLogged = true;
				Logger.logWithLevel("isOnlineProfile(): Player is profile 6", 0);
			}
			return true;
		}		
		else {
			if (!profileLogged)
			{
				profileLogged = true;
				Logger.logWithLevel("isOnlineProfile(): Returning false", 0);
			}				
			return false;
		}
	}

	/**
	 * Tests bit 20 of PSR 31: a register value of 0x00100000 gives 1 after shifting and masking,
	 * so the result is true.
	 */
	private static boolean hasPsr31Flag() {
		if ((PlayerStatusRegisters.getInstance().getPSR(31) >> 20 & 0x00000001) == 1) {
			return true;
		}
		return false;
	}
}
