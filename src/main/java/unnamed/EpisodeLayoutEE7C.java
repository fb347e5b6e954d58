/*
 * Places the named elements of an episode screen at hard-coded coordinates when layout runs,
 * looking each up by name on the inherited presentation and skipping any lookup that returns null.
 */
package unnamed;

public class EpisodeLayoutEE7C extends BaseScreen {

    @Override
    public void layout() {
        
        // The cast happens before the null check, so a missing element is skipped, while one of
        // another type throws ClassCastException.
        WrappedControl bg = (WrappedControl)presentation.findElement("bg");
        if (bg != null){
            // Only the background receives a layer, -200; the other elements here only have their
            // positions or visibility changed.
            bg.setLayer(-200);
            bg.setPosition(120, 0);
        }
        
        Widget downArrow = (WrappedControl)presentation.findElement("downArrow");
        if (downArrow != null){
            downArrow.setPosition(184, 791);
        }
        
        Widget upArrow = (WrappedControl)presentation.findElement("upArrow");
        if (upArrow != null){
            upArrow.setPosition(184, 180);
        }
        
        Widget episodeContainer = (ButtonList)presentation.findElement("episodeContainer");
        if (episodeContainer != null){
            
            SkinnedWidget play = (SkinnedWidget)presentation.findElement("play");
            SkinnedWidget playWithComm = (SkinnedWidget)presentation.findElement("playWithComm");
            SkinnedWidget deletedScenes2 = (SkinnedWidget)presentation.findElement("deleted_Scenes_2");
            SkinnedWidget sfCameraRehearsal = (SkinnedWidget)presentation.findElement("SF_Camera_Rehearsal");
            
            episodeContainer.setPosition(179, 225);
        }
        
        WrappedControl episodeName = (WrappedControl)presentation.findElement("episodeName");
        if (episodeName != null){
            // Each call that finds the label hides it again, and also sets its position to 254,
            // 95.
            episodeName.setShown(false);
            episodeName.setPosition(254, 95);
        }
        
        Widget ee7 = (WrappedControl)presentation.findElement("EE_7");
        if (ee7 != null){
            
            ee7.setPosition(510, 175);
        }
    }
    
}
