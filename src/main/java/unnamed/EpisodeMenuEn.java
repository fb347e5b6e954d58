/*
 * Builds the English episode menu in one init pass, registering controls through addControl in
 * this order: a 528 by 1080 background, down and up arrows, a ButtonList of three text buttons, a
 * centred title and two extra images. Each button is a SkinnedWidget given three RichTextBlock
 * copies of one label, with the first dimmed. The buttons fill the list before the list itself is
 * registered.
 */
package unnamed;

/* 
 * Piñata
 * 
 * English
 */

public class EpisodeMenuEn extends MenuPresentation {




	public EpisodeMenuEn() {
		super();
	}






	@Override
	public void init() 
	{
		
		/*
		 * Create Background Control
		 * Add as a background control (first)
		 */
		Group bgGroup = new Group(528, 1080);
		/*
		 * Load Background Image 
		 * Add background image to background group control
		 */
		ImageSprite bg = AssetLoader.getImage("bg_tier2");
		bgGroup.appendChild("layer_320", bg);
		// Every addControl call here receives a WrappedControl or a ButtonList, so the Group
		// holding the "layer_320" image is wrapped first, with id "bg" and the Group's own 528 by
		// 1080 size.
		WrappedControl neonEffect = new WrappedControl("bg", 528, 1080, bgGroup);
		addControl(neonEffect);

		
		
		/*
		 * Create a down Arrow Control
		 * Load down arrow image
		 * Add to the menu
		 */
		ImageSprite downArrow = AssetLoader.getImage("arrow_down");
		// Both arrows get identical 400 by 54 wrappers and differ only in image key and id; the
		// down arrow is registered first.
		addControl(new WrappedControl("downArrow", 400, 54, downArrow));
		
		ImageSprite upArrow = AssetLoader.getImage("arrow_up");
		addControl(new WrappedControl("upArrow", 400, 54, upArrow));


		// --------------------------
		// Common Menu Elements
		// --------------------------
		
		/*
		 * Create Button List Control 
		 * (Container for all episode buttons)
		 * Transition animation for list goes here.
		 */
		ButtonList episodeContainer = new ButtonList(	"episodeContainer",
														409,
														570,
														new ItemLayout2 (30),
														new CarouselTransition2 (0.2f, false));

		// --------------------------
				
				
				
		// --------------------------
		// Menu Selections 
		// basic buttons
		// --------------------------

		RichTextBlock playState3 = new RichTextBlock(	"Play Episode",
														FontLoader.getFont("Font_2"),
														200, 43);
		// Only this first of the three blocks is dimmed to 0.5 opacity, and it is the first one
		// passed to the SkinnedWidget, so the widget's first state shows the faded label.
		playState3.setOpacity(.5f);
		playState3.setVerticalAlignment(
				RichTextBlock.VALIGN_MIDDLE);

		RichTextBlock playState1 = new RichTextBlock(	"Play Episode",
														FontLoader.getFont("Font_2"),
														200, 43);
		playState1.setVerticalAlignment(
				RichTextBlock.VALIGN_MIDDLE);

		RichTextBlock playState2 = new RichTextBlock(	"Play Episode",
														FontLoader.getFont("Font_2"),
														200, 43);
		playState2.setVerticalAlignment(
				RichTextBlock.VALIGN_MIDDLE);

		// The widget is 409 wide to match the ButtonList, while its label block is 200 wide; the
		// id "play" is shared by every language variant, so only the shown text changes.
		SkinnedWidget playButton = new SkinnedWidget(	"play",
														409, 43,
														playState3,
														playState1,
														playState2);



		// bb is set to true and never reassigned, so each guarded addItem runs and the list holds
		// the play, commentary and storyboard buttons in that order.
		boolean bb = true;

		if (bb)
		{
			episodeContainer.addItem(playButton);
		}

		// --------------------------

		// ----------------------------------
		// Menu Selections 
		// basic buttons with descriptions
		// ----------------------------------

		RichTextBlock videoCommentaryState3 = new RichTextBlock
				(	"Play Commentary\nwith Peter Gould,\nPatrick Fabian,\nGennifer Hutchison\nand\nAndrew Stanton",
					FontLoader.getFont("Font_2"),
					298, 213);
		// The commentary label spans six lines via embedded newlines, hence the 298 by 213 block;
		// its button below takes the same 213 height.
		videoCommentaryState3.setOpacity(.5f);
		videoCommentaryState3.setVerticalAlignment(
				RichTextBlock.VALIGN_MIDDLE);

		RichTextBlock videoCommentaryState1 = new RichTextBlock
				(	"Play Commentary\nwith Peter Gould,\nPatrick Fabian,\nGennifer Hutchison\nand\nAndrew Stanton",
					FontLoader.getFont("Font_2"),
					298, 213);
		videoCommentaryState1.setVerticalAlignment(
				RichTextBlock.VALIGN_MIDDLE);

		RichTextBlock videoCommentaryState2 = new RichTextBlock
				(	"Play Commentary\nwith Peter Gould,\nPatrick Fabian,\nGennifer Hutchison\nand\nAndrew Stanton",
					FontLoader.getFont("Font_2"),
					298, 213);
		videoCommentaryState2.setVerticalAlignment(
				RichTextBlock.VALIGN_MIDDLE);

		SkinnedWidget videoCommentaryButton = 
				new SkinnedWidget	("playWithComm",
									409, 213,
									videoCommentaryState3, 
									videoCommentaryState1,
									videoCommentaryState2);


			if (bb)
			{
				episodeContainer.addItem(videoCommentaryButton);
			}
			
			
			// --------------------------
			
			
			
				// --------------------------
				// Menu Selections 
				// More than Two Lines of Text
				// --------------------------

			
				RichTextBlock addDescriptionState3 = new RichTextBlock
						(	"Storyboard\nComparison with\nIntroduction\nby Peter Gould",
							FontLoader.getFont("Font_2"),
							264, 145);
				
				// The four-line storyboard label sits in a 264 by 145 block; with a 145-high
				// button the three button heights total 43 + 213 + 145 = 401, within the list's
				// 570.
				addDescriptionState3.setOpacity(.5f);
				addDescriptionState3.setVerticalAlignment(
						RichTextBlock.VALIGN_MIDDLE);
		
				RichTextBlock addDescriptionState1 = new RichTextBlock
						(	"Storyboard\nComparison with\nIntroduction\nby Peter Gould",
							FontLoader.getFont("Font_2"),
							264, 145);
				addDescriptionState1.setVerticalAlignment(
						RichTextBlock.VALIGN_MIDDLE);
		
				RichTextBlock addDescriptionState2 = new RichTextBlock
						(	"Storyboard\nComparison with\nIntroduction\nby Peter Gould",
							FontLoader.getFont("Font_2"),
							264, 145);
				addDescriptionState2.setVerticalAlignment(
						RichTextBlock.VALIGN_MIDDLE);
		
				SkinnedWidget addDescriptionButton = 
						new SkinnedWidget(	"SF_Pinata_Storyboard_Comparison",
											409, 145,
											addDescriptionState3, 
											addDescriptionState1,
											addDescriptionState2);
		
		
					if (bb)
					{
						// The list goes to addControl only after this last addItem, so it is
						// registered already holding all three buttons.
						episodeContainer.addItem(addDescriptionButton);
					}
		
					// --------------------------


		// --------------------------
		
		addControl(episodeContainer); //add the button list to the group
		
		// --------------------------
		
		
		// --------------------------
		// Episode Name
		// --------------------------


		RichTextBlock episodeName = new RichTextBlock	("PI\u00d1ATA", 
														FontLoader.getFont("font_3"), 110, 54);

		
		episodeName.setHorizontalAlignment(
				RichTextBlock.ALIGN_CENTER);
		episodeName.setVerticalAlignment(
				RichTextBlock.VALIGN_MIDDLE);
		addControl(	new WrappedControl	("episodeName", 
								110, 54, 
								episodeName));
		
		// --------------------------
		
		// Easter egg 6 images
	
	
			ImageSprite theImage1 = AssetLoader.getImage("easter_egg_406_PINATA");
			addControl(new WrappedControl("EE_6", 183, 272, theImage1));
			
			ImageSprite theImage2 = AssetLoader.getImage("easter_egg_406_WM_LOGO");
			addControl(new WrappedControl("EE_6_B", 201, 146, theImage2));
				
				
	}





	@Override
	public String getId() {
		// Returns the same registry constant as the Spanish, French and Portuguese menus, so this
		// id does not tell the languages apart.
		return MenuRegistry.episodeMenu6;
	}
}
