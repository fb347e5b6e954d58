/*
 * Persists and restores the player's resume point as two or three files per disc. The first is a
 * fixed-layout binary record written with DataOutputStream, and the second is a Properties file of
 * menu and state variables. Multi-disc projects add one shared Properties file. saveResumeInfo
 * builds all of them from PlayerControl, the current MediaFeature, the shared GameState snapshot
 * and registers 500 to 551, and may copy the per-disc pair to a disc that a jump is waiting for.
 * loadResumeInfo reads the binary record back in the same field order, checks each field against
 * the running title and a range, then applies the settings files and deletes every file once used.
 * Any mismatch or exception goes through abortResumeLoad, which resets resume state, deletes the
 * files and clears the resumeLoading flag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;

/**
 * All fields and methods are static, so the class holds a single resume context for the whole
 * program and needs no instance.
 */
public class ResumeManager {
	/**
	 * Set to true when loadResumeInfo or loadResumeInfoFromGPRs starts. Only abortResumeLoad and
	 * the no-file branch of loadResumeInfo set it back to false, so a successful load leaves it
	 * true.
	 */
	private static boolean resumeLoading = false;
	/**
	 * Shared snapshot that the loaders fill and that saveResumeInfo reads the audio and subtitle
	 * settings from; it is fetched once when the class loads.
	 */
	private static GameState playbackState = GameState.getInstance();
	private static BridgeManager bm = BridgeManager.getInstance();
	/**
	 * Settings read by the last loadSettingsFile, null before that. loadStateVariables removes
	 * each key it consumes, so afterwards only the unconsumed keys plus the added mediaTime entry
	 * remain.
	 */
	private static Properties stateProperties;
	/**
	 * Shared multi-disc settings from the last loadMultipleDiscsSettings2, stripped of the keys
	 * loadMultipleDiscsVariables removed while applying them.
	 */
	private static Properties discProperties;

	/**
	 * Returns true while resume info is being loaded.
	 */
	public static boolean isResumeLoading() {
		return resumeLoading;
	}

	/**
	 * Restores a saved session from the binary resume file, then from the settings files. It reads
	 * nothing when persistent resume is off. The record has no tags, so every read must match
	 * saveResumeInfo's writes in order and width; one skipped or extra read shifts every later
	 * field.
	 */
	public static void loadResumeInfo() {
		if (!ProjectSettings.ENABLE_PERSISTENT_RESUME)
			return;
		Logger.debug("SaveResumeManager.loadResumeInfo()");
		FileInputStream fileIn = null;
		DataInputStream resume = null;

		try {
			resumeLoading = true; // set back to false by abortResumeLoad() or when there is no resume file

			String saveResumeFile = getResumeFilePath();
			File resumeFileObj = new File(saveResumeFile);
			File settingsFileObj = new File(getSettingsFilePath());

			Logger.debug("saveResumeFile = " + saveResumeFile);
			Logger.debug("settingsFile = " + getSettingsFilePath());
			
			// Both files must exist and the resume file must be non-empty. Otherwise the call
			// counts as no resume, clears the loading flag and leaves any files where they are.
			if (resumeFileObj != null && resumeFileObj.exists() && settingsFileObj.exists() && resumeFileObj.length() > 0) {

				fileIn = new FileInputStream(resumeFileObj);
				resume = new DataInputStream(fileIn);

				// The first int packs the title number in the top byte and the title set ID in the
				// low 24 bits. Saving title 2 with set ID 0x000123 writes 0x02000123, which splits
				// back into 0x000123 and 2 here.
				int intValue = resume.readInt();

				// 3 bytes Title set ID
				int titleSetId = intValue & 0x00FFFFFF;
				if (isIntOutOfRange(titleSetId, 0x00ffffff)) {
					abortResumeLoad(fileIn, resume);
					return;
				}
				// A record from a different title set, title number or title version than the one
				// now running is discarded rather than applied.
				if (PlayerControl.getTitleSetId() != titleSetId) {
					abortResumeLoad(fileIn, resume);
					return;
				}

				// upper byte Title number
				byte byteValue = (byte) ((intValue >>> 24) & 0xFF);
				if (isByteOutOfRange(byteValue, (byte) 0x04)) {
					abortResumeLoad(fileIn, resume);
					return;
				}
				if (PlayerControl.getTitleNumber() != byteValue) {
					abortResumeLoad(fileIn, resume);
					return;
				}

				// Read unsigned to pair with the 16-bit writeShort of the title version, so stored
				// values above 0x7FFF still compare as positive numbers.
				int titleVersion = resume.readUnsignedShort();
				if (isIntOutOfRange(titleVersion & 0xffff, 0xffff)) {
					abortResumeLoad(fileIn, resume);
					return;
				}
				if (PlayerControl.getTitleVersion() != (titleVersion & 0xffff)) {
					abortResumeLoad(fileIn, resume);
					return;
				}

				// Resume features
				resume.readByte();

				// The 16 disc ID bytes, zero-padded by the save when shorter, are read only to
				// keep the stream aligned. The disc check in multi-disc projects uses savedDiscID
				// from the settings file instead.
				byte[] disc_id = new byte[16];
				resume.readFully(disc_id, 0, disc_id.length);

				// Byte holding the single and rental values from DiscControl, read and ignored.
				resume.readByte();
				
				// The episode must lie in 0..999, or the whole resume is dropped.
				short episode = resume.readShort();
				if (isIntOutOfRange(episode, 999)) {
					abortResumeLoad(fileIn, resume);
					return;
				}
				playbackState.setEpisode(episode);

				// Bit 15 is the media-started flag and bits 0..14 are the playlist. A started
				// playlist 5 is saved as 0x8005, which gives playlist 5 and flag 1 here. The
				// playlist may be at most 1999, and a record whose media never started is
				// discarded.
				int timeCode = resume.readUnsignedShort();
				if (isShortOutOfRange((short) (timeCode & 32767), (short) 1999)) {
					abortResumeLoad(fileIn, resume);
					return;
				}
				playbackState.setStateMediaStarted((timeCode >>> 15 & 1) == 1);
				if (playbackState.isStateMediaStarted() == false) {
					abortResumeLoad(fileIn, resume);
					return;
				}
				playbackState.setPlaylist((short) (timeCode & 32767));

				// With Long.MAX_VALUE as the bound, this check rejects only negative resume times.
				long time = resume.readLong();
				if (isLongOutOfRange(time, 9223372036854775807L)) {
					abortResumeLoad(fileIn, resume);
					return;
				}				
				playbackState.setResumeMediaTime(time);
				// The feature media time comes from the live PlayerControl value, not from the
				// file.
				playbackState.setFeatureMediaTime(PlayerControl.getFeatureMediaTime());

				// Audio byte: bit 7 enabled, bit 6 changed, bit 5 MLP available, low five bits
				// language. Enabled, not changed, MLP available and language 3 is saved as 0xA3.
				// Masking with 1 after each shift makes the sign extension of the byte irrelevant.
				byteValue = resume.readByte();
				if (isByteOutOfRange((byte) (byteValue & 31), (byte) 31)) {
					abortResumeLoad(fileIn, resume);
					return;
				}
				playbackState.setAudioEnabled((byteValue >>> 7 & 1) == 1);
				playbackState.setAudioChanged((byteValue >>> 6 & 1) == 1);
				playbackState.setMlpAudioAvailable((byteValue >>> 5 & 1) == 1);
				playbackState.setAudioLanguage((byte) (byteValue & 31));

				// Audio short: bits 6..10 audio set, bit 5 stream flag, bits 0..4 variant. Audio
				// set 4 with the flag on and variant 2 is 4<<6 | 1<<5 | 2 = 290, which splits back
				// into 4, true and 2.
				short shortValue = resume.readShort();
				if (isByteOutOfRange((byte) (shortValue & 31), (byte) 31)) {
					abortResumeLoad(fileIn, resume);
					return;
				}
				if (isByteOutOfRange((byte) ((shortValue >>> 6) & 31), (byte) 31)) {
					abortResumeLoad(fileIn, resume);
					return;
				}
				playbackState.setAudioStream((byte) ((shortValue >>> 6) & 31));
				playbackState.setAudioStreamFlag((shortValue >>> 5 & 1) == 1);
				playbackState.setAudioVariant((byte) (shortValue & 31));

				// The subtitle stream and subtitle position bytes must each be at most 0xFE; a
				// stored 0xFF rejects the record.
				int intValue2 = resume.readUnsignedByte();
				if (isIntOutOfRange(intValue2, 0xFE)) {
					abortResumeLoad(fileIn, resume);
					return;
				}
				playbackState.setSubtitleStream(intValue2);

				intValue2 = resume.readUnsignedByte();
				if (isIntOutOfRange(intValue2, 0xFE)) {
					abortResumeLoad(fileIn, resume);
					return;
				}
				playbackState.setSubtitlePosition(intValue2);

				// Subtitle flags byte: bit 6 flag, bit 5 enabled, bit 4 background, and the mode
				// in the low nibble, which must be at most 8.
				byte streamFlagsByte = resume.readByte();
				if (isByteOutOfRange((byte) (streamFlagsByte & 0x0F), (byte) 8)) {
					abortResumeLoad(fileIn, resume);
					return;
				}
				playbackState.setSubtitleFlag((streamFlagsByte >>> 6 & 1) == 1);
				playbackState.setSubtitleEnabled((streamFlagsByte >>> 5 & 1) == 1);
				playbackState.setSubtitleBackground((streamFlagsByte >>> 4 & 1) == 1);
				playbackState.setSubtitleMode((byte) (streamFlagsByte & 0x0F));

				// skip the player GPR values stored by saveResumeInfo()
				resume.readUnsignedByte();
				resume.readUnsignedByte();
				// These reads exist only to advance past values the save writes. Each must keep
				// the width of the matching write in saveResumeInfo, in order, or the register
				// count below is read from the wrong bytes.
				resume.readShort();
				resume.readLong();
				resume.readShort();
				resume.readUnsignedByte();
				resume.readUnsignedByte();
				resume.readByte();
				
				// Video setting, subtitle position and video format bytes, in the order the save
				// writes them.
				resume.readUnsignedByte();
				resume.readUnsignedByte();
				resume.readUnsignedByte();
				
				// VAM playlist short, followed by the VAM media time long.
				resume.readShort();
				
				resume.readLong();
				
				// vamLastOnScreenButton
				resume.readShort();

				// VAM subtitle stream, VAM subtitle position, VAM flags byte and VAM started byte.
				// The unsigned short after them is the last value the save writes before the
				// register block.
				resume.readUnsignedByte();
				resume.readUnsignedByte();
				resume.readByte();
				resume.readByte();
				resume.readUnsignedShort();
				
				// 3-byte count followed by GPR number/value pairs
				byte[] gprArray = new byte[3];
				resume.readFully(gprArray, 0, gprArray.length);
				int readCounter = 0, shiftIncrement = 8, shiftValue = 0;
				// The count is big-endian across three bytes. The save writes 0, 0, 52, so the
				// count is 52 and 52 pairs follow, each a two-byte register number and a four-byte
				// value: 312 bytes in all.
				int count = gprArray[2] & 0xFF | ((gprArray[1] << shiftValue + shiftIncrement * 1) & 0xFFFF)
						| ((gprArray[0] << shiftValue + shiftIncrement * 2) & 0x1FFFF);
				int GPRValue;
				// Each stored register goes straight back through BridgeManager before the
				// remaining checks run. If a later check aborts, resetResumeInfo zeroes registers
				// 500..551 again.
				for (readCounter = 0; readCounter < count; readCounter++) {
					int gprNumber = resume.readUnsignedShort();
					GPRValue = resume.readInt();
					bm.setGPR(gprNumber, (long) GPRValue);
				}

			
				// The button sound setting is applied at once, before the warning check below can
				// still abort the load.
				ButtonSound.setSoundEnabled(resume.readBoolean());
				
				boolean mainMenuTCWarning = resume.readBoolean();

				// A session saved after the main menu warning was shown is abandoned when
				// PlayerControl now reports that warning as not shown.
				if (!PlayerControl.isMainMenuTcWarningShown() && mainMenuTCWarning) {
					abortResumeLoad(fileIn, resume);
					return;
				}

				MenuUtility.setVamAudioStreamFlag(PlayerControl.isVamAudioStreamFlag());

				// The streams are closed here, before the settings are read and deleteResumeFiles
				// runs, so no handle stays open on the resume file while it is deleted.
				if (fileIn != null)
					fileIn.close();
				if (resume != null)
					resume.close();

				// A failure while reading or applying the settings file aborts through
				// abortResumeLoad, which also deletes the files and clears resumeLoading.
				loadSettingsFile();
				// Returns at once unless the project has multiple discs. It can still abort when
				// the disc in the player is not the one the resume belongs to.
				loadMultipleDiscsSettings2();

				// delete resume files after loading
				deleteResumeFiles();
			} else
				resumeLoading = false;

		} catch (InvalidFileNameException invalidFileNameException) {
			// Every failure path ends here, including a file that ends mid-record and raises an
			// EOFException from the reads above, so the state already applied is reset and the
			// files are deleted.
			abortResumeLoad(fileIn, resume);
			invalidFileNameException.printStackTrace();

		} catch (DeviceNotReadyException deviceNotReadyException) {
			abortResumeLoad(fileIn, resume);
			deviceNotReadyException.printStackTrace();

		} catch (IOException ioException) {
			abortResumeLoad(fileIn, resume);
			ioException.printStackTrace();
		} catch (Exception e) {
			abortResumeLoad(fileIn, resume);
			e.printStackTrace();
		}

	}

	/**
	 * Fills the GameState snapshot from the values PlayerControl already holds instead of from a
	 * file, then copies the warning flags into ProjectSettings. It sets resumeLoading to true and
	 * never sets it back.
	 */
	public static void loadResumeInfoFromGPRs() {
		Logger.debug("SaveResumeManager.loadResumeInfoFromGPRs()");
		resumeLoading = true;

		playbackState.setMlpAudioAvailable(PlayerControl.isMlpAudioAvailable());
		playbackState.setAudioStream(PlayerControl.getAudioStream());
		playbackState.setSubtitleStream(PlayerControl.getSubtitleStream());
		playbackState.setSubtitleFlag(PlayerControl.isSubtitleFlag());
		// Subtitle enabled is seeded from the same subtitle flag, not from a separate value.
		playbackState.setSubtitleEnabled(PlayerControl.isSubtitleFlag());
		
		playbackState.setSubtitleMode(PlayerControl.getSubtitleMode());
		playbackState.setAudioEnabled(PlayerControl.isAudioEnabled());
		// Audio changed likewise takes the audio-enabled value.
		playbackState.setAudioChanged(PlayerControl.isAudioEnabled());
		
		playbackState.setAudioLanguage(PlayerControl.getAudioLanguage());
		playbackState.setAudioStreamFlag(PlayerControl.isAudioStreamFlag());
		playbackState.setAudioVariant(PlayerControl.getAudioVariant());
		
		playbackState.setSubtitleBackground(PlayerControl.isSubtitleBackground());
		playbackState.setSubtitlePosition(PlayerControl.getSubtitlePosition());
		// The resume time is the feature media time, so this path always resumes at the main
		// feature position.
		playbackState.setResumeMediaTime(PlayerControl.getFeatureMediaTime());

		loadWarningsFlagsFromGPRs();
	}

	/**
	 * Reads the shared settings file, then checks that the disc in the player fits the saved
	 * session. The expectedDisc value -1 means no target disc is pending.
	 */
	private static void loadMultipleDiscsSettings2() {
		Logger.debug("loadMultipleDiscsSettings()");

		if (!ProjectSettings.HAS_MULTIPLE_DISCS)
			return;

		discProperties = new Properties();

		FileInputStream fileIn = null;

		try {
			fileIn = new FileInputStream(getSharedSettingsFilePath());
			discProperties.load(fileIn);
			loadMultipleDiscsVariables(discProperties);
			fileIn.close();
		} catch (IOException ioException) {
			abortResumeLoad(null, null);
			ioException.printStackTrace();
		} catch (Exception e) {
			abortResumeLoad(null, null);
			e.printStackTrace();
		}

		// check if expected disc is loaded
		if (SceneSelection.expectedDisc == -1) {
			// With no target disc pending, a saved disc ID that differs from the current formatted
			// ID means the files belong to another disc, so the resume is abandoned. A missing
			// saved ID passes.
			if (SceneSelection.savedDiscId != null
					&& !SceneSelection.savedDiscId.equals(MenuUtility.formatDiscId(PlayerSettings.DISC_ID))) {
				abortResumeLoad(null, null);
			}
		} else {
			// With a target disc set, landing on another disc index is accepted only when it is
			// still the disc that saved the session; the pending target is then cleared. Landing
			// on the target itself passes unchanged.
			int discNumber = BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID);
			if (SceneSelection.expectedDisc != discNumber) {
				if (SceneSelection.savedDiscId
						.equals(MenuUtility.formatDiscId(PlayerSettings.DISC_ID)) == false) {
					abortResumeLoad(null, null);
				} else
					SceneSelection.expectedDisc = -1;
			}
		}

	}

	/**
	 * Loads the per-disc settings file into stateProperties and hands it to loadStateVariables. An
	 * unreadable file, or an exception while applying it, aborts the whole resume.
	 */
	private static void loadSettingsFile() {
		stateProperties = new Properties();

		FileInputStream fileIn = null;

		try {
			fileIn = new FileInputStream(getSettingsFilePath());
			stateProperties.load(fileIn);
			loadStateVariables(stateProperties);
			fileIn.close();
		} catch (IOException ioException) {
			abortResumeLoad(null, null);
			ioException.printStackTrace();
		} catch (Exception e) {
			abortResumeLoad(null, null);
			e.printStackTrace();
		}
	}

	/**
	 * Writes the binary resume record, the per-disc settings file and, in multi-disc projects, the
	 * shared settings file. Nothing is saved when persistent resume or resume is disabled, or
	 * while a warning-type screen is current.
	 */
	public static void saveResumeInfo() {
		Logger.debug("SaveResumeManager.saveResumeInfo()");
		// Save resume feature disabled, simply return
		if (!ProjectSettings.ENABLE_PERSISTENT_RESUME)
			return;

		if (!PlayerControl.isResumeEnabled())
			return;

		if (isWarningState())
			return;

		MediaFeature currentState = AppRoot.getInstance().getCurrentState();

		// After a trivia jump from the main feature, the session is saved as if at the main menu.
		// saveStateVariables makes the same substitution, so both files agree.
		if (currentState.getStateName().equals("MAIN_FEATURE") && MenuUtility.getLastVamButtonId().startsWith("Trivia")) {
			Logger.debug("SaveResumeManager.saveResumeInfo(): Changing state to MAIN_MENU for trivia jump");
			currentState = AppRoot.getInstance().getState("MAIN_MENU");
		}

		try {

			String saveResumeFile = getResumeFilePath();

			// Passing false truncates any previous resume file instead of appending to it.
			FileOutputStream fileOut = new FileOutputStream(saveResumeFile, false);
			DataOutputStream resume = new DataOutputStream(fileOut);

			// The title number goes in the top byte over the 24-bit title set ID; the loader
			// unpacks and checks both parts.
			resume.writeInt((PlayerControl.getTitleNumber() << 24) | PlayerControl.getTitleSetId());

			resume.writeShort(PlayerControl.getTitleVersion());

			// Bit 1 holds the disc resume flag and bit 0 the title resume flag; the loader reads
			// and skips this byte.
			resume.writeByte(  (PlayerControl.isDiscResumeFlag() ? 1 : 0) << 1
							 | (PlayerControl.isTitleResumeFlag() ? 1 : 0));

			byte[] disc_id = DiscIds.toBytes(DiscIds.getDiscId());
			resume.write(disc_id, 0, disc_id.length);
			// Pads the disc ID with zeros up to 16 bytes because the loader always reads exactly
			// 16.
			if (disc_id.length < 16) {
				byte[] unusedBytes = new byte[16 - disc_id.length];
				resume.write(unusedBytes, 0, unusedBytes.length);
			}
			
			// Single is shifted left by two and ORed with rental; the loader skips this byte.
			resume.writeByte(DiscControl.getSingle() << 2 | DiscControl.getRental());

			resume.writeShort(PlayerController.getInstance().getEpisode());

			// The media-started flag goes in bit 15 over the playlist number; the loader rejects
			// the record when this flag is clear.
			resume.writeShort((short) (currentState.isStateMediaStarted() ? 1 : 0) << 15
								| GraphicsManager.getInstance().getPlaylist());
			
			resume.writeLong(currentState.getPlaylistMediaTime());

			// The PIP position is also kept in ProjectSettings so that saveStateVariables, called
			// later, writes it as PIPMediaTime.
			if ("PIP".equals(currentState.getStateName())) {
				ProjectSettings.PIP_MEDIA_TIME = currentState.getPlaylistMediaTime();
			}

			resume.writeByte( (byte) ( ( (byte) (playbackState.isAudioEnabled() ? 1 : 0) << 7)
									 | ( (byte) (playbackState.isAudioChanged() ? 1 : 0) << 6)
									 | ( (byte) (playbackState.isMlpAudioAvailable() ? 1 : 0) << 5) 
									 | playbackState.getAudioLanguage()) );

			// The audio set comes from the current state, while the stream flag and variant come
			// from the GameState snapshot.
			resume.writeShort((short)	(   ( (short) (currentState.getAudioSet()) << 6)
										  | ( (short) (playbackState.isAudioStreamFlag() ? 1 : 0) << 5)
										  |   (short)  playbackState.getAudioVariant()));

			// The subtitle set of the current state; the loader requires it to be at most 0xFE.
			resume.writeByte(currentState.getSubtitleSet());

			resume.writeByte(playbackState.getSubtitlePosition());
				
			// The subtitle flag comes from the current state and the rest from the snapshot. The
			// mode must fit the low nibble and be at most 8 for the record to load.
			resume.writeByte( (byte) ( ( (byte) (currentState.isSubtitleFlagSet()  ? 1 : 0) << 6) 
									 | ( (byte) (playbackState.isSubtitleEnabled() ? 1 : 0) << 5)
									 | ( (byte) (playbackState.isSubtitleBackground() ? 1 : 0) << 4)
									 | playbackState.getSubtitleMode()) );

			// From here through the last on-screen button short, the values are written only for
			// the loader to skip. Their widths must stay in step with its skipped reads.
			resume.writeByte( (byte) ( ((byte) (PlayerControl.isFeaturePlayed() ? 1 : 0) << 7)
									 | ( (byte) (PlayerControl.isMenuVisited() ? 1 : 0) << 6)
									 | ( (byte) (PlayerControl.isResumeEnabled() ? 1 : 0) << 5)
									 | ( (byte) (PlayerControl.isTrailerPlayed() ? 1 : 0) << 4) 
									 | ( (byte) (PlayerControl.isBonusPlayed() ? 1 : 0) << 3) 
									 | ( (byte)  PlayerControl.getPlaybackMode() << 1) 
									 | ( (byte) (PlayerControl.isRepeatEnabled() ? 1 : 0)) ) );

			resume.writeByte(PlayerControl.getAngleNumber());

			resume.writeShort(PlayerControl.getLastPlaylist());

			resume.writeLong(PlayerControl.getFeatureMediaTime());
			
			resume.writeShort((short) (  ((short) PlayerControl.getAudioLanguage() << 11)
										 | ((short) PlayerControl.getAudioStream() << 6) 
										 | ((short) (PlayerControl.isAudioStreamFlag() ? 1 : 0) << 5) 
										 | ((short) PlayerControl.getAudioVariant()) ));

			resume.writeByte(PlayerControl.getSubtitleStream());

			resume.writeByte(PlayerControl.getSubtitleLanguage());
			
			resume.writeByte( ((byte) (PlayerControl.isAudioEnabled() ? 1 : 0) << 7)
							 | ((byte) (PlayerControl.isMlpAudioAvailable() ? 1 : 0) << 6) 
							 | ((byte) (PlayerControl.isSubtitleFlag() ? 1 : 0) << 5)
							 | ((byte) (PlayerControl.isSubtitleBackground() ? 1 : 0) << 4)
							 | ((byte)  PlayerControl.getSubtitleMode()) );

			resume.writeByte(PlayerControl.getVideoSetting());

			resume.writeByte(PlayerControl.getSubtitlePosition());
			
			resume.writeByte(( ((byte) (PlayerControl.getVideoFormat()) << 3)
							 | ((byte) (PlayerControl.isVideo3d() ? 1 : 0) << 2) 
							 | ((byte) (PlayerControl.isVideoScaled() ? 1 : 0) << 1) 
							 | 0) );

			resume.writeShort(PlayerControl.getVamPlaylist());

			resume.writeLong(PlayerControl.getVamMediaTime());

			// Saving also copies the menu's play-all number into PlayerControl as a side effect.
			PlayerControl.setVamPlayAllNumber(MenuUtility.getVamPlayAllNumber());
			
			resume.writeShort(  (( (short) (PlayerControl.getVamAudioLanguage()) << 11)
							 | ((short) (PlayerControl.getVamAudioStream()) << 6) 
							 | ((short) (PlayerControl.isVamAudioStreamFlag() ? 1 : 0) << 5)
							 | ( (short) (PlayerControl.getVamAudioVariant())) ));

			resume.writeByte(PlayerControl.getVamSubtitleStream());

			resume.writeByte(PlayerControl.getVamSubtitlePosition());

			resume.writeByte(( (byte) ( (PlayerControl.isVamAudioEnabled() ? 1 : 0) << 7)
			 		 | ( (byte) (PlayerControl.isVamMlpAudioAvailable() ? 1 : 0) << 6)
			  		 | ((byte) (PlayerControl.isVamSubtitleFlag() ? 1 : 0) << 5) 
			 		 | ((byte)  (PlayerControl.isVamSubtitleBackground() ? 1 : 0) << 4)
			 		 | ((byte)  (PlayerControl.getVamSubtitleMode())) ));

			resume.writeByte((byte)  (PlayerControl.isVamStarted() ? 1 : 0));
			
			resume.writeShort( PlayerControl.getVamLastOnScreenButton());
			
			// GPRs 500..551 as number/value pairs, preceded by a 3-byte count
			byte[] gprArray = new byte[3];
			// A count of 52 covers registers 500 to 551 inclusive. The loop bound reads the third
			// byte, so the count and the register range change together.
			gprArray[0] = (byte) 0x00;
			gprArray[1] = (byte) 0x00;
			gprArray[2] = (byte) 52;
			
			resume.write(gprArray, 0, gprArray.length);
			int i;
			int iForGpr;
			for (i = 0; i < gprArray[2]; i++) {
				iForGpr = i + 500;
				resume.writeShort(iForGpr);
				// Each register value is cast to int, keeping its low 32 bits; the loader
				// sign-extends it back to a long.
				resume.writeInt((int) bm.getGPR(iForGpr));
			}					
			
			resume.writeBoolean(ButtonSound.isSoundEnabled());

			// If this flag is true but the warning is not shown when loading, the loader abandons
			// the resume.
			resume.writeBoolean(PlayerControl.isMainMenuTcWarningShown());

			if (resume != null)
				resume.close();

			if (fileOut != null)
				fileOut.close();

			// remove overridden streams from the VAM state
			currentState = AppRoot.getInstance().getCurrentState();
			// Fetched again because currentState may have been swapped for MAIN_MENU above. The
			// overrides are cleared only after the binary record is closed.
			if (currentState != null && "VAM".equals(currentState.getStateName()))
				currentState.removeStateOverrides();

			Properties settingsFile = new Properties();

			saveStateVariables(settingsFile);
			// Stream settings from AppRoot go into the same Properties as the state variables, in
			// a single file.
			AppRoot.getInstance().saveStreamSettings(settingsFile);

			FileOutputStream settingsFileOut = new FileOutputStream(getSettingsFilePath());
			settingsFile.save(settingsFileOut, "streams");
			settingsFileOut.close();

			if (ProjectSettings.HAS_MULTIPLE_DISCS) {
				// save shared settings to shared file. There is only one, and the name is same for all discs
				FileOutputStream multipleDiscsFileOut = new FileOutputStream(getSharedSettingsFilePath());
				Properties sharedSettingsFile = new Properties();

				saveMultipleDiscsVariables(sharedSettingsFile);
				sharedSettingsFile.save(multipleDiscsFileOut, "shared");
				multipleDiscsFileOut.close();

				// Runs after both settings files are written, because it copies the per-disc
				// settings and resume files.
				copyResumeFilesToTargetDisc2();
			}

		} catch (InvalidFileNameException invalidFileNameException) {
			invalidFileNameException.printStackTrace();
		} catch (DeviceNotReadyException deviceNotReadyException) {
			deviceNotReadyException.printStackTrace();
		} catch (FileNotFoundException fileNotFoundException) {
			fileNotFoundException.printStackTrace();
		} catch (IOException ioException) {
			ioException.printStackTrace();
		}

	}

	/**
	 * Copies this disc's settings and resume files to the names built from the target disc's ID,
	 * so a load on that disc, which looks up its own names, finds them. It does nothing when no
	 * target is pending, and errors are logged rather than thrown.
	 */
	private static void copyResumeFilesToTargetDisc2() {

		int targetDiscId = SceneSelection.expectedDisc;

		// no target disc defined - do not copy resume files
		if (targetDiscId == -1)
			return;

		try {
			String thisDiscStateSettingsFile = getSettingsFilePath();
			String thisDiscResumeFile = getResumeFilePath();
			String targetDiscStateSettingsFile = getSettingsFilePathForDisc(targetDiscId);
			String targetDiscResumeFile = getResumeFilePathForDisc(targetDiscId);

			copyFile(thisDiscStateSettingsFile, targetDiscStateSettingsFile);
			copyFile(thisDiscResumeFile, targetDiscResumeFile);

			Logger.debug("copyResumeFilesToTargetDisc() - thisDiscStateSettingsFile: " + thisDiscStateSettingsFile);
			Logger.debug("copyResumeFilesToTargetDisc() - targetDiscStateSettingsFile: "
					+ targetDiscStateSettingsFile);
			Logger.debug("copyResumeFilesToTargetDisc() - thisDiscResumeFile: " + thisDiscResumeFile);
			Logger.debug("copyResumeFilesToTargetDisc() - targetDiscResumeFile: " + targetDiscResumeFile);

		} catch (Exception e) {
			Logger.error(e.getMessage(), 100);
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, overwriting the target file.
	 */
	private static void copyFile(String fromFileName, String toFileName) throws IOException {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(fromFileName);
			out = new FileOutputStream(toFileName);

			byte[] buffer = new byte[1024];

			int bytesToWrite;
			while ((bytesToWrite = in.read(buffer)) > 0) {
				out.write(buffer, 0, bytesToWrite);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	/**
	 * Writes the cross-disc values into the shared Properties. An exception is logged, and the
	 * keys written up to that point are still saved by the caller.
	 */
	private static void saveMultipleDiscsVariables(Properties settingsFile) {
		try {
			Logger.debug("SaveResumeManager.saveMultipleDiscsSettingsSpecificVariables()");

			// The pre-episode warning is saved as played exactly when the PRE_FEATURE_WARNINGS
			// feature is not valid.
			if (AppRoot.getInstance().getFeature("PRE_FEATURE_WARNINGS").isValid())

				settingsFile.put("WARNING_PRE_EPISODE_PLAYED", "false");
			else
				settingsFile.put("WARNING_PRE_EPISODE_PLAYED", "true");

			settingsFile.put("WARNING_PRE_FEAT_PLAYED", ProjectSettings.WARNING_PRE_FEAT_PLAYED + "");
			settingsFile.put("WARNING_POST_FEAT_PLAYED", ProjectSettings.WARNING_POST_FEAT_PLAYED + "");

			settingsFile.put("IS_VAM_DISCLAIMER_PLAYED", ProjectSettings.IS_VAM_DISCLAIMER_PLAYED + "");

			settingsFile.put("playAllMode", PlayerControl.isPlayAllMode() ? "true" : "false");

			settingsFile.put("playMode", Byte.toString(PlayerControl.getPlayMode()));

			settingsFile.put("currentEpisode", Integer.toString(PlayerControl.getCurrentEpisode()));

			// Properties rejects null values, so a null jump name or type throws here and ends the
			// method through the catch.
			settingsFile.put("JUMP_PL_NAME", SceneSelection.jumpPlaylistName);

			settingsFile.put("JUMP_COMM_TYPE", SceneSelection.jumpCommType);

			// Stored as text; the loader parses it back with Integer.parseInt.
			settingsFile.put("EXPECTED_DISC", Integer.toString(SceneSelection.expectedDisc));

			if (SceneSelection.selectedEpisodeText != null) {
				settingsFile.put("SELECTED_EPISODE_TEXT", SceneSelection.selectedEpisodeText);
			}

			if (SceneSelection.selectedEpisodeName != null) {
				settingsFile.put("SELECTED_EPISODE_NAME", SceneSelection.selectedEpisodeName);
			}

		} catch (Exception e) {
			Logger.error(e.getMessage(), 100);
		}
	}

	/**
	 * Records the current state name and everything needed to rebuild menus and state-specific
	 * playback. loadStateVariables reads the same keys back.
	 */
	private static void saveStateVariables(Properties settingsFile) {
		MediaFeature currentState = AppRoot.getInstance().getCurrentState();

		if (currentState.getStateName().equals("MAIN_FEATURE") && MenuUtility.getLastVamButtonId().startsWith("Trivia")) {
			Logger.debug("SaveResumeManager.saveStateSpecificVariables(): Changing state to MAIN_MENU for trivia jump");
			currentState = AppRoot.getInstance().getState("MAIN_MENU");
		}

		String stateName = currentState.getStateName();

		settingsFile.put("stateName", stateName);

		// Entering the main feature drops the saved menus unless a jump to another disc is in
		// progress.
		if ("MAIN_FEATURE".equals(stateName) && !MenuUtility.isJumpingToAnotherDisc()) {
			MenuUtility.clearSavedMenus();
		} else {
			// For any state outside this group, the saved menus are also dropped when the previous
			// state was the main feature.
			if ("MAIN_FEATURE".equals(stateName) == false && "VAM".equals(stateName) == false
					&& "MENU_TRAILER".equals(stateName) == false
					&& "VAM_PLAY_ALL".equals(stateName) == false && "MAIN_MENU".equals(stateName) == false
					&& (!ProjectSettings.PLAY_VAM_DISCLAIMER_AFTER_VAM || !"VAM_DISCLAIMER"
							.equals(stateName))) {

				Object stateObject = AppRoot.getInstance().getValue("previousState");

				if (stateObject != null && ((String) stateObject).equals("MAIN_FEATURE")) {
					MenuUtility.clearSavedMenus();
				}
			}
		}

		// Menu history is stored unless the last opened menu ID is empty. List entries are keyed
		// savedMenusList_0, savedMenusList_1 and so on, and each map entry is keyed savedMenusMap_
		// plus the menu ID; the loader walks this pairing until a key is missing.
		if (!"".equals(MenuUtility.getLastMenuOpenedId())) {
			int i;
			for (i = 0; i < MenuUtility.savedMenusList.size(); i++) {
				settingsFile.put("savedMenusList_" + i, MenuUtility.savedMenusList.get(i));

				settingsFile.put("savedMenusMap_" + MenuUtility.savedMenusList.get(i), MenuUtility.savedMenusMap.get(MenuUtility.savedMenusList
						.get(i)));
			}

			if (ProjectSettings.TEMPLATE_TYPE == 3) {
				if (MenuUtility.getLastMenuOpenedId() != null && MenuUtility.getLastMenuOpenedId().equals(InsertMenuIds.INSERT_MENU_ID)) {

					// Uses the newest saved menu and its button instead of the insert menu itself.
					// This relies on savedMenusList holding at least one entry.
					String lastMenuOpenedID = (String) MenuUtility.savedMenusList.get(MenuUtility.savedMenusList.size() - 1);
					settingsFile.put("lastMenuOpenedID", lastMenuOpenedID);

					String lastVAMButtonID = (String) MenuUtility.savedMenusMap.get(lastMenuOpenedID);
					settingsFile.put("lastVAMButtonID", lastVAMButtonID);
				} else {

					settingsFile.put("lastMenuOpenedID", MenuUtility.getLastMenuOpenedId());
					settingsFile.put("lastVAMButtonID", MenuUtility.getLastVamButtonId());
				}

			} else {

				settingsFile.put("lastMenuOpenedID", MenuUtility.getLastMenuOpenedId());
				settingsFile.put("lastVAMButtonID", MenuUtility.getLastVamButtonId());
			}

			settingsFile.put("forcedTrailerNumber", Integer.toString(PlayerControl.getForcedTrailerNumber()));

			settingsFile.put("JumpingToAnotherDiscVAM", MenuUtility.isJumpingToAnotherDisc() ? "true" : "false");

			// Menu trailer and play-all states also save the VAM streams and their own position
			// data.
			if ("MENU_TRAILER".equals(stateName)) {
				saveVamState(settingsFile);
				saveMenuTrailerState(settingsFile, currentState);
			} else {
				if ("VAM_PLAY_ALL".equals(stateName)) {
					saveVamState(settingsFile);
					savePlayAllState(settingsFile, currentState);
				}
			}
		} else {
			// Without menu history, only these three states store extra values.
			if ("FORCED_TRAILER".equals(stateName)) {
				settingsFile.put("forcedTrailerNumber", Integer.toString(PlayerControl.getForcedTrailerNumber()));
			} else if ("MENU_TRAILER".equals(stateName)) {
				saveVamState(settingsFile);
				saveMenuTrailerState(settingsFile, currentState);
			} else {
				if ("VAM_PLAY_ALL".equals(stateName)) {
					saveVamState(settingsFile);
					savePlayAllState(settingsFile, currentState);
				}
			}
		}

		// In VAM, the gallery mark and VAM streams are saved, and a previous state of MAIN_FEATURE
		// is rewritten to MAIN_MENU in AppRoot. Every other state stores a mark of 0.
		if ("VAM".equals(stateName)) {
			settingsFile.put("lastGalleryMark", MenuUtility.getLastGalleryMark() + "");
			if ("MAIN_FEATURE".equals(AppRoot.getInstance().getValue("previousState"))) {
				AppRoot.getInstance().setValue("previousState",
						"MAIN_MENU");
			}
			saveVamState(settingsFile);
		} else {
			settingsFile.put("lastGalleryMark", "0");
		}

		settingsFile.put("vamResumedNotIn2d", ProjectSettings.VAM_RESUMED_NOT_IN_2D + "");

		// Queue entries are written as index-matched pairs so the loader can rebuild them in
		// order. The main menu start mark is stored only when it is not -1.
		if (MenuUtility.openedMenuQueue != null) {
			for (int i = 0; i < MenuUtility.openedMenuQueue.size(); i++) {
				MenuQueueEntry queueEntry = (MenuQueueEntry) (MenuUtility.openedMenuQueue.get(i));

				settingsFile.put("openedMenuQueue_presentation_" + i, queueEntry.name);
				settingsFile.put("openedMenuQueue_selectedCtl_" + i, queueEntry.value);

			}
			if (MenuUtility.mainMenuStartMark != -1) {
				settingsFile.put("MainMenuStartMark", MenuUtility.mainMenuStartMark + "");
			}
		}

		settingsFile.put("isExtendedFeature", MenuUtility.isExtendedFeature() + "");
		
		settingsFile.put("currentFeature", MenuUtility.getCurrentFeature());

		settingsFile.put("firstTimeResumeBetweenFeature", MenuUtility.firstTimeResumeBetweenFeature + "");

		settingsFile.put("Feature1LastPlayed", ProjectSettings.movieIQLastPlayed + "");

		settingsFile.put("Feature2LastPlayed", ProjectSettings.movie2IQLastPlayed + "");

		// The saved disc ID lets loadMultipleDiscsSettings2 detect a resume taken on a different
		// disc.
		settingsFile.put("savedDiscID", MenuUtility.formatDiscId(PlayerSettings.DISC_ID) + "");

		settingsFile.put("PIPOn", ProjectSettings.PIP_ON + "");

		settingsFile.put("PIPMediaTime", ProjectSettings.PIP_MEDIA_TIME + "");
		
		settingsFile.put("WARNING_PRE_FEAT_PLAYED", ProjectSettings.WARNING_PRE_FEAT_PLAYED + "");

		settingsFile.put("WARNING_POST_FEAT_PLAYED", ProjectSettings.WARNING_POST_FEAT_PLAYED + "");

		settingsFile.put("MPAA_PLAYED", ProjectSettings.MPAA_PLAYED + "");

		settingsFile.put("PLAY_VAM_DISCLAIMER_AFTER_VAM", ProjectSettings.PLAY_VAM_DISCLAIMER_AFTER_VAM + "");
		// When the disclaimer plays after VAM, saving from inside the disclaimer or INTERPOL state
		// clears its live played flag too, so it is saved as not yet played.
		if (ProjectSettings.PLAY_VAM_DISCLAIMER_AFTER_VAM) {
			if ("VAM_DISCLAIMER".equals(stateName))
				ProjectSettings.IS_VAM_DISCLAIMER_PLAYED = false;

			if ("INTERPOL".equals(stateName))
				ProjectSettings.INTERPOL_PLAYED = false;

			settingsFile.put("IS_VAM_DISCLAIMER_PLAYED", ProjectSettings.IS_VAM_DISCLAIMER_PLAYED + "");
			settingsFile.put("INTERPOL_PLAYED", ProjectSettings.INTERPOL_PLAYED + "");
			settingsFile.put("PREVIOUS_STATE_IS_FEATURE", ProjectSettings.PREVIOUS_STATE_IS_FEATURE + "");
		}

		if (ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.OLD_SUBS_LANGUAGE && "VAM".equals(stateName)
				&& currentState instanceof VamState) {
			((VamState) currentState).resetVamOldSubs();
		}

		if (ProjectSettings.DISC_HAS_MANY_PARTS) {

			// FeatureStates
			if (FeatureState.featureTimes != null && FeatureState.featureTimes.size() > 0) {

				// Features are numbered from 1 in the HashMap's iteration order. The loader reads
				// feature_number_1 upward until a number is missing.
				int i = 1;

				for (String key : (Set<String>) FeatureState.featureTimes.keySet()) {

					Long iVal = (Long) FeatureState.featureTimes.get(key);

					settingsFile.put(key + "_time", "" + iVal.longValue());
					settingsFile.put("feature_number_" + i, key);

					i++;
				}
			}

			// LAST_PLAYED_PART_IN_PLAY_ALL

			if (ProjectSettings.LAST_PLAYED_PART_IN_PLAY_ALL != null) {
				settingsFile.put("last_part_in_playAll", ProjectSettings.LAST_PLAYED_PART_IN_PLAY_ALL);
			}

			// PLAY_ALL_STARTED_ONCE

			settingsFile.put("playAllStartedOnce", ProjectSettings.PLAY_ALL_STARTED_ONCE + "");
		}

		settingsFile.put("jumpTitle_5_flag", MenuUtility.jumpTitle5Flag ? "true" : "false");
		settingsFile.put("vamCommingFromFirstTier", MenuUtility.vamComingFromFirstTier ? "true" : "false");
	}

	/**
	 * Copies five warning-played flags from ProjectSettings into PlayerControl;
	 * loadWarningsFlagsFromGPRs copies the same five back.
	 */
	public static void saveWarningsFlagsToGPRs() {
		Logger.debug("SaveResumeManager.saveWarningsFlagsToGPRs()");
		PlayerControl.setWarningPreFeatPlayed(ProjectSettings.WARNING_PRE_FEAT_PLAYED);

		PlayerControl.setWarningPostFeatPlayed(ProjectSettings.WARNING_POST_FEAT_PLAYED);

		PlayerControl.setMpaaPlayed(ProjectSettings.MPAA_PLAYED);

		PlayerControl.setVamDisclaimerPlayed(ProjectSettings.IS_VAM_DISCLAIMER_PLAYED);

		PlayerControl.setInterpolPlayed(ProjectSettings.INTERPOL_PLAYED);

	}

	/**
	 * Syncs and refreshes the main feature's streams first, so the sets read next are current. It
	 * then stores the audio stream, subtitle stream and subtitle flag into PlayerControl.
	 */
	public static void saveFeatureStreamsToGPRs() {
		AppRoot.getInstance().syncStreams("MAIN_FEATURE");

		AppRoot.getInstance().refreshStreams("MAIN_FEATURE");

		MediaFeature mainFeature = AppRoot.getInstance().getState("MAIN_FEATURE");

		int a = mainFeature.getAudioSet();
		int s = mainFeature.getSubtitleSet();
		boolean subFlag = mainFeature.isSubtitleFlagSet();

		Logger.debug("SaveResumeManager.saveFeatureStreamsToGPRs(): audio = " + a + ", subtitle = " + s
				+ ", subFlag = " + subFlag);

		PlayerControl.setAudioStream((byte) a);
		PlayerControl.setSubtitleStream(s);
		PlayerControl.setSubtitleFlag(subFlag);
	}

	/**
	 * storeVamStreams runs first, so the VAM audio, subtitle and flag fields are current when they
	 * are copied.
	 */
	private static void saveVamState(Properties settingsFile) {

		MenuUtility.storeVamStreams();

		
		settingsFile.put("savedVAMAudio", Integer.toString(MenuUtility.savedVamAudio));
		settingsFile.put("savedVAMSubs", Integer.toString(MenuUtility.savedVamSubs));
		settingsFile.put("savedVAMSubtitleFlag", MenuUtility.savedVamSubtitleFlag ? "true" : "false");

	}

	/**
	 * Group and from-button values are written only for a PlayAllState. Saving also rewrites a
	 * previous state of MAIN_FEATURE to MAIN_MENU in AppRoot.
	 */
	private static void savePlayAllState(Properties settingsFile, MediaFeature currentState) {

		settingsFile.put("vamPlayAllNumber", Integer.toString(PlayerControl.getVamPlayAllNumber()));

		if (currentState instanceof PlayAllState) {
			settingsFile.put("vamPlayAllGroup", ((PlayAllState) currentState).getPlayAllGroup());
			settingsFile.put("vamPlayAllFromButton", ((PlayAllState) currentState)
					.getPlayAllFromButton() ? "true" : "false");
		}

		if ("MAIN_FEATURE".equals(AppRoot.getInstance().getValue("previousState"))) {
			AppRoot.getInstance().setValue("previousState",
					"MAIN_MENU");
		}
	}

	/**
	 * The group is written only for a MenuTrailersState. As with play-all, a previous state of
	 * MAIN_FEATURE becomes MAIN_MENU.
	 */
	private static void saveMenuTrailerState(Properties settingsFile, MediaFeature currentState) {
		settingsFile.put("menuTrailerNumber", Integer.toString(PlayerControl.getMenuTrailerNumber()));

		if (currentState instanceof MenuTrailersState) {
			settingsFile.put("menuTrailerGroup", ((MenuTrailersState) currentState).getPlayAllGroup());
		}

		if ("MAIN_FEATURE".equals(AppRoot.getInstance().getValue("previousState"))) {
			AppRoot.getInstance().setValue("previousState",
					"MAIN_MENU");
		}
	}

	/**
	 * Reads and removes the shared cross-disc keys, and a missing boolean key reads as false. A
	 * missing playMode, currentEpisode or EXPECTED_DISC makes parseInt throw; that is logged and
	 * skips every later key, including the jump info.
	 */
	private static void loadMultipleDiscsVariables(Properties settingsFile) {
		try {
			Logger.debug("SaveResumeManager.loadMultipleDiscsSettingsStateSpecificVariables()");

			ProjectSettings.WARNING_PRE_EPISODE_PLAYED = "true".equals(settingsFile
					.remove("WARNING_PRE_EPISODE_PLAYED"));
			
			ProjectSettings.WARNING_PRE_FEAT_PLAYED = "true".equals(settingsFile
					.remove("WARNING_PRE_FEAT_PLAYED"));
			
			ProjectSettings.WARNING_POST_FEAT_PLAYED = "true".equals(settingsFile
					.remove("WARNING_POST_FEAT_PLAYED"));
			
			ProjectSettings.IS_VAM_DISCLAIMER_PLAYED = "true".equals(settingsFile
					.remove("IS_VAM_DISCLAIMER_PLAYED"));

			PlayerControl.setPlayAllMode("true".equals(settingsFile.remove("playAllMode")));
			PlayerControl.setPlayMode((byte) Integer.parseInt((String) settingsFile.remove("playMode")));
			PlayerControl.setCurrentEpisode((byte) Integer.parseInt((String) settingsFile.remove("currentEpisode")));
			SceneSelection.setJumpInfo((String) settingsFile.remove("JUMP_PL_NAME"),
					(String) settingsFile.remove("JUMP_COMM_TYPE"), Integer.parseInt((String) (settingsFile
							.remove("EXPECTED_DISC"))));

			SceneSelection.selectedEpisodeText = (String) settingsFile
					.remove("SELECTED_EPISODE_TEXT");
			SceneSelection.selectedEpisodeName = (String) settingsFile
					.remove("SELECTED_EPISODE_NAME");

		} catch (Exception e) {
			Logger.error(e.getMessage(), 100);
		}
	}

	/**
	 * Applies the per-disc settings written by saveStateVariables, removing each key it consumes.
	 * A file without stateName aborts at once. A missing number such as lastGalleryMark or
	 * PIPMediaTime throws NumberFormatException out to loadSettingsFile, which aborts. Missing
	 * booleans read as false, since new Boolean(null) is false.
	 */
	private static void loadStateVariables(Properties settingsFile) {
		if (!settingsFile.containsKey("stateName")) {
			abortResumeLoad(null, null);
			return;
		}

		String stateName = (String) settingsFile.remove("stateName");
		
		MenuUtility.setLastGalleryMark(new Integer((String) settingsFile.remove("lastGalleryMark")).intValue());

		// read VAM settings
		if (settingsFile.containsKey("savedVAMAudio")) {
			try {
				MenuUtility.savedVamAudio = Integer.parseInt((String) settingsFile.remove("savedVAMAudio"));
				MenuUtility.savedVamSubs = Integer.parseInt((String) settingsFile.remove("savedVAMSubs"));
				MenuUtility.savedVamSubtitleFlag = new Boolean(((String) settingsFile.remove("savedVAMSubtitleFlag")))
						.booleanValue();
			} catch (NumberFormatException e) {
				abortResumeLoad(null, null);
			}
		}

		MenuUtility.setExtendedFeature(
						new Boolean(
						(String) settingsFile.remove("isExtendedFeature"))
								.booleanValue());
		
		ProjectSettings.WARNING_PRE_FEAT_PLAYED = "true".equals(settingsFile
				.remove("WARNING_PRE_FEAT_PLAYED"));
		
		ProjectSettings.WARNING_POST_FEAT_PLAYED = "true".equals(settingsFile
				.remove("WARNING_POST_FEAT_PLAYED"));
		
		ProjectSettings.MPAA_PLAYED = "true".equals(settingsFile.remove("MPAA_PLAYED"));

		
		// This setting is restored first because it decides whether the three flags below are
		// read.
		ProjectSettings.PLAY_VAM_DISCLAIMER_AFTER_VAM = "true".equals(settingsFile
				.remove("PLAY_VAM_DISCLAIMER_AFTER_VAM"));
		if (ProjectSettings.PLAY_VAM_DISCLAIMER_AFTER_VAM) {
			ProjectSettings.IS_VAM_DISCLAIMER_PLAYED = "true".equals(settingsFile
					.remove("IS_VAM_DISCLAIMER_PLAYED"));

			ProjectSettings.INTERPOL_PLAYED = "true".equals(settingsFile.remove("INTERPOL_PLAYED"));
			ProjectSettings.PREVIOUS_STATE_IS_FEATURE = "true".equals(settingsFile
					.remove("PREVIOUS_STATE_IS_FEATURE"));
		}
		
		MenuUtility.firstTimeResumeBetweenFeature = new Boolean(
						((String) settingsFile.remove("firstTimeResumeBetweenFeature"))
						).booleanValue();

		ProjectSettings.movieIQLastPlayed = new Boolean(
						((String) settingsFile.remove("Feature1LastPlayed"))
						).booleanValue();
		
		ProjectSettings.movie2IQLastPlayed = new Boolean(
						((String) settingsFile.remove("Feature2LastPlayed"))
						).booleanValue();
		
		// Compared later by loadMultipleDiscsSettings2 against the disc now in the player.
		SceneSelection.savedDiscId = (String) settingsFile.remove("savedDiscID");

		ProjectSettings.PIP_ON = new Boolean(
						((String) settingsFile.remove("PIPOn"))
						).booleanValue();
		
		ProjectSettings.PIP_MEDIA_TIME = Long.parseLong((String) settingsFile.remove("PIPMediaTime"));

		String lastMenuOpenedID = (String) settingsFile.remove("lastMenuOpenedID");

		String lastVAMButtonID = null;
		// A gallery or trivia button saved in a state other than the main feature or main menu
		// resumes at the main menu instead. lastVAMButtonID must be present whenever
		// lastMenuOpenedID is, since it is dereferenced here.
		if (lastMenuOpenedID != null) {
			lastVAMButtonID = (String) settingsFile.remove("lastVAMButtonID");

			if (lastVAMButtonID.startsWith("Gallery")) {
				if ("MAIN_FEATURE".equals(stateName) == false && "MAIN_MENU".equals(stateName) == false)
					stateName = "MAIN_MENU";
			} else if (lastVAMButtonID.startsWith("Trivia")) {
				if ("MAIN_FEATURE".equals(stateName) == false && "MAIN_MENU".equals(stateName) == false)
					stateName = "MAIN_MENU";
			}
		}

		// The possibly redirected state name is the one the GameState snapshot resumes into.
		playbackState.setStateName(stateName);

		if (lastMenuOpenedID != null) {
			MenuUtility.setLastMenuOpenedId(lastMenuOpenedID);

			if (lastVAMButtonID != null) {
				MenuUtility.setLastVamButtonId(lastVAMButtonID);
			}

			int i = 0;
			String s;
			String b;
			// Rebuilds the saved menu list from index 0 until a savedMenusList_ key is missing. An
			// entry without its map entry is still added but ends the loop.
			while ((s = (String) settingsFile.remove("savedMenusList_" + i)) != null) {
				MenuUtility.savedMenusList.add(s);
				if ((b = (String) settingsFile.remove("savedMenusMap_" + s)) == null)
					break;
				MenuUtility.savedMenusMap.put(s, b);
				i++;
			}

			String jumpDisc = (String) settingsFile.remove("JumpingToAnotherDiscVAM");
			boolean b_jumpDisc = "true".equals(jumpDisc);

			// Resuming the main feature without a disc jump drops the menus just restored.
			if ("MAIN_FEATURE".equals(stateName) && !b_jumpDisc) {
				MenuUtility.clearSavedMenus();
			} else {
				if ("MENU_TRAILER".equals(stateName)) {
					loadMenuTrailerState(settingsFile);
				} else if ("VAM_PLAY_ALL".equals(stateName)) {
					loadPlayAllState(settingsFile);
				}
			}
		} else {
			if ("FORCED_TRAILER".equals(stateName)) {
				if (settingsFile.containsKey("forcedTrailerNumber")) {
					try {
						PlayerControl.setForcedTrailerNumber(Integer
								.parseInt((String) settingsFile.remove("forcedTrailerNumber")));
					} catch (NumberFormatException e) {
						abortResumeLoad(null, null);
					}
				}
			} else if ("MENU_TRAILER".equals(stateName)) {
				loadMenuTrailerState(settingsFile);
			} else if ("VAM_PLAY_ALL".equals(stateName)) {
				loadPlayAllState(settingsFile);
			}
		}

		// Queue pairs are read from index 0 until either key of a pair is missing. A missing
		// selectedCtl still removes that pair's presentation key first.
		if (MenuUtility.openedMenuQueue != null) {
			String presentation;
			String selectedCtl;
			int j = 0;
			while ((presentation = (String) settingsFile.remove("openedMenuQueue_presentation_" + j)) != null
					&& (selectedCtl = (String) settingsFile.remove("openedMenuQueue_selectedCtl_" + j)) != null) {

				MenuUtility.openedMenuQueue.add(new MenuQueueEntry(presentation, selectedCtl));
				j++;
			}

			if ("VAM".equals(stateName)) {
				String mainMenuStartMark = (String) settingsFile.remove("MainMenuStartMark");
				if (mainMenuStartMark != null) {
					MenuUtility.mainMenuStartMark = new Integer(mainMenuStartMark);
				}
			}

		}

		// A missing currentFeature aborts the resume, but the method keeps applying the remaining
		// keys.
		String currentFeature = (String) settingsFile.remove("currentFeature");
		if (currentFeature == null) {
			abortResumeLoad(null, null);
		} else {
			MenuUtility.setCurrentFeature(currentFeature);
		}

		if ("VAM".equals(stateName)) {
			MenuUtility.setVamResumed(true);

			String vamResumedNotIn2d = (String) settingsFile.remove("vamResumedNotIn2d");
			boolean b_vamResumedNotIn2d = (new Boolean(vamResumedNotIn2d)).booleanValue();
			// A VAM session saved with vamResumedNotIn2d true is abandoned when the player cannot
			// play 3D.
			if (b_vamResumedNotIn2d && !ProjectSettings.CAN_PLAY_3D) {
				abortResumeLoad(null, null);
				return;
			}
		}

		// Adds the snapshot's media time to the leftover Properties, so getMirrorValues returns it
		// along with the unconsumed keys.
		settingsFile.put("mediaTime", Long.toString(playbackState.getPlaylistMediaTime()));
		
		// Per-feature times are read from feature_number_1 upward, each with its name plus _time
		// entry. A name without a time is skipped, but numbering continues; the map is created
		// first if absent.
		if(ProjectSettings.DISC_HAS_MANY_PARTS){
			if (FeatureState.featureTimes == null)
				FeatureState.featureTimes = new HashMap<String, Long>();
		
		int j = 1;
		String feat_name;
		
		String a;
		while ((feat_name = (String) settingsFile.remove("feature_number_" + j)) != null) {
			a = (String) settingsFile.remove(feat_name + "_time");
			Long tt = null;
			if (a != null) {
				tt = new Long(a);

				FeatureState.featureTimes.put(feat_name, tt);

			}

			j++;
		}

		a = (String) settingsFile.remove("last_part_in_playAll");

		if (a != null) {
			ProjectSettings.LAST_PLAYED_PART_IN_PLAY_ALL = a;
		}

		a = (String) settingsFile.remove("playAllStartedOnce");

		ProjectSettings.PLAY_ALL_STARTED_ONCE = "true".equals(a);
		}

		// These two flags are read in every state; a missing key gives false.
		String jumpTitle_5_flag = (String) settingsFile.remove("jumpTitle_5_flag");
		MenuUtility.jumpTitle5Flag = "true".equals(jumpTitle_5_flag);

		String vamCommingFromFirstTier = (String) settingsFile.remove("vamCommingFromFirstTier");
		MenuUtility.vamComingFromFirstTier = "true".equals(vamCommingFromFirstTier);
	}

	/**
	 * Reverse of saveWarningsFlagsToGPRs for the same five flags.
	 */
	public static void loadWarningsFlagsFromGPRs() {
		Logger.debug("SaveResumeManager.loadWarningsFlagsFromGPRs()");
		ProjectSettings.WARNING_PRE_FEAT_PLAYED = PlayerControl.isWarningPreFeatPlayed();
		ProjectSettings.WARNING_POST_FEAT_PLAYED = PlayerControl.isWarningPostFeatPlayed();
		ProjectSettings.MPAA_PLAYED = PlayerControl.isMpaaPlayed();
		ProjectSettings.IS_VAM_DISCLAIMER_PLAYED = PlayerControl.isVamDisclaimerPlayed();
		ProjectSettings.INTERPOL_PLAYED = PlayerControl.isInterpolPlayed();
	}

	/**
	 * Each key is optional. A bad value aborts the resume, but the later keys are still tried.
	 */
	private static void loadPlayAllState(Properties settingsFile) {

		if (settingsFile.containsKey("vamPlayAllNumber")) {
			try {
				PlayerControl.setVamPlayAllNumber(Integer.parseInt((String) settingsFile
						.remove("vamPlayAllNumber")));
			} catch (NumberFormatException e) {
				abortResumeLoad(null, null);
			}
		}

		if (settingsFile.containsKey("vamPlayAllGroup")) {
			try {
				String vamPlayAllGroup = (String) settingsFile.remove("vamPlayAllGroup");
				playbackState.setPlayAllGroup(vamPlayAllGroup);
			} catch (Exception e) {
				abortResumeLoad(null, null);
			}
		}

		if (settingsFile.containsKey("vamPlayAllFromButton")) {
			try {
				Boolean vamPlayAllFromButton = new Boolean(
								((String) settingsFile.remove("vamPlayAllFromButton"))
						);
				playbackState.setPlayAllFromButton(vamPlayAllFromButton.booleanValue());
			} catch (Exception e) {
				abortResumeLoad(null, null);
			}
		}
	}

	/**
	 * The trailer group goes into the same playAllGroup field of the snapshot that the play-all
	 * state uses.
	 */
	private static void loadMenuTrailerState(Properties settingsFile) {

		if (settingsFile.containsKey("menuTrailerNumber")) {
			try {
				PlayerControl.setMenuTrailerNumber(Integer.parseInt((String) settingsFile
						.remove("menuTrailerNumber")));
			} catch (NumberFormatException e) {
				abortResumeLoad(null, null);
			}
		}

		if (settingsFile.containsKey("menuTrailerGroup")) {
			try {
				String menuTrailerGroup = (String) settingsFile.remove("menuTrailerGroup");
				playbackState.setPlayAllGroup(menuTrailerGroup);
			} catch (Exception e) {
				abortResumeLoad(null, null);
			}
		}
	}

	/**
	 * Computes the resume position for the state named in the GameState snapshot, stores it as the
	 * feature or VAM media time in PlayerControl, and publishes it as AppRoot's mediaTime.
	 */
	public static void updateMediaTimeGpr() {

		long timeValue = GameState.getInstance().getPlaylistMediaTime();
		MediaFeature currentStateObj = AppRoot.getInstance().getState(
				GameState.getInstance().getStateName());

		// if there are less than 4 seconds (in nanos) of playback
		// before the end, move the resume time back to 4 seconds before the end
		if (currentStateObj.getLength() - timeValue < 4000000000L) {
			// For a 100 s state at 98 s, only 2 s remain, so the time becomes 96 s. For a 3 s
			// state, the length minus 4 s is negative, and max clamps it to 0.
			timeValue = Math.max(0L, (currentStateObj.getLength() - 4000000000L));
		}

		// The main menu and the warning, dub card and disclaimer screens always publish 0.
		// Unlisted states publish the clamped time without storing it in PlayerControl.
		if ("MAIN_FEATURE".equals(currentStateObj.getStateName())) {
			PlayerControl.setFeatureMediaTime(timeValue);
		} else if ("MAIN_MENU".equals(currentStateObj.getStateName())) {
			timeValue = 0;
		} else if ("VAM".equals(currentStateObj.getStateName())) {
			PlayerControl.setVamMediaTime(timeValue);
		} else if ("MENU_TRAILER".equals(currentStateObj.getStateName())) {
			PlayerControl.setVamMediaTime(timeValue);
		} else if ("VAM_PLAY_ALL".equals(currentStateObj.getStateName())) {
			PlayerControl.setVamMediaTime(timeValue);
		}

		else if ("DUB_CARD".equals(currentStateObj.getStateName())) {
			timeValue = 0;
		} else if ("MENU_LANG_BASED_WARNINGS".equals(currentStateObj.getStateName())) {
			timeValue = 0;
		} else if ("SUBS_LANG_BASED_WARNINGS".equals(currentStateObj.getStateName())) {
			timeValue = 0;
		} else if ("INTERPOL".equals(currentStateObj.getStateName())) {
			timeValue = 0;
		} else if ("PRE_FEATURE_WARNINGS".equals(currentStateObj.getStateName())) {
			timeValue = 0;
		} else if ("VAM_DISCLAIMER".equals(currentStateObj.getStateName())) {
			timeValue = 0;
		}

		AppRoot.getInstance().setValue("mediaTime", new Long(
				timeValue));
	}

	/**
	 * True for the screens during which saveResumeInfo writes nothing, so no resume is saved while
	 * one of them is current.
	 */
	private static boolean isWarningState() {
		MediaFeature currentStateObj = AppRoot.getInstance().getCurrentState();

		if ("PRE_FEATURE_WARNINGS".equals(currentStateObj.getStateName())) {
			return true;
		}

		if ("MENU_LANG_BASED_WARNINGS".equals(currentStateObj.getStateName())) {
			return true;
		}

		if ("SUBS_LANG_BASED_WARNINGS".equals(currentStateObj.getStateName())) {
			return true;
		}

		if ("INTERPOL".equals(currentStateObj.getStateName())) {
			return true;
		}

		if ("VAM_DISCLAIMER".equals(currentStateObj.getStateName())) {
			return true;
		}

		if ("GERMAN_RATING_INSERT".equals(currentStateObj.getStateName())) {
			return true;
		}

		if ("SONY_3D_WORLD_LOGO".equals(currentStateObj.getStateName())) {
			return true;
		}

		if ("TEST_PATTERNS".equals(currentStateObj.getStateName())) {
			return true;
		}

		if ("PIP_COPYRIGHT".equals(currentStateObj.getStateName())) {
			return true;
		}

		return false;
	}

	/**
	 * Each range check returns true unless 0 <= value <= max. With max 999, an episode of 1000 or
	 * -1 is out of range.
	 */
	private static boolean isByteOutOfRange(byte b, byte max) {
		if (b >= 0 && b <= max)
			return false;

		return true;
	}

	private static boolean isShortOutOfRange(short s, short max) {
		if (s >= 0 && s <= max)
			return false;

		return true;
	}

	private static boolean isIntOutOfRange(int i, int max) {
		if (i >= 0 && i <= max)
			return false;

		return true;
	}

	private static boolean isLongOutOfRange(long l, long max) {
		if (l >= 0 && l <= max)
			return false;

		return true;
	}

	/**
	 * Resets resume state, closes whichever streams are non-null and deletes all resume files.
	 * Exceptions from these steps are caught first, so resumeLoading is always cleared at the end.
	 */
	private static void abortResumeLoad(FileInputStream fileIn, DataInputStream resume) {
		try {
			resetResumeInfo();

			if (fileIn != null)
				fileIn.close();
			if (resume != null)
				resume.close();

			deleteResumeFiles();
		} catch (IOException ioException) {
			Logger.error(ioException.getMessage(), 100);
			ioException.printStackTrace();
		} catch (Exception e) {
			Logger.error(e.getMessage(), 100);
			e.printStackTrace();
		}

		resumeLoading = false;
	}

	/**
	 * Deletes the resume file, the per-disc settings file and, in multi-disc projects, the shared
	 * file. Missing files are skipped and errors are only printed.
	 */
	public static void deleteResumeFiles() {
		deleteResumeFile();
		deleteSettingsFile();
		deleteMultipleDiscsSettingsFile();
	}

	private static void deleteSettingsFile() {
		try {
			File settingsFile = new File(getSettingsFilePath());
			if (settingsFile.exists()) {
				settingsFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void deleteMultipleDiscsSettingsFile() {

		if (!ProjectSettings.HAS_MULTIPLE_DISCS)
			return;

		try {
			File settingsFile = new File(getSharedSettingsFilePath());
			if (settingsFile.exists()) {
				settingsFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void deleteResumeFile() {
		try {
			File resumeFile = new File(getResumeFilePath());
			if (resumeFile.exists()) {
				resumeFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears registers 500..551, the range the resume record stores, and 802..808. It then returns
	 * the snapshot, menus, scene selection and warning flags to a fresh start.
	 */
	private static void resetResumeInfo() {
		Logger.debug("SaveResumeManager.resetResumeInfo()");
		int i;
		for (i = 500; i <= 551; i++) {
			BridgeManager.getInstance().setGPR(i, 0L);
		}

		for (i = 802; i <= 808; i++) {
			BridgeManager.getInstance().setGPR(i, 0L);
		}

		playbackState.reset();

		// Refreshes the disc-ID registers only when the disc changed since they were stored.
		updateDiscIdGprs();

		MenuUtility.clearSavedMenus();

		MenuUtility.resetMenuState();

		MenuUtility.setVamAudioStreamFlag(false);

		MenuUtility.firstTimeResumeBetweenFeature = true;

		ProjectSettings.movie2IQLastPlayed = false;

		ProjectSettings.movieIQLastPlayed = false;

		MenuUtility.setExtendedFeature(false);

		ProjectSettings.PIP_ON = false;

		SceneSelection.reset();

		// Handling for all warnings on features
		ProjectSettings.WARNING_PRE_EPISODE_PLAYED = false;
				
		ProjectSettings.WARNING_PRE_FEAT_PLAYED = false;

		ProjectSettings.WARNING_POST_FEAT_PLAYED = false;

		ProjectSettings.MPAA_PLAYED = false;

		ProjectSettings.PIP_MEDIA_TIME = 0;

		// The disclaimer, INTERPOL and previous-feature flags and the warning sequence index are
		// reset only when the disclaimer plays after VAM.
		if (ProjectSettings.PLAY_VAM_DISCLAIMER_AFTER_VAM) {
			ProjectSettings.IS_VAM_DISCLAIMER_PLAYED = false;

			WarningSequenceState.setSequenceIndex(-1);

			ProjectSettings.INTERPOL_PLAYED = false;

			ProjectSettings.PREVIOUS_STATE_IS_FEATURE = false;
		}
	}

	/**
	 * Returns early when the stored disc ID already equals the postfixed current ID. Otherwise it
	 * stores the current disc ID and reseeds player mode, streams, stream flags, preference and
	 * language from BridgeManager. It also clears the pending resume, the trailer and play-all
	 * numbers, and the warning flags.
	 */
	public static void updateDiscIdGprs() {
		String postFixedDiscId = DiscIds.postfixDiscId(PlayerSettings.DISC_ID);

		if (postFixedDiscId.equals(PlayerControl.getStoredDiscId()))
			return;

		BridgeManager bm = BridgeManager.getInstance();

		PlayerControl.setStoredDiscId(PlayerSettings.DISC_ID);

		PlayerControl.setPlayerMode((byte) bm.getPlayerMode());
		PlayerControl.setPlayerStreams(bm.getPlayerStreams(true));
		PlayerControl.setPlayerStreamFlags(bm.getPlayerStreamFlags());
		PlayerControl.setPlayerPreference(bm.getPlayerPreference());
		PlayerControl.setPlayerLanguage(bm.getPlayerLanguage());
		PlayerControl.setResumePending(false);
		PlayerControl.setForcedTrailerNumber(0);
		PlayerControl.setMenuTrailerNumber(0);
		PlayerControl.setVamPlayAllNumber(0);
		PlayerControl.setWarningPreFeatPlayed(false);
		PlayerControl.setWarningPostFeatPlayed(false);
		PlayerControl.setVamDisclaimerPlayed(false);
		MenuUtility.setVamAudioStreamFlag(false);
	}

	/**
	 * Null until loadSettingsFile has run.
	 */
	public static Properties getStateProperties() {
		return stateProperties;
	}

	/**
	 * Null until loadMultipleDiscsSettings2 has run in a multi-disc project.
	 */
	public static Properties getDiscProperties() {
		return discProperties;
	}

	/**
	 * Returns the ID of disc discIdx from the project data, trimmed. It falls back to the current
	 * disc's ID when the index is -1, out of range or has no entry.
	 */
	private static String getDiscIdForIndex(int discIdx) {
		String id = PlayerSettings.DISC_ID;

		if (discIdx >= 0 && discIdx < BinaryProjectData.objFromBin.Disc.length
				&& BinaryProjectData.objFromBin.Disc[discIdx] != null) {
			id = BinaryProjectData.objFromBin.Disc[discIdx].id;
		}

		return ProjectSettings.trimDiscID(id);
	}

	private static String getResumeFilePath() throws InvalidFileNameException, DeviceNotReadyException {
		return getResumeFilePathForDisc(-1);
	}

	/**
	 * In multi-disc projects the name is the shared prefix, the formatted ID of disc discIdx and
	 * res.res. Otherwise it is the current disc's formatted ID plus .res, and discIdx is ignored.
	 */
	private static String getResumeFilePathForDisc(int discIdx)
			throws InvalidFileNameException, DeviceNotReadyException {

		if (ProjectSettings.HAS_MULTIPLE_DISCS) {
			String diskId = getDiscIdForIndex(discIdx);

			return AppStorage.getInstance()
					.getFilePath(
							ProjectSettings.MULTI_DISCS_SHARED_FILES_PREFIX
									+ MenuUtility.formatDiscId(diskId) + "res.res", true);
		}

		return AppStorage.getInstance().getFilePath(MenuUtility.formatDiscId(PlayerSettings.DISC_ID) + ".res", true);
	}

	private static String getSettingsFilePath() throws InvalidFileNameException, DeviceNotReadyException {
		return getSettingsFilePathForDisc(-1);
	}

	/**
	 * Same naming scheme as the resume file, ending in prop.prp for multi-disc projects or .prp
	 * otherwise.
	 */
	private static String getSettingsFilePathForDisc(int discIdx)
			throws InvalidFileNameException, DeviceNotReadyException {

		if (ProjectSettings.HAS_MULTIPLE_DISCS) {
			String diskId = getDiscIdForIndex(discIdx);
			return AppStorage.getInstance().getFilePath(

					ProjectSettings.MULTI_DISCS_SHARED_FILES_PREFIX + MenuUtility.formatDiscId(diskId)
							+ "prop.prp", true);
		}

		return AppStorage.getInstance().getFilePath(
				MenuUtility.formatDiscId(PlayerSettings.DISC_ID)
						+ ".prp", true);
	}

	/**
	 * A single file name shared by every disc, independent of the disc ID.
	 */
	private static String getSharedSettingsFilePath() throws InvalidFileNameException,
			DeviceNotReadyException {
		return AppStorage.getInstance().getFilePath(
				ProjectSettings.MULTI_DISCS_SHARED_FILES_PREFIX
						+ "shrd.shd",
				true);
	}

	/**
	 * Extends resetResumeInfo with a reset of all AppRoot states and menu navigation. It leaves
	 * the files and the resumeLoading flag untouched.
	 */
	public static void resetAllResumeState() {
		resetResumeInfo();
		AppRoot.getInstance().resetStates();
		MenuUtility.resetNavigation();
	}

	/**
	 * The settings values of the loaded resume that the state variables did not take
	 * (the stream settings and the media time), to be copied back into AppRoot.
	 */
	public static java.util.Hashtable getMirrorValues() {
		// Returns an empty table when no settings file has been loaded. Changes to the returned
		// table do not touch stateProperties.
		java.util.Hashtable mirror = new java.util.Hashtable();
		if (stateProperties != null) {
			mirror.putAll(stateProperties);
		}
		return mirror;
	}

	/**
	 * Restores the branching (rated / unrated) feature's playback from the registers:
	 * its streams and flags into the resume snapshot and its resume position into AppRoot.
	 */
	public static void restoreBranchingState() {
		// This also marks resume as loading, because loadResumeInfoFromGPRs sets that flag.
		loadResumeInfoFromGPRs();
		AppRoot.getInstance().setValue("mediaTime", new Long(PlayerControl.getFeatureMediaTime()));
	}
}
