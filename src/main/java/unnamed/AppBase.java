package unnamed;

/**
 * Base class for GUI application. It acts as its own event controller.
 */
public abstract class AppBase extends EventDispatcher implements Identifiable, SettingsMarker {
    
    /**
     * Default and only constructor
     */
    public AppBase() {
        controller = this;
    }

    // Identifiable
    
    /**
     * Overrides the default identifier of Identifiable for BD applications.
     */
    public String getId() {
        return "app";
    }
}
