package unnamed;

public class EpisodeLayoutEe3B extends EpisodeMenuLayout {

    public EpisodeLayoutEe3B() {
        super(274, "EE_3", 115, 99);
    }
}
