package unnamed;

public class EpisodeLayoutEE7D extends BaseScreen {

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
            StateButton deletedScenes2 = (StateButton)presentation.findElement("deleted_Scenes_2");
            StateButton sfCameraRehearsal = (StateButton)presentation.findElement("SF_Camera_Rehearsal");
            
            episodeContainer.setPosition(179, 225);
        }
        
        Layer episodeName = (Layer)presentation.findElement("episodeName");
        if (episodeName != null){
            episodeName.setShown(false);
            episodeName.setPosition(254, 95);
        }
        
        DisplayObject ee7 = (Layer)presentation.findElement("EE_7");
        if (ee7 != null){
            
            ee7.setPosition(510, 175);
        }
    }
    
}
