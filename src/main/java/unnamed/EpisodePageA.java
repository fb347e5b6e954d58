package unnamed;

public class EpisodePageA extends BaseScreen {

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
            SkinnedWidget deletedScenes = (SkinnedWidget)presentation.findElement("deleted_Scenes");
            SkinnedWidget sfWinnerStoryboardComparison = (SkinnedWidget)presentation.findElement("SF_Winner_Storyboard_Comparison");
            
            episodeContainer.setPosition(179, 225);
        }
        
        WrappedControl episodeName = (WrappedControl)presentation.findElement("episodeName");
        if (episodeName != null){
            episodeName.setShown(false);
            episodeName.setPosition(316, 95);
        }
        
        Widget ee10 = (WrappedControl)presentation.findElement("EE_10");
        if (ee10 != null){
            ee10.setPosition(502, 80);
        }
        
        Widget ee10B = (WrappedControl)presentation.findElement("EE_10_B");
        if (ee10B != null){
            ee10B.setPosition(115, 99);
        }
    }
    
}
