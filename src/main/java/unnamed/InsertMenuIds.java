/*
 * Menu id strings; INSERT_MENU_ID is copied from insertDiscMenu at class initialisation, so
 * reassigning insertDiscMenu later does not change it.
 */
package unnamed;

public class InsertMenuIds {
    public static String insertDiscMenu = "insertDiscMenu";
    public static String playAllMenu = "playAllMenu";
    public static String episodesMenuAlt = "episodesSelectionMenu";
    public static String episodeMenu = "episodeMenu";
    public static String INSERT_MENU_ID = insertDiscMenu;
}
