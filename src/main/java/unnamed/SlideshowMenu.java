/*
 * Forwards the slideshowMenu init, load, key and unload events to the inherited ChapterNavigator
 * handlers. The next, previous and back buttons have empty handlers, and there is no main
 * container or control info.
 */
package unnamed;

public class SlideshowMenu extends ChapterNavigator
{

    public void slideshowMenu_onInit(Object oSrc, Object oEvent){
    	onInit(oSrc, oEvent);
    }
   
    public void slideshowMenu_onLoad(Object oSrc, Object oEvent){
    	onLoad(oSrc, oEvent);
    }
    
    public void slideshowMenu_onKeyPressed(Object oSrc, Object oEvent){
    	onKeyPressed(oSrc, oEvent);
    }
    
    public void slideshowMenu_onUnload(Object oSrc, Object oEvent){
   	 onUnload(oSrc, oEvent);
    }

	/**
	 * Empty: key presses and OK on these three buttons do nothing here.
	 */
	public void nextslide_onKeyPressed(Object oSrc, Object oEvent) {}

	public void nextslide_onOK(Object oSrc, Object oEvent) {}

	public void back_onKeyPressed(Object oSrc, Object oEvent) {}
	
	public void back_onOK(Object oSrc, Object oEvent) {}
	
	public void prevslide_onKeyPressed(Object oSrc, Object oEvent) {}
	
	public void prevslide_onOK(Object oSrc, Object oEvent) {}
	
	protected SelectionPanel getMainContainer(){
        return null;
    } 
	
	protected void GenerateControlsInfo(){  
	}
}
