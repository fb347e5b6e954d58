package unnamed;

/**
 * The layout of an episode's menu, as the episode layouts of the disc place it: the panel background,
 * the arrows and the button list where every episode menu has them, the episode's name at the x of
 * its language, and the episode's easter-egg images at their own places.
 */
public class EpisodeMenuLayout extends BaseScreen {

    private final int nameX;
    private final String[] eggIds;
    private final int[] eggPositions;

    public EpisodeMenuLayout(int nameX, String eggId, int eggX, int eggY) {
        this(nameX, new String[] {eggId}, new int[] {eggX, eggY});
    }

    public EpisodeMenuLayout(int nameX, String eggId, int eggX, int eggY, String secondEggId, int secondX, int secondY) {
        this(nameX, new String[] {eggId, secondEggId}, new int[] {eggX, eggY, secondX, secondY});
    }

    private EpisodeMenuLayout(int nameX, String[] eggIds, int[] eggPositions) {
        this.nameX = nameX;
        this.eggIds = eggIds;
        this.eggPositions = eggPositions;
    }

    @Override
    public void layout() {
        
        WrappedControl bg = (WrappedControl)presentation.findElement("bg");
        if (bg != null){
            bg.setLayer(-200);
            bg.setPosition(120, 0);
        }
        
        Widget downArrow = presentation.findElement("downArrow");
        if (downArrow != null){
            downArrow.setPosition(184, 791);
        }
        
        Widget upArrow = presentation.findElement("upArrow");
        if (upArrow != null){
            upArrow.setPosition(184, 180);
        }
        
        Widget episodeContainer = presentation.findElement("episodeContainer");
        if (episodeContainer != null){
            episodeContainer.setPosition(179, 225);
        }
        
        WrappedControl episodeName = (WrappedControl)presentation.findElement("episodeName");
        if (episodeName != null){
            episodeName.setShown(false);
            episodeName.setPosition(nameX, 95);
        }
        
        for (int i = 0; i < eggIds.length; i++){
            Widget egg = presentation.findElement(eggIds[i]);
            if (egg != null){
                egg.setPosition(eggPositions[2 * i], eggPositions[2 * i + 1]);
            }
        }
    }
    
}
