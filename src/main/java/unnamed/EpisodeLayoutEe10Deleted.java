package unnamed;

public class EpisodeLayoutEe10Deleted extends EpisodeMenuLayout {

    public EpisodeLayoutEe10Deleted() {
        super(304, "EE_10", 502, 80, "EE_10_B", 115, 99);
    }
}
