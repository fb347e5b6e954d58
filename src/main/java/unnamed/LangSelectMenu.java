/*
 * Keeps the language list's selection across reloads: the index seen at the last key press is
 * stored and reapplied on each load.
 */
package unnamed;

import java.util.LinkedList;

public class LangSelectMenu extends BaseLoaderController 
{
    /**
     * -1 means not yet captured; the first load takes the container's current selection.
     */
    int selectedIndex = -1;

    @Override
    protected SelectionPanel getMainContainer()
    {
        return (SelectionPanel) presentation.getWidget("langselectcontainer");
    }

    public void langSelectMenu_onLoad(Object sender, Object param)
    {
        if (selectedIndex < 0)
        {
            selectedIndex = getMainContainer().getSelectedIndex();
        }

        LinkedList list = getMainContainer().getChildren();
        if (list != null)
        {
            // The stored index picks the child that is selected again on every load.
            Object child = list.get(selectedIndex);
            if (child != null && child instanceof Widget)
            {
                Widget widget = (Widget) child;
                getMainContainer().selectChild(widget);
            }
        }

        Logger.logToConsole("langSelectMenu_onLoad() param = " + param.toString());
    }

    public void langselectcontainer_onKeyPressed(Object sender, Object param)
    {
        Logger.logToConsole("langselectcontainer_onKeyPressed() param = " + param.toString());
        // Recorded on each key press so the next load restores it.
        selectedIndex = getMainContainer().getSelectedIndex();
    }
}
