package unnamed;

public class EpisodeLayoutEe5B extends EpisodeMenuLayout {

    public EpisodeLayoutEe5B() {
        super(226, "EE_5", 115, 99, "EE_5_B", 492, 127);
    }
}
