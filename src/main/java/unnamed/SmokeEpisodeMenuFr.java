/*
 * Builds the French menu screen for the same episode as the English menu above, with the same
 * layer ids and layer order but its own text and box sizes. init stacks a background, two arrows,
 * a two-button list, a centred title and an extra image on the screen through addLayer. Each
 * button gets three label copies, for default, selected and active, with only the default copy at
 * half opacity. getId returns the same id as the English version.
 */
package unnamed;

public class SmokeEpisodeMenuFr extends BaseScreen {

	@Override
	public void init() {
		
		
		Group bgContainer = new Group(528, 1080);
		ImageSprite bg = AssetLoader.loadImage("bg_tier2");
		bgContainer.appendChild("layer_326", bg);
		addLayer(new WrappedControl("bg", 528, 1080, bgContainer));
		
		ImageSprite downArrowImage = AssetLoader.loadImage("arrow_down");
		addLayer(new WrappedControl("downArrow", 400, 54, downArrowImage));
		
		ImageSprite upArrowImage = AssetLoader.loadImage("arrow_up");
		addLayer(new WrappedControl("upArrow", 400, 54, upArrowImage));
		
		// Each screen makes its own list and layout, so the 30 passed here affects this screen
		// only.
		ButtonList container = new ButtonList("episodeContainer", 409, 570, new ItemLayout2(30), new CarouselTransition2(0.2f, false));
		
		
		//play episode
		if (true) {
			// The box is 284 wide, wider than the English 200, and each of the three copies must
			// repeat that width.
			RichTextBlock playDefaultLabel = new RichTextBlock("Envoi de l'épisode", FontLoader.loadFont("font_2"), 284, 43);
			// Dimming only the default copy is what sets that state apart. The selected and active
			// copies below differ from it only in opacity.
			playDefaultLabel.setOpacity(0.5f);
			playDefaultLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock playSelectedLabel = new RichTextBlock("Envoi de l'épisode", FontLoader.loadFont("font_2"), 284, 43);
			playSelectedLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock playActiveLabel = new RichTextBlock("Envoi de l'épisode", FontLoader.loadFont("font_2"), 284, 43);
			playActiveLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			// Unlike the English version, the button here is 409 wide, the same width as the list.
			SkinnedWidget playButton = new SkinnedWidget("play", 409, 43, playDefaultLabel, playSelectedLabel, playActiveLabel);
			container.addItem(playButton);
		}
		
		//play episode with commentary
		if (true) {
			// Six lines give 43 + 5 × 34 = 213, the height the button below repeats. Adding a line
			// to the text means raising both by 34.
			RichTextBlock playWithCommDefaultLabel = new RichTextBlock("Commentaires sur\nFumée avec\nPeter Gould,\nBob Odenkirk,\nJonathan Banks et\nMinkie Spiro", FontLoader.loadFont("font_2"), 293, 213);
			playWithCommDefaultLabel.setOpacity(0.5f);
			playWithCommDefaultLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock playWithCommSelectedLabel = new RichTextBlock("Commentaires sur\nFumée avec\nPeter Gould,\nBob Odenkirk,\nJonathan Banks et\nMinkie Spiro", FontLoader.loadFont("font_2"), 293, 213);
			playWithCommSelectedLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock playWithCommActiveLabel = new RichTextBlock("Commentaires sur\nFumée avec\nPeter Gould,\nBob Odenkirk,\nJonathan Banks et\nMinkie Spiro", FontLoader.loadFont("font_2"), 293, 213);
			playWithCommActiveLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			// The button id matches the one in the English version, so both screens expose the
			// same item names.
			SkinnedWidget playWithCommButton = new SkinnedWidget("playWithComm", 409, 213, playWithCommDefaultLabel, playWithCommSelectedLabel, playWithCommActiveLabel);
			container.addItem(playWithCommButton);
		}
				
		// Added after both buttons have been put into the list.
		addLayer(container);
		
		
		
		// The title box is 120 by 54, and the wrapper below must be given the same size.
		RichTextBlock episodeNameLabel = new RichTextBlock("FUMÉE", FontLoader.loadFont("font_3"), 120, 54);
		episodeNameLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		episodeNameLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		addLayer(new WrappedControl("episodeName", 120, 54, episodeNameLabel));
		
		
		// This is the same image and layer id as in the English version; only the text layers
		// differ between the two screens.
		ImageSprite ee1 = AssetLoader.loadImage("easter_egg_401_TIMELAPSE");
		addLayer(new WrappedControl("EE_1", 116, 134, ee1));
		
	}

	@Override
	public String getId() {
		// This is the same id as the English screen returns.
		return ScreenIds.episodeMenu1;
	}

}
