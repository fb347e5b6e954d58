package unnamed;

public class EpisodeLayoutEe4A extends EpisodeMenuLayout {

    public EpisodeLayoutEe4A() {
        super(345, "EE_4", 104, 71);
    }
}
