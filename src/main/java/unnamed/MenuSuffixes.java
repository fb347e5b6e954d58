/*
 * Two fixed label suffixes, each starting with a space, and the AppConstants owner given at
 * construction.
 */
package unnamed;

public class MenuSuffixes {
    public static final String menuSuffix = " MENU";
    public static final String subSuffix = " SUB";
    final AppConstants owner;

    public MenuSuffixes(AppConstants owner) {
        this.owner = owner;
    }
}
