/*
 * Sets TEMPLATE_TYPE to 3, clears HAS_SPLASH, HAS_BDLIVE, HAS_MMP and previewsButtonID, then calls
 * initLoadedMenuLanguage.
 */
package unnamed;

public class DefaultTemplate extends ProjectSettings
{
	public static final int SELECTOR_DISPLACEMENT = 80;
	public static boolean playVAMFromAnotherDisc = false;
	
	public static void init()
	{
		TEMPLATE_TYPE = 3;
		HAS_SPLASH = false;
		HAS_BDLIVE = false;
		HAS_MMP = false;
		previewsButtonID = null;

		initLoadedMenuLanguage();
	}	
}
