/*
 * Forwards the setup menu's lifecycle and key events to SubMenuScene, and lets three buttons open
 * the audio, subtitle and commentary-subtitle submenu presentations through MenuUtility. Each
 * button opens its submenu on OK or on a right-arrow press, and when a submenu reports that it has
 * opened, the matching button is activated.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class LanguageMenuController extends SubMenuScene {

   public void setupMenu_onInit(Object sender, Object args) {
      onInit(sender, args);
   }

   /**
    * setupMenu_onInit calls this override, so the track name is set before the base class
    * initialises.
    */
   protected void onInit(Object sender, Object args) {
      /* SubMenuScene uses bdTrackName when the menu goes live */
      bdTrackName = "languages";

      super.onInit(sender, args);
   }

   public void setupMenu_onLoad(Object sender, Object args) {
      super.onLoad(sender, args);
   }

   public void setupMenu_onKeyPressed(Object sender, Object args) {
      onKeyPressed(sender, args);
   }

   public void setupMenu_onKeyReleased(Object sender, Object args) {
      onKeyReleased(sender, args);
   }

   public void setupMenu_onUnload(Object sender, Object args) {
      super.onUnload(sender, args);
   }

   public void setupMenu_onFocus(Object sender, Object args) {

      super.onFocus(sender, args);

   }

   /**
    * Activates the audio button and passes the event args on once the audio submenu opens. The
    * subtitle and commentary handlers below do the same for their own buttons.
    */
   public void audioMenu_onOpened(Object sender, Object args) {
      MenuUtility.activateMenuItem((SkinnedWidget) presentation.getWidget("audio_Button"), args, true);
   }


   public void subtitleMenu_onOpened(Object sender, Object args) {
      MenuUtility.activateMenuItem((SkinnedWidget) presentation.getWidget("subtitle_Button"), args, true);
   }


   public void commentarySubtitleMenu_onOpened(Object sender, Object args) {
      MenuUtility.activateMenuItem((SkinnedWidget) presentation.getWidget("commentary_Subtitle_Button"), args, true);
   }


   public void audio_Button_onOK(Object sender, Object args) {
      MenuUtility.openPresentation(MenuIds.audioMenu, presentation, sender, args);
   }

   public void subtitle_Button_onOK(Object sender, Object args) {
      MenuUtility.openPresentation(MenuIds.subtitleMenu, presentation, sender, args);
   }

   public void commentary_Subtitle_Button_onOK(Object sender, Object args) {
      MenuUtility.openPresentation(MenuIds.commSubtitlesMenu, presentation, sender, args);
   }

   /**
    * Right arrow works like OK for this button: it plays the button sound and opens the same
    * submenu as audio_Button_onOK. Nothing happens while the presentation is inactive, for any
    * other key code, or when args is not a KeyEvent.
    */
   public void audio_Button_onKeyPressed(Object sender, Object args) {
      if (!presentation.isActive())
         return;

      if (args != null && args instanceof KeyEvent) {
         if (((KeyEvent) args).getKeyCode() == KeyEvent.VK_RIGHT) {
            ButtonSound.play();
            MenuUtility.openPresentation(MenuIds.audioMenu, presentation, sender, args);
         }
      }
   }

   public void subtitle_Button_onKeyPressed(Object sender, Object args) {
      if (!presentation.isActive())
         return;

      if (args != null && args instanceof KeyEvent) {
         if (((KeyEvent) args).getKeyCode() == KeyEvent.VK_RIGHT) {
            ButtonSound.play();
            MenuUtility.openPresentation(MenuIds.subtitleMenu, presentation, sender, args);
         }
      }
   }

   public void commentary_Subtitle_Button_onKeyPressed(Object sender, Object args) {
      if (!presentation.isActive())
         return;

      if (args != null && args instanceof KeyEvent) {
         if (((KeyEvent) args).getKeyCode() == KeyEvent.VK_RIGHT) {
            ButtonSound.play();
            MenuUtility.openPresentation(MenuIds.commSubtitlesMenu, presentation, sender, args);
         }
      }
   }

   /**
    * Returning null means this menu gives the base class no selection panel.
    */
   protected SelectionPanel getMainContainer() {
      return null;
   }

   public void setupMenu_onUnfocus(Object sender, Object args) {
      //unfocus events of level 4 are ignored
      if (args instanceof PresentationEvent && ((PresentationEvent) args).level == 4)
         return;

      super.onUnfocus(sender, args);
   }
}
