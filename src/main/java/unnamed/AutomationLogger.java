/*
 * Reports player events to an automation peer on localhost port 4444 over one lazily opened TCP
 * connection held in static fields, and lets that peer drive the player in return. Each log method
 * returns at once unless PlayerSettings.automationLoggingEnabled is set, builds a
 * semicolon-separated event line and passes it to sendLog. sendLog writes the line, then blocks
 * for the peer's reply: an int array of key codes that it replays into the key handler, then a
 * boolean that, when true, closes the connection and ends the process. register reads a single
 * Hashtable over the same connection.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.io.DataOutputStream;
import java.io.ObjectInputStream;
import java.net.Socket;
import java.util.Hashtable;

public class AutomationLogger {
	/**
	 * Sequence number sent ahead of each message; sendLog prints the current value and then sends
	 * and increments it, so the console and the peer show the same number.
	 */
	static int logCounter = 0;
	/**
	 * Shared by register and sendLog; each field is created only while still null, so the first
	 * caller opens the connection and later calls reuse it.
	 */
	public static Socket socket=null;
	public static DataOutputStream output=null;
	public static ObjectInputStream input=null;
	
	static int unusedCount = 0;
		
	public static Hashtable register(){		
		System.out.println("Inside Register Function");
		
		Hashtable h=null;
		
		try{		
			if(socket==null){
				socket= new Socket("localhost",4444);
			}
			
			if(output==null){
				output = new DataOutputStream(socket.getOutputStream());
			}
			
			if(input==null){
				// Constructing an ObjectInputStream reads the serialization header from the peer,
				// so this blocks until the peer has written it.
				input=new ObjectInputStream(socket.getInputStream());
			}
			
			// Any exception, such as a cast error or a dropped connection, ends in the empty catch
			// and yields null.
			h=(Hashtable)input.readObject();
			
			System.out.println("Inside Register Function Done");
			
			if(h!=null) {
				return h;
			} else {
				return null;
			}
			
		}catch(Exception e){
		}	
		
		return null;		
	}
	
	public static void sendLog(String Message){
		
		try{
			System.out.println("Automation Log "+(logCounter)+" -> "+Message);

			if(socket==null){
				socket= new Socket("localhost",4444);
			}
			
			if(output==null){
				output = new DataOutputStream(socket.getOutputStream());
			}
			
			if(input==null){
				input=new ObjectInputStream(socket.getInputStream());
			}
			
			System.out.println("Writing");
			// The counter is sent first, then "->", then the message; for example, counter 3 and
			// "End_Playlist: name=X" send "3->End_Playlist: name=X" and leave the counter at 4.
			output.writeUTF((logCounter++)+"->"+Message);
			output.flush();
			System.out.println("Reading");
			// The peer must answer every message with an int array (or null) and then a boolean,
			// in that order; otherwise this call blocks or fails with a cast error.
			int[] data = (int[])input.readObject();
			
			if(data!=null) {
				System.out.println("Play recieve data");
				for(int i=0;i<data.length;i++) {
					// Each code is replayed as a press followed by a release on the screen
					// container, with the code also cast to the key character.
					int keyCode = data[i];
					AnimationSettings.getKeyHandler().keyPressed(new KeyEvent(BlurayScreen.getContainer(),KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, (char) keyCode));
					AnimationSettings.getKeyHandler().keyReleased(new KeyEvent(BlurayScreen.getContainer(),KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyCode, (char) keyCode));				
				}
			}
			
			// True means the peer asks the player to stop: the streams and socket are closed and
			// the JVM exits.
			if(input.readBoolean()) {
				input.close();
				output.close();
				socket.close();
				System.exit(0);
			}

		}catch(Exception e){
			// Failures are only printed; the static fields keep their values, so the next call
			// reuses the same connection objects.
			System.out.println("Error in logging = "+e.toString());
		}
	}
	
	public static void logPlaylistStart(MediaTitle ClickedPlaylist) {
		if(!PlayerSettings.automationLoggingEnabled)
			return;
		
		if (ClickedPlaylist != null) {
			String playlistName = ClickedPlaylist.getName();
			int AudioNumber = -1;
			int SubtitleNumber = -1;
			boolean subtitleFlag = false;
			
			AudioNumber = GraphicsManager.getInstance().getAudio();
			SubtitleNumber = GraphicsManager.getInstance().getSubtitle();
			subtitleFlag = GraphicsManager.getInstance().getSubtitleFlag();

			// A playlist without audio streams reports -1 whatever the graphics manager holds, and
			// likewise for subtitles. The labels follow with no separator, e.g.
			// name=X;audioNumber=1;subtitleNumber=-1;subtitleFlag=false; then both labels.
			if (ClickedPlaylist.getAudioStreams().length == 0)
				AudioNumber = -1;
			if (ClickedPlaylist.getSubtitleStreams().length == 0)
				SubtitleNumber = -1;

			String LogAudioLabel = StreamLabels.getAudioLabel(ClickedPlaylist,AudioNumber);	
			String LogSubtitleLabel = StreamLabels.getSubtitleLabel(ClickedPlaylist,SubtitleNumber);	
			
			String logText = "Start_Playlist: name=" + playlistName + ";" 
					+ "audioNumber=" +AudioNumber + ";"
					+ "subtitleNumber=" +SubtitleNumber + ";"
					+ "subtitleFlag=" +subtitleFlag + ";"
					+ LogAudioLabel+LogSubtitleLabel;
		
			sendLog(logText);
		}
	}
	
	public static void logPlaylistEnd(MediaTitle ClickedPlaylist) {
		if(!PlayerSettings.automationLoggingEnabled)
			return;
		
		if (ClickedPlaylist != null) {
			String playlistName = ClickedPlaylist.getName();
			String logText = "End_Playlist: name=" + playlistName;
			
			sendLog(logText);
		}
	}
	
	public static void logStreamChanged(boolean audio, MediaTitle ClickedPlaylist) {
		if(!PlayerSettings.automationLoggingEnabled)
			return;
		
		// The refresh runs before the stream state is read, and it runs even when the playlist is
		// null.
		AppRoot.getInstance().refresh();
		
		if (ClickedPlaylist != null) {
			String playlistName = ClickedPlaylist.getName();
			int AudioNumber = -1;
			int SubtitleNumber = -1;
			boolean subtitleFlag = false;
			
			AudioNumber = GraphicsManager.getInstance().getAudio();
			SubtitleNumber = GraphicsManager.getInstance().getSubtitle();
			subtitleFlag = GraphicsManager.getInstance().getSubtitleFlag();

			if (ClickedPlaylist.getAudioStreams().length == 0)
				AudioNumber = -1;
			if (ClickedPlaylist.getSubtitleStreams().length == 0)
				SubtitleNumber = -1;

			String LogAudioLabel = StreamLabels.getAudioLabel(ClickedPlaylist,AudioNumber);	
			String LogSubtitleLabel = StreamLabels.getSubtitleLabel(ClickedPlaylist,SubtitleNumber);	
			
			String logdata="Subtitle_Stream_Changed: ";
			
			// The subtitle prefix is the default; only a true audio flag switches it.
			if(audio) {
				logdata="Audio_Stream_Changed: ";
			}

			String logText = logdata + "name=" + playlistName + ";" 
					+ "audioNumber=" +AudioNumber + ";"
					+ "subtitleNumber=" +SubtitleNumber + ";"
					+ "subtitleFlag=" +subtitleFlag + ";"
					+ LogAudioLabel+LogSubtitleLabel;
		
			sendLog(logText);
		}
	}
	
	public static void logStreamChangedById(boolean audio, int playlistId) {
		if(!PlayerSettings.automationLoggingEnabled)
			return;
		
		boolean gotPlaylist = false;
		MediaTitle ClickedPlaylist = null;
		
		int discIndex = BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID);
		PlayListEntry[] playList = BinaryProjectData.objFromBin.Disc[discIndex].PlayList;
		// The loop does not stop at a match, so with duplicate ids the last matching entry's title
		// is used; a null title lookup logs nothing.
		for (int t=0;t<playList.length;t++) {
			if (playList[t].id == playlistId ) {
				gotPlaylist = true;
				ClickedPlaylist = ControlRegistry.getInstance().getTitle(playList[t].name);
			}
		}
		if ((gotPlaylist) && (ClickedPlaylist != null)) {
			logStreamChanged(audio,ClickedPlaylist);
		}
	}	
	
	public static void logMenuOpen(MenuPresentation menuPres) {
		if(!PlayerSettings.automationLoggingEnabled)
			return;
		
		Widget wgt = menuPres.getFocusedWidget();
		if (wgt != null ) {
			if (wgt instanceof SelectionPanel) {			
				// Descends through nested selection panels by their current child until it reaches
				// a non-panel widget or null; null means nothing is logged.
				while (wgt instanceof SelectionPanel) {
					wgt = ((SelectionPanel)wgt).getCurrentChild();
				}
			}
			if (wgt != null ) {
				String menuName = menuPres.getId();
				String buttonName = wgt.getId();
				
				String logText="Menu_Open: Name="+ menuName +";" +
						"button Selected="+buttonName+";";
	
				sendLog(logText);
			}
		}
	}
	
	public static void logMenuClose(MenuPresentation menuPres) {
		if(!PlayerSettings.automationLoggingEnabled)
			return;
		
		String menuName = menuPres.getId();
		
		String logText="Menu_Close: Name="+ menuName +";";

		sendLog(logText);		
	}
	
	public static void logMenuNavigation(MenuPresentation menuPres) {
		if(!PlayerSettings.automationLoggingEnabled)
			return;
		
		Widget wgt = menuPres.getFocusedWidget();
		if (wgt != null ) {
			if (wgt instanceof SelectionPanel) {			
				while (wgt instanceof SelectionPanel) {
					wgt = ((SelectionPanel)wgt).getCurrentChild();
				}
			}
			if (wgt != null ) {
				String menuName = menuPres.getId();
				String buttonName = wgt.getId();
				
				String logText="Menu_Navigation: Name="+ menuName +";" +
						"button Selected="+buttonName+";";
	
				sendLog(logText);
			}
		}
	}
	
	public static void logButtonActivated(MenuPresentation menuPres) {
		if(!PlayerSettings.automationLoggingEnabled)
			return;
		
		Widget wgt = menuPres.getFocusedWidget();
		if (wgt != null ) {
			if (wgt instanceof SelectionPanel) {			
				while (wgt instanceof SelectionPanel) {
					wgt = ((SelectionPanel)wgt).getCurrentChild();
				}
			}
			if (wgt != null ) {
				String menuName = menuPres.getId();
				String buttonName = wgt.getId();
				
				String logText="Button_Activated: Name="+ menuName +";" +
						"buttonActivated="+buttonName+";";
	
				sendLog(logText);
			}
		}		
	}
}
