/*
 * Builds a server reply object from a BdResponse through the static parse method, which is the
 * only way to create one because the constructor is private. The top-level reply supplies success,
 * version, code and message. Its "content" value is itself key-value text, which
 * KeyValueParser.parse expands into audio, subtitle, progress and forced settings. Each field is
 * set once in parse and afterwards only read through getters.
 */
package unnamed;

public class ContentResponse
{
	private boolean success;
	private String content;
	private String code;
	private String message;
	private String version;

	// Expanded content params
	private int audioIndex;
	private String audioLanguage;
	private boolean audioCommentary;

	private int subtitleIndex;
	private String subtitleLanguage;
	private boolean subtitleStatus;

	private int progress;
	private boolean forced;


	private ContentResponse()
	{
	}

	public boolean isSuccess()
	{
		return success;
	}

	public String getContent()
	{
		return content;
	}

	public int getAudio()
	{
		return audioIndex;
	}

	public String getAudioLanguage()
	{
		return audioLanguage;
	}

	public boolean isAudioCommentary()
	{
		return audioCommentary;
	}

	public int getSubtitle()
	{
		return subtitleIndex;
	}

	public String getSubtitleLanguage()
	{
		return subtitleLanguage;
	}

	public boolean isSubtitleStatus()
	{
		return subtitleStatus;
	}

	public int getProgress()
	{
		return progress;
	}

	public boolean isForced()
	{
		return forced;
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
	 * Calls toString on every value it looks up, so a key missing from r or from the nested
	 * content makes this throw rather than leave a default. A non-numeric index or progress throws
	 * NumberFormatException from Integer.parseInt.
	 */
	public static ContentResponse parse(BdResponse r) throws Exception
	{
		ContentResponse response = new ContentResponse();
		response.content = r.getValue("content").toString();
		if (response.content != null)
		{
			BdResponse cp = KeyValueParser.parse(response.content);
			response.audioIndex = Integer.parseInt(cp.getValue("audio_index").toString());
			response.audioLanguage = cp.getValue("audio_language").toString();
			// The nested boolean flags match "true" ignoring case, so "TRUE" counts as true; the
			// top-level success flag below uses an exact equals instead.
			response.audioCommentary = cp.getValue("audio_commentary").toString().equalsIgnoreCase("true");

			response.subtitleIndex = Integer.parseInt(cp.getValue("subtitle_index").toString());
			response.subtitleLanguage = cp.getValue("subtitle_language").toString();
			response.subtitleStatus = cp.getValue("subtitle_status").toString().equalsIgnoreCase("true");

			response.progress = Integer.parseInt(cp.getValue("progress").toString());
			response.forced = cp.getValue("forced").toString().equalsIgnoreCase("true");
		}

		response.success = r.getValue("success").toString().equals("true");
		response.version = r.getValue("version").toString();
		response.code = r.getValue("code").toString();
		response.message = r.getValue("message").toString();
		return response;
	}
}
