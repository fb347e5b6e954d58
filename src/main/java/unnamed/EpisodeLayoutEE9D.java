/*
 * Moves each named element of an episode screen to a fixed position whenever layout runs, fetching
 * the elements from the inherited presentation by name and leaving out any whose lookup gives
 * null.
 */
package unnamed;

public class EpisodeLayoutEE9D extends BaseScreen {

    @Override
    public void layout() {
        
        // Because the cast runs before the null check, an absent element is skipped, while one of
        // another class throws ClassCastException.
        WrappedControl bg = (WrappedControl)presentation.findElement("bg");
        if (bg != null){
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
        
        // The container is cast to ButtonList; the three button lookups in this block run only
        // after it was found.
        Widget episodeContainer = (ButtonList)presentation.findElement("episodeContainer");
        if (episodeContainer != null){
            
            SkinnedWidget play = (SkinnedWidget)presentation.findElement("play");
            SkinnedWidget playWithComm = (SkinnedWidget)presentation.findElement("playWithComm");
            SkinnedWidget deletedScenes1 = (SkinnedWidget)presentation.findElement("deleted_Scenes_1");
            
            episodeContainer.setPosition(179, 225);
        }
        
        WrappedControl episodeName = (WrappedControl)presentation.findElement("episodeName");
        if (episodeName != null){
            // Each call that finds the label hides it again and places it at 330, 95 while it
            // stays hidden.
            episodeName.setShown(false);
            episodeName.setPosition(330, 95);
        }
        
        Widget ee9 = (WrappedControl)presentation.findElement("EE_9");
        if (ee9 != null){
            ee9.setPosition(378, 108);
        }
        
        Widget ee9B = (WrappedControl)presentation.findElement("EE_9_B");
        if (ee9B != null){
            ee9B.setPosition(492, 127);
        }
    }
    
}
