package unnamed;

public class EpisodeLayoutEe4B extends EpisodeMenuLayout {

    public EpisodeLayoutEe4B() {
        super(321, "EE_4", 104, 71);
    }
}
