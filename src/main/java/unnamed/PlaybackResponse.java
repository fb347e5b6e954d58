/*
 * Turns a playback reply held in a BdResponse into the playback link, its QR image value, the
 * success flag and the version, code and message texts. The private constructor leaves parse as
 * the only way to build one.
 */
package unnamed;

public class PlaybackResponse
{
	private boolean success;
	private String playbackLink;
	private String playbackLinkQrImage;
	private String code;
	private String message;
	private String version;

	private PlaybackResponse()
	{
	}

	public boolean isSuccess()
	{
		return success;
	}
	public String getPlaybackLink()
	{
		return playbackLink;
	}
	public String getPlaybackLinkQrImage()
	{
		return playbackLinkQrImage;
	}
	public String getVersion()
	{
		return version;
	}
	public String getCode()
	{
		return code;
	}
	public String getMessage()
	{
		return message;
	}

	/**
	 * Every key must be present, because toString is called on each value; success is true only
	 * for the exact text "true".
	 */
	public static PlaybackResponse parse(BdResponse r)
	{
		PlaybackResponse response = new PlaybackResponse();
		response.playbackLink = r.getValue("playbacklink").toString();
		response.playbackLinkQrImage = r.getValue("playbacklinkqrimage").toString();
		response.success = r.getValue("success").toString().equals("true");
		response.version = r.getValue("version").toString();
		response.code = r.getValue("code").toString();
		response.message = r.getValue("message").toString();
		return response;
	}
}
