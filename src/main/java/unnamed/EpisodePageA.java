/*
 * An EpisodeMenuLayout with fixed arguments; only the first, 316, differs from EpisodePageB and C.
 */
package unnamed;

public class EpisodePageA extends EpisodeMenuLayout {

    public EpisodePageA() {
        super(316, "EE_10", 502, 80, "EE_10_B", 115, 99);
    }
}
