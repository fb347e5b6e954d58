package unnamed;

public class EpisodeLayoutEe4C extends EpisodeMenuLayout {

    public EpisodeLayoutEe4C() {
        super(343, "EE_4", 104, 71);
    }
}
