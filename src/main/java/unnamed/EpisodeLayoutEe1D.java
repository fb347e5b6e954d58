package unnamed;

public class EpisodeLayoutEe1D extends EpisodeMenuLayout {

    public EpisodeLayoutEe1D() {
        super(330, "EE_1", 502, 80);
    }
}
