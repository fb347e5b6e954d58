package unnamed;

import java.lang.reflect.Method;

/**
 * Conventional event notification implementation.
 */
public class EventDispatcher {

    /** Event controller instance */
    protected SettingsMarker controller;

    /**
     * Sends an event to the controller.
     * 
     * @param identifiable Source of event to be notified if method is found.
     * @param param Parameter of callback method.
     * @param callback Callback method name.
     */
    public void sendEvent(Identifiable identifiable, Object param, String callback) {
        // The source is also passed as the second callback argument.
        sendEvent(identifiable, identifiable, param, callback);
    }

    /**
     * Sends an event to the controller by invoking its method named
     * after the identifier and the callback, joined by "_".
     * 
     * @param identifiable Source of event to be notified if method is found.
     * @param param First parameter of callback method.
     * @param identifiable2 Second parameter of callback method.
     * @param callback Callback method name.
     */
    public void sendEvent(Identifiable identifiable, Object param, Object identifiable2, String callback) {
        // With no controller set, the event is dropped silently.
        if (null != controller) {
            Method method;

            try {
                Object[] args = {param, identifiable2};
                // For source id "app" and callback "start" this invokes
                // controller.app_start(param, identifiable2). getMethod finds only public methods
                // taking exactly two Object parameters.
                method = controller.getClass().getMethod(identifiable.getId() + "_" + callback, 
                            new Class[] {Object.class, Object.class});
                method.invoke(controller, args);
            }
            catch (NoSuchMethodException ex) {
                // the controller has no handler for this event
            }
            catch (Exception ex) {
                // Any other failure, including an exception thrown inside the handler, is printed
                // and not rethrown.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Sets the controller used for event callbacks.
     * @param controller New controller.
     */
    public void setController(SettingsMarker controller) {
        this.controller = controller;
    }

    /**
     * Gets the currently set controller.
     * @return Currently set controller.
     */
    public SettingsMarker getController() {
        return controller;
    }
}
