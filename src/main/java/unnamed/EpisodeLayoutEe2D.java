package unnamed;

public class EpisodeLayoutEe2D extends EpisodeMenuLayout {

    public EpisodeLayoutEe2D() {
        super(301, "EE_2", 378, 108);
    }
}
