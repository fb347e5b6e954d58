/*
 * Turns a pairing reply held in a BdResponse into read-only fields through the static parse
 * method, which is the only way to build one. The token, instructions, both URLs and the venue ID
 * are copied as text. paired and success become true only for the exact text "true".
 */
package unnamed;

public class PairingResponse
{
	private boolean success;
	private boolean paired;

	private String pairingToken;
	private String pairingInstructions;
	private String pairingUrlWithToken;
	private String pairingUrlWithTokenQrImage;

	private String venueId;
	private String version;
	private String code;
	private String message;

	private PairingResponse()
	{
	}

	public boolean isSuccess()
	{
		return success;
	}
	public boolean isPaired()
	{
		return paired;
	}
	public String getPairingToken()
	{
		return pairingToken;
	}
	public String getPairingInstructions()
	{
		return pairingInstructions;
	}
	public String getPairingUrlWithToken()
	{
		return pairingUrlWithToken;
	}
	public String getPairingUrlWithTokenQrImage()
	{
		return pairingUrlWithTokenQrImage;
	}

	public String getVenueId()
	{
		return venueId;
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
	 * Keys are looked up in lowercase. Every key except code and message must be present, because
	 * toString is called on each value. code and message are checked for null first and stay null
	 * when absent.
	 */
	public static PairingResponse parse(BdResponse r)
	{
		PairingResponse response = new PairingResponse();
		response.pairingToken = r.getValue("pairingtoken").toString();
		response.pairingInstructions = r.getValue("pairinginstructions").toString();
		response.pairingUrlWithToken = r.getValue("pairingurlwithtoken").toString();
		response.pairingUrlWithTokenQrImage = r.getValue("pairingurlwithtokenqrimage").toString();
		response.venueId =  r.getValue("venueid").toString();
		response.paired = r.getValue("paired").toString().equals("true");
		response.success = r.getValue("success").toString().equals("true");
		response.version = r.getValue("version").toString();
		if (r.getValue("code") != null)
			response.code = r.getValue("code").toString();
		if (r.getValue("message") != null)
			response.message = r.getValue("message").toString();
		return response;
	}
}
