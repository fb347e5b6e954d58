package unnamed;

/** Places a deleted-scenes list as SubtitleListLayoutD does: the same background, arrows, list and title position. */
public class KimSavesDayPageD extends SubtitleListLayoutD {
}
