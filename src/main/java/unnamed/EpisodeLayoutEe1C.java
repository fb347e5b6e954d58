package unnamed;

public class EpisodeLayoutEe1C extends EpisodeMenuLayout {

    public EpisodeLayoutEe1C() {
        super(312, "EE_1", 502, 80);
    }
}
