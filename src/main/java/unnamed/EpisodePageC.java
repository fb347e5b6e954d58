/*
 * An EpisodeMenuLayout with fixed arguments; only the first, 296, differs from EpisodePageA and B.
 */
package unnamed;

public class EpisodePageC extends EpisodeMenuLayout {

    public EpisodePageC() {
        super(296, "EE_10", 502, 80, "EE_10_B", 115, 99);
    }
}
