package unnamed;

public class EpisodeLayoutEe3D extends EpisodeMenuLayout {

    public EpisodeLayoutEe3D() {
        super(250, "EE_3", 115, 99);
    }
}
