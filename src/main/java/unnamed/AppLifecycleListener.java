/*
 * Overrides the start and exit hooks of AppBase, leaving both bodies empty.
 */
package unnamed;

public class AppLifecycleListener extends AppBase {
    @Override
    public void app_start(Object sender, Object args) {
    }

    @Override
    public void app_exit(Object sender, Object args) {
    }
}
