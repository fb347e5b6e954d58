package unnamed;

/**
 * Disc packaging flags written into the resume record.
 */
public class DiscControl {

	/**
	 * 1 when the project is a single disc, 0 when it is one disc of a set.
	 */
	public static int getSingle() {
		if (ProjectSettings.HAS_MULTIPLE_DISCS)
			return 0;
		if (BinaryProjectData.objFromBin != null && BinaryProjectData.objFromBin.Disc != null
				&& BinaryProjectData.objFromBin.Disc.length > 1)
			return 0;
		return 1;
	}

	/**
	 * 1 when the disc is a rental (MOD) disc, 0 otherwise.
	 */
	public static int getRental() {
		return ProjectSettings.IS_MOD_DISC ? 1 : 0;
	}
}
