/*
 * Turns on cyclic mode for the presentation, then hides the next, back and previous buttons while
 * giving each a fixed position. Each lookup is null-checked, so a missing button is skipped.
 */
package unnamed;

public class SlideNavLayout extends BaseScreen {

	@Override
	public void arrange() {
		
		presentation.setCyclic(true);
		
		//side next/back buttons
        SkinnedWidget next = (SkinnedWidget) presentation.find("nextslide");//forward arrow
        if (next != null) 
        {
        	next.setShown(false);
        	// Next at x 1766 and previous at x 100 share row y 512; back sits below, between them,
        	// at (911, 930).
        	next.setPosition(1766, 512);
        }
        
        //bottom back button
        SkinnedWidget back = (SkinnedWidget) presentation.find("back");
        if (back != null) {
        	back.setShown(false);
        	back.setPosition(911, 930);
        }
        
        SkinnedWidget prev = (SkinnedWidget) presentation.find("prevslide");//back arrow
        if (prev != null) {
        	prev.setShown(false);
        	prev.setPosition(100, 512);
        }
        
	}
}
