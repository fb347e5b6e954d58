package unnamed;

public class EpisodeLayoutEe3A extends EpisodeMenuLayout {

    public EpisodeLayoutEe3A() {
        super(191, "EE_3", 115, 99);
    }
}
