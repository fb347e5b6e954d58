/*
 * Loads cut lists from two resource files into ProjectSettings and uses them to map a media time
 * in one feature playlist to the matching time in the other. loadCuts fills the static lists
 * through CutsLineHandler, and applyCuts copies them into ProjectSettings arrays. convertTime
 * calls init, which turns those timestamp strings into nanosecond cut times the first time they
 * are needed. The cut-time arrays are built only while null, so cut strings changed later in
 * ProjectSettings are not read again.
 */
package unnamed;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;

public class CutsManager 
{
	/**
	 * Cut positions in nanoseconds, one per cut string in ProjectSettings; null until init builds
	 * them.
	 */
	private static long[] mainCutTimes;
	private static long[] extendedCutTimes;
	private static String allCutsPath = PlayerSettings.RESOURCES_PATH + "all_cuts.txt";
	private static String sharedCutsPath = PlayerSettings.RESOURCES_PATH + "shared_cuts.txt";
	protected static ArrayList mainCuts;
	protected static ArrayList extendedCuts;
	protected static ArrayList matchingFlags;
	protected static long offsetSeconds = 3594;	
	
	public static void loadCuts()
	{				
		// The lists are recreated before parsing so that repeated calls start empty; the all-cuts
		// file fills main and extended cuts, and the shared file fills the matching flags.
		mainCuts = new ArrayList();
		extendedCuts = new ArrayList();
		matchingFlags = new ArrayList();
		
		parseCutsFile(allCutsPath, false);
		parseCutsFile(sharedCutsPath, true);

		applyCuts();
	}
	
	public static void applyCuts()
	{
		ProjectSettings.cuts_MainFeature = new String[mainCuts.size()];
		ProjectSettings.cuts_ExtendedFeature = new String[extendedCuts.size()];
		ProjectSettings.cuts_Matching = new int[matchingFlags.size()];
		
		// All three lists are read at the same index i, bounded by the main cut count, and each
		// matching flag must parse as an integer.
		for (int i = 0; i < mainCuts.size(); i++) {
			ProjectSettings.cuts_MainFeature[i] = (String)mainCuts.get(i);
			ProjectSettings.cuts_ExtendedFeature[i] = (String)extendedCuts.get(i);
			ProjectSettings.cuts_Matching[i] = Integer.parseInt((String)matchingFlags.get(i)); 
		}		
	}
	
	public static void parseCutsFile(String path, boolean shared)
	{
		// Exceptions are printed and not rethrown, so the caller carries on with whatever the
		// lists hold.
		try {
			FileUtils.parseFile(path, new CutsLineHandler(shared), "=", false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		catch (Exception e)	{
			e.printStackTrace();
		}
	}	

	/**
	 * Returns the time in the destination playlist that corresponds to mediaTime in the source
	 * playlist; in aligned mode both are in nanoseconds, like the cut times.
	 */
	public static long convertTime(long mediaTime, MediaTitle srcPlaylist, MediaTitle destPlaylist, boolean convertAlignedCuts) 
	{		
		try {
			// Without aligned cuts the time is scaled by the ratio of the two durations, and any
			// exception here, such as from a null playlist, yields 0.
			if (!convertAlignedCuts) {
				return (long)(mediaTime * (destPlaylist.getDurationSeconds()/srcPlaylist.getDurationSeconds()));
			}
		}
		catch(Exception e)
		{
			return 0;
		}
		
		long res = 0;
		
		init();
		
		long[] srcChapters = null;
		long[] destChapters = null;
				
		// The direction follows the current feature: playing FEATURE_1 maps main cuts to extended
		// cuts, and anything else maps extended to main; the names are compared by reference
		// identity.
		if(ProjectSettings.FEATURE_1 == MenuUtility.getFeatureName())
		{
			srcChapters = mainCutTimes;
			destChapters = extendedCutTimes;
		}
		else 
		{
			srcChapters = extendedCutTimes;
			destChapters = mainCutTimes;
		}		
				
		try {
		// If either playlist or cut array is missing, or the arrays differ in length, mediaTime is
		// returned unchanged.
		if (srcPlaylist != null && srcChapters != null && destPlaylist != null && destChapters != null && srcChapters.length == destChapters.length) {
			for (int i = 0; i < srcChapters.length; i++) {		
				// The last index is reached only when no earlier segment held mediaTime, which
				// includes times before the first cut; the result is then two seconds before the
				// last destination cut.
				if (i == srcChapters.length - 1) {
					
					return destChapters[i] - 2000000000L; // two seconds (in nanoseconds) before the last cut
				}
				else if (mediaTime >= srcChapters[i] && mediaTime < srcChapters[i+1]) {					
					// Example: source segment 100 s to 200 s, destination 300 s to 500 s,
					// mediaTime 150 s gives an offset of 50 s; a matching cut yields 350 s,
					// otherwise 200 s × 50/100 + 300 s = 400 s.
					long srcChapterDuration = srcChapters[i+1] - srcChapters[i];
					long destChapterDuration = destChapters[i+1] - destChapters[i];
					long srcChapterOffset = mediaTime - srcChapters[i];
					
					if (isMatchingCut(srcPlaylist, destPlaylist, i)) {
						res = srcChapterOffset + destChapters[i];
					}
					else {						
						if(srcChapterDuration == 0)
						{
							res = destChapters[i];
						}
						else
						{											
							res = (long)(destChapterDuration * (((float)srcChapterOffset) / srcChapterDuration)) + destChapters[i];							
						}						
					}
					
					// Clamps the result into the destination segment; for example, a matching cut
					// whose offset is longer than a shorter destination segment ends at that
					// segment's end.
					if (res > destChapters[i+1]) {
						res = destChapters[i+1];
					}
					
					if (res < destChapters[i]) {
						res = destChapters[i];
					}					
				
					break;
				}
			}
			return res;
		}
		return mediaTime;
		}
		catch(Exception e)
		{
			// Any exception during the mapping yields 0.
			res = 0;
		}
		return res;
	}	
	
	/**
	 * A cut counts as matching only when its flag in ProjectSettings.cuts_Matching is 1; a null
	 * array or an out-of-range index counts as non-matching.
	 */
	private static boolean isMatchingCut(MediaTitle srcPlaylist, MediaTitle destPlaylist, int srcCutIndex) {
		if (srcPlaylist == null || destPlaylist == null || ProjectSettings.cuts_Matching == null || srcCutIndex < 0 || srcCutIndex >= ProjectSettings.cuts_Matching.length) {
			return false;
		}
		boolean b = (ProjectSettings.cuts_Matching[srcCutIndex]==1) ? true : false;  
		return b;
	}

	private static void init()
	{
		// Both feature titles must already be registered in TitleRegistry, because their
		// playlists' start seconds, divided by 1.001, are subtracted from every cut.
		MediaTitle mainPlaylist = TitleRegistry.getInstance().getTitle(ProjectSettings.FEATURE_1).getPlaylist();
		MediaTitle extendedPlaylist = TitleRegistry.getInstance().getTitle(ProjectSettings.FEATURE_2).getPlaylist();
		
		if(mainCutTimes == null && ProjectSettings.cuts_MainFeature != null)
		{
			mainCutTimes = new long[ProjectSettings.cuts_MainFeature.length];
			for (int i = 0; i < ProjectSettings.cuts_MainFeature.length; i++) {
				mainCutTimes[i] = parseCutTimestamp(ProjectSettings.cuts_MainFeature[i], mainPlaylist.getStartSeconds()/1.001f);				
			}
		}
		
		if(extendedCutTimes == null && ProjectSettings.cuts_ExtendedFeature != null)
		{
			extendedCutTimes = new long[ProjectSettings.cuts_ExtendedFeature.length];
			for (int i = 0; i < ProjectSettings.cuts_ExtendedFeature.length; i++) {
				extendedCutTimes[i] = parseCutTimestamp(ProjectSettings.cuts_ExtendedFeature[i], extendedPlaylist.getStartSeconds()/1.001f);
			}
		}
		
	}	
	
	/**
	 * The timecode in seconds, minus startTime, is rounded to whole seconds by parseCutFrames and
	 * then multiplied by 10^9 to give nanoseconds.
	 */
	private static long parseCutTimestamp(String timestamp, float startTime){
		int frameDurationDivisor = 1001;
		int displayRate = 24;
		int frame = parseCutFrames(timestamp, startTime, displayRate, frameDurationDivisor, false);		
		return 1000000000L * frame;	
	}
	
	private static int parseCutFrames(String raw, float startTime, int displayRate, int frameDurationDivisor, boolean returnCeiling) {
		float offset = parseCutOffset(raw, startTime, displayRate,frameDurationDivisor, returnCeiling);		
		return Math.round(offset);
	}
	
	private static float parseCutOffset(String raw, float startTime, int displayRate, int frameDurationDivisor, boolean returnCeiling) {
		return parseTimecode(raw, displayRate, frameDurationDivisor, returnCeiling) - startTime;
	}

	
	/**
	 * Tokens are read in pairs and st.nval is taken after every second token, so each of the four
	 * fields must follow one separator token; if tokenizing throws, the fields not yet read stay
	 * 0.
	 */
	private static float parseTimecode(String raw, int displayRate, int frameDurationDivisor, boolean returnCeiling) {
		int hh = 0;
		int mm = 0;
		int ss = 0;
		int ff = 0;

		StringReader r = new StringReader(raw);
		StreamTokenizer st = new StreamTokenizer(r); 
		try {
			st.nextToken();
			st.nextToken();
			hh = (int)st.nval;
			st.nextToken();
			st.nextToken();
			mm = (int)st.nval;
			st.nextToken();
			st.nextToken();
			ss = (int)st.nval;
			st.nextToken();		
			st.nextToken();
			ff = (int)st.nval;
		}
		catch (Exception e) {
			e.printStackTrace();
		}	
		return toSeconds(hh, mm, ss, ff, displayRate, frameDurationDivisor, returnCeiling);
	}
	
	/**
	 * Adds the frame count, rounded to whole seconds at displayRate, to the hours, minutes and
	 * seconds, then stretches the total by frameDurationDivisor/1000 unless the rate is 30 with
	 * returnCeiling set. Example: 1:00:10 with 12 frames at 24 gives 3600+10+round(0.5)=3611,
	 * times 1.001 = 3614.611 s.
	 */
	private static float toSeconds(int hh, int mm, int ss, int ff, int displayRate, int frameDurationDivisor, boolean returnCeiling) {
		float secs = ((hh * 60 + mm) * 60 + ss + Math.round((float)(ff) / displayRate));
		if (displayRate != 30  || !returnCeiling) {
			secs *= ((float)frameDurationDivisor) / 1000;
		}
		return secs;
	}
	
	/**
	 * Rewinds playback to 0 when the given feature name differs from
	 * MenuUtility.getFeatureNameFor(true), but only if the current time is positive.
	 */
	public static void resetIfChanged(String featureNameOfPlaylist){
		if (!MenuUtility.getFeatureNameFor(true).equals(featureNameOfPlaylist)) {
			if (PlayerControl.getTime() > 0) {
				PlayerControl.setTime(0);
			}	
		}
	}
	
}
