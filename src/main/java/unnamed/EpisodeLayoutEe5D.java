package unnamed;

public class EpisodeLayoutEe5D extends BaseScreen {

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
            SkinnedWidget deletedScenes3 = (SkinnedWidget)presentation.findElement("deleted_Scenes_3");
            
            episodeContainer.setPosition(179, 225);
        }
        
        WrappedControl episodeName = (WrappedControl)presentation.findElement("episodeName");
        if (episodeName != null){
            episodeName.setShown(false);
            episodeName.setPosition(250, 95);
        }
        
        Widget ee5 = (WrappedControl)presentation.findElement("EE_5");
        if (ee5 != null){
            ee5.setPosition(115, 99);
        }
        
        Widget ee5B = (WrappedControl)presentation.findElement("EE_5_B");
        if (ee5B != null){
            ee5B.setPosition(492, 127);
        }
    }
    
}
