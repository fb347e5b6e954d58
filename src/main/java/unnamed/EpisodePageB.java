/*
 * An EpisodeMenuLayout with fixed arguments; only the first, 279, differs from EpisodePageA and C.
 */
package unnamed;

public class EpisodePageB extends EpisodeMenuLayout {

    public EpisodePageB() {
        super(279, "EE_10", 502, 80, "EE_10_B", 115, 99);
    }
}
