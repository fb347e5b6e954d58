/*
 * Places the insert-disc background, text and number at fixed coordinates; each control is looked
 * up by name and moved only when the lookup returns non-null, so a missing one is skipped.
 */
package unnamed;

public class InsertDiscNarrowLayout extends BaseScreen {

	@Override
	public void arrange() {
		
		WrappedControl insertDiscBg = (WrappedControl) presentation.find("insertDiscBg");
        if (insertDiscBg != null)
        {
        	insertDiscBg.setPosition(739, 445);
        }
        
        WrappedControl insertDiscText = (WrappedControl) presentation.find("insertDiscText");
        if (insertDiscText != null)
        {
        	// The text at x 786 and the number at x 1103 share row y 522, which puts 317 units
        	// between their positions and 77 units between this row and the background's y 445.
        	insertDiscText.setPosition(786, 522);
        }
        
        WrappedControl discNumber = (WrappedControl) presentation.find("discNumber");
        if (discNumber != null)
        {
        	discNumber.setPosition(1103, 522);
        }
        
	}

}
