/*
 * Episode menu with up to two easter egg widgets, egg_A and egg_B, that arrow keys on the play
 * control show and hide and that decide what play_onOK starts. Init reads the episode number,
 * looks up both widgets by name and hides them. play_onKeyPressed then shows or hides an egg
 * depending on the key and the episode number. While an egg is visible, navigateToControl returns
 * null and episodeMenu_onKeyPressed does not pass keys on. After a key hides an egg, the
 * eggJustHidden flag makes episodeMenu_onKeyPressed skip one more key.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class EpisodeEasterEggMenu extends EpisodeMenu10 {
	
	private Widget egg_A = null;
	private Widget egg_B = null;
	private int epNumber = 1;
	/**
	 * Set only when hideEasterEggs(true) runs and at least one egg widget exists;
	 * episodeMenu_onKeyPressed clears it and skips that one key.
	 */
	private boolean eggJustHidden = false;

	public void episodeMenu_onInit(Object sender, Object event) {

		// The episode number decides which easter egg widgets are looked up.
		epNumber = PlaylistCatalog.getInstance().getPlaylistByName(
				SceneSelection.deletedScenesMenuName).getEpisodeNumber();
		// The widgets are named "EE_" plus the episode number, with "_B" added for the second,
		// e.g. episode 5 gives "EE_5" and "EE_5_B"; for an episode number of zero or below no
		// lookup is done and both fields keep their previous values, null on a new object.
		if (epNumber > 0) {
			egg_A = presentation.getWidget(new StringBuffer("EE_")
													.append(epNumber).toString());
			// look up a second easter egg
			egg_B = presentation.getWidget(new StringBuffer("EE_").append(epNumber)
													.append("_B").toString());
		}
		
		eggJustHidden = false;
		hideEasterEggs();
		super.episodeMenu_onInit(sender, event);
	}

	private boolean isEggVisible() {
		
		boolean retVal=false;
		
		if( egg_A != null && egg_A.isVisible() ){
			retVal = true;
		}
		if( egg_B != null && egg_B.isVisible() ){
			retVal = true;
		}
		return retVal;
}
  private void hideEasterEggs(){
    hideEasterEggs(false);
  }
	/**
	 * hadEgg is true only from callers that saw an egg showing; the flag is set only if that holds
	 * and an egg widget exists, so the no-argument form always clears it.
	 */
	private void hideEasterEggs(boolean hadEgg) {

		boolean hidden = false;
		if (egg_A != null) {
			hidden=true;
			egg_A.setVisible(false);
			SpriteRenderer.getInstance().paintDirtyRegions();
		}
		if (egg_B != null) {
			hidden=true;
			egg_B.setVisible(false);
			SpriteRenderer.getInstance().paintDirtyRegions();
		}
		
		if( hidden && hadEgg){
			eggJustHidden = true;
		}
		else{
			eggJustHidden = false;
		}
	}

	public void play_onKeyPressed(Object sender, Object e) {

		if( !presentation.isActive()){
			return;
		}

		eggJustHidden = false;
		switch (((KeyEvent) e).getKeyCode()) {
		// With feature mode supported, Left shows egg_A for episodes 3 and 5 and egg_B for 6 and
		// 10 when nothing is visible, and otherwise hides a visible egg; in every other case the
		// last branch hides a visible egg_B, or a visible egg_A outside episodes 4 and 8.
		case KeyEvent.VK_LEFT: // show a correct egg, or hide a visible one
			if (episode.isFeatureModeSupported()
					&& (epNumber == 3 || epNumber == 5)) {
				if (!isEggVisible()) {
					egg_A.setVisible(true);
					SpriteRenderer.getInstance().paintDirtyRegions();
					return;
				}
				if ((egg_A != null && egg_A.isVisible())
						|| (egg_B != null && egg_B.isVisible())) {
					hideEasterEggs(true);
					return;
				}
			} else if (episode.isFeatureModeSupported()
					&& (epNumber == 6 || epNumber == 10)) {
			  
			  if (!isEggVisible()) {
          egg_B.setVisible(true);
          SpriteRenderer.getInstance().paintDirtyRegions();
          return;
        }
				// In episode 6 Left hides only a visible egg_A; with only egg_B shown neither test
				// matches, so the key reaches onKeyPressed and the hideEasterEggs() after the
				// switch clears egg_B.
				if (epNumber == 6 && egg_A != null && egg_A.isVisible()) {
					hideEasterEggs(true);
					return;
				}
				if ((egg_A != null && egg_A.isVisible())
						|| (epNumber != 6 && egg_B != null && egg_B.isVisible())) {
					hideEasterEggs(true);
					return;
				}
			} else if ((epNumber != 4 && epNumber != 8 && egg_A != null && egg_A.isVisible())
					|| (egg_B != null && egg_B.isVisible())) {
				// just hide the egg, if there's a non-selected easter egg
				hideEasterEggs(true);
				return;
			}

			onKeyPressed(sender, e);
			break;
		// With feature mode supported, Right shows egg_A for episodes 1, 2, 6, 9 and 10 when
		// nothing is visible, and in episode 6 hides a visible egg_B; in episodes 4 and 8 it hides
		// a visible egg_A whatever the feature mode.
		case KeyEvent.VK_RIGHT: // show a correct egg
			if (episode.isFeatureModeSupported()
					&& (epNumber == 1 || epNumber == 2 || epNumber == 6
							|| epNumber == 9 || epNumber == 10)) {
        if (!isEggVisible()) {

					egg_A.setVisible(true);
					SpriteRenderer.getInstance().paintDirtyRegions();
					return;
				}

        if (epNumber == 6 && egg_B != null && egg_B.isVisible()) {
        hideEasterEggs(true);
				return;
        }
				// fall through...
			}

      // just hide the egg, if there's an easter egg
			if ((epNumber == 4) || (epNumber == 8)) {
				if (egg_A != null && egg_A.isVisible()) {
				hideEasterEggs(true);
				return;
				}
			}
			
			onKeyPressed(sender, e);
			break;
		// Up shows egg_A in episodes 4, 7 and 8 and egg_B in 5 and 9 when feature mode is
		// supported and nothing is visible; otherwise it goes to onKeyPressed, and because the
		// hide after the switch skips Up, an egg already shown stays visible.
		case KeyEvent.VK_UP: // show a correct egg
			if (episode.isFeatureModeSupported()
					&& (epNumber == 4 || epNumber == 7 || epNumber == 8)) {
				if (!isEggVisible()) {
					egg_A.setVisible(true);
					SpriteRenderer.getInstance().paintDirtyRegions();
					return;
				}
				// fall through...
				
			} else if (episode.isFeatureModeSupported()
					&& (epNumber == 5 || epNumber == 9)) {
				if (!isEggVisible()) {
					egg_B.setVisible(true);
					SpriteRenderer.getInstance().paintDirtyRegions();
					return;
				}
				// fall through...
			}
			onKeyPressed(sender, e);
			break;
		default:
			break;
		}// case

		// Any key that did not return early, except Up, ends with both eggs hidden and the flag
		// cleared, including keys the switch ignores.
		if (((KeyEvent) e).getKeyCode() != KeyEvent.VK_UP) {
			hideEasterEggs();
		}
	} // play_onKeyPressed

	/**
	 * egg_A is checked first, so it wins when both are visible; e.g. in episode 6 with only egg_B
	 * visible the left switch is skipped and "SF_EE_406_Jimmys_Sign_Sketches" plays. With no
	 * visible egg, or no clip listed for the episode, playEpisode(false, false, ...) runs.
	 */
	public void play_onOK(Object sender, Object e) {
		String target = null;

		// for the left egg
		if (egg_A != null && egg_A.isVisible()) {
                switch (epNumber) {
                case 1:
                    target = "SF_EE_401_Timelapse_Video";
                    break;
                case 2:
                    target = "SF_EE_402_Jimmys_Resume";
                    break;
                case 3:
                    target = "SF_EE_403_SPFX_Milos_Lab";
                    break;
                case 4:
                    target = "SF_EE_404_Knife_Stunt";
                    break;
                case 5:
                    target = "SF_EE_405_Jimmys_Stunt_Fight";
                    break;
                case 6:
                    target = "SF_EE_406_Hanging_Stunt_Videos";
                    break;
                case 7:
                    target = "SF_EE_Superlab_Gallery";
                    break;
                case 8:
                    target = "SF_EE_408_Blingy_Ear_Pull";
                    break;
                case 9:
                    target = "SF_EE_409_Superlab_Construction_Site";
                    break;
                case 10:
                    target = "SF_EE_410_Chuck_Timeline_Gallery";
                    break;
                default:
                    break;
                }
                if (target != null) {
                    MenuUtility.playVamPieceNoFlag(target, sender, e, presentation);
                    return;
                }
		}

		// for the right egg
		if (egg_B != null && egg_B.isVisible()) {
                switch (epNumber) {
                case 5:
                    target = "SF_EE_405_SG_Office_Drawing";
                    break;
                case 6:
                    target = "SF_EE_406_Jimmys_Sign_Sketches";
                    break;
                case 9:
                    target = "SF_EE_409_VG_Homework";
                    break;
                case 10:
                    target = "SF_EE_410_Lalo_Fall";
                    break;
                default:
                    break;
                }
                if (target != null) {
                    MenuUtility.playVamPieceNoFlag(target, sender, e, presentation);
                    return;
                }
		}

		// no eggs visible, play main episode
                playEpisode(false, false, sender, e);
	}

	/**
	 * Returns null while an egg is showing, so no other control is reached from here.
	 */
	public Widget navigateToControl(Widget wgt, int direction) {
		if (isEggVisible())
			return null;
		return super.navigateToControl(wgt, direction);
	}

	/**
	 * A visible egg stops the key here; the first key after a key-driven hide is also stopped and
	 * clears the flag; only otherwise does onKeyPressed run.
	 */
	public void episodeMenu_onKeyPressed(Object sender, Object e) {
		if (isEggVisible())
			return;
		else if( eggJustHidden ){
			eggJustHidden = false;
		}
		else {
			onKeyPressed(sender, e);
		}
	}

  public void playWithComm_onOK(Object sender, Object e) {
    playEpisode(true, false, sender, e);
  }

  public void playWithComm_PRO_onOK(Object sender, Object e) {
    playEpisode(true, false, sender, e);
  }

  public void playWithComm_DIR_onOK(Object sender, Object e) {
    playEpisode(true, false, sender, e);
  }

  public void playWithComm_ACT_onOK(Object sender, Object e) {
    playEpisode(true, false, sender, e);
  }

  public void playWithComm_WRI_onOK(Object sender, Object e) {
    playEpisode(true, false, sender, e);
  }

  public void playWithRecap_onOK(Object sender, Object e) {
    playEpisode(false, true, sender, e);
  }


  protected SelectionPanel getMainContainer() {
		  return (SelectionPanel) presentation.getWidget("episodeContainer");
	}

  protected void GenerateControlsInfo( ) { }
	
}
