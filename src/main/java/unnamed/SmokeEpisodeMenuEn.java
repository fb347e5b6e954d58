/*
 * Builds the English menu screen for one episode: init creates a background group, two arrow
 * images, a scrolling list of two buttons, a centred title and one extra image, and hands each to
 * addLayer in that order. Each button is given three separately built copies of its label, one per
 * state, and only the default copy is dimmed. getId names the screen. init has no branches, so it
 * builds the same layers each time it runs.
 */
package unnamed;

public class SmokeEpisodeMenuEn extends BaseScreen {

	@Override
	public void init() {
		
		
		// The group and its wrapper share the 528 by 1080 size, so changing one means changing the
		// other.
		Group bgContainer = new Group(528, 1080);
		ImageSprite bg = AssetLoader.loadImage("bg_tier2");
		bgContainer.appendChild("layer_326", bg);
		addLayer(new WrappedControl("bg", 528, 1080, bgContainer));
		
		ImageSprite downArrowImage = AssetLoader.loadImage("arrow_down");
		addLayer(new WrappedControl("downArrow", 400, 54, downArrowImage));
		
		ImageSprite upArrowImage = AssetLoader.loadImage("arrow_up");
		addLayer(new WrappedControl("upArrow", 400, 54, upArrowImage));
		
		// The list is created before the buttons so the blocks below can fill it, but it is passed
		// to addLayer only after both buttons are in it.
		ButtonList container = new ButtonList("episodeContainer", 409, 570, new ItemLayout2(30), new CarouselTransition2(0.2f, false));
		
		
		//play episode
		if (true) {
			RichTextBlock playDefaultLabel = new RichTextBlock("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
			// Only the default-state copy is set to half opacity; the selected and active copies
			// leave opacity untouched, so the default state looks faded next to the other two.
			playDefaultLabel.setOpacity(0.5f);
			playDefaultLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock playSelectedLabel = new RichTextBlock("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
			playSelectedLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock playActiveLabel = new RichTextBlock("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
			playActiveLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			// Height 43 repeats the label height. Width 405 is a little under the list's 409. The
			// labels are passed as default, selected, active, in the order their names give.
			SkinnedWidget playButton = new SkinnedWidget("play", 405, 43, playDefaultLabel, playSelectedLabel, playActiveLabel);
			container.addItem(playButton);
		}
		
		//play episode with commentary
		if (true) {
			// Five lines in a 179-tall box: 43 for the first line plus 34 for each of the other
			// four (43 + 4 × 34 = 179). Editing the text means editing all three copies and the
			// button height together.
			RichTextBlock playWithCommDefaultLabel = new RichTextBlock("Play Commentary\nwith Peter Gould,\nBob Odenkirk,\nJonathan Banks\nand Minkie Spiro", FontLoader.loadFont("Font_2"), 276, 179);
			playWithCommDefaultLabel.setOpacity(0.5f);
			playWithCommDefaultLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock playWithCommSelectedLabel = new RichTextBlock("Play Commentary\nwith Peter Gould,\nBob Odenkirk,\nJonathan Banks\nand Minkie Spiro", FontLoader.loadFont("Font_2"), 276, 179);
			playWithCommSelectedLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock playWithCommActiveLabel = new RichTextBlock("Play Commentary\nwith Peter Gould,\nBob Odenkirk,\nJonathan Banks\nand Minkie Spiro", FontLoader.loadFont("Font_2"), 276, 179);
			playWithCommActiveLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			SkinnedWidget playWithCommButton = new SkinnedWidget("playWithComm", 405, 179, playWithCommDefaultLabel, playWithCommSelectedLabel, playWithCommActiveLabel);
			container.addItem(playWithCommButton);
		}
				
		addLayer(container);
		
		
		
		RichTextBlock episodeNameLabel = new RichTextBlock("SMOKE", FontLoader.loadFont("font_3"), 129, 54);
		episodeNameLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		episodeNameLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		// The wrapper repeats the label's 129 by 54 box, so a longer title needs both sizes
		// changed.
		addLayer(new WrappedControl("episodeName", 129, 54, episodeNameLabel));
		
		
		ImageSprite ee1 = AssetLoader.loadImage("easter_egg_401_TIMELAPSE");
		addLayer(new WrappedControl("EE_1", 116, 134, ee1));
		
	}

	@Override
	public String getId() {
		// The French version of this menu returns this same id, so the id alone does not tell the
		// two apart.
		return ScreenIds.episodeMenu1;
	}

}
