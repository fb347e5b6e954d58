/*
 * Reads player status registers through RegisterAccess behind a lazily created single instance.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

public class PlayerStatusRegisters {	
	
	private static PlayerStatusRegisters instance = null;
	
	public static PlayerStatusRegisters getInstance(){
		if(instance == null){
			instance = new PlayerStatusRegisters();
		}
		
		return instance;		
	}
	
	public int getPSR(int num) {
		int res = 0;
		// On a PC every register reads 0; an unsupported register number is logged and also
		// returns 0.
		if (PlayerSettings.isOnPC) {
			return 0;
		}
		try {
			res = RegisterAccess.getInstance().getPSR(num);
		}
		catch (IllegalArgumentException ex) {
			Logger.logToConsole("PSR" + num + " is not supported by this player.");
		}
		return res;
	}

}
