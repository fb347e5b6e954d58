package unnamed;

public class EpisodeLayoutEe2B extends EpisodeMenuLayout {

    public EpisodeLayoutEe2B() {
        super(301, "EE_2", 378, 108);
    }
}
