package unnamed;

public class EpisodeLayoutEe4D extends EpisodeMenuLayout {

    public EpisodeLayoutEe4D() {
        super(331, "EE_4", 104, 71);
    }
}
