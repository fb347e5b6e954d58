package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedList;

public class ChapterMenuScene extends ChapterBaseController {
	private ProgressBar bar;

	private TimeLabelControl currentTimeControl;

	private Control progressMark;

	protected static final long MEDIA_SECOND = 1000000000L;

	private int currentChapter = 0;

	// Original X of the bookmark icon, used to place the bookmark markers
	private int bookmarkIconInitialX = -1;

	private int progressMarkInitialRelativeX = 0;

	PlaybackListener listener;

	private SceneNode currentTimeText;

	private ScrollList thumbList;

	private ThumbnailStrip bookmarks_queue;

	private int mSelectorStart = 142;

	private int mSelectorStep = 102;

	private Byte versionID = new Byte(PlayerControl.getVersionId());

	private ArrayList bookmarksList;

	private AnimationHandle hControlAnimation;

	BaseScreen mTopMenuPresentation;

	private Control LastSelected;

	// /////////////////////////////// LIFE CYCLE METHODS
	// ////////////////////////////////

	public void scenesTimeline_onInit(Object inPayload, Object inMetadata) {
		bdTrackName = "chapters";
		super.onInit(inPayload, inMetadata);
		Effects.prepare(presentation.controls);
		// Placed at index 0 here; moved to the current chapter on load.
		initSelectorLocation(0);
	}

	private void initSelectorLocation(int selectorTargetIndex) {
		if (selector != null) {
			int selectorX = getSelectorLocationForTargetControl(selectorTargetIndex);
			selector.setX(selectorX);
		}
	}

	public void scenesTimeline_onKeyPressed(Object inPayload, Object inMetadata) {
		int keyID = ((KeyEvent) inMetadata).getKeyCode();

		switch (keyID) {
		case KeyEvent.VK_DOWN:
			hideSelector();
			DrawManager.getInstance().paintDirtyRegions();
			break;
		case KeyEvent.VK_UP:
			showSelector();
			DrawManager.getInstance().paintDirtyRegions();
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

	private void updateSelectorLocation() {
		// Only update the selector if it is visible.
		if (selector != null && selector.isVisible()) {
			boolean enableSelectorAnimation = true;
			Control list = getSelectorTarget();

			// Snap the selector unless moving to an adjacent item.
			if (list instanceof ScrollList) {
				int nextIndex = ((ScrollList) list).getSelectedIndex();
				if ((nextIndex == currentChapter - 1 || nextIndex == currentChapter + 1)) {
					enableSelectorAnimation = false;
				}
				currentChapter = nextIndex;
				int targetX = getSelectorLocationForTargetControl(currentChapter);

				((ListLayout) thumbList.getTransition()).setTargetX(targetX);
				// Reverse while a key is held down.
				((ListLayout) thumbList.getTransition()).setReverse(enableHoldAnimation);
				((ListLayout) thumbList.getTransition()).setSnapSelector(!enableSelectorAnimation);
			}
		}
	}

	private int getSelectorLocationForTargetControl(int currentChapter) {
		return mSelectorStart + currentChapter * mSelectorStep + getSelectorShift();
	}

	private Control getSelectorTarget() {
		return presentation.getFocusedControl();
	}

	private int getSelectorShift() {
		if (selectorShift == -5000) {
			selectorShift = (mSelectorStep - selector.getWidth()) / 2;
		}
		return selectorShift;
	}

	public void scenesTimeline_onLoad(Object inPayload, Object inMetadata) {
		initialize();
		initControls();

		progressMarkInitialRelativeX = progressMark.getRelativeX();

		if (listener == null) {
			listener = new PlaybackListener("playbackListener");
		}
		listener.register(presentation);

		addAllSavedMarks();

		currentChapter = getCurrentChapter(inMetadata);
		updateUI(AppConfig.chaptersMediaTime[currentChapter]);

		// ensure the selector is in the correct position.

		initSelectorLocation(currentChapter);

		boolean animateScenesList = true;
		boolean animateSelector = true;

		presentation.setFocusedControl(thumbList);
		thumbList.setShown(true);
		thumbList.selectChild(thumbList.getChild(currentChapter));
		thumbList.getChild(currentChapter).setShown(true);
		updateUI(AppConfig.chaptersMediaTime[currentChapter]);

		// Open on the bookmarks list when requested with "Yellow".
		hideSelector();
		if (inMetadata instanceof PresentationEvent) {
			PresentationEvent playEvent = (PresentationEvent) inMetadata;
			if (playEvent.payload instanceof String) {
				if (((String) playEvent.payload).equalsIgnoreCase("Yellow")) {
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

	private void animateIntro(boolean isChapterListBeingDisplayed, boolean isSelectorToBeVisible) {
		// Animate the top menu.
		BaseScreen topMenu = getTopMenuPresentation();
		if (topMenu != null) {
			MenuController menu = (MenuController) topMenu.getController();
			LinkedList controlList = new LinkedList(menu.getMainContainerControls());
			Control bg = topMenu.findControl("bg");
			if (bg != null) {
				controlList.add(bg);
			}
			if (topMenu != null) {
				if (isChapterListBeingDisplayed) {
					Effects.hideMenu(controlList, 400);
				} else {
					Effects.dimMenu(controlList, 400);
				}
			}
		}

		// Animate the Top Menu popup.
		Effects.showPopup(presentation.controls, true, isSelectorToBeVisible, selector);
	}

	private void addAllSavedMarks() {
		bookmarksList = BookmarkStore.getInstance().getMarks(versionID);
		if (bookmarksList == null) {
			return;
		}
		for (int i = 0; i < bookmarksList.size() && i <= 99; i++) {
			addBk(((Long) bookmarksList.get(i)).longValue());
		}
		if (LastSelected != null) {
			LastSelected.setLayer(5);
		}
	}

	private void initialize() {
		currentChapter = 0;
		bookmarksList = BookmarkStore.getInstance().getMarks(versionID);
	}

	private void onClose(Object inPayload, Object inMetadata) {
		if (listener != null) {
			listener.unregister();
			listener = null;
		}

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
			if ("MAIN_FEATURE".equals(StateManager.getInstance().getCurrentState().getStateName())) {
				if (AppResources.isOnPC) {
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
		thumbList = (ScrollList) presentation.findControl("scene_thumbnail");
		bar = ((ProgressBar) presentation.findControl("progressbar"));
		StateButton bookmarkIcon = (StateButton) presentation.findControl("bookmark_icon_st");
		if (bookmarkIcon != null) {
			bookmarkIconInitialX = bookmarkIcon.getX();
			bookmarkIcon.detach(DrawManager.getInstance());
			Control bookmarkIconContainer = presentation.findControl("scenesContainer");
			if (bookmarkIconContainer != null && bookmarkIconContainer instanceof ThumbnailStrip) {
				((ThumbnailStrip) bookmarkIconContainer).removeChild(bookmarkIcon);
			}
		}
		progressMark = presentation.findControl("scenes_marker"); // Control used as
															// Current Cursor
															// Position marker
		currentTimeText = presentation.findControl("markTime"); // Label used as Current
														// Cursor Position
														// Timer
		bookmarks_queue = (ThumbnailStrip) presentation.findControl("bookmark_queue");
		currentTimeControl = (TimeLabelControl) presentation.findControl("markTime");
		currentTimeControl.setText(StringUtil.formatTime(new Long(0), false));

		// Initialize the menu selector
		if (selector == null) {
			selector = presentation.findControl("selector");
		}
		((ListLayout) thumbList.getTransition()).setSelector(selector);
	}

	public void scene_thumbnail_onSelectionChange(Object inPayload, Object inMetadata) {
		// set the indicator position to match the new selected item
		updateUI(AppConfig.chaptersMediaTime[thumbList.getSelectedIndex()]);
		updateSelectorLocation();
	}

	public void bookmark_queue_onSelectionChange(Object inPayload, Object inMetadata) {
		Long mark = (Long) bookmarksList.get(bookmarks_queue.getSelectedIndex());
		Control currSel = bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex());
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

	private void addBk(long time) {
		Image2 iconN = AssetLoader.loadImage("ss_bookmark_arrow_n");
		SceneNode iconS = AssetLoader.loadImage("ss_bookmark_arrow_s");
		StateButton bk = new StateButton(new StringBuffer("bookmark_marker_").append(StringUtil.formatTime(new Long(time), false)).toString(),
				iconS.getWidth(), iconS.getHeight(), iconN, iconS);
		int posX = 0;
		if (bookmarkIconInitialX != -1 && !AppConfig.AUTO_CALC_BOOKMARK_ICON_X) {
			posX = bookmarkIconInitialX + (int) ((double) time / AppConfig.TOTAL_PROGRESS * bar.getWidth());
		} else {
			posX = bar.getX() + (int) ((double) time / AppConfig.TOTAL_PROGRESS * bar.getWidth() - bk.getWidth() / 2);
		}
		int posY = bar.getY() - bk.getHeight();
		bk.placeAt(posX, posY);
		bookmarks_queue.addChild(bk);
		bk.attach(DrawManager.getInstance());
	}

	public void scene_thumbnail_onOK(Object inPayload, Object inMetadata) {
		jumpToChapter();

	}

	// BOOKMARK LIST ON-OK
	public void bookmark_queue_onOK(Object inPayload, Object inMetadata) {
		jumpToCursor(((Long) bookmarksList.get(bookmarks_queue.getSelectedIndex())).longValue());
	}

	// CHANGE MARK
	public void scene_thumbnail_onKeyPressed(Object inPayload, Object inMetadata) {
		if (inMetadata != null && inMetadata instanceof KeyEvent) {
			if (((KeyEvent) inMetadata).getKeyCode() == KeyEvent.VK_DOWN) { // switch to bookmarks queue on DOWN
				BookmarkRegistry.notifyMove();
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
			} else if (((KeyEvent) inMetadata).getKeyCode() == Navigator.VK_QUOTEDBL) {
				if (bookmarksList != null && bookmarksList.size() > 0) {
					currentChapter = thumbList.getSelectedIndex();
					presentation.setFocusedControl(bookmarks_queue);
					bookmarks_queue.setShown(true);
					int nearestIndex = selectNearestBK(currentChapter);
					bookmarks_queue.selectChild(bookmarks_queue.getChild(nearestIndex));
					bookmarks_queue.getChild(nearestIndex).setShown(true);
					updateUI(((Long) bookmarksList.get(nearestIndex)).longValue());
					hideSelector();
					DrawManager.getInstance().paintDirtyRegions();
				} else {
					if ("MAIN_FEATURE".equals(StateManager.getInstance().getCurrentState().getStateName())) {
						if (AppResources.isOnPC) {
							currentChapter = getChapterFromMediaTime(playbackController.getMediaTime());
						} else {
							currentChapter = ChapterMediaTime.getInstance().getCurrentChapter(true);
						}
					} else {
						long currentMediaTime = PlayerControl.getResumeTime();
						currentChapter = getChapterFromMediaTime(currentMediaTime);
					}
					updateUI(AppConfig.chaptersMediaTime[currentChapter]);

					// ensure the selector is in the correct position.
					initSelectorLocation(currentChapter);

					presentation.setFocusedControl(thumbList);
					thumbList.setShown(true);
					thumbList.selectChild(thumbList.getChild(currentChapter));
					thumbList.getChild(currentChapter).setShown(true);
					updateUI(AppConfig.chaptersMediaTime[currentChapter]);
					DrawManager.getInstance().paintDirtyRegions();
				}
			}
		}
	}

	private int selectNearestBK(int currentChapter) {
		long currentChapterTime = AppConfig.chaptersMediaTime[currentChapter];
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

	private void jumpToChapter() {
		if (StateManager.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE")) {
			boolean wasEnabled = BDTrackService.getInstance().isEnabled();
			BDTrackService.getInstance().setEnabled(false);
			ChapterJumpAction action = new ChapterJumpAction();
			PopupManager.getInstance().dispatch(presentation, action);
			playbackController.skipToMark(thumbList.getSelectedIndex());
			BDTrackService.getInstance().setEnabled(wasEnabled);
			BDTrackService.getInstance().trackChapter(ContentLocator.getInstance().resolve(MenuState.getFeatureName()), thumbList.getSelectedIndex() /* mark */);
		} else {
			StateManager.getInstance().setParameter("startMark", new Integer(thumbList.getSelectedIndex()).toString());
			if (thumbList.getSelectedIndex() == 0) {
				PlayerControl.setResumeTime(0L);
			}
			boolean wasEnabled = BDTrackService.getInstance().isEnabled();
			BDTrackService.getInstance().setEnabled(false);
			StateManager.getInstance().changeState("MAIN_FEATURE");
			BDTrackService.getInstance().setEnabled(wasEnabled);
		}
	}

	private void jumpToCursor(long time) {
		if ("MAIN_MENU".equals(StateManager.getInstance().getCurrentState().getStateName())) {
			PlayerControl.setResumeTime(time);
			StateManager.getInstance().changeState("MAIN_FEATURE");
		} else {

			playbackController.setMediaTime(time);

			ChapterJumpAction action = new ChapterJumpAction();
			PopupManager.getInstance().dispatch(presentation, action);
		}
	}

	public void bookmark_queue_onKeyPressed(Object inPayload, Object inMetadata) {
		if (inMetadata != null && inMetadata instanceof KeyEvent) {
			if (((KeyEvent) inMetadata).getKeyCode() == KeyEvent.VK_DOWN) {
				BookmarkRegistry.notifyMove();
				close();
			} else if (((KeyEvent) inMetadata).getKeyCode() == KeyEvent.VK_UP) {// switch to chapter menu on UP
				BookmarkRegistry.notifyMove();
				currentChapter = getChapterFromBookmark(((Long) bookmarksList.get(bookmarks_queue.getSelectedIndex())).longValue());
				thumbList.selectChild(thumbList.getChild(currentChapter));
				// ensure the selector is in the correct position.
				initSelectorLocation(currentChapter);

				presentation.setFocusedControl(thumbList);
				thumbList.setShown(true);
				updateUI(AppConfig.chaptersMediaTime[currentChapter]);
			} else if (((KeyEvent) inMetadata).getKeyCode() == Navigator.VK_AMPERSAND) {// remove mark
				BookmarkRegistry.notifySelect();
				int sel = bookmarks_queue.getSelectedIndex();
				Long remMark = (Long) bookmarksList.remove(sel);
				BookmarkRemoveAction action = new BookmarkRemoveAction();
				action.setDuration(remMark);
				Control removedBk = bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex());
				removedBk.setVisible(false);
				DrawManager.getInstance().lock();
				bookmarks_queue.removeChild(removedBk);
				if (bookmarksList != null && bookmarksList.size() > 0) {
					if (sel == bookmarksList.size()) {
						bookmarks_queue.selectChild(bookmarks_queue.getChild(sel - 1));
					} else {
						bookmarks_queue.selectChild(bookmarks_queue.getChild(sel));
					}
					bookmarks_queue.getChild(bookmarks_queue.getSelectedIndex()).setSelected(true);
				} else {
					showSelector();
					presentation.setFocusedControl(thumbList);
					thumbList.setShown(true);
					updateUI(AppConfig.chaptersMediaTime[currentChapter]);
				}
				removedBk.setVisible(false);
				removedBk.detach(DrawManager.getInstance());
				DrawManager.getInstance().unlockAndPaint();
				DrawManager.getInstance().paintDirtyRegions();
				PopupManager.getInstance().dispatch(presentation, action);
			}
		}
	}

	private int getChapterFromBookmark(long time) {
		return getChapterFromMediaTime(time);
	}

	private void close() {
		animateExit();
		PopupManager.getInstance().closePopup(PopupManager.getInstance().getTopPopup(), null, false);
	}

	private void animateExit() {
		DrawManager.getInstance().lock();
		Effects.animateClose(presentation.controls, false);
		DrawManager.getInstance().unlockAndPaint();

		// Animate the top menu.
		BaseScreen topMenu = getTopMenuPresentation();
		if (topMenu != null) {
			ThumbnailStrip menu = ((MainMenuController) topMenu.getController()).getMainContainer();

			// Gather the controls to animate, except for the source selector.
			LinkedList controlList = new LinkedList(menu.getChildren());
			LinkedList scenesList = new LinkedList();
			int numberOfControls = controlList.size();
			for (int i = 0; i < numberOfControls; i++) {
				Control next = (Control) controlList.get(i);
				if (next.getId().indexOf("sourceSelector") != -1) {
					controlList.remove(i);
					scenesList.add(next);
					break;
				}
			}
			Control bg = topMenu.findControl("bg");
			if (bg != null) {
				controlList.add(bg);
			}

			// Change the top menu item that is currently selected.
			Control selected = null;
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

			Effects.restoreMenu(controlList, selected, 400);
		}
	}

	private int getChapterFromMediaTime(long currentMediaTime) {

		for (int i = AppConfig.chaptersMediaTime.length - 1; i > 0; i--) {
			long timeDiff = currentMediaTime - AppConfig.chaptersMediaTime[i];
			if (timeDiff >= 1001000064L || timeDiff >= -1001000064L) {
				return i;
			}
		}
		// default to chapter 0
		return 0;
	}

	private void updateUI(long currentMediaTime) {
		double progress = ((double) currentMediaTime / (double) AppConfig.TOTAL_PROGRESS);
		bar.setProgress((float) progress);

		currentTimeControl.setText(StringUtil.formatTime(new Long(currentMediaTime), false));
		float ratio = (float) ((double) currentMediaTime / (double) AppConfig.TOTAL_PROGRESS);
		progressMark.setX(progressMarkInitialRelativeX + (int) (ratio * bar.getWidth()));

		currentTimeText.setX(progressMark.getRelativeX() + (progressMark.getWidth() - currentTimeText.getWidth()) / 2);
	}

	protected ThumbnailStrip getMainContainer() {
		Control menuContainer = presentation.getFocusedControl();
		return (menuContainer instanceof ThumbnailStrip) ? (ThumbnailStrip) menuContainer : null;
	}
}
