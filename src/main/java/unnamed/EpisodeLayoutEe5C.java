package unnamed;

public class EpisodeLayoutEe5C extends EpisodeMenuLayout {

    public EpisodeLayoutEe5C() {
        super(254, "EE_5", 115, 99, "EE_5_B", 492, 127);
    }
}
