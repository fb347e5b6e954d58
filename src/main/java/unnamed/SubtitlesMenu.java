/*
 * Lets the user pick a subtitle or commentary stream from a button list and marks the active
 * choice with an indicator. initControls builds a StreamProperty for each button from the prefix
 * of its id, then uses the application's subType and settings to decide which button starts
 * active, gives it the activate skin and indicator and selects it. activatedButtonID is the shared
 * state: it names the current button and is replaced when OK picks a new one, moving the indicator
 * from old to new. Handlers with the commSubtitlesMenu prefix forward to the inherited ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Subtitles Menu class
 */
public class SubtitlesMenu extends TieredMenuController
{
    protected ButtonList subtitleList;
    protected String activatedButtonID;
    
    /**
     * Built once from the list children; the map leads from each StreamProperty back to its button
     * id.
     */
    private ArrayList streamProperties;
    private HashMap streamPropertiesMap;
    /**
     * True when settings say no button should start active; the first OK then lights the new
     * button without clearing an old one.
     */
    private boolean nothingIndicated = false;
    protected float normalOpacity = 0.5f;
    protected Hashtable mControlGroupsMap = new Hashtable();
    protected Hashtable mControlInfoMap = new Hashtable();    
    
    public void commSubtitlesMenu_onInit (Object sender, Object param) 
    {
         onInit(sender, param);
    }
    
    public void onInit(Object sender, Object param)
    {   
         // Controls are set up before the base init runs; the down arrow is looked up after it.
         initControls();
         super.onInit(sender, param);            
         
         downArrow = presentation.getWidget("down_Arrow");
         
    }   
    
    public void commSubtitlesMenu_onLoad(Object sender, Object param) 
    {
        onLoad(sender, param);
    } 
    
    public void commSubtitlesMenu_onKeyPressed (Object sender, Object param) 
    {
        super.onKeyPressed(sender, param);
    }
    
    public void commSubtitlesMenu_onKeyReleased (Object sender, Object param) 
    {     
        super.onKeyReleased(sender, param);
    }
    
    private void initStreamProperties() 
    {        
        // Only the first call builds the list, so later initControls calls reuse it.
        if (streamProperties == null) 
        {
            streamProperties = new ArrayList();
            
            Iterator it = subtitleList.getChildren().iterator();
            streamPropertiesMap = new HashMap();
            
            while (it.hasNext()) 
            {                
                Widget curButton = (Widget)it.next();
                String buttonId = curButton.getId();
                StringTokenizer tokens = new StringTokenizer(buttonId, "_", false);
                // The second argument is the id's text before the first underscore, lowercased: an
                // id ENG_SDH gives eng.
                StreamProperty streamProperty = new StreamProperty(buttonId, tokens.nextToken().toLowerCase());
                streamProperties.add(streamProperty);
                streamPropertiesMap.put(streamProperty, curButton.getId());
            }
        }
    }  

     
    protected void initControls()
    {
        nothingIndicated = false;
        
        subtitleList = (ButtonList)presentation.getWidget("subtitle_List");
        
        rightArrow = presentation.getWidget("right_Arrow_Subtitle");
        leftArrow = presentation.getWidget("left_Arrow_Subtitle");        
        
        initStreamProperties();
                
        // Settings and the subtitle flag are refreshed before subType and the flag are read below.
        AppRoot.getInstance().updateSettings();
        // Check if we should be only with your settings (so nothing is select)
        AppRoot.getInstance().updateSubtitleFlag();
                
        String subType = (String)AppRoot.getInstance().getProperty("subType");
        boolean bOnlyWithSettings = AppRoot.getInstance().getSubtitleFlag();
        
        StreamProperty matchedStream = null;
                
        // SCOM path: prefer the stream matching the audio language, else the default stream; a
        // stream named none gets special handling.
        if (subType.equals("SCOM"))
        {

             //get the matching Audio Stream based on Audio language
             matchedStream = getAudioStreamSettings();
            
            if (matchedStream == null || matchedStream.name.equals("none")) 
            {
                matchedStream = AppRoot.getInstance().getDefaultStream(streamProperties);
            }            
            
            // A real stream or null needs nothing more; only a stream named none reaches the else.
            if (matchedStream == null || !matchedStream.name.equals("none")) 
            {
            } 
            else // was none
            {
                String defaultLanguage = (String)AppRoot.getInstance().getProperty(subType);
                String languageStyle = (String)AppRoot.getInstance().getProperty("subSetting");
    
                // With English SDH preferred, the first English stream is taken; if none is
                // English, matchedStream ends on the last StreamProperty, and an empty list leaves
                // the none stream.
                if ("eng".equals(defaultLanguage) && "SDH".equals(languageStyle))
                {
                    for (Object streamObject : streamProperties)
                    {
                        if (!(streamObject instanceof StreamProperty))
                        {
                            continue;
                        }

                        matchedStream = (StreamProperty)streamObject;
                        if ("eng".equals(matchedStream.language))
                        {
                            break;
                        }
                    }
                }                
            }
            
        }
        else  //if !commentary
        {
           // Outside SCOM, the settings flag leaves no button marked and returns early; otherwise
           // the button with id none is to be activated.
           if (bOnlyWithSettings)
           {
                nothingIndicated = true;
                return;
           }
            activatedButtonID = "none";
         }                   

              
        // A matched stream replaces activatedButtonID with its button id.
        if (matchedStream != null)
        {
            activatedButtonID = (String)streamPropertiesMap.get(matchedStream);            
        }

        Widget activeButton = getCurrentActivatedButton();
        
        // If no widget has activatedButtonID, nothing is skinned or selected.
        if (activeButton != null)  //if active button is not none
        {                
            MenuUtility.setButtonState((SkinnedWidget)activeButton, "activateSkin");    
            setIndicator((SkinnedWidget)activeButton, true, true);                                    
            subtitleList.selectChild(activeButton);
        }

    }
    
    /**
     * Same indicator logic as CommentaryMenu.setIndicator, but reads this instance's normalOpacity
     * field rather than a static one.
     */
    protected void setIndicator(SkinnedWidget currButton,boolean active, boolean includeActive)
    {
        SceneNode indicatorNode, indicatorNodeSel, indicatorNodeActive;
        
        if ( !(currButton.getDefaultPart() instanceof Group) )
            return;
       indicatorNode = ((Group)( currButton.getDefaultPart())).getChild("indicator");
        if ( !(currButton.getSelectedPart() instanceof Group) )
            return;
        indicatorNodeSel = ((Group)( currButton.getSelectedPart())).getChild("indicator");
        if ( (indicatorNode==null) || (indicatorNodeSel ==null))
            return;               
        
        if (active)
        {
            indicatorNodeSel.setOpacity(1.0f);
            indicatorNode.setOpacity(normalOpacity);
        }    
        else   
        {
            indicatorNodeSel.setOpacity(0.0f);
            indicatorNode.setOpacity(0.0f);
        }    
        if (!includeActive)
            return;
        if ( (currButton.getActivePart() != null) &&
              (currButton.getActivePart() instanceof Group) )

        {
            
            indicatorNodeActive = ((Group)( currButton.getActivePart())).getChild("indicator");
            if (indicatorNodeActive==null)
                return;
            if (active)
                indicatorNodeActive.setOpacity(1.0f);
            else   
                indicatorNodeActive.setOpacity(0.0f);
        }
    }    
    
    protected StreamProperty getAudioStreamSettings()
    {
        String subType = (String)AppRoot.getInstance().getProperty("subType");
        String languagePreference = (String)AppRoot.getInstance().getProperty(subType);
        // Audio streams come from the first angle of the first play item of the main feature
        // playlist.
        StreamProperty[] asi = ControlRegistry.getInstance().getPlaylist(LogoTitles.mainFeatureName).getPlaylistInfo().PlayItem[0].Angle[0].PrimaryAudioStream;
        StreamProperty streamProp;
        // iterate through the Audio Streams in the disc and find the one with a matching language. That language is active
        for (int x = 0; x < asi.length; x++)
        {
            // Once any disc audio stream matches the preferred language, the first menu stream
            // with that language is returned; null when no disc stream matches or no menu stream
            // has that language.
            if (languagePreference.equals(asi[x].language))
            {
                // languages match, activate this one
                for (Object streamObject : streamProperties)
                {
                    if (!(streamObject instanceof StreamProperty))
                    {
                        continue;
                    }                    
                    streamProp = (StreamProperty) streamObject;
                    if (languagePreference.equals(streamProp.language))
                    {
                        return streamProp;
                    }
                }
            }
        }
        
        return null;
    }
    
    /**
    * Sets the indicator of the button without touching its active part.
    * @param currButton
    * @param active
    **/
    protected void setIndicator(SkinnedWidget currButton, boolean active)
    {
        setIndicator(currButton, active, false);
    }
    

    public void commSubtitlesMenu_onUnload(Object sender, Object param) 
    {        
        onUnload(sender, param);
    }
    
    private Widget getCurrentActivatedButton() 
    {
        return presentation.getWidget(activatedButtonID);
    }
          

    public void subtitle_List_onOK(Object sender, Object param) 
    {
        Widget newButton = subtitleList.getChild(subtitleList.getSelectedIndex());
        Widget oldButton = getCurrentActivatedButton();
        // Choosing a different button moves the indicator and disables the old item; pressing the
        // active button again changes no indicators.
        if (oldButton != null && !newButton.getId().equals(oldButton.getId())) 
        {            
            setIndicator((SkinnedWidget)newButton, true, true);         
            setIndicator((SkinnedWidget)oldButton, false);
            MenuUtility.disableMenuItem(oldButton);
        }
        else if (nothingIndicated)
        {
            // When nothing was marked, only the new button's default and selected indicators are
            // lit, and the flag is cleared.
            setIndicator((SkinnedWidget)newButton, true);  
            nothingIndicated = false;
        }
        
        // Updated before activateMenuItem, so getCurrentActivatedButton now returns the new
        // button.
        activatedButtonID = newButton.getId();
        MenuUtility.enableMenuItem(newButton);
        // The repaint and sleep(300) run before activation so the new indicator is drawn first.
        SpriteRenderer.getInstance().paintDirtyRegions();
        MenuUtility.sleep(300);
        
        MenuUtility.activateMenuItem(newButton, getCurrentActivatedButton(), true);
    }
        /**
        * Returns the subtitle list as the main container
        * @return SelectionPanel
        */
        protected SelectionPanel getMainContainer()
        {

            return subtitleList;
        }
 

        
        protected void GenerateControlsInfo()
        {
        }        
}
