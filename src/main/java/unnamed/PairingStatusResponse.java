/*
 * Turns a pairing status reply held in a BdResponse into read-only fields through the static parse
 * method, which is the only way to create one. Each of the four flags becomes true only when its
 * value's text is exactly "true", so "TRUE" or "1" reads as false.
 */
package unnamed;

public class PairingStatusResponse
{
	private boolean success;
	private boolean paired;
	private boolean valid;
	private boolean linked;
	private String venueId;
	private String code;
	private String message;
	private String version;

	private PairingStatusResponse()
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
	public boolean isValid()
	{
		return valid;
	}
	public boolean isLinked()
	{
		return linked;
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
	 * All eight keys, including code and message, must be present, because toString is called on
	 * each value without a null check.
	 */
	public static PairingStatusResponse parse(BdResponse r)
	{
		PairingStatusResponse response = new PairingStatusResponse();
		response.venueId =  r.getValue("venueid").toString();
		response.paired = r.getValue("paired").toString().equals("true");
		response.success = r.getValue("success").toString().equals("true");
		response.version = r.getValue("version").toString();
		response.code = r.getValue("code").toString();
		response.message = r.getValue("message").toString();
		response.valid = r.getValue("valid").toString().equals("true");
		response.linked = r.getValue("linked").toString().equals("true");
		return response;
	}
}
