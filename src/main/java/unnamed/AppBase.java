package unnamed;

/**
 * Base class for GUI application. It acts as its own event controller.
 */
public abstract class AppBase extends EventDispatcher implements Identifiable, SettingsMarker {
    
    /**
     * Default and only constructor
     */
    public AppBase() {
        // Makes the app its own controller, so events sent through sendEvent are handled by public
        // methods on the subclass itself.
        controller = this;
    }

    // Identifiable
    
    /**
     * Overrides the default identifier of Identifiable for BD applications.
     */
    public String getId() {
        // Handler names start with the source's id, so app_start and app_exit answer events whose
        // source id is "app".
        return "app";
    }

    /**
     * The menus started (sent by AnimationSettings to its listeners).
     */
    public void app_start(Object sender, Object args) {
        Logger.logWithLevel(getId() + ": menus started", Logger.LEVEL_INFO);
    }

    /**
     * The menus stopped (sent by AnimationSettings to its listeners).
     */
    public void app_exit(Object sender, Object args) {
        Logger.logWithLevel(getId() + ": menus stopped", Logger.LEVEL_INFO);
    }
}
