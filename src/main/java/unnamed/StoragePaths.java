package unnamed;

import java.io.File;

import javax.tv.xlet.XletContext;

import org.bluray.ti.DiscManager;

/**
 * Contains methods for getting the persistent storage paths.
 */
public class StoragePaths
{
  /**
   * Get the organization id value from the xlet context.
   *
   * @param context the xlet context
   * @return the organization id
   */
  public static String getOrgId(XletContext context)
  {
    // The dvb.org.id xlet property, cast to String.
    return (String) context.getXletProperty("dvb.org.id");
  }
  
  /**
   * Get the application id value from the xlet context.
   * 
   * @param context the xlet context
   * @return the application id
   */
  public static String getAppId(XletContext context)
  {
    return (String) context.getXletProperty("dvb.app.id");
  }

  /**
   * Get the disc id value.
   *
   * @return the disc id
   */
  public static String getDiscId()
  {
	// Id of the disc currently reported by DiscManager.
	return DiscManager.getDiscManager().getCurrentDisc().getId();
  }

  /**
   * Builds the storage path.
   *
   * @param context the xlet context
   * @param includeAppId true or false depending on if the application id should be included in the storage path
   * @return the storage path if successful, null otherwise
   * @throws SecurityException if an inadequate permission exists
   */
  public static String buildStoragePath(XletContext context, boolean includeAppId) throws SecurityException
  {
    // Any missing piece returns null rather than a partial path.
    String persistentrootStr = getPersistentRoot();
    if (persistentrootStr == null)
    {
      return null;
    }
    
    String orgId = getOrgId(context);
    if (orgId == null)
    {
      return null;
    }

    String path = null;
    if (includeAppId == false)
    {
      // Gives root/orgId, or root/orgId/appId with includeAppId, joined by File.separator.
      path = persistentrootStr + File.separator + orgId;
    }
    else
    {
      String appId = getAppId(context);
      if (appId == null)
      {
        return null;
      }
      path = persistentrootStr + File.separator + orgId + File.separator + appId;
    }
    return path;
  }

  /**
   * Builds the disc storage path
   *
   * @param context the xlet context
   * @return the storage path if successful, null otherwise
   * @throws SecurityException if an inadequate permission exists
   */
  public static String buildDiscStoragePath(XletContext context) throws SecurityException
  {
    String bindingUnitRootStr = getBindingUnitRoot();
    if (bindingUnitRootStr == null)
    {
      return null;
    }
    
    String orgId = getOrgId(context);
    if (orgId == null)
    {
      return null;
    }
    
    String discId = getDiscId();
    if (discId == null)
    {
      return null;
    }
    
    // Gives bindingUnitRoot/orgId/discId, joined by File.separator.
    String pathname = bindingUnitRootStr + File.separator + orgId + File.separator + discId;
    return pathname;
  }

  /**
   * Gets the persistent root directory
   *
   * @return the persistent root directory
   * @throws SecurityException if an inadequate permission exists
   */
  private static String getPersistentRoot() throws SecurityException
  {
    // The path roots come from system properties; a SecurityException reaches the caller.
    return getSystemProperty("dvb.persistent.root");
  }

  /**
   * Gets the binding unit root directory
   *
   * @return the binding unit root directory
   * @throws SecurityException if an inadequate permission exists
   */
  private static String getBindingUnitRoot() throws SecurityException
  {
    return getSystemProperty("bluray.bindingunit.root");
  }

  /**
   * Gets a system property
   *
   * @param property the property name
   * @return the property value
   * @throws SecurityException if an inadequate permission exists
   */
  private static String getSystemProperty(String property) throws SecurityException
  {
    try
    {
      return System.getProperty(property);
    }
    catch (SecurityException se)
    {
      // Passed on unchanged to the caller.
      throw se;
    }
  }
}
