package unnamed;

public class EpisodeLayoutEE8C extends BaseScreen {

    @Override
    public void layout() {
        
        Layer bg = (Layer)presentation.findElement("bg");
        if (bg != null){
            bg.setLayer(-200);
            bg.setPosition(120, 0);
        }
        
        DisplayObject downArrow = (Layer)presentation.findElement("downArrow");
        if (downArrow != null){
            downArrow.setPosition(184, 791);
        }
        
        DisplayObject upArrow = (Layer)presentation.findElement("upArrow");
        if (upArrow != null){
            upArrow.setPosition(184, 180);
        }
        
        DisplayObject episodeContainer = (ScrollList)presentation.findElement("episodeContainer");
        if (episodeContainer != null){
            
            StateButton play = (StateButton)presentation.findElement("play");
            StateButton playWithComm = (StateButton)presentation.findElement("playWithComm");
            StateButton deletedScenes5 = (StateButton)presentation.findElement("deleted_Scenes_5");
            
            episodeContainer.setPosition(179, 225);
        }
        
        Layer episodeName = (Layer)presentation.findElement("episodeName");
        if (episodeName != null){
            episodeName.setShown(false);
            episodeName.setPosition(290, 95);
        }
        
        DisplayObject ee8 = (Layer)presentation.findElement("EE_8");
        if (ee8 != null){
            
            ee8.setPosition(104, 71);
        }
    }
    
}
