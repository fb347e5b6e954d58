package unnamed;

public class EpisodeLayoutEe5A extends EpisodeMenuLayout {

    public EpisodeLayoutEe5A() {
        super(270, "EE_5", 115, 99, "EE_5_B", 492, 127);
    }
}
