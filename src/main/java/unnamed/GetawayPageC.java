package unnamed;

/** Places a deleted-scenes list as SubtitleListLayoutC does: the same background, arrows, list and title position. */
public class GetawayPageC extends SubtitleListLayoutC {
}
