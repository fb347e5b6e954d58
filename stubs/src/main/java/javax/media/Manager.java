/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.media;

import java.io.IOException;

/** Creates players; the stand-in player presents bd:// playlists on its playback clock (player.PlaylistPlayer). */
public class Manager {
    public static Player createPlayer(MediaLocator locator) throws IOException, NoPlayerException {
        // Every locator goes to PlaylistPlayer here, whatever its protocol or content type.
        return player.PlaylistPlayer.create(locator.toExternalForm());
    }
}
