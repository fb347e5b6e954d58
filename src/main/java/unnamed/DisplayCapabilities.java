package unnamed;

import org.bluray.system.RegisterAccess;

public class DisplayCapabilities {
    protected static DisplayCapabilities instance;

    public void onStart() {
    }

    /**
     * Created lazily and not synchronized; the first caller creates the shared instance.
     */
    public static DisplayCapabilities getInstance() {
        if (instance == null) {
            instance = new DisplayCapabilities();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
    }

    public void onStop() {
    }

    /**
     * Reports every capability as supported, whatever the argument.
     */
    public boolean isSupported(int capability) {
        return true;
    }

    public int getDefaultMode() {
        return -1;
    }

    /**
     * On PC, 3D is allowed and the profile and display flags are left as they were. On a player,
     * 3D needs both profile 5 and a 3D display.
     */
    public static void configure() {
        if (PlayerSettings.isOnPC) {
            ProjectSettings.CAN_PLAY_3D = true;
        } else {
            ProjectSettings.IS_PROFILE_5 = Environment.isProfile5();
            ProjectSettings.IS_CONNECTED_TO3D_DISPLAY = isConnectedTo3DDisplay();
            ProjectSettings.CAN_PLAY_3D = ProjectSettings.IS_PROFILE_5 && ProjectSettings.IS_CONNECTED_TO3D_DISPLAY;
            Logger.logMessage(new StringBuffer("TemplateConfiguration.CAN_PLAY_3D = ")
                .append(ProjectSettings.CAN_PLAY_3D).toString());
        }
    }

    // bit 0 of player status register 23 is set when the display is 3D capable
    private static boolean isConnectedTo3DDisplay() {
        boolean result = false;
        // Any failure reading the register counts as no 3D display.
        try {
            int psr = RegisterAccess.getInstance().getPSR(23);
            if ((psr & 1) == 1) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public void onResume() {
    }

    /** Graphics shown in stereoscopic 3D (true) or 2D (false). */
    private boolean stereoscopic = true;
    /** Mode to go back to on restoreDisplayMode, or null when none is saved. */
    private Boolean savedMode;

    /**
     * Switches the graphics to stereoscopic (true) or flat (false) display,
     * remembering the mode in use for restoreDisplayMode.
     */
    public void setDisplayMode(boolean stereo) {
        // Only the first call saves a mode, so after 3D, set 2D, set 3D, restore still returns to
        // the original 3D.
        if (savedMode == null) {
            savedMode = Boolean.valueOf(stereoscopic);
        }
        stereoscopic = stereo;
        Logger.logWithLevel("DisplayCapabilities: graphics " + (stereo ? "3D" : "2D"), Logger.LEVEL_INFO);
    }

    /** Goes back to the mode in use before setDisplayMode. */
    public void restoreDisplayMode() {
        // Does nothing when no mode is saved. Clearing the saved mode lets the next setDisplayMode
        // save again.
        if (savedMode != null) {
            stereoscopic = savedMode.booleanValue();
            savedMode = null;
            Logger.logWithLevel("DisplayCapabilities: graphics back to " + (stereoscopic ? "3D" : "2D"), Logger.LEVEL_INFO);
        }
    }

    /**
     * Always false, unlike the register check that configure uses.
     */
    public boolean isConnected() {
        return false;
    }
}
