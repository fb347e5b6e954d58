package unnamed;

/**
 * Owner of the constant holders ModeCodes, ResultCodes, SortModes and MenuSuffixes.
 */
public class AppConstants {
}
