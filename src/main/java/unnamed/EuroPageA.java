package unnamed;

/** Places a deleted-scenes list as SubtitleListLayout does: the same background, arrows, list and title position. */
public class EuroPageA extends SubtitleListLayout {
}
