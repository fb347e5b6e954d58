/*
 * Drives a chapter and bookmark popup menu: a horizontal list of chapter thumbnails with a moving
 * selector, plus a row of bookmark markers laid over a progress bar. On load it finds its
 * controls, places a marker for each saved bookmark and chooses a starting chapter. It then
 * focuses either the thumbnail list or, for a "Yellow" request, the bookmark row, and animates the
 * popup in. Selection changes in either list keep the other list, the progress bar, the time label
 * and the selector in step through updateUI and the shared currentChapter. OK seeks playback or
 * switches to the main feature, and closing restores the top menu.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedList;

public class ChapterMenuScene extends SelectorMenuBase {
	/**
	 * Progress bar that gives both the playback fraction shown and the pixel span used to place
	 * bookmark markers and the progress mark.
	 */
	private ProgressBar bar;

	/**
	 * Text form of the "markTime" control; it shows the formatted media time of the current
	 * chapter or bookmark.
	 */
	private TextHolder currentTimeControl;

	private Widget progressMark;

	protected static final long MEDIA_SECOND = 1000000000L;

	private int currentChapter = 0;

	// Original X of the bookmark icon, used to place the bookmark markers
	private int bookmarkIconInitialX = -1;

	/**
	 * X of the progress mark relative to its parent, read once on load; updateUI offsets from it
	 * so repeated updates never add up.
	 */
	private int progressMarkInitialRelativeX = 0;

	PlaybackListener listener;

	private SceneNode currentTimeText;

	private ButtonList thumbList;

	private SelectionPanel bookmarks_queue;

	/**
	 * Selector X for chapter 0 before centring; each later chapter adds mSelectorStep.
	 */
	private int mSelectorStart = 142;

	/**
	 * Horizontal distance between chapter thumbnails, also the width the selector is centred
	 * within.
	 */
	private int mSelectorStep = 102;

	/**
	 * Version key passed to BookmarkStore, so only marks saved under this version id are listed.
	 */
	private Byte versionID = new Byte(PlayerControl.getVersionId());

	/**
	 * Saved bookmark times as Long values; index i matches child i of bookmarks_queue, because
	 * addBk adds markers in list order and deletions remove from both at the same index.
	 */
	private ArrayList bookmarksList;

	private Animation hControlAnimation;

	BaseScreen mTopMenuPresentation;

	/**
	 * Marker raised to layer 5 as the current bookmark; it is dropped back to layer 0 when another
	 * marker is selected.
	 */
	private Widget LastSelected;

	// /////////////////////////////// LIFE CYCLE METHODS
	// ////////////////////////////////

	public void scenesTimeline_onInit(Object inPayload, Object inMetadata) {
		// The track name is set before the base init, which may read it.
		bdTrackName = "chapters";
		super.onInit(inPayload, inMetadata);
		// Prepares this popup's controls for the intro and exit animations run later by
		// animateIntro and animateExit.
		AnimationFactory.prepare(presentation.controls);
		// Placed at index 0 here; moved to the current chapter on load.
		initSelectorLocation(0);
	}

	/**
	 * Moves the selector straight to the X of a chapter index, with no transition; it does nothing
	 * while no selector has been found.
	 */
	private void initSelectorLocation(int selectorTargetIndex) {
		if (selector != null) {
			int selectorX = getSelectorLocationForTargetControl(selectorTargetIndex);
			selector.setX(selectorX);
		}
	}

	/**
	 * DOWN hides the selector and UP shows it again, each repainted at once; LEFT and RIGHT start
	 * the hold timer so a held key keeps scrolling the list.
	 */
	public void scenesTimeline_onKeyPressed(Object inPayload, Object inMetadata) {
		int keyID = ((KeyEvent) inMetadata).getKeyCode();

		switch (keyID) {
		case KeyEvent.VK_DOWN:
			hideSelector();
			SpriteRenderer.getInstance().paintDirtyRegions();
			break;
		case KeyEvent.VK_UP:
			showSelector();
			SpriteRenderer.getInstance().paintDirtyRegions();
			break;
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
			startHoldTimer(inPayload, inMetadata);
			break;
		}
	}

	protected void onPressDown() {
	}

	public void scenesTimeline_onKeyReleased(Object inPayload, Object inMetadata) {
		super.onKeyReleased(inPayload, inMetadata);
	}

	/**
	 * Passes the new target X of the selector to the thumbnail list's SelectorTransition, which
	 * performs the move when the list changes selection.
	 */
	private void updateSelectorLocation() {
		// Only update the selector if it is visible.
		if (selector != null && selector.isVisible()) {
			boolean enableSelectorAnimation = true;
			Widget list = getSelectorTarget();

			// Snap the selector unless moving to an adjacent item.
			if (list instanceof ButtonList) {
				// Moving to an index just next to currentChapter turns snapping on; any longer
				// jump leaves snapping off so the selector is animated. Example: from chapter 3 to
				// 4 snaps, from 3 to 7 animates.
				int nextIndex = ((ButtonList) list).getSelectedIndex();
				if ((nextIndex == currentChapter - 1 || nextIndex == currentChapter + 1)) {
					enableSelectorAnimation = false;
				}
				currentChapter = nextIndex;
				int targetX = getSelectorLocationForTargetControl(currentChapter);

				((SelectorTransition) thumbList.getTransition()).setTargetX(targetX);
				// Reverse while a key is held down.
				((SelectorTransition) thumbList.getTransition()).setReverse(enableHoldAnimation);
				((SelectorTransition) thumbList.getTransition()).setSnapSelector(!enableSelectorAnimation);
			}
		}
	}

	/**
	 * Example: with a selector 90 pixels wide the shift is (102 - 90) / 2 = 6, so chapter 2 gets
	 * 142 + 2 * 102 + 6 = 352.
	 */
	private int getSelectorLocationForTargetControl(int currentChapter) {
		return mSelectorStart + currentChapter * mSelectorStep + getSelectorShift();
	}

	private Widget getSelectorTarget() {
		return presentation.getFocusedControl();
	}

	/**
	 * The centring shift is worked out from the selector width the first time selectorShift still
	 * holds -5000, then reused; the selector must be set by then.
	 */
	private int getSelectorShift() {
		if (selectorShift == -5000) {
			selectorShift = (mSelectorStep - selector.getWidth()) / 2;
		}
		return selectorShift;
	}

	/**
	 * Order matters: initControls must run before the progress mark's X is read, and the bookmark
	 * markers need bookmarkIconInitialX and the bar, both set by initControls.
	 */
	public void scenesTimeline_onLoad(Object inPayload, Object inMetadata) {
		initialize();
		initControls();

		progressMarkInitialRelativeX = progressMark.getRelativeX();

		// The listener is created again only after onClose has cleared it, but it is registered
		// with this presentation on every load.
		if (listener == null) {
			listener = new PlaybackListener("playbackListener");
		}
		listener.register(presentation);

		addAllSavedMarks();

		// The chapter comes from playback only for a "Yellow" request; any other entry starts on
		// chapter 0.
		currentChapter = getCurrentChapter(inMetadata);
		updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);

		// ensure the selector is in the correct position.

		initSelectorLocation(currentChapter);

		// These flags stay true unless the bookmark row opens first; false dims the top menu and
		// leaves the selector hidden in the intro.
		boolean animateScenesList = true;
		boolean animateSelector = true;

		// Focus and selection are set after the selector is placed, so the selection change lands
		// on an index it is already at.
		presentation.setFocusedControl(thumbList);
		thumbList.setShown(true);
		thumbList.selectChild(thumbList.getChild(currentChapter));
		thumbList.getChild(currentChapter).setShown(true);
		updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);

		// Open on the bookmarks list when requested with "Yellow".
		hideSelector();
		if (inMetadata instanceof PresentationEvent) {
			PresentationEvent playEvent = (PresentationEvent) inMetadata;
			if (playEvent.payload instanceof String) {
				if (((String) playEvent.payload).equalsIgnoreCase("Yellow")) {
					// With no saved bookmarks a "Yellow" request falls back to the chapter list
					// opened above.
					if (bookmarksList != null && bookmarksList.size() > 0) {
						animateScenesList = false;
						animateSelector = false;
						int selectedIndex = 0;
						presentation.setFocusedControl(bookmarks_queue);
						bookmarks_queue.setShown(true);
						bookmarks_queue.selectChild(bookmarks_queue.getChild(selectedIndex));
						bookmarks_queue.getChild(selectedIndex).setShown(true);
						updateUI(((Long) bookmarksList.get(selectedIndex)).longValue());
					}
				}
			}
		}
		animateIntro(animateScenesList, animateSelector);
	}

	private BaseScreen getTopMenuPresentation() {
		if (mTopMenuPresentation == null) {
			mTopMenuPresentation = presentation.getParentScreen();
		}
		return mTopMenuPresentation;
	}

	/**
	 * True for the first flag hides the top menu controls and its "bg" over 400 ms; false only
	 * dims them, which is how the bookmark row opens. The popup is then shown, with the selector
	 * only when the second flag is true.
	 */
	private void animateIntro(boolean isChapterListBeingDisplayed, boolean isSelectorToBeVisible) {
		// Animate the top menu.
		BaseScreen topMenu = getTopMenuPresentation();
		if (topMenu != null) {
			BaseMenuController menu = (BaseMenuController) topMenu.getController();
			LinkedList controlList = new LinkedList(menu.getMainContainerControls());
			Widget bg = topMenu.findControl("bg");
			if (bg != null) {
				controlList.add(bg);
			}
			if (topMenu != null) {
				if (isChapterListBeingDisplayed) {
					AnimationFactory.hideMenu(controlList, 400);
				} else {
					AnimationFactory.dimMenu(controlList, 400);
				}
			}
		}

		// Animate the Top Menu popup.
		AnimationFactory.showPopup(presentation.controls, true, isSelectorToBeVisible, selector);
	}

	/**
	 * Reloads the marks from the store and adds one marker each, up to 100 markers (indexes 0 to
	 * 99); a null list adds none and leaves bookmarksList null.
	 */
	private void addAllSavedMarks() {
		bookmarksList = BookmarkStore.getInstance().getMarks(versionID);
		if (bookmarksList == null) {
			return;
		}
		for (int i = 0; i < bookmarksList.size() && i <= 99; i++) {
			addBk(((Long) bookmarksList.get(i)).longValue());
		}
		// Keeps a marker chosen earlier in this scene above the newly added ones.
		if (LastSelected != null) {
			LastSelected.setLayer(5);
		}
	}

	/**
	 * Resets the chapter and loads the stored marks again, before any control is looked up.
	 */
	private void initialize() {
		currentChapter = 0;
		bookmarksList = BookmarkStore.getInstance().getMarks(versionID);
	}

	/**
	 * Shared by unload and deactivate. It unregisters the playback listener and clears it so the
	 * next load makes a fresh one.
	 */
	private void onClose(Object inPayload, Object inMetadata) {
		if (listener != null) {
			listener.unregister();
			listener = null;
		}

		// The hold timers are stopped under this object's lock, and lastKeyPressed is reset so a
		// key held when the menu went away cannot go on scrolling.
		synchronized (this) {
			holdTimerThread.stop();
			if (startHoldTimer != null) {
				startHoldTimer.stop();
				startHoldTimer = null;
			}
			lastKeyPressed = -1;
		}
	}

	public void scenesTimeline_onUnload(Object inPayload, Object inMetadata) {
		onClose(inPayload, inMetadata);
	}

	public void scenesTimeline_onDeactivate(Object inPayload, Object inMetadata) {
		onClose(inPayload, inMetadata);

	}

	/**
	 * In "MAIN_FEATURE" the PC build finds the chapter from the controller's media time and other
	 * platforms ask ChapterMediaTime; in any other state it maps the stored resume time to a
	 * chapter.
	 */
	private int getCurrentChapter(Object inMetadata) {
		PresentationEvent inPayload = null;
		if (inMetadata instanceof PresentationEvent) {
			inPayload = (PresentationEvent) inMetadata;
		}
		String direction = null;
		int currentChapter = 0;
		if (inPayload != null && inPayload.payload instanceof String) {
			direction = (String) inPayload.payload;
		}
		if (direction != null && direction.equalsIgnoreCase("yellow")) {
			if ("MAIN_FEATURE".equals(AppRoot.getInstance().getCurrentState().getStateName())) {
				if (PlayerSettings.isOnPC) {
					currentChapter = getChapterFromMediaTime(playbackController.getMediaTime());
				} else {
					currentChapter = ChapterMediaTime.getInstance().getCurrentChapter(true);
				}
			} else {
				long currentMediaTime = PlayerControl.getResumeTime();
				currentChapter = getChapterFromMediaTime(currentMediaTime);
			}
		}
		return currentChapter;
	}

	// /////////////////////////////// IMPLEMENTATION/PRIVATE METHODS
	// ////////////////////////////////

	protected void initControls() {
		// Controls are looked up by id in the presentation layout; the casts fail at once if an id
		// names a control of another type.
		thumbList = (ButtonList) presentation.findControl("scene_thumbnail");
		bar = ((ProgressBar) presentation.findControl("progressbar"));
		// The "bookmark_icon_st" template is taken out of rendering and out of "scenesContainer".
		// Only its X is kept, as the origin for placing the real bookmark markers.
		SkinnedWidget bookmarkIcon = (SkinnedWidget) presentation.findControl("bookmark_icon_st");
		if (bookmarkIcon != null) {
			bookmarkIconInitialX = bookmarkIcon.getX();
			bookmarkIcon.detach(SpriteRenderer.getInstance());
			Widget bookmarkIconContainer = presentation.findControl("scenesContainer");
			if (bookmarkIconContainer != null && bookmarkIconContainer instanceof SelectionPanel) {
				((SelectionPanel) bookmarkIconContainer).removeChild(bookmarkIcon);
			}
		}
		progressMark = presentation.findControl("scenes_marker"); // Control used as
															// Current Cursor
															// Position marker
		currentTimeText = presentation.findControl("markTime"); // Label used as Current
														// Cursor Position
														// Timer
		bookmarks_queue = (SelectionPanel) presentation.findControl("bookmark_queue");
		// Same "markTime" control as currentTimeText, cast to TextHolder so its text can be set;
		// it starts at a formatted time of zero.
		currentTimeControl = (TextHolder) presentation.findControl("markTime");
		currentTimeControl.setText(StringUtils.formatTime(new Long(0), false));

		// Initialize the menu selector
		if (selector == null) {
			selector = presentation.findControl("selector");
		}
		((SelectorTransition) thumbList.getTransition()).setSelector(selector);
	}

	/**
	 * Moves the bar, the mark and the time label to the start of the newly chosen chapter, then
	 * points the selector at it.
	 */
	public void scene_thumbnail_onSelectionChange(Object inPayload, Object inMetadata) {
		// set the indicator position to match the new selected item
		updateUI(ProjectSettings.chaptersMediaTime[thumbList.getSelectedIndex()]);
		updateSelectorLocation();
	}

	/**
	 * Raises the newly selected marker, lowers the previous one when its id differs, and selects
	 * the chapter that contains the bookmark time in the thumbnail list.
	 */
	public void bookmark_queue_onSelectionChange(Object inPayload, Object inMetadata) {
		Long mark = (Long) bookmarksList.get(bookmarks_queue.getSelectedIndex());
		Widget currSel = bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex());
		currSel.setLayer(5);
		Logger.logMessage(new StringBuffer("currsel ").append(currSel.getId()).toString());

		if (LastSelected != null && !LastSelected.getId().equals(currSel.getId())) {
			LastSelected.setLayer(0);
			Logger.logMessage(new StringBuffer("last sel ").append(LastSelected.getId()).toString());
		}
		LastSelected = currSel;

		currentChapter = getChapterFromBookmark(mark);
		thumbList.selectChild(thumbList.getChild(currentChapter));
	}

	/**
	 * Example with the template X known and AUTO_CALC_BOOKMARK_ICON_X false: a mark a quarter of
	 * TOTAL_PROGRESS into a 400-pixel bar goes at bookmarkIconInitialX + 100. Otherwise it goes at
	 * bar X + 100 minus half the marker width, centring it on that point. Either way it sits just
	 * above the bar.
	 */
	private void addBk(long time) {
		ImageSprite iconN = AssetLoader.loadImage("ss_bookmark_arrow_n");
		SceneNode iconS = AssetLoader.loadImage("ss_bookmark_arrow_s");
		SkinnedWidget bk = new SkinnedWidget(new StringBuffer("bookmark_marker_").append(StringUtils.formatTime(new Long(time), false)).toString(),
				iconS.getWidth(), iconS.getHeight(), iconN, iconS);
		int posX = 0;
		if (bookmarkIconInitialX != -1 && !ProjectSettings.AUTO_CALC_BOOKMARK_ICON_X) {
			posX = bookmarkIconInitialX + (int) ((double) time / ProjectSettings.TOTAL_PROGRESS * bar.getWidth());
		} else {
			posX = bar.getX() + (int) ((double) time / ProjectSettings.TOTAL_PROGRESS * bar.getWidth() - bk.getWidth() / 2);
		}
		int posY = bar.getY() - bk.getHeight();
		bk.placeAt(posX, posY);
		bookmarks_queue.addChild(bk);
		bk.attach(SpriteRenderer.getInstance());
	}

	public void scene_thumbnail_onOK(Object inPayload, Object inMetadata) {
		jumpToChapter();

	}

	// BOOKMARK LIST ON-OK
	public void bookmark_queue_onOK(Object inPayload, Object inMetadata) {
		// The bookmark time is taken from bookmarksList at the queue's selected index, which
		// relies on the two staying at the same index.
		jumpToCursor(((Long) bookmarksList.get(bookmarks_queue.getSelectedIndex())).longValue());
	}

	// CHANGE MARK
	public void scene_thumbnail_onKeyPressed(Object inPayload, Object inMetadata) {
		// DOWN moves focus to the bookmark nearest the current chapter and selects that bookmark's
		// chapter, or closes the popup when there are no bookmarks. The bookmarks key does the
		// same move but hides the selector; with no bookmarks it re-selects the playback chapter
		// the way getCurrentChapter does for "yellow".
		if (inMetadata != null && inMetadata instanceof KeyEvent) {
			if (((KeyEvent) inMetadata).getKeyCode() == KeyEvent.VK_DOWN) { // switch to bookmarks queue on DOWN
				ButtonSound.playMoveSound();
				if (bookmarksList != null && bookmarksList.size() > 0) {
					currentChapter = thumbList.getSelectedIndex();
					presentation.setFocusedControl(bookmarks_queue);
					bookmarks_queue.setShown(true);
					int nearestIndex = selectNearestBK(currentChapter);
					bookmarks_queue.selectChild(bookmarks_queue.getChild(nearestIndex));
					bookmarks_queue.getChild(nearestIndex).setShown(true);
					long time = ((Long) bookmarksList.get(nearestIndex)).longValue();
					currentChapter = getChapterFromBookmark(time);
					thumbList.selectChild(thumbList.getChild(currentChapter));
					updateUI(time);
				} else {
					close();
				}
			} else if (((KeyEvent) inMetadata).getKeyCode() == KeyCodes.BOOKMARKS_KEY) {
				if (bookmarksList != null && bookmarksList.size() > 0) {
					currentChapter = thumbList.getSelectedIndex();
					presentation.setFocusedControl(bookmarks_queue);
					bookmarks_queue.setShown(true);
					int nearestIndex = selectNearestBK(currentChapter);
					bookmarks_queue.selectChild(bookmarks_queue.getChild(nearestIndex));
					bookmarks_queue.getChild(nearestIndex).setShown(true);
					updateUI(((Long) bookmarksList.get(nearestIndex)).longValue());
					hideSelector();
					SpriteRenderer.getInstance().paintDirtyRegions();
				} else {
					if ("MAIN_FEATURE".equals(AppRoot.getInstance().getCurrentState().getStateName())) {
						if (PlayerSettings.isOnPC) {
							currentChapter = getChapterFromMediaTime(playbackController.getMediaTime());
						} else {
							currentChapter = ChapterMediaTime.getInstance().getCurrentChapter(true);
						}
					} else {
						long currentMediaTime = PlayerControl.getResumeTime();
						currentChapter = getChapterFromMediaTime(currentMediaTime);
					}
					updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);

					// ensure the selector is in the correct position.
					initSelectorLocation(currentChapter);

					presentation.setFocusedControl(thumbList);
					thumbList.setShown(true);
					thumbList.selectChild(thumbList.getChild(currentChapter));
					thumbList.getChild(currentChapter).setShown(true);
					updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
					SpriteRenderer.getInstance().paintDirtyRegions();
				}
			}
		}
	}

	/**
	 * Finds the first bookmark later than the chapter's start and returns it or the one before it,
	 * whichever is closer; equal distances pick the earlier one. Example: chapter start 100 and
	 * marks [40, 130] gives 130 - 100 = 30 < 60, so index 1. With no later mark it returns the
	 * last index, and a single mark is always index 0.
	 */
	private int selectNearestBK(int currentChapter) {
		long currentChapterTime = ProjectSettings.chaptersMediaTime[currentChapter];
		if (bookmarksList.size() == 1) {
			return 0;
		}
		for (int f = 0; f < bookmarksList.size(); f++) {
			Long l = (Long) bookmarksList.get(f);
			if (l.longValue() > currentChapterTime) {
				if (f == 0) {
					return 0;
				}
				Long ll = (Long) bookmarksList.get(f - 1);
				if (l.longValue() - currentChapterTime < currentChapterTime - ll.longValue()) {
					return f;
				} else {
					return f - 1;
				}
			}
		}
		return bookmarksList.size() - 1;
	}

	/**
	 * In the main feature it skips playback to the selected chapter with the client disabled,
	 * restores the client's former enabled state and reports the mark. From any other state it
	 * stores the chapter as "startMark", resets the resume time for chapter 0, then switches to
	 * "MAIN_FEATURE".
	 */
	private void jumpToChapter() {
		if (AppRoot.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE")) {
			boolean wasEnabled = VenueClientWrapper.getInstance().isEnabled();
			VenueClientWrapper.getInstance().setEnabled(false);
			ResetParam action = new ResetParam();
			AnimationSettings.getInstance().dispatch(presentation, action);
			playbackController.skipToMark(thumbList.getSelectedIndex());
			VenueClientWrapper.getInstance().setEnabled(wasEnabled);
			VenueClientWrapper.getInstance().reportPlayAt(ControlRegistry.getInstance().resolve(MenuUtility.getFeatureName()), thumbList.getSelectedIndex() /* mark */);
		} else {
			AppRoot.getInstance().setParameter("startMark", new Integer(thumbList.getSelectedIndex()).toString());
			if (thumbList.getSelectedIndex() == 0) {
				PlayerControl.setResumeTime(0L);
			}
			boolean wasEnabled = VenueClientWrapper.getInstance().isEnabled();
			VenueClientWrapper.getInstance().setEnabled(false);
			AppRoot.getInstance().changeState("MAIN_FEATURE");
			VenueClientWrapper.getInstance().setEnabled(wasEnabled);
		}
	}

	/**
	 * From "MAIN_MENU" it stores the bookmark time as the resume point and starts the feature; in
	 * any other state it seeks playback directly and sends a ResetParam to the popup stack.
	 */
	private void jumpToCursor(long time) {
		if ("MAIN_MENU".equals(AppRoot.getInstance().getCurrentState().getStateName())) {
			PlayerControl.setResumeTime(time);
			AppRoot.getInstance().changeState("MAIN_FEATURE");
		} else {

			playbackController.setMediaTime(time);

			ResetParam action = new ResetParam();
			AnimationSettings.getInstance().dispatch(presentation, action);
		}
	}

	/**
	 * DOWN closes the popup, UP returns to the chapter holding the selected bookmark, and the
	 * delete key removes the selected bookmark.
	 */
	public void bookmark_queue_onKeyPressed(Object inPayload, Object inMetadata) {
		if (inMetadata != null && inMetadata instanceof KeyEvent) {
			if (((KeyEvent) inMetadata).getKeyCode() == KeyEvent.VK_DOWN) {
				ButtonSound.playMoveSound();
				close();
			} else if (((KeyEvent) inMetadata).getKeyCode() == KeyEvent.VK_UP) {// switch to chapter menu on UP
				ButtonSound.playMoveSound();
				currentChapter = getChapterFromBookmark(((Long) bookmarksList.get(bookmarks_queue.getSelectedIndex())).longValue());
				thumbList.selectChild(thumbList.getChild(currentChapter));
				// ensure the selector is in the correct position.
				initSelectorLocation(currentChapter);

				presentation.setFocusedControl(thumbList);
				thumbList.setShown(true);
				updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
			} else if (((KeyEvent) inMetadata).getKeyCode() == KeyCodes.DELETE_KEY) {// remove mark
				ButtonSound.playClickSound();
				int sel = bookmarks_queue.getSelectedIndex();
				// The mark is removed from bookmarksList before its marker, and the queue's
				// selected index is still the old one here. Example: with three marks and index 2
				// deleted, the list size becomes 2, equal to sel, so index 1 is selected next.
				Long remMark = (Long) bookmarksList.remove(sel);
				DurationParam action = new DurationParam();
				action.setDuration(remMark);
				Widget removedBk = bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex());
				removedBk.setVisible(false);
				// Rendering is locked while the marker is removed and the selection moves, so one
				// unlockAndPaint shows the whole change.
				SpriteRenderer.getInstance().lock();
				bookmarks_queue.removeChild(removedBk);
				if (bookmarksList != null && bookmarksList.size() > 0) {
					if (sel == bookmarksList.size()) {
						bookmarks_queue.selectChild(bookmarks_queue.getChild(sel - 1));
					} else {
						bookmarks_queue.selectChild(bookmarks_queue.getChild(sel));
					}
					bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex()).setSelected(true);
				} else {
					// With the last bookmark gone, focus returns to the chapter list and the
					// selector shows again.
					showSelector();
					presentation.setFocusedControl(thumbList);
					thumbList.setShown(true);
					updateUI(ProjectSettings.chaptersMediaTime[currentChapter]);
				}
				removedBk.setVisible(false);
				removedBk.detach(SpriteRenderer.getInstance());
				SpriteRenderer.getInstance().unlockAndPaint();
				SpriteRenderer.getInstance().paintDirtyRegions();
				// The DurationParam carrying the removed time is sent after the repaint.
				AnimationSettings.getInstance().dispatch(presentation, action);
			}
		}
	}

	/**
	 * Bookmark times are plain media times, so they map to chapters the same way playback time
	 * does.
	 */
	private int getChapterFromBookmark(long time) {
		return getChapterFromMediaTime(time);
	}

	/**
	 * Plays the exit animation and restores the top menu first, then closes the topmost popup.
	 */
	private void close() {
		animateExit();
		AnimationSettings.getInstance().closePopup(AnimationSettings.getInstance().getTopPopup(), null, false);
	}

	/**
	 * The popup's close animation runs between lock and unlockAndPaint so it paints in one pass.
	 */
	private void animateExit() {
		SpriteRenderer.getInstance().lock();
		AnimationFactory.animateClose(presentation.controls, false);
		SpriteRenderer.getInstance().unlockAndPaint();

		// Animate the top menu.
		BaseScreen topMenu = getTopMenuPresentation();
		if (topMenu != null) {
			// Here the top menu's controller must be a FirstTierMenu; the cast fails for any other
			// controller.
			SelectionPanel menu = ((FirstTierMenu) topMenu.getController()).getMainContainer();

			// Gather the controls to animate, except for the source selector.
			LinkedList controlList = new LinkedList(menu.getChildren());
			LinkedList scenesList = new LinkedList();
			int numberOfControls = controlList.size();
			// Only the first control whose id contains "sourceSelector" is left out of the restore
			// animation; the loop stops there.
			for (int i = 0; i < numberOfControls; i++) {
				Widget next = (Widget) controlList.get(i);
				if (next.getId().indexOf("sourceSelector") != -1) {
					controlList.remove(i);
					scenesList.add(next);
					break;
				}
			}
			Widget bg = topMenu.findControl("bg");
			if (bg != null) {
				controlList.add(bg);
			}

			// Change the top menu item that is currently selected.
			Widget selected = null;
			// The scenes entry of the top menu is chosen by container id; any other container
			// leaves nothing selected.
			if (menu.getId().equals("MainMenuContainer")) {
				selected = topMenu.findControl("tm_scenes");
			} else if (menu.getId().equals("PopupContainer")) {
				selected = topMenu.findControl("fpu_Scenes");
			}
			menu.setVisible(true);
			topMenu.setFocusedControl(menu);
			if (selected != null) {
				menu.selectChild(selected);
			}

			AnimationFactory.restoreMenu(controlList, selected, 400);
		}
	}

	/**
	 * Scans chapter start times from the last down to index 1 and returns the first index whose
	 * start is at most 1001000064 units after the given time; nothing matches below index 1, so it
	 * returns 0. Example with starts {0, 5e9, 10e9} and time 4.5e9: index 2 gives -5.5e9, too low;
	 * index 1 gives -0.5e9, so 1 is returned.
	 */
	private int getChapterFromMediaTime(long currentMediaTime) {

		for (int i = ProjectSettings.chaptersMediaTime.length - 1; i > 0; i--) {
			long timeDiff = currentMediaTime - ProjectSettings.chaptersMediaTime[i];
			if (timeDiff >= 1001000064L || timeDiff >= -1001000064L) {
				return i;
			}
		}
		// default to chapter 0
		return 0;
	}

	/**
	 * Example: a time of a quarter of TOTAL_PROGRESS sets the bar to 0.25 and, on a 400-pixel bar,
	 * places the mark 100 pixels right of its starting X. The time label is then centred over the
	 * mark at mark X + (mark width - label width) / 2.
	 */
	private void updateUI(long currentMediaTime) {
		double progress = ((double) currentMediaTime / (double) ProjectSettings.TOTAL_PROGRESS);
		bar.setProgress((float) progress);

		currentTimeControl.setText(StringUtils.formatTime(new Long(currentMediaTime), false));
		float ratio = (float) ((double) currentMediaTime / (double) ProjectSettings.TOTAL_PROGRESS);
		progressMark.setX(progressMarkInitialRelativeX + (int) (ratio * bar.getWidth()));

		currentTimeText.setX(progressMark.getRelativeX() + (progressMark.getWidth() - currentTimeText.getWidth()) / 2);
	}

	/**
	 * Yields the focused control only when it is a SelectionPanel, otherwise null.
	 */
	protected SelectionPanel getMainContainer() {
		Widget menuContainer = presentation.getFocusedControl();
		return (menuContainer instanceof SelectionPanel) ? (SelectionPanel) menuContainer : null;
	}
}
