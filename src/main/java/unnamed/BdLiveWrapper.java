package unnamed;

/**
 * Lazily created singleton around VenueClientWrapper; getInstance builds the one instance on its
 * first call.
 */
public class BdLiveWrapper {

	/** The Constant NULL_VALUE. */
	public static final String NULL_VALUE = null;
	
	/** The Constant BYTE_CODE_0. */
	public static final byte BYTE_CODE_0 = (byte)0;

	/** The Constant BYTE_CODE_1. */
	public static final byte BYTE_CODE_1 = (byte)1;

	/** The Constant BYTE_CODE_2. */
	public static final byte BYTE_CODE_2 = (byte)2;

	public static final byte BYTE_CODE_3 = (byte)3;

	public static final byte BYTE_CODE_4 = (byte)4;

	public static final int TITLE_NUM_MAIN        = 0;
	public static final int TITLE_NUM_BRIDGE      = 10;
	public static int TITLE_NUM_PORTAL     = 401;
	public static final int TITLE_NUM_BROWSER     = 402;
	
	private static final int GPR_TARGET_TITLE 	= 1000;
	
	/**
	 * getStatus reports this value everywhere except on PC, where it always reports 0.
	 */
	private int status = 3;
	
	private static BdLiveWrapper instance;
	
	private boolean enabled = true;

	private boolean initialized = false;
	
	public boolean isEnabled(){
		return enabled;
	}
	
	public void setEnabled(boolean value){
		enabled = value;
	}
	
	public static BdLiveWrapper getInstance(){
		if (instance == null){
			instance = new BdLiveWrapper();
		}
		
		return instance;
	}
	
	/**
	 * @see VenueClientWrapper
	 */
	public boolean initBdLive(){
		// Returns true and marks the wrapper initialized only when initialize and reportStartup
		// both finish; any exception is logged and leaves both false.
		boolean rc = false;
		try { 
			VenueClientWrapper.getInstance().initialize(BlurayScreen.xletContext);
			// Startup is reported only after initialize returned without throwing.
			VenueClientWrapper.getInstance().reportStartup();
			rc = true;
			initialized = true;
		} catch (Exception e) {
			Logger.logMessage("Error initializing BD Live Manager");
		}
		return rc;
	}

	/**
	 * 
	 * @see VenueClientWrapper
	 */
	public void release() 
	{
		VenueClientWrapper.getInstance().terminate();
	}
	
	public boolean isBusy(){
		return false;
	}
	
	/**
	 * Jumps to title 2 by way of the bridge title.
	 *
	 */
	public void jumpToBridgeTitle()
	{
		// Title 2 is reached through the bridge title rather than jumped to directly.
		jumpTitle(2,true);
	}
	
	/**
	 * Jumps to the title with the specified number.
	 * @param number
	 * @param useBridge true to store the number in register GPR_TARGET_TITLE and jump to the bridge title instead
	 */
	public void jumpTitle(int number,boolean useBridge){
		if(useBridge){
			Logger.logWithLevel("BDLiveWrapper.jumpTitle(): useBridge = true. GPR_TARGET_TITLE = " +
								GPR_TARGET_TITLE + ", number = " + number, 50);
			// The real target is stored in register GPR_TARGET_TITLE (1000) first, then the jump
			// goes to TITLE_NUM_BRIDGE (10) instead.
			BridgeManager.getInstance().setRegister(GPR_TARGET_TITLE,number);
			number = TITLE_NUM_BRIDGE;
		}
		Logger.logWithLevel("BDLiveWrapper.jumpTitle(): number = " + number, 50);
		PlayerController.getInstance().jumpToTitle(number);
	}
		
	/*
	 * Always reports BD-Live support.
	 */
	public boolean isSupported()
	{
		boolean rc = true;
		return rc;
	}


	public int getStatus() {
		
		if (PlayerSettings.isOnPC) {
			return 0;
		}
		else {
			return status;
		}

	}

	public void startPlayback() {
		// Outside the online profile this does nothing.
		if (!Environment.isOnlineProfile()){
			return;
		}
		// Waits 1500 ms before starting playback.
		VenueClientWrapper.getInstance().waitMillis(1500); 
		VenueClientWrapper.getInstance().startPlayback();
	}

	private void resetPlayer(){
		PlayerHelper.getInstance().stop();
		PlayerHelper.getInstance().reset();
	}

	public boolean isSeeking() {
		return false;
	}
	
	public boolean isPlayingSecondary()
	{
		return false;
	}
	
	public boolean isLocked()
	{
		return false;
	}

	public boolean isInitialized()
	{
		return initialized;
	}

	/*
	 * A BD-Live warning has been shown when its message menu is on the screen.
	 */
	public boolean hasShownWarning()
	{
		MenuPresentation message = AnimationSettings.getInstance().getPresentation(MenuIds.BD_LIVE_MESSAGE);
		// A missing presentation counts as no warning shown.
		return message != null && message.isVisible();
	}

	/*
	 * The MMP messages come from BD-Live: they are available once it is initialized and unlocked.
	 */
	public boolean isMmpEnabled()
	{
		// isLocked always returns false here, so this currently equals initialized.
		return initialized && !isLocked();
	}
}
