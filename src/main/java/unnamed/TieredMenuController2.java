/*
 * Drives second-tier menus that sit beside a first-tier menu and slide in and out horizontally.
 * onInit builds the control maps, finds the arrow widgets, works out the slide distance from the
 * widest button, decides whether this tier's background shows and resets widget opacity. The open,
 * focus, unfocus and unload handlers feed the button list, the arrows and a header widget into
 * ScreenTransitions, each moved by animationDisplacement. Up and down keys start a hold timer
 * whose ticks move the selection, and the timer state inherited from the base class is read and
 * changed only while holding this object's lock. Right opens the submenu that the control maps
 * name for the selected button, while down on the last button closes back to the first tier.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.LinkedList;

public abstract class TieredMenuController2 extends BaseMenuController {
	/**
	 * Added to the widest button width in onInit to get the slide distance.
	 */
	public static final int SecondTierAnimationShift = 100;
	
	/**
	 * This tier's "bg" widget; it is kept out of the lists handed to transitions so it does not
	 * slide with the buttons.
	 */
	private WrappedControl background; 
	/**
	 * The "bg" widget of the topmost tiered ancestor, recorded by setBackgroundVisibility and
	 * added to closing transitions so it leaves together with this menu.
	 */
	private WrappedControl parentBackground = null;
	
	/**
	 * Static, so the one flag covers every tiered menu; this class only reads it, to dim
	 * unavailable episode buttons to 0.30 opacity.
	 */
	protected static boolean makeButtonsDimmed = false;
	/**
	 * Keyed by button id; for ids whose group in mControlGroupsMap is "OPEN_MENU_GROUP", this
	 * gives the menu id that the right key opens. GenerateControlsInfo is empty here, so both maps
	 * stay empty unless a subclass fills them.
	 */
	protected HashMap mControlInfoMap;
	protected HashMap mControlGroupsMap;
	protected int animationDisplacement = 0;
	
	protected Widget prevArrow;
	protected Widget nextArrow;
	protected boolean isExtrasMenus = false;

	protected void onInit(Object sender, Object arg)
	{
		// The maps are built before the base init so they already exist while super.onInit runs.
		initializeHashmaps();
		super.onInit(sender, arg);

		prevArrow = presentation.findWidget("upArrow");
		nextArrow = presentation.findWidget("downArrow");

		// find default animation position
		for(int i = 0; i < getMainContainerControls().size(); i++)
		{
			Widget widget = (Widget)getMainContainerControls().get(i);
			// A width replaces the value only if it is larger than the current displacement, which
			// already includes the shift: widths 200, 250, 320 give 300, then 300 again, then 420.
			if(widget.getWidth() > animationDisplacement)
			{
				animationDisplacement = widget.getWidth() + SecondTierAnimationShift;
			}
		}
		background = (WrappedControl)presentation.findWidget("bg");
		boolean isVisible = true;
		// The background is hidden only when this setting is on and the app state is named
		// "MAIN_MENU".
		if(ProjectSettings.HIDE_TIER_2_BG_TOPMENU && AppRoot.getStateManager().getCurrentState().getStateName().equals("MAIN_MENU"))
		{
			isVisible = false;
		}
		setBackgroundVisibility(isVisible);

		SelectionPanel sp = getMainContainer();
		if (sp instanceof ButtonList){

			Transition trans = ((ButtonList)sp).getTransition();
			ItemLayout layout = ((ButtonList)sp).getItemLayout();
	        // The carousel shows and hides the arrows as it scrolls, so it needs a reference to
	        // each one.
	        if (trans instanceof CarouselTransition2){
				if (prevArrow != null) 
					((CarouselTransition2)trans).setPrevArrow(prevArrow);
				if (nextArrow != null) 
					((CarouselTransition2)trans).setNextArrow(nextArrow);
	        }
			if (layout instanceof ItemLayout2){
				if (prevArrow != null) 
					prevArrow.setVisible(((ItemLayout2)layout).isTopHidden());
				if (nextArrow != null) 
					nextArrow.setVisible(((ItemLayout2)layout).isBottomHidden());
				layout.layout(sp.getAbsoluteBounds(), sp.getCurrentChild());
			}
	        if (trans instanceof CarouselTransition2){
				if (prevArrow != null) 
					((CarouselTransition2)trans).setPrevArrow(prevArrow);
				if (nextArrow != null) 
					((CarouselTransition2)trans).setNextArrow(nextArrow);
	        }
			if (layout instanceof ItemLayout2){
				if (prevArrow != null) 
					prevArrow.setVisible(((ItemLayout2)layout).isTopHidden());
				if (nextArrow != null) 
					nextArrow.setVisible(((ItemLayout2)layout).isBottomHidden());
				layout.layout(sp.getAbsoluteBounds(), sp.getCurrentChild());
			}

			// For an extras menu the carousel may fetch buttons that come before the first visible
			// one.
			isExtrasMenus = isExtrasMenu();
			if (isExtrasMenus){
				if (trans instanceof CarouselTransition2 ){
					((CarouselTransition2)trans).enableGettingButtonsBeforeFirstVisible( true );
				}
			}

		}
		if ((this instanceof EpisodesSelectionMenu2)){
			LinkedList disableList = new LinkedList();
			LinkedList list = getMainContainerControls();
			for (int i = 0; i < list.size(); i++) {
				boolean disable = true;
				Widget child = (Widget)list.get(i);
				String id = child.getId(); 

				// A button stays enabled if a playlist exists under its id, or if its id starts
				// with "epl" in any case and a playlist exists under the id plus
				// MenuUtility.regionSuffix. For example "EPL01" with no playlist of its own is
				// still enabled when "EPL01" plus the suffix exists.
				if (!MenuUtility.playlistExists(id)){
					if ( id.toLowerCase().startsWith("epl") ){ 
						String newId = id + MenuUtility.regionSuffix;
						if (MenuUtility.playlistExists(newId)){
							disable = false;
						}
					}
				} else {
					disable = false;
				}
				if (disable ){
					disableList.add(child);
				}
			}
			// Opacity is reset on every presentation widget and every container control, except
			// the container itself.
			LinkedList widgets = new LinkedList(presentation.widgets);
			widgets.addAll(getMainContainerControls());
			widgets.remove(getMainContainer());
			ScreenTransitions.resetAlpha(widgets);
			if ( makeButtonsDimmed ){
				for (int i = 0; i < disableList.size(); i++) {
					boolean disable = true;
					SkinnedWidget w = (SkinnedWidget)disableList.get(i);
					if (disable){
						// The default, selected and, when present, active skins are all dimmed, so
						// the button looks the same in every state.
						w.getDefaultPart().setOpacity(0.30f);
						w.getSelectedPart().setOpacity(0.30f);
						if (w.getActivePart() != null){
							w.getActivePart().setOpacity(0.30f);
						}
					}
				}
			}

		} else {
			LinkedList list = new LinkedList();
			for (int i = 0; i < presentation.widgets.size(); i++) {
				Widget ww = (Widget)presentation.widgets.get(i);
				if (!getMainContainerControls().contains(ww)){
					list.add(ww);
				}
			}
				ScreenTransitions.resetAlpha(presentation.widgets);
		}
		
	}
	
	/**
	 * Reads the first-tier menu's current button and returns true only when its id contains
	 * "ExtrasButton" after at least one other character. "mainExtrasButton" gives true, while
	 * "ExtrasButton" gives false because indexOf returns 0.
	 */
	private boolean isExtrasMenu(){
		FirstTierMenu controller = (FirstTierMenu)AnimationSettings.getInstance().findPresentation(MenuIds.firstTierMenu).getController();
		if (controller == null)	return false;
		SelectionPanel fMenu = controller.getMainContainer();
		if (fMenu == null)	return false;
		Widget current = fMenu.getCurrentChild();
		if (current == null)	return false;
		String id = current.getId();
		if (id == null)	return false;
		if (id.indexOf("ExtrasButton") > 0)	return true;
		return false;
	}
	
	/**
	 * Only one tier background shows at a time. The loop climbs from the parent presentation for
	 * as long as the next ancestor up has a tiered controller. If the direct parent is tiered, its
	 * topmost "bg" is stored in parentBackground, and a request to show this background succeeds
	 * only while that one is hidden.
	 */
	protected void setBackgroundVisibility(boolean isVisible)
	{
		if(background != null)
		{
			background.setVisible(isVisible);
			// walk up to the topmost tiered menu presentation
			MenuPresentation grand = presentation.getParent();
			if(grand != null)
			{
				
				while( ( grand.getParent() != null ) && ( grand.getParent().getController() instanceof TieredMenuController2 ) ) {
					grand = grand.getParent();
				}
				
				BaseLoaderController controller = getParentController();						
				if (controller != null && controller instanceof TieredMenuController2)
				{
					Widget widget = grand.findWidget("bg");
					if(widget instanceof WrappedControl)
					{
						parentBackground = (WrappedControl)widget;
						if(isVisible)
							isVisible = !((WrappedControl)widget).isVisible();
						background.setVisible(isVisible);
					}
				}
			}
		}
	}
	
	/**
	 * The main container must be a ButtonList, since it is cast without a check.
	 */
	protected void openDraw(Object sender, Object arg) {
		Transition trans;
		ItemLayout layout  = ((ButtonList)getMainContainer()).getItemLayout();

		String name = (String)MenuUtility.savedMenus.get(presentation.getId());
		boolean scanIsOn_layout = (layout instanceof ItemLayout2 );
		super.openDraw(sender, arg);
		// The extra layout runs only when this presentation is the last entry in
		// MenuUtility.savedMenuOrder and it is an extras menu. The buttons are laid out from the
		// first child, centred, and then moved by the carousel from the selected child to the
		// first visible button.
		if (presentation.getId().equals( (String)MenuUtility.savedMenuOrder.get(MenuUtility.savedMenuOrder.size() - 1))
				&& isExtrasMenus){
			if (layout instanceof ItemLayout2){
					layout.layout(getMainContainer().getAbsoluteBounds(), getMainContainer().getChild(0));
			}
			centerButtonsOnOpen();


			
			LinkedList list = ((CarouselTransition2)((ButtonList)getMainContainer()).getTransition()).getVisibleButtons();
			if (list != null && list.size() > 0){
				trans = ((ButtonList)getMainContainer()).getTransition();
				trans.applyTransition(getMainContainer().getAbsoluteBounds(),  getMainContainer().getChild(getMainContainer().getSelectedIndex()), (Widget)list.get(0),layout);
			}
		}
		
		// Every widget in the presentation ends with its opacity set, whichever branch ran.
		ScreenTransitions.setAlpha(presentation.widgets, true);
	}
	
	protected void startKeyHoldTimer(Object sender, Object arg)
	{
		// The lock keeps this check and the flag change atomic with onHoldTimerTick,
		// navigateToControl and onUnload, so the timer thread is started only once per hold.
		synchronized(this)
		{
			
			if(!enableHoldAnimation)
			{
				SelectionPanel sp = getMainContainer();
							
				if (sp instanceof ButtonList){
					ButtonList bl = (ButtonList)sp;
					// For an ItemLayout2 list or a non-ButtonList panel, each hold step redraws
					// and steps every 15 timer ticks; other ButtonList layouts keep the inherited
					// values.
					if (bl.getItemLayout() instanceof ItemLayout2 ){					
						isRequireDrawOnHold = true;
						keyReleaseTimerTickDuration = 15;
					}
				} else {
					isRequireDrawOnHold = true;
					keyReleaseTimerTickDuration = 15;
					sp = null;
				}
				
				enableHoldAnimation = true;
				holdTimerThread.start(this);
			}
		}
	}
	
	protected void initializeHashmaps()
	{
		mControlGroupsMap =  new HashMap();
		mControlInfoMap =  new HashMap();
		GenerateControlsInfo();
	}
	
	protected void openFromChild(Object sender, Object arg) 
	{
		// Second tier background animation
		LinkedList tmpList = new LinkedList(presentation.widgets);
		tmpList.remove(background);
		removeButtonsAndArrowsFromList(tmpList);
		Widget header = null;

		if (tmpList != null && tmpList.size() >= 1){
			header = (Widget)tmpList.get(0);
		}
		// The string "dontAnimate", which closeParent passes, brings the menu back with no slide.
		if (!("dontAnimate").equals(arg))
		{
			ScreenTransitions.runTransitionFull(getVisibleButtonsList(), getArrowsList(), true,animationDisplacement,tmpList, true, 2, true, header);
		}
	}


	protected LinkedList getArrowsList() {
		LinkedList arrows = new LinkedList();
		if (prevArrow != null) arrows.add(prevArrow);
		if (nextArrow != null) arrows.add(nextArrow);
		return arrows; 
	}

	protected void openFromParent(Object sender, Object arg) 
	{
		LinkedList tmpList = new LinkedList( presentation.widgets );
		removeButtonsAndArrowsFromList(tmpList);

		EventDispatcher d = this.presentation.getParent(); 
		// This local shadows the inherited track-name field and is false when the parent
		// presentation's controller is tiered.
		boolean bdTrackName = true;
		if ( d != null) {
			if ( d.getController() instanceof TieredMenuController2 ){
				bdTrackName = false;
			}
		}
		for(int i=0;i<presentation.widgets.size();i++){
			Widget w = (Widget)presentation.widgets.get(i);
			// Ids are compared in lower case; "label", "bg" and "episodethumbnail" keep their
			// current opacity, and every other widget is made fully opaque.
			if (w.getId().toLowerCase().equals("label") ||  w.getId().toLowerCase().equals("bg") || w.getId().toLowerCase().equals("episodethumbnail")   ) {
			} else {
				w.setOpacity(1f);
			}
		}		
		

		Widget header = null;
		header = getheader(tmpList, true);
		
		if ( !(this instanceof EpisodesSelectionMenu2) ) {
			centerButtonsOnOpen();
		}

		ScreenTransitions.runTransition(getVisibleButtonsList(), getArrowsList(), true, animationDisplacement,tmpList, 1, bdTrackName, header);
	}

	private void centerButtonsOnOpen() {
		SelectionPanel sp = getMainContainer();
		Transition trans;
		ItemLayout layout;
		if (sp instanceof ButtonList){
			trans = ((ButtonList)sp).getTransition();
			layout = ((ButtonList)sp).getItemLayout();
			if (layout instanceof ItemLayout2 ){
				layout.layout(sp.getAbsoluteBounds(), sp.getCurrentChild());
				if (trans instanceof CarouselTransition2 ){
					trans.applyTransition(sp.getAbsoluteBounds(),  sp.getChild(0), sp.getCurrentChild(),layout);
				}
			} else {
				if (layout instanceof ItemLayout2 ){
					layout.layout(sp.getAbsoluteBounds(), sp.getCurrentChild());
					if (trans instanceof CarouselTransition2 ){
						trans.applyTransition(sp.getAbsoluteBounds(),  sp.getChild(0), sp.getCurrentChild(),layout);
					}
				}
			}
		}
	}
	
	/**
	 * A button counts as visible when its relative y is at least 0 and its bottom lies strictly
	 * inside the container height. With a height of 400, a 40-high button at y 350 ends at 390 and
	 * counts, but one at y 370 ends at 410 and does not.
	 */
	protected LinkedList getVisibleButtonsList() {
		LinkedList visibleButtons = new LinkedList();
		for(int i = 0; i < getMainContainerControls().size(); i++)
		{
			Widget widget = (Widget)getMainContainerControls().get(i);
			if( (getMainContainer().getAbsoluteBounds().height > widget.getRelativeY() + widget.getAbsoluteBounds().height) 
					&& widget.getRelativeY() >= 0)
				visibleButtons.add(widget);
		}
		return visibleButtons;
	}

	
	protected void onKeyPressed(Object sender, Object arg) 
	{
		// The argument is cast to KeyEvent with no check, so callers must pass one.
		if (!presentation.isActive()) return;
		
		int key = ((KeyEvent)arg).getKeyCode();
		switch(key)
		{
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
				startHoldTimer(sender, arg);
				break;
			case KeyEvent.VK_LEFT:
				// Left passes this presentation as both source and target of the navigation.
				AnimationSettings.getInstance().navigate(this.presentation, this.presentation, null, false);
				break;
			case KeyEvent.VK_RIGHT:
				openMenuBecauseOfNavKey(arg);
				break;
		}	
	}
	
	protected void openMenuBecauseOfNavKey(Object arg) {
		SelectionPanel panel = getMainContainer();
		Widget but = (Widget)panel.getChild(panel.getSelectedIndex());
		String name = but.getId();
		// A button with a group other than "OPEN_MENU_GROUP" does nothing on right, while a button
		// missing from the map closes back to the first tier.
		if ( mControlGroupsMap.containsKey(name) )
		{
			if(((String)mControlGroupsMap.get (name) ).equals("OPEN_MENU_GROUP") ){
				ButtonSound.playSound();
				openSubmenuFromRightKey( (String)mControlInfoMap.get( name ) , but , arg );
			}
		} else {// does not contain key
			closeSubTierReturnToFirstTier();
		}
			
	}
	
	protected void openSubmenuFromRightKey(String nextMenu, Object sender, Object arg){
		MenuUtility.openPresentation(nextMenu, presentation, sender, arg);
	}
	
	protected void GenerateControlsInfo(){
		
	}
	
	public Widget navigateToControl(Widget previousControl, int keyCode){
		
		synchronized (this) {
			// While either hold timer is active the selection stays where it is, because the timer
			// ticks move it instead.
			if (startHoldTimer != null && startHoldTimer.isRunning() ){
				return previousControl;
			}
			if(enableHoldAnimation)
				return previousControl;
		
			// Down on the last button closes the tiers and returns null in place of a control.
			if (shouldCloseMenu(keyCode)){
				closeSubTierReturnToFirstTier();
				return null;
			}
			return super.navigateToControl(previousControl, keyCode);
		}
	}

		/**
		 * The parent background joins the slide-out list so it leaves with this menu. The loop
		 * then navigates with animation "no" until the current presentation is the first-tier
		 * menu, so each navigate call has to change the current presentation for the loop to end.
		 */
		private void closeSubTierReturnToFirstTier() {
			LinkedList tmplist = new LinkedList(presentation.widgets);
			removeButtonsAndArrowsFromList(tmplist);
			Widget header = null;
			
			header = getheader(tmplist, true);
			if( (parentBackground != null))
				tmplist.add(parentBackground);
			ScreenTransitions.runTransition(getVisibleButtonsList(), getArrowsList(), false, animationDisplacement,tmplist, 1, true, header);		
			
			String anim = "no";
			MenuPresentation nextMenu = AnimationSettings.getInstance().findPresentation(MenuIds.firstTierMenu);
			while( !MenuIds.firstTierMenu.equals( AnimationSettings.getInstance().getCurrentPresentation().getId() ) )
			{
				AnimationSettings.getInstance().navigate(AnimationSettings.getInstance().getCurrentPresentation(), nextMenu, anim, false);
			}
		}

	private BaseLoaderController getParentController() {
		EventDispatcher parent = this.presentation.getParent();
		BaseLoaderController parentController = null;

		if ( parent != null) {
			// The parent's controller is cast to BaseLoaderController with no type check.
			parentController = (BaseLoaderController)parent.getController();
		}
		
		return parentController;
	}
	private MenuPresentation getGrandParentPresentation() {
		MenuPresentation parent = this.presentation.getParent();
		MenuPresentation granParent = null;

		if ( parent != null) {
			granParent = parent.getParent();
		}
		
		return granParent;
	}
	private BaseLoaderController getGrandParentController() {
		EventDispatcher g = getGrandParentPresentation();
		BaseLoaderController grandController = null;

		if ( g != null) {
			grandController = (BaseLoaderController)g.getController();
		}
		
		return grandController;
	}
	protected boolean shouldCloseMenu(int keyCode){
		SelectionPanel panel = getMainContainer();
		int index = panel.getSelectedIndex();
		// True only for the down key when the selection is on the last child: with 5 children,
		// index 4 gives 4 + 1 < 5, which is false, so the flag stays true.
		boolean errorLevel = keyCode == KeyEvent.VK_DOWN;
		if (  ( errorLevel ) && ( index + 1 < panel.getChildren().size() )  ) {
			errorLevel = false;
		}
		return errorLevel;
	}
	
	protected void closeParent(MenuPresentation parent, boolean animate){
		// Only a tiered parent is reopened, with "fromChild" to animate or "dontAnimate", the
		// value openFromChild checks for.
		if (parent != null && (parent.getController() instanceof TieredMenuController2  )	){
			if (animate){
				AnimationSettings.getInstance().navigate(parent,this.presentation, "fromChild", false);
			} else {
				AnimationSettings.getInstance().navigate(parent,this.presentation, "dontAnimate", false);
			}
		}
	}
	
	public void onHoldTimerTick(int timerCounter)
	{
		if (!presentation.isActive()){
			return;
		}
		synchronized(this)
		{
			// Work happens only on ticks that are multiples of the tick duration; with 15 that
			// means ticks 0, 15, 30 and so on.
			if(enableHoldAnimation && timerCounter % keyReleaseTimerTickDuration == 0)
			{
				SelectionPanel p = getMainContainer();
				if(p!=null)
				{
					if(lastKeyPressed == KeyEvent.VK_DOWN)
					{
						// Holding down on the last button navigates the presentation to itself
						// instead of selecting past the end.
						if(getMainContainer().getSelectedIndex() == getMainContainer().getChildren().size() - 1)
						{
							AnimationSettings.getInstance().navigate(this.presentation, this.presentation, null, false);
						}
						else
						{
							p.selectNext(KeyEvent.VK_DOWN);
							if(keyReleaseTimerTickDuration > 1)
								SpriteRenderer.getInstance().paintDirtyRegions();
						}
					}
					else if(lastKeyPressed == KeyEvent.VK_UP)
					{
						p.selectPrevious(KeyEvent.VK_UP);
						if(keyReleaseTimerTickDuration > 1)
							SpriteRenderer.getInstance().paintDirtyRegions();
					}	
				}					
			}
		}
	}
	
	protected void onFocus(Object sender, Object arg)
	{
		// Unless the argument is "no", a first button at zero opacity means this tier was slid
		// away, so it is animated back in.
		if(!"no".equals(arg))
		{
			if( ( (Widget)getMainContainerControls().get(0) ).getEffectiveOpacity() == 0 ){
				openFromChild(sender, arg);
			}
		}

		MenuUtility.activateButtonAndRefresh((SkinnedWidget)getMainContainer().getChild(getMainContainer().getSelectedIndex()),sender, arg, presentation);
		// Logs the menu path built from the track name that subclasses set before init.
		VenueClientWrapper.getInstance().logAppMessage(MenuUtility.buildMenuPath(bdTrackName));
	}

	public void onUnfocus(Object sender, Object arg)
	{		
		LinkedList tmpList = new LinkedList(presentation.widgets);
	
		removeButtonsAndArrowsFromList(tmpList);
		// The background is left out, so it stays while the buttons and other content slide away.
		tmpList.remove(background);
		
		Widget header = null;
		header = getheader(tmpList, false);		

		ScreenTransitions.runTransition(getVisibleButtonsList(), getArrowsList(), false, animationDisplacement,tmpList, 2, false, header);	
	}

	private void removeButtonsAndArrowsFromList(LinkedList list) {
		list.remove(getMainContainer());
		if (prevArrow != null) list.remove(prevArrow);
		if (nextArrow != null) list.remove(nextArrow);
	}

	protected void onUnload(Object sender, Object arg)
	{
		MenuPresentation parent = this.presentation.getParent();
		BaseLoaderController parentController = getParentController();
		MenuPresentation gParent = getGrandParentPresentation();
		BaseLoaderController grandController = getGrandParentController();
		boolean firstTierAsParent = parentController instanceof FirstTierMenu4;
		boolean firstTierAsGrandParent = grandController instanceof FirstTierMenu4;
		// No exit animation runs when the argument is "dontAnimate" and the parent's controller,
		// or else the grandparent's, is a FirstTierMenu4.
		if ( ( parent == null ) || ((!"dontAnimate".equals(arg)) || !firstTierAsParent) ){
			if ( (gParent == null) || ((!"dontAnimate".equals(arg)) || !firstTierAsGrandParent  ) ) {
		
				// When the base flag asks for the parent background to be hidden and the parent is
				// not first tier, the flag is cleared. The ancestors' visible controls are then
				// hidden, except when the argument is "no".
				if( parent != null && setParentBGInvisible && !firstTierAsParent ) {
					setParentBGInvisible = false;
					LinkedList list = getAllVisibleControls( parent );
					if(!"no".equals(arg))
					{
						ScreenTransitions.hideItems(list);
					}
				} else
				{
					LinkedList tmpList = new LinkedList( presentation.widgets );
					removeButtonsAndArrowsFromList(tmpList);
					Widget header = null;
					header = getheader(tmpList, true);
						
					boolean isNo = "no".equals(arg);
					if ( isNo && !firstTierAsParent &&  (parentBackground != null) ){
						tmpList.add(parentBackground);
					}
					boolean bdTrackName = firstTierAsParent;
					// With "no" no transition runs, so the menu unloads without sliding.
					if( !isNo )
						ScreenTransitions.runTransition(getVisibleButtonsList(), getArrowsList(),false, animationDisplacement,tmpList, 1, bdTrackName, header);
					}
			}}
		// The hold timers are stopped and the flags cleared under the lock, so a tick that comes
		// after unload finds enableHoldAnimation false and does nothing.
		synchronized (this) {
			
			holdTimerThread.stop();
			if (startHoldTimer != null){
				startHoldTimer.stop();
				startHoldTimer = null;
			}
			enableHoldAnimation = false;
			lastKeyPressed = -1;
		}
	}
	
	/**
	 * Collects the visible widgets of each tiered ancestor in turn, walking upward, and then every
	 * widget, visible or not, of the first ancestor that is not tiered.
	 */
	private LinkedList getAllVisibleControls(MenuPresentation parent){
		LinkedList list = new LinkedList();
		if (parent != null ){

			while (parent != null && parent.getController() instanceof TieredMenuController2	){
				for (int i = 0; i < parent.widgets.size(); i++) {
					if (((Widget)parent.widgets.get(i)).isVisible()){
						list.add(parent.widgets.get(i));
					}
				}
				parent = parent.getParent();
			}
	
			
		}

		for (int i = 0; parent != null && i < parent.widgets.size(); i++) {
			list.add(parent.widgets.get(i));
		}
		return list;
	}

	private void hideVisibleControls(MenuPresentation parent){
		for (int i = 0; i < parent.widgets.size(); i++) {
			Widget w = (Widget)parent.widgets.get(i);
			if (w.isVisible()){
				w.setVisible(false);
			}
		}
	}
	
	/**
	 * With hasToBeFound, the header is the last widget that is neither the background nor
	 * "episodeThumbnail": [bg, title, subtitle] gives subtitle. Otherwise it is the first widget,
	 * or null when that widget is "episodeThumbnail". The header is taken out of the list so the
	 * transition can handle it on its own.
	 */
	private Widget getheader(LinkedList tmpList, boolean hasToBeFound){
		Widget header = null;
		if (hasToBeFound ) {
			for(int i=0;i<tmpList.size();i++){
				Widget w = (Widget)tmpList.get(i);
				if ((w == background) || (w.getId().equals("episodeThumbnail")))  continue;
						header = w;
			}
		} else {
			if (tmpList != null && tmpList.size() >= 1){
				Widget w = (Widget)tmpList.get(0);
				if (w.getId().equals("episodeThumbnail")) {
					w = null;
				}
				header = w;
			}
		}
		if (header != null) tmpList.remove(header);
		return header;
	}

}
