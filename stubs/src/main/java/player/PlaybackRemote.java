/* Stand-in for the BD-J player (stubs/): the playback keys of the remote, acting on the playlist that plays. */
package player;

import javax.media.Time;

/**
 * The remote's playback keys. BDPlayer.command passes each command line here first; a key acts on the player
 * started last (PlaylistPlayer.current()) and the player's events tell the program:
 * PLAY (rate 1, or start again after a stop), PAUSE (rate 0, again: rate 1), FF (2, 4, ... 32), REW (-2, ... -32),
 * NEXT / PREV (next chapter, start of this or the previous chapter), SEEK SECONDS, PLAYBACK (log the state).
 */
public class PlaybackRemote {
    private static final float MAX_SPEED = 32f;

    /** Handles one command (words[0] upper case); returns false if it is not a playback command. */
    public static boolean command(String[] words) {
        String name = words[0].toUpperCase();
        if (!"PLAY".equals(name) && !"PAUSE".equals(name) && !"FF".equals(name) && !"REW".equals(name)
                && !"NEXT".equals(name) && !"PREV".equals(name) && !"SEEK".equals(name) && !"PLAYBACK".equals(name)) {
            return false;
        }
        PlaylistPlayer player = PlaylistPlayer.current();
        if (player == null) {
            BDPlayer.log(name + ": no playlist is playing");
            return true;
        }
        float rate = player.getRate();
        if ("PLAY".equals(name)) {
            player.setRate(1f);
            player.start();
        } else if ("PAUSE".equals(name)) {
            player.setRate(rate == 0f ? 1f : 0f);
        } else if ("FF".equals(name)) {
            player.setRate(rate <= 1f ? 2f : Math.min(rate * 2, MAX_SPEED));
        } else if ("REW".equals(name)) {
            player.setRate(rate >= 0f ? -2f : Math.max(rate * 2, -MAX_SPEED));
        } else if ("NEXT".equals(name) || "PREV".equals(name)) {
            if (!player.skipChapter("NEXT".equals(name))) {
                BDPlayer.log(name + ": no such chapter");
            }
        } else if ("SEEK".equals(name)) {
            player.setMediaTime(new Time((long) (Double.parseDouble(words[1]) * 1e9)));
        }
        BDPlayer.log("playlist " + player.getPlayListId() + " (" + player.getPlayListName() + ") at "
                + player.getMediaNanoseconds() / 1000000L + " ms of " + player.getDurationNanoseconds() / 1000000L
                + " ms, rate " + player.getRate() + (player.isStarted() ? "" : ", stopped"));
        return true;
    }
}
