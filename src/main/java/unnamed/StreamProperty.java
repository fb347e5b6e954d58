package unnamed;

/**
 * One audio or subtitle (PG/text) stream of a play item, as read from bluray_project.bin, or a
 * stream a menu button stands for (built from the button id and its language).
 * <ul>
 * <li>number: the stream number, from 1;</li>
 * <li>language: ISO 639-2 code, e.g. "eng";</li>
 * <li>name: the stream label, e.g. "eng_ADLG_AC3_DM" or "eng_ACOM_DIR";</li>
 * <li>streamType: ADLG (dialogue audio), ACOM (commentary audio), SDLG (dialogue subtitles),
 *     SCOM (commentary subtitles);</li>
 * <li>streamLanguageRegion: DM (default market), LS, CS, BP, ...;</li>
 * <li>subtitleStreamSetting: NOR, SDH, TXT, DUB;</li>
 * <li>commentaryType: which commentary (e.g. DIR, PRO), null when there is only one or none;</li>
 * <li>audioCodecType: e.g. AC3, DTS;</li>
 * <li>isForcedOnly: a subtitle stream that holds only forced captions.</li>
 * </ul>
 */
public class StreamProperty {
    public int number;
    public String language = "";
    public String name = "";
    public String streamType = "";
    public String streamLanguageRegion = "DM";
    public String subtitleStreamSetting = "NOR";
    public String commentaryType;
    public String audioCodecType = "";
    public boolean isForcedOnly;

    public StreamProperty() {
    }

    public StreamProperty(String name, String language) {
        this.name = name;
        this.language = language;
    }

    public String toString() {
        return name;
    }
}
