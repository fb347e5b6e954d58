package unnamed;

public class EpisodeLayoutEe4C extends BaseScreen {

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
            SkinnedWidget playWithCommDir = (SkinnedWidget)presentation.findElement("playWithComm_DIR");
            SkinnedWidget playWithCommPro = (SkinnedWidget)presentation.findElement("playWithComm_PRO");
            SkinnedWidget deletedScenes4 = (SkinnedWidget)presentation.findElement("deleted_Scenes_4");
            
            episodeContainer.setPosition(179, 225);
        }
        
        WrappedControl episodeName = (WrappedControl)presentation.findElement("episodeName");
        if (episodeName != null){
            episodeName.setShown(false);
            episodeName.setPosition(343, 95);
        }
        
        Widget ee4 = (WrappedControl)presentation.findElement("EE_4");
        if (ee4 != null){
            ee4.setPosition(104, 71);
        }
    }
    
}
