package unnamed;

public class EpisodeLayoutEe1A extends EpisodeMenuLayout {

    public EpisodeLayoutEe1A() {
        super(319, "EE_1", 502, 80);
    }
}
