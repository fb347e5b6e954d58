/*
 * Runs the menu xlet's lifecycle on a Blu-ray player. initXlet stores the context and builds the
 * resources path. It then creates a full-screen 1920x1080 scene with matching video configuration,
 * parses the XML configuration and initializes the screen. Last, it binds a StandardMenuXletRemote
 * under the messenger name so that title-bound xlets can send title events over IXC. startXlet
 * loads bluray_project.bin, registers screens, controllers and menus, starts the subsystems and
 * AppRoot, and loads bookmarks; destroyXlet saves state, unbinds the messenger and tears down the
 * screen and catalog.
 */
package com.lorlelin.radius;

import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import org.bluray.system.RegisterAccess;
import org.bluray.ti.DiscManager;
import org.bluray.ui.BDVideoConfigTemplate;
import org.dvb.io.ixc.IxcRegistry;
import org.havi.ui.HConfigurationException;
import org.havi.ui.HPermissionDeniedException;
import org.havi.ui.HSceneFactory;
import org.havi.ui.HSceneTemplate;
import org.havi.ui.HScreen;
import org.havi.ui.HScreenDevice;
import org.havi.ui.HScreenDimension;
import org.havi.ui.HScreenPoint;
import org.havi.ui.HVideoConfiguration;
import org.havi.ui.HVideoDevice;

import unnamed.AnimationSettings;
import unnamed.AnimationManager;
import unnamed.AppLifecycleListener;
import unnamed.AppRoot;
import unnamed.BdLiveWrapper;
import unnamed.BinaryProjectData;
import unnamed.BlurayScreen;
import unnamed.ControlRegistry;
import unnamed.DefaultTemplate;
import unnamed.DiscEntry;
import unnamed.EmptyController;
import unnamed.EmptyScreen;
import unnamed.EpisodeUtils;
import unnamed.EventCodes;
import unnamed.GraphicsManager;
import unnamed.Logger;
import unnamed.BookmarkStore;
import unnamed.MarkTimer;
import unnamed.MenuIds;
import unnamed.MenuFlowSetup;
import unnamed.MenuPresentation;
import unnamed.MenuRegistry;
import unnamed.MenuUtility;
import unnamed.NotificationCenter;
import unnamed.PlaybackMenu;
import unnamed.PlaylistCatalog;
import unnamed.PlayerController;
import unnamed.PlayerSettings;
import unnamed.ProjectSettings;
import unnamed.ResumeController;
import unnamed.ResumeManager;
import unnamed.ResumeMenu;
import unnamed.ResumeScreen;
import unnamed.TitleRegistry;
import unnamed.StringUtils;
import unnamed.XletCleanup;
import unnamed.XmlException;
import unnamed.XmlInputSource;
import unnamed.XmlResourceParser;

public class StandardMenuXlet implements Xlet {
    
    /**
     * The saving steps (bookmarks, playback state, resume info, repository flush) run before the
     * messenger is unbound and the screen and catalog are destroyed, so they still see live state.
     * A missing binding is only printed, so the rest of teardown still runs.
     */
    public void destroyXlet(boolean unconditional) throws XletStateChangeException {
    	MenuUtility.hideAllOpenPresentations2();
        BookmarkStore.getInstance().save();
        EpisodeUtils.restorePlaybackState();
        ResumeManager.saveResumeInfo();
        MenuUtility.logCurrentPlaylistExit();

        // The repository is flushed only when some code has created it.
        if (PlayerSettings.resourceRepo != null) {
        	PlayerSettings.resourceRepo.flush();
        }
        
        try {
			IxcRegistry.unbind(BlurayScreen.xletContext, MessengerConfig.getMessengerName());			
		} catch (NotBoundException e) {
			e.printStackTrace();
		}

		BlurayScreen.destroy();

		PlaylistCatalog.getInstance().dispose();

		BdLiveWrapper.getInstance().startPlayback();

		XletCleanup.cleanup();
    }
    
    public void initXlet(XletContext context) throws XletStateChangeException {

		// Stored first because loadConfiguration reads the xlet properties through
		// BlurayScreen.xletContext, and destroyXlet unbinds with it.
		BlurayScreen.xletContext = context;
		// Must come before loadConfiguration, which opens its file relative to RESOURCES_PATH.
		setResourcesPath();

			// hook primary surface to xlet's scene
			// create HScene
			HSceneFactory factory = HSceneFactory.getInstance();
			// The template asks for the whole screen from the top-left corner, and getBestScene
			// below picks the scene that fits it best.
			HSceneTemplate sceneTemplate = new HSceneTemplate();
			HScreenDimension dimension = new HScreenDimension(1.0f, 1.0f);
			// full screen size and top-left location, both required
			sceneTemplate.setPreference(4, dimension, 1);
			HScreenPoint location = new HScreenPoint(0.0f, 0.0f);
			sceneTemplate.setPreference(8, location, 1);

			// configure video
			configureVideo();

			// The scene bounds are fixed at 1920x1080 to match the video size requested in
			// configureVideo.
			BlurayScreen.setContainer(factory.getBestScene(sceneTemplate));
			BlurayScreen.getScene().setBounds(0, 0, 1920, 1080);
			BlurayScreen.getScene().setBackgroundMode(1);
			BlurayScreen.getScene().setVisible(true);
			BlurayScreen.getScene().requestFocus();

			// load configuration
			try {
				// Read and parse failures are only printed, and init goes on. Because the ORG_ID,
				// APP_ID and DISC_ID assignments come after the parse, a failed parse leaves them
				// as they were.
				loadConfiguration();
			} 
			catch (FileNotFoundException e) {
				e.printStackTrace();
			} 
			catch (XmlException e) {
				e.printStackTrace();
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
	
			// platform specific init
			initPlatform();
		
        // IXC configuration
        registerRemoteMessenger(context);
        
        // BD-Live is initialized and then released at once; startXlet repeats the pair only when
        // isOnPC is true.
        BdLiveWrapper.getInstance().initBdLive();
        BdLiveWrapper.getInstance().release();
    }
    
    /**
     * With bluray.vfs.root set to /vfs and / as the separator, the result is /vfs/BDMV/JAR/03001/.
     * The trailing separator lets callers append file names directly. An unset property becomes
     * the text null through String.valueOf.
     */
    private void setResourcesPath() 
    {
		PlayerSettings.RESOURCES_PATH = new StringBuffer(String.valueOf(System.getProperty("bluray.vfs.root")))
				.append(File.separator)
				.append("BDMV")
				.append(File.separator)
				.append("JAR")
				.append(File.separator)
				.append(MessengerConfig.jarFolderName)
				.append(File.separator)
				.toString();
	}

	private boolean checkPlayerRegisters()
    {
        try
        {
            if (org.bluray.system.RegisterAccess.getInstance() != null)
            {

                if (org.bluray.system.RegisterAccess.getInstance().getGPR(EventCodes.defaultTimeout) != 0)
                {
                    PlayerController.getInstance().requestMenu(11);
                    return false;
                }

                if (org.bluray.system.RegisterAccess.getInstance().getGPR(902) != 0)
                {
                    PlayerController.getInstance().requestMenu(11);
                    return false;
                }

                if (org.bluray.system.RegisterAccess.getInstance().getGPR(920) != 0)
                {
    				if(org.bluray.system.RegisterAccess.getInstance().getGPR(915) == 250)
    				{
    					RegisterAccess.getInstance().setGPR(915, 0); // reset the register so this is handled only once

    		            return true;
    				}
    				else
    				{
                        RegisterAccess.getInstance().setGPR(915, 250);

                    	PlayerController.getInstance().requestMenu(11);

                    	return false;
    				}
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return true;
    }
    /**
     * Copies dvb.org.id into MessengerConfig.orgId, the first part of the lookup path
     * /orgId/4050/Messenger that SmxMessengerHelper builds, then binds the remote under Messenger.
     * Any failure is only logged, including a missing property that makes toString throw, so
     * initXlet still completes without a binding.
     */
    private void registerRemoteMessenger(XletContext context) {
        StandardMenuXletRemote remote = new StandardMenuXletRemote();

        try {
         	MessengerConfig.orgId = context.getXletProperty("dvb.org.id").toString();
            IxcRegistry.bind(context, MessengerConfig.getMessengerName() , remote);
        } catch(AlreadyBoundException abe) {
        	Logger.logMessage("Messenger already bound!");

        } catch (Exception e) {
            Logger.logMessage("Error " + e);

        }
    }

	/**
	 * Reserves the default video device with a VideoResourceClient, applies the configuration that
	 * best fits a 1920x1080 request, then releases the device. Permission and configuration errors
	 * are only printed, and the release still runs because it sits after the try.
	 */
	private void configureVideo() {
		BDVideoConfigTemplate videoTemplate = new BDVideoConfigTemplate();
		// 1920x1080 video, required
		videoTemplate.setPreference(8,
				new Dimension(1920, 1080),
				1);

		HVideoDevice defaultHVideoDevice = HScreen.getDefaultHScreen().getDefaultHVideoDevice();
		HVideoConfiguration bestConfiguration = defaultHVideoDevice
				.getBestConfiguration(videoTemplate);
		((HScreenDevice) defaultHVideoDevice).reserveDevice(new VideoResourceClient(this));
		try {
			defaultHVideoDevice.setVideoConfiguration(bestConfiguration);
		} catch (HPermissionDeniedException e) {
			e.printStackTrace();
		} catch (HConfigurationException e) {
			e.printStackTrace();
		}
		((HScreenDevice) defaultHVideoDevice).releaseDevice();
	}

    public void pauseXlet() {
    }

    /**
     * BlurayScreen.init must run before the default font name is read from its offscreen graphics.
     */
    private void initPlatform() {

    	BlurayScreen.init();

    	// set the default font name and on pc flag
		PlayerSettings.DEFAULT_FONT_NAME = BlurayScreen.offscreenGraphics
				.getFont().getName();
		PlayerSettings.isOnPC = false;
	}

    /**
     * Depends on initXlet having run: the project file path uses RESOURCES_PATH, and the disc id
     * set while loading the configuration feeds the disc id GPR update.
     */
    public void startXlet() throws XletStateChangeException {
    

        try
        {
            // Networking counts as supported only when the TrustManager class loads; otherwise the
            // exception is printed and the flag is left unchanged.
            Class.forName("javax.net.ssl.TrustManager");
            PlayerSettings.isNetworkingSupported = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
		PlayerSettings.drawWithShadows = true;

		DefaultTemplate.init();

		// load the project properties
        BinaryProjectData.loadProject(PlayerSettings.RESOURCES_PATH + 
        		"bluray_project.bin");

		// set the disc id
		if(PlayerSettings.isOnPC) {
			setDiscIdForSimulator();
		}

		ResumeManager.updateDiscIdGprs();

        BlurayScreen.reserved = ProjectSettings.PROGRESSIVE_RESOUCE_LOADING;

        
        AnimationSettings.getInstance().addListener(new AppLifecycleListener());
        TitleRegistry.getInstance().init();
        // convenience to cut down on verbosity
        AnimationSettings device = AnimationSettings.getInstance();

        // register the project loader
        ProjectSettings.registerLoader();

        device.register(new ResumeScreen(), new ResumeController(), new ResumeMenu());

        // initialize animation manager/controller
        AnimationManager.getInstance().init(null);

        // initialize mark timer
        MarkTimer.init();

        MenuRegistry.attach(device);
        
        // Each register call adds a screen, controller and menu trio. The playback menu id is then
        // registered with no presentation.
        device.register(new EmptyScreen(), new EmptyController(), new PlaybackMenu());
        AnimationSettings.getInstance().register(MenuIds.playbackMenu, (MenuPresentation) null, (Object) null);

		// common starting stuff for all configs
		startSubsystems();

        // Playback is set up only after startSubsystems has started AppRoot and the parts it
        // depends on.
        ProjectSettings.initPlayback();

		// load the mark table
        BookmarkStore.getInstance().load();
        
        if (PlayerSettings.isOnPC)
        {
            BdLiveWrapper.getInstance().initBdLive();
            BdLiveWrapper.getInstance().release();
        }
    }

    /**
     * The catalog and episode parameters are set up before the graphics manager, and AppRoot
     * starts last, once every other part is ready. A control named TMPL Main Menu must exist,
     * because its id is read with no null check.
     */
    private void startSubsystems() {

    	if(PlayerSettings.isOnPC) {
    		// On a PC, a second remote also listens for the title notifications that its receive
    		// method handles.
    		NotificationCenter.getInstance().addListener(new StandardMenuXletRemote());
    	}

    	// initialize playlist catalog
        PlaylistCatalog.getInstance().init();

        ProjectSettings.initEpisodeParameters();

		// point the graphics manager at the main menu template
		GraphicsManager.getInstance().init(ControlRegistry.getInstance().getControl("TMPL Main Menu").getId());
		Logger.logWithLevel("initiate the SPE model", 50);

		MenuFlowSetup.init();

        // initialize string utilities
        StringUtils.init();

		MenuUtility.init();

		// now we can start the app that will do the rest
		AppRoot.getInstance().start();
    }

    /**
     * Parses the XML configuration file under RESOURCES_PATH into a new ProjectSettings. It then
     * reads the org and app ids from the xlet properties and the disc id from the current disc;
     * any failure propagates to initXlet.
     */
    private void loadConfiguration() throws FileNotFoundException, XmlException, IOException {
    	// open the configuration object model
        ProjectSettings objToParse = new ProjectSettings();
        XmlResourceParser.parse(new XmlInputSource(new FileInputStream(PlayerSettings.RESOURCES_PATH + PlayerSettings.DEFAULT_CONFIGURATION_FILENAME)), objToParse, "_attr_");

    	PlayerSettings.isOnPC = false;
		PlayerSettings.ORG_ID = BlurayScreen.xletContext.getXletProperty("dvb.org.id").toString();
		PlayerSettings.APP_ID = BlurayScreen.xletContext.getXletProperty("dvb.app.id").toString();
		PlayerSettings.DISC_ID = DiscManager.getDiscManager().getCurrentDisc().getId();
		Logger.logWithLevel("initConfiguration(): DISC_ID = " + PlayerSettings.DISC_ID, 0);
    }

    /**
     * DISC_NUM_SIMULATOR is one-based, so a value of 2 picks discList[1]. A value of 0, or one
     * above the disc count, falls back to the first disc, so the list must hold at least one
     * entry.
     */
    private void setDiscIdForSimulator() {
        // get the disc id from the project data
        DiscEntry disc = null;

        // adjust the disc number if needed
        int discNum = ProjectSettings.DISC_NUM_SIMULATOR - 1;
        DiscEntry[] discList = BinaryProjectData.objFromBin.Disc;
        if (discNum < 0 || discNum >= discList.length) {
            Logger.logWithLevel("ERROR: startXlet(): DISC_NUM_SIMULATOR value of "
                    + ProjectSettings.DISC_NUM_SIMULATOR
                    + " exceeds number of discs in bluray_project.bin. Defaulting to disc 1.", 100);
            disc = discList[0];
        }
        else {
            disc = discList[discNum];
        }

        // now set the disc id
        PlayerSettings.DISC_ID = ProjectSettings.trimDiscID(disc.id);
        Logger.logWithLevel("setDiscIDForSimulator(): DISC_ID = " + PlayerSettings.DISC_ID, 0);
    }
}
