package unnamed;

public class EpisodeLayoutEe2C extends EpisodeMenuLayout {

    public EpisodeLayoutEe2C() {
        super(312, "EE_2", 378, 108);
    }
}
