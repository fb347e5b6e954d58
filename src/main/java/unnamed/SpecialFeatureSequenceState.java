/*
 * Steps through the items array, one playlist per visit, wrapping back to the first after the
 * last. isValid is always true, and rate changes are stored under "rate" in the state map and
 * logged.
 */
package unnamed;

/**
 * Plays the listed special feature playlists one after another.
 */
public class SpecialFeatureSequenceState extends SubtitleCommentaryFeature {
    /**
     * Some names appear twice, so those playlists play twice in each full cycle.
     */
    String items[] = new  String[]{"SF_Fregley_Scavenger","SF_Chirag_Trail","SF_Fregley_Shuffle",
                                   "SF_Mom_Drops","SF_Grey_And_Rowley","SF_Grey_Meets","SF_Mr_Winsky",
                                   "SF_Mom_Suggests","SF_Grey_Has_Cheese","SF_Thaitrical_Trailer"
                                       ,"SF_Toothfairy_PC","SF_Percy_Jackson_PC","SF_Digital_Copy" ,"SF_Marmaduke"
                                       ,"SF_Marley_Me","SF_Digital_Copy_Without","SF_Ramona_Beezus","SF_Narnia",
                                       "SF_Rowley_Lost","SF_Toothfairy","SF_Percy_Jackson" ,"SF_Percy_Jackson_PC","SF_Digital_Copy"
                                   ,"SF_Marmaduke"};
    int item = 0;
    public SpecialFeatureSequenceState(String name)
    {
        super(name);
    }

    public void playlist_onRateChangeEvent(Object sender, Object e) {
        AppRoot.getInstance().setStateValue("rate",e);
        Logger.logWithLevel("Rate is changed to:"+e, Integer.MAX_VALUE);
    }
    protected void onExit() {
        super.onExit();
        // With 24 entries, index 23 wraps to 0.
        item = (item+1)%items.length;
    }

    public boolean isValid() {
        return true;
    }

    protected MediaTitle getPlaylist() {
        return ControlRegistry.getInstance().findPlaylist(items[item]);
    }
}
