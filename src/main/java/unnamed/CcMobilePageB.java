package unnamed;

/** Places a deleted-scenes list as SubtitleListLayoutB does: the same background, arrows, list and title position. */
public class CcMobilePageB extends SubtitleListLayoutB {
}
