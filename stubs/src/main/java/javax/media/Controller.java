/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package javax.media;

/** The clock and event side of a media player. */
public interface Controller {
    void stop();

    void close();

    void setMediaTime(Time now);

    long getMediaNanoseconds();

    float setRate(float factor);

    float getRate();

    void addControllerListener(ControllerListener listener);

    void removeControllerListener(ControllerListener listener);

    /** The control implementing the named interface (e.g. "org.bluray.media.PlaybackControl"), or null. */
    Control getControl(String forName);
}
