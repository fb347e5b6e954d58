/*
 * Builds a DeviceResponse from a BdResponse: parse reads the keys deviceid, success, version, code
 * and message and stores each as text. The private constructor leaves parse as the only way to
 * create an instance. Because toString is called on every looked-up value, each of the five keys
 * must yield a non-null value.
 */
package unnamed;

/**
 * The device response parser
 */
public class DeviceResponse
{
  private boolean success;
  
  private String deviceId;
  
  private String code;
  
  private String message;
  
  private String version;

  private DeviceResponse()
  {
    super();
  }
  
  public boolean isSuccess()
  {
    return this.success;
  }
  
  public String getDeviceId()
  {
    return this.deviceId;
  }
  
  public String getVersion()
  {
    return this.version;
  }
  
  public String getCode()
  {
    return this.code;
  }
  
  public String getMessage()
  {
    return this.message;
  }
  
  /**
   * Parse the response
   * @param response the response to parse
   * @return the device response bean
   */
  public static DeviceResponse parse(BdResponse response)
  {
    DeviceResponse rc = new DeviceResponse();
    rc.deviceId = response.getValue("deviceid").toString();
    // The comparison is exact and case-sensitive, so only the text "true" sets success; "TRUE" or
    // "True" gives false.
    rc.success = response.getValue("success").toString().equals("true");
    rc.version = response.getValue("version").toString();
    rc.code = response.getValue("code").toString();
    rc.message = response.getValue("message").toString();
    return rc;
  }
}
