package unnamed;

public class EpisodeLayoutEE6B extends BaseScreen {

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
            StateButton sfPinataStoryboardComparison = (StateButton)presentation.findElement("SF_Pinata_Storyboard_Comparison");
            
            episodeContainer.setPosition(179, 225);
        }
        
        Layer episodeName = (Layer)presentation.findElement("episodeName");
        if (episodeName != null){
            episodeName.setShown(false);
            episodeName.setPosition(316, 95);
        }
        
        DisplayObject ee6 = (Layer)presentation.findElement("EE_6");
        if (ee6 != null){
            ee6.setPosition(502, 80);
        }
        
        DisplayObject ee6B = (Layer)presentation.findElement("EE_6_B");
        if (ee6B != null){
            
            ee6B.setPosition(115, 99);
        }
    }
    
}
