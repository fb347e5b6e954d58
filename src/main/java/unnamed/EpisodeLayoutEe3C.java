package unnamed;

public class EpisodeLayoutEe3C extends BaseScreen {

    @Override
    public void layout() {
        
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
        
        Widget episodeContainer = (ButtonList)presentation.findElement("episodeContainer");
        if (episodeContainer != null){
            
            SkinnedWidget play = (SkinnedWidget)presentation.findElement("play");
            SkinnedWidget playWithComm = (SkinnedWidget)presentation.findElement("playWithComm");
            SkinnedWidget sfSbStoryboardComparison = (SkinnedWidget)presentation.findElement("SF_SB_Storyboard_Comparison");
            
            episodeContainer.setPosition(179, 225);
        }
        
        WrappedControl episodeName = (WrappedControl)presentation.findElement("episodeName");
        if (episodeName != null){
            episodeName.setShown(false);
            episodeName.setPosition(288, 95);
        }
        
        Widget ee3 = (WrappedControl)presentation.findElement("EE_3");
        if (ee3 != null){
            ee3.setPosition(115, 99);
        }
    }
    
}
