package unnamed;

public class EpisodeLayoutEe3C extends EpisodeMenuLayout {

    public EpisodeLayoutEe3C() {
        super(288, "EE_3", 115, 99);
    }
}
