/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.tv.service.selection;

import javax.tv.xlet.XletContext;

import org.bluray.net.BDLocator;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;

import player.BDPlayer;

/** Hands an application its service context; on the stand-in player a TitleContext that selects titles. */
public class ServiceContextFactory {
    private static final ServiceContextFactory INSTANCE = new ServiceContextFactory();

    private static final TitleContext TITLES = new TitleContext() {
        public void start(Title title, boolean startPlayList) {
            BDPlayer player = BDPlayer.getInstance();
            if (player == null) {
                throw new IllegalStateException("no player runs the disc");
            }
            player.selectTitle(((BDLocator) title.getLocator()).getTitleNumber());
        }
    };

    public static ServiceContextFactory getInstance() {
        return INSTANCE;
    }

    public ServiceContext getServiceContext(XletContext context) throws SecurityException, ServiceContextException {
        if (context == null) {
            throw new ServiceContextException("no Xlet context");
        }
        return TITLES;
    }
}
