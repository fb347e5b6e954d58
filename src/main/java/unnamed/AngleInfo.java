package unnamed;

/**
 * One angle of a play item: its primary audio streams and its PG/text subtitle streams.
 */
public class AngleInfo {
    /**
     * Plain public fields with no methods; nothing here checks or copies the arrays.
     */
    public StreamProperty[] PrimaryAudioStream;
    public StreamProperty[] PGtextSTStream;
}
