/*
 * Abstract menu base whose init only defers to the tiered controller.
 */
package unnamed;

public abstract class BaseMenu extends TieredMenuController
{

    protected void onInit(Object sender, Object param)
    {
        super.onInit(sender, param);
    }

}
