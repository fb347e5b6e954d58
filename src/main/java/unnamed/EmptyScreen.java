package unnamed;

/**
 * Empty screen; nothing is drawn.
 *
 */

public class EmptyScreen extends MenuPresentation {

    /**
     * Nothing is added, so playbackMenu resolves to a presentation with no children.
     */
    public void init() {
    }

    public String getId() {
        return MenuIds.playbackMenu;
    }

}
