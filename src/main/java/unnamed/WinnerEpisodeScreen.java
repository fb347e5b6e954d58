/*
 * Builds the menu screen that getId ties to MenuRegistry.episodeMenu10. init creates a background,
 * up and down arrows, a four-row button list, a centred title and two extra sprites, then
 * registers them in a fixed order. Three rows are SkinnedWidgets made from three copies of a text
 * block, with the first copy dimmed to half opacity. The deleted scenes row instead uses three
 * groups, each pairing its label with a submenu icon. Box heights follow the line count: 43 for
 * one line plus 34 for each further line.
 */
package unnamed;

public class WinnerEpisodeScreen extends MenuPresentation
{

	@Override
	public void init()
	{
		//add assets
		final Group bgNode = new Group(528, 1080);
		// The background sprite is appended under layer_321, inside a 528 by 1080 group wrapped at
		// the same size.
		ImageSprite bgTier = AssetLoader.loadSprite("bg_tier2"); //$NON-NLS-1$
		bgNode.appendChild("layer_321", bgTier); //$NON-NLS-1$
		WrappedControl wrappedBgSprite = new WrappedControl("bg", 528, 1080, bgNode); //$NON-NLS-1$
		ImageSprite dnArrow = AssetLoader.loadSprite("arrow_down"); //$NON-NLS-1$
		WrappedControl wrappedDnArrowSprite = new WrappedControl("downArrow", 400, 54, dnArrow); //$NON-NLS-1$ 
		ImageSprite upArrow = AssetLoader.loadSprite("arrow_up"); //$NON-NLS-1$

		WrappedControl wrappedUpArrowSprite = new WrappedControl("upArrow", 400, 54, upArrow); //$NON-NLS-1$
		
		// Fixed at true, so each of the four guarded addItem calls runs and the list gets all four
		// rows.
		boolean isEmbeddedMenu = true;
		// The list is 409 by 600 with ItemLayout2(10), against 570 and ItemLayout2(30) in the
		// deleted scenes screens. Its rows total 43 + 247 + 100 + 145 = 535 in height.
		ButtonList episodeList = new ButtonList("episodeContainer", 409, 600, new ItemLayout2(10),
				new CarouselTransition2(0.2f, false)); //$NON-NLS-1$	
		// episode button
		final RichTextBlock textblockEpisode = new RichTextBlock("Play Episode", //$NON-NLS-1$
				FontLoader.loadFont("Font_2"), //$NON-NLS-1$
				200, 43);
		// Only the first copy is dimmed to 0.5; no opacity is set on the focused and pressed
		// copies.
		textblockEpisode.setOpacity(0.5f);
		textblockEpisode.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		final RichTextBlock textblockEpisodeFocused = new RichTextBlock("Play Episode", //$NON-NLS-1$
				FontLoader.loadFont("Font_2"), //$NON-NLS-1$
				200, 43);
		textblockEpisodeFocused.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		final RichTextBlock textblockEpisodePressed = new RichTextBlock("Play Episode", //$NON-NLS-1$
				FontLoader.loadFont("Font_2"), //$NON-NLS-1$
				200, 43);
		textblockEpisodePressed.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// The widget id is play, and its 43 height matches the one-line label.
		final SkinnedWidget playEpisodeBt = new SkinnedWidget("play", 409, 43, textblockEpisode,
				textblockEpisodeFocused, textblockEpisodePressed); //$NON-NLS-1$

		if (isEmbeddedMenu)
		{
			episodeList.addItem(playEpisodeBt);
		}

		// commentary button 
		final RichTextBlock textblockWithCommentary = new RichTextBlock(
				"Play Commentary\nwith Peter Gould,\nThomas Schnauz,\nMelissa Bernstein,\n" //$NON-NLS-1$
						+ "Thomas Golubi\u0107,\nChris McCaleb and\nLarry Benjamin", //$NON-NLS-1$
				FontLoader.loadFont("Font_2"), //$NON-NLS-1$
				293, 247);
		textblockWithCommentary.setOpacity(0.5f);
		textblockWithCommentary.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		final RichTextBlock textblockWithCommentaryFocused = new RichTextBlock(
				"Play Commentary\nwith Peter Gould,\nThomas Schnauz,\nMelissa Bernstein,\n" //$NON-NLS-1$
						+ "Thomas Golubi\u0107,\nChris McCaleb and\nLarry Benjamin", //$NON-NLS-1$
				FontLoader.loadFont("Font_2"), //$NON-NLS-1$
				293, 247);
		textblockWithCommentaryFocused.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		final RichTextBlock textblockWithCommentaryPressed = new RichTextBlock(
				"Play Commentary\nwith Peter Gould,\nThomas Schnauz,\nMelissa Bernstein,\n" //$NON-NLS-1$
						+ "Thomas Golubi\u0107,\nChris McCaleb and\nLarry Benjamin", //$NON-NLS-1$
				FontLoader.loadFont("Font_2"), //$NON-NLS-1$
				293, 247);
		textblockWithCommentaryPressed.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		final SkinnedWidget playCommBt = new SkinnedWidget("playWithComm", 409, 247, textblockWithCommentary,
				textblockWithCommentaryFocused, textblockWithCommentaryPressed); //$NON-NLS-1$

		if (isEmbeddedMenu)
		{
			episodeList.addItem(playCommBt);
		}

		// deleted scenes button 
		final Group deletedSceneNode = new Group(408, 100);
		final RichTextBlock deletedScenesTextEl = new RichTextBlock("Deleted Scenes", //$NON-NLS-1$
				FontLoader.loadFont("Font_2"), //$NON-NLS-1$
				244, 43);
		// The label starts at y 28 and is 43 tall, so it ends at 71, leaving 28 above and 29 below
		// in the 100-tall group. It spans x 0 to 244, short of the icon at x 319.
		deletedScenesTextEl.setPosition(0, 28);
		deletedScenesTextEl.setOpacity(0.5f);
		deletedScenesTextEl.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		deletedSceneNode.appendChild("text_212", deletedScenesTextEl); //$NON-NLS-1$
		ImageSprite delArrow = AssetLoader.loadSprite("icon_submenu"); //$NON-NLS-1$
		delArrow.setPosition(319, 0);
		// In the idle group, both the label and the icon are dimmed to 0.5; the focused and
		// pressed groups set no opacity on either.
		delArrow.setOpacity(0.5f);
		deletedSceneNode.appendChild("layer_64", delArrow); //$NON-NLS-1$
		final Group deletedSceneNodeFocused = new Group(408, 100);
		final RichTextBlock deletedScenesTextElFocused = new RichTextBlock("Deleted Scenes", //$NON-NLS-1$
				FontLoader.loadFont("Font_2"), //$NON-NLS-1$
				244, 43);
		deletedScenesTextElFocused.setPosition(0, 28);
		deletedScenesTextElFocused.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		deletedSceneNodeFocused.appendChild("text_213", deletedScenesTextElFocused); //$NON-NLS-1$
		// Each state group loads its own icon_submenu sprite and appends it under a distinct child
		// name.
		ImageSprite delArrowFocus = AssetLoader.loadSprite("icon_submenu"); //$NON-NLS-1$
		delArrowFocus.setPosition(319, 0);
		deletedSceneNodeFocused.appendChild("layer_65", delArrowFocus); //$NON-NLS-1$
		final Group deletedSceneNodePressed = new Group(408, 100);
		final RichTextBlock deletedScenesTextElPressed = new RichTextBlock("Deleted Scenes", //$NON-NLS-1$
				FontLoader.loadFont("Font_2"), //$NON-NLS-1$
				244, 43);
		deletedScenesTextElPressed.setPosition(0, 28);
		deletedScenesTextElPressed.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		deletedSceneNodePressed.appendChild("text_311", deletedScenesTextElPressed); //$NON-NLS-1$
		ImageSprite delArrowPres = AssetLoader.loadSprite("icon_submenu"); //$NON-NLS-1$
		delArrowPres.setPosition(319, 0);
		deletedSceneNodePressed.appendChild("layer_66", delArrowPres); //$NON-NLS-1$
		// The widget id is deleted_Scenes, and the widget is given the same 408 by 100 size as its
		// three groups.
		final SkinnedWidget deletedScenesBt = new SkinnedWidget("deleted_Scenes", 408, 100, deletedSceneNode,
				deletedSceneNodeFocused, deletedSceneNodePressed); //$NON-NLS-1$

		if (isEmbeddedMenu)
		{
			episodeList.addItem(deletedScenesBt);
		}

		// storyboard comparison button  
		final RichTextBlock textblockStoryboard = new RichTextBlock(
				"Storyboard\nComparison with\nIntroduction\nby Peter Gould", //$NON-NLS-1$
				FontLoader.loadFont("Font_2"), //$NON-NLS-1$
				264, 145);
		textblockStoryboard.setOpacity(0.5f);
		textblockStoryboard.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		final RichTextBlock textblockStoryboardFocused = new RichTextBlock(
				"Storyboard\nComparison with\nIntroduction\nby Peter Gould", //$NON-NLS-1$
				FontLoader.loadFont("Font_2"), //$NON-NLS-1$
				264, 145);
		textblockStoryboardFocused.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		final RichTextBlock textblockStoryboardPressed = new RichTextBlock(
				"Storyboard\nComparison with\nIntroduction\nby Peter Gould", //$NON-NLS-1$
				FontLoader.loadFont("Font_2"), //$NON-NLS-1$
				264, 145);
		textblockStoryboardPressed.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		final SkinnedWidget storyboardComparison = new SkinnedWidget("SF_Winner_Storyboard_Comparison", 409, 145,
				textblockStoryboard, textblockStoryboardFocused, textblockStoryboardPressed); //$NON-NLS-1$

		if (isEmbeddedMenu)
		{
			episodeList.addItem(storyboardComparison);
		}

		//title
		final RichTextBlock title = new RichTextBlock("WINNER", FontLoader.loadFont("font_3"), 136, 54); //$NON-NLS-1$
		title.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		title.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// The wrapper's id is episodeName, where the deleted scenes screens use Label. It repeats
		// the block's 136 by 54 size.
		final WrappedControl wrappedTitleElement = new WrappedControl("episodeName", 136, 54, title); //$NON-NLS-1$

		//easter eggs
		ImageSprite chuckTimeline = AssetLoader.loadSprite("easter_egg_410_CHUCK_TIMELINE"); //$NON-NLS-1$
		WrappedControl wrappedChuckTimelineSprite = new WrappedControl("EE_10", 134, 154, chuckTimeline); //$NON-NLS-1$

		ImageSprite travelNametag = AssetLoader.loadSprite("easter_egg_410_TRAVEL_WIRE_NAMETAG"); //$NON-NLS-1$
		WrappedControl wrappedTravelNametagSprite = new WrappedControl("EE_10_B", 256, 132, travelNametag); //$NON-NLS-1$

		
		
		// The elements are added as background, arrows, list and title, and the two extra sprites
		// are added last.
		addElement(wrappedBgSprite);
		addElement(wrappedDnArrowSprite);
		addElement(wrappedUpArrowSprite);
		
		addElement(episodeList);
		
		addElement(wrappedTitleElement);

		//add easter eggs
		addElement(wrappedChuckTimelineSprite);
		addElement(wrappedTravelNametagSprite);

	}

	@Override
	public String getId()
	{
		return MenuRegistry.episodeMenu10;
	}

}
