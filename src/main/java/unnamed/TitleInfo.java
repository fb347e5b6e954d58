/*
 * Snapshots a playlist's chapter positions and duration in nanoseconds and gives each instance a
 * byte index taken from TitleRegistry.nextId, which it then increments.
 */
package unnamed;

import java.util.LinkedList;

public class TitleInfo{
	private MediaTitle playlist;
	private long[] chaptersMediaTime;	
	private long duration;
	private byte index;
	private String name;
	public static final long SECOND = 1000000000;	// Media time value for 1 second in nanoseconds
	public static final String MAIN_FEATURE_ID = "FPL_MainFeature";
	public static final String VAM_ID = "VAM";
	public static final String GIP_ID = "GIP";
	
	public MediaTitle getPlaylist(){
		return playlist;
	}	
	
	public long[] getChaptersMediaTime(){
		return chaptersMediaTime;
	}
	
	public long getDuration(){
		return duration;
	}

	/**
	 * Returns the Title's "internal" (preferably unique) index
	 */
	public byte getIndex(){
		return index;
	}
	
	public TitleInfo(MediaTitle playlist, String name){
		this.playlist = playlist;		
		this.name = name;
		init();
	}		
	
	/**
	 * Only marks of type "entry-mark" become chapters, measured from the playlist start: a mark at
	 * 3620.5 s with a start of 3600 s gives 20,500,000,000 ns. With a null playlist the chapter
	 * array stays null and duration stays 0, but an index is still assigned.
	 */
	private void init(){
		if(playlist != null){
			MarkInfo[] markInfo = playlist.getMarkInfo();			
			LinkedList aux = new LinkedList();						
			for(int j = 0; j<markInfo.length;j++){
				if("entry-mark".equals(markInfo[j].type)){
					aux.add(markInfo[j]);
				}								
			}			
			
			int chapterCount = aux.size();
			chaptersMediaTime = new long[chapterCount];
			
			MarkInfo mi;
			for(int i=0; i<chapterCount; i++){
				mi = (MarkInfo)aux.get(i);
				chaptersMediaTime[i] = (long)((mi.time_seconds - playlist.getStartSeconds()) * SECOND);			
			}
			
			duration = (long)((playlist.getDurationSeconds()) * SECOND);
		}				
		
		try
		{
			// nextId is a byte, so incrementing it past 127 wraps to -128.
			index = TitleRegistry.nextId;
			TitleRegistry.nextId++;			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	public String getName()
	{
		return this.name;		
	}
}
