package unnamed;

public class EpisodeLayoutEe2A extends EpisodeMenuLayout {

    public EpisodeLayoutEe2A() {
        super(308, "EE_2", 378, 108);
    }
}
