package unnamed;

public class EpisodeLayoutEe1B extends EpisodeMenuLayout {

    public EpisodeLayoutEe1B() {
        super(324, "EE_1", 502, 80);
    }
}
