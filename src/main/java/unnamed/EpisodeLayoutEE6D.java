/*
 * Moves each named element of an episode screen to a hard-coded position when layout runs, reading
 * the elements by name from the inherited presentation and skipping every one whose lookup gives
 * null.
 */
package unnamed;

public class EpisodeLayoutEE6D extends BaseScreen {

    @Override
    public void layout() {
        
        // The cast happens before the null test, so an absent element is simply skipped, whereas
        // an element of the wrong class throws ClassCastException.
        WrappedControl bg = (WrappedControl)presentation.findElement("bg");
        if (bg != null){
            // The layer value -200 is applied only to the background; the other elements keep the
            // layer they already have.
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
            SkinnedWidget sfPinataStoryboardComparison = (SkinnedWidget)presentation.findElement("SF_Pinata_Storyboard_Comparison");
            
            episodeContainer.setPosition(179, 225);
        }
        
        WrappedControl episodeName = (WrappedControl)presentation.findElement("episodeName");
        if (episodeName != null){
            // Each layout call that finds the label hides it again, then places it at 329, 95.
            episodeName.setShown(false);
            episodeName.setPosition(329, 95);
        }
        
        Widget ee6 = (WrappedControl)presentation.findElement("EE_6");
        if (ee6 != null){
            ee6.setPosition(502, 80);
        }
        
        Widget ee6B = (WrappedControl)presentation.findElement("EE_6_B");
        if (ee6B != null){
            
            ee6B.setPosition(115, 99);
        }
    }
    
}
