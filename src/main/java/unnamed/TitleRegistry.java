package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Keeps track of the disc's titles and their "internal" byte indexes, making it possible
 * to reference the titles in the menu UI using their names instead of bytes. The "primitive"
 * titles take less space and are easier to work with; the indexes can be easily stored for resume, 
 * etc.
 */
public class TitleRegistry{
	private static TitleRegistry instance;
	private HashMap titlesByName = new HashMap();
	private HashMap titlesById = new HashMap();
	public static byte nextId = 0;

	private TitleRegistry(){
		
	}
	
	public static TitleRegistry getInstance(){
		if(instance == null){
			instance = new TitleRegistry();
		}
		return instance;
	}
	
	/**
	 * Registers only playlists whose names start with "FPL_MainFeature". A second call makes new
	 * TitleInfo objects with new IDs and replaces the entries under the same names.
	 */
	public void init(){
		Set playlistsNames = BinaryProjectData.objFromBin.plMap.keySet();
		Iterator iter = playlistsNames.iterator();
						
		String plName;
		while(iter.hasNext()){
			plName = (String)iter.next();
			
			if(isMainFeatureName(plName)){				
				TitleInfo ti = new TitleInfo(ControlRegistry.getInstance().getPlaylist(plName), plName);				
				titlesByName.put(plName, ti);
				// IDs are stored as Byte keys, and lookups box the same way. HashMap matches them
				// by value.
				titlesById.put(new Byte(ti.getIndex()), ti);				
			}
		}		
	}
	
	private boolean isMainFeatureName(String name){
		String pattern = TitleInfo.MAIN_FEATURE_ID;
		return name.startsWith(pattern);		
	}
	
	public TitleInfo getTitle(String name){
		// Returns null for an unregistered name.
		return (TitleInfo)titlesByName.get(name);
	}
	
	public TitleInfo getTitleById(byte id) {
	    return (TitleInfo)titlesById.get(new Byte(id));
	}
}
