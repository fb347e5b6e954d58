/*
 * Extends SubtitleMenu3 with subtitle_List as main container and no control info.
 */
package unnamed;

public class SubtitleListMenu extends SubtitleMenu3
{
	   protected SelectionPanel getMainContainer(){
	        return (SelectionPanel) presentation.findControl("subtitle_List");
	    }
	   
	   protected void GenerateControlsInfo() {		   
	   }
}
