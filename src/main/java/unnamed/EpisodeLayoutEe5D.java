package unnamed;

public class EpisodeLayoutEe5D extends EpisodeMenuLayout {

    public EpisodeLayoutEe5D() {
        super(250, "EE_5", 115, 99, "EE_5_B", 492, 127);
    }
}
