package unnamed;

public class EpisodeLayoutEE9D extends BaseScreen {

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
            StateButton deletedScenes1 = (StateButton)presentation.findElement("deleted_Scenes_1");
            
            episodeContainer.setPosition(179, 225);
        }
        
        Layer episodeName = (Layer)presentation.findElement("episodeName");
        if (episodeName != null){
            episodeName.setShown(false);
            episodeName.setPosition(330, 95);
        }
        
        DisplayObject ee9 = (Layer)presentation.findElement("EE_9");
        if (ee9 != null){
            ee9.setPosition(378, 108);
        }
        
        DisplayObject ee9B = (Layer)presentation.findElement("EE_9_B");
        if (ee9B != null){
            ee9B.setPosition(492, 127);
        }
    }
    
}
