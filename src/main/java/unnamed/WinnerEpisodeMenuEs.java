/*
 * Builds the Spanish menu screen for a second episode. init stacks a background, two arrows, a
 * four-button list, a centred title and two extra images on the screen through addLayer, in that
 * order. Three buttons use plain text labels; the deleted-scenes button combines text and an icon
 * in a group for each state. Every button gets one label object per state (default, selected,
 * active), with only the default one dimmed. getId returns the id that the French and Portuguese
 * versions of this menu also return.
 */
package unnamed;

public class WinnerEpisodeMenuEs extends BaseScreen {

	@Override
	public void init() {
		
		
		// The background is the same image as in the other menus, attached under child name
		// layer_321 rather than layer_326.
		Group bgContainer = new Group(528, 1080);
		ImageSprite bg = AssetLoader.loadImage("bg_tier2");
		bgContainer.appendChild("layer_321", bg);
		addLayer(new WrappedControl("bg", 528, 1080, bgContainer));
		
		ImageSprite downArrowImage = AssetLoader.loadImage("arrow_down");
		addLayer(new WrappedControl("downArrow", 400, 54, downArrowImage));
		
		ImageSprite upArrowImage = AssetLoader.loadImage("arrow_up");
		addLayer(new WrappedControl("upArrow", 400, 54, upArrowImage));
		
		// The list is 600 tall, against 570 in the two-button menus, and passes 5 to its layout
		// where the French version of this menu passes 0 and the Portuguese one 10.
		ButtonList container = new ButtonList("episodeContainer", 409, 600, new ItemLayout2(5), new CarouselTransition2(0.2f, false));
		
		
		//play episode
		if (true) {
			RichTextBlock playDefaultLabel = new RichTextBlock("Iniciar capítulo", FontLoader.loadFont("font_2"), 232, 43);
			// Only the default copy is dimmed; selected and active stay as built.
			playDefaultLabel.setOpacity(0.5f);
			playDefaultLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock playSelectedLabel = new RichTextBlock("Iniciar capítulo", FontLoader.loadFont("font_2"), 232, 43);
			playSelectedLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock playActiveLabel = new RichTextBlock("Iniciar capítulo", FontLoader.loadFont("font_2"), 232, 43);
			playActiveLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			// Height 43 is the one-line label height, and width 409 matches the list.
			SkinnedWidget playButton = new SkinnedWidget("play", 409, 43, playDefaultLabel, playSelectedLabel, playActiveLabel);
			container.addItem(playButton);
		}
		
		//play episode with commentary
		if (true) {
			// Eight lines give 43 + 7 × 34 = 281, and the button below repeats that height. The
			// text is repeated in all three copies, so an edit must touch all of them.
			RichTextBlock playWithCommDefaultLabel = new RichTextBlock("Comentario sobre\nGanador con\nPeter Gould,\nThomas Schnauz,\nMelissa Bernstein,\nThomas Golubić,\nChris McCaleb y\nLarry Benjamin", FontLoader.loadFont("font_2"), 286, 281);
			playWithCommDefaultLabel.setOpacity(0.5f);
			playWithCommDefaultLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock playWithCommSelectedLabel = new RichTextBlock("Comentario sobre\nGanador con\nPeter Gould,\nThomas Schnauz,\nMelissa Bernstein,\nThomas Golubić,\nChris McCaleb y\nLarry Benjamin", FontLoader.loadFont("font_2"), 286, 281);
			playWithCommSelectedLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock playWithCommActiveLabel = new RichTextBlock("Comentario sobre\nGanador con\nPeter Gould,\nThomas Schnauz,\nMelissa Bernstein,\nThomas Golubić,\nChris McCaleb y\nLarry Benjamin", FontLoader.loadFont("font_2"), 286, 281);
			playWithCommActiveLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			// Item ids such as playWithComm are the same in all three language versions of this
			// menu.
			SkinnedWidget playWithCommButton = new SkinnedWidget("playWithComm", 409, 281, playWithCommDefaultLabel, playWithCommSelectedLabel, playWithCommActiveLabel);
			container.addItem(playWithCommButton);
		}
		
		//deleted scenes
		if (true) {
			// This button's label is a 409 by 100 group holding a text box and an icon, the same
			// size as the button it goes into.
			Group deletedScenesDefaultLabel = new Group(409, 100);
			RichTextBlock deletedScenesDefaultLabelText = new RichTextBlock("Escenas\neliminadas", FontLoader.loadFont("font_2"), 166, 77);
			// Two lines make a 77-tall box, and y 11 centres it in the 100-tall group: (100 − 77)
			// / 2 = 11.5, rounded down to 11.
			deletedScenesDefaultLabelText.setPosition(0, 11);
			// Opacity is set on the text and on the icon one by one, not on the group, so any
			// child added to the default group must be dimmed as well.
			deletedScenesDefaultLabelText.setOpacity(0.5f);
			deletedScenesDefaultLabelText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			deletedScenesDefaultLabel.appendChild("text_212", deletedScenesDefaultLabelText);
			
			SceneNode deletedScenesArrowDefaultIcon = AssetLoader.loadImage("icon_submenu");
			// At x 319, the icon starts 90 units from the right edge of the 409-wide group; its y
			// is 0.
			deletedScenesArrowDefaultIcon.setPosition(319, 0);
			deletedScenesArrowDefaultIcon.setOpacity(0.5f);
			deletedScenesDefaultLabel.appendChild("layer_64", deletedScenesArrowDefaultIcon);
			
			// The selected group is built like the default one, but neither its text nor its icon
			// is dimmed.
			Group deletedScenesSelectedLabel = new Group(409, 100);
			RichTextBlock deletedScenesSelectedLabelText = new RichTextBlock("Escenas\neliminadas", FontLoader.loadFont("font_2"), 166, 77);
			deletedScenesSelectedLabelText.setPosition(0, 11);
			deletedScenesSelectedLabelText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			deletedScenesSelectedLabel.appendChild("text_213", deletedScenesSelectedLabelText);
			
			// Each state loads its own icon, so the three groups do not share a node.
			SceneNode deletedScenesKitSelectedIcon = AssetLoader.loadImage("icon_submenu");
			deletedScenesKitSelectedIcon.setPosition(319, 0);
			deletedScenesSelectedLabel.appendChild("layer_65", deletedScenesKitSelectedIcon);
			
			// The active group is identical to the selected one apart from its child names.
			Group deletedScenesActiveLabel = new Group(409, 100);
			RichTextBlock deletedScenesActiveLabelText = new RichTextBlock("Escenas\neliminadas", FontLoader.loadFont("font_2"), 166, 77);
			deletedScenesActiveLabelText.setPosition(0, 11);
			deletedScenesActiveLabelText.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			deletedScenesActiveLabel.appendChild("text_311", deletedScenesActiveLabelText);
			
			SceneNode deletedScenesActiveKitIcon = AssetLoader.loadImage("icon_submenu");
			deletedScenesActiveKitIcon.setPosition(319, 0);
			deletedScenesActiveLabel.appendChild("layer_66", deletedScenesActiveKitIcon);
			
			// The button's 409 by 100 size matches the three groups passed to it.
			SkinnedWidget deletedScenesButton = new SkinnedWidget("deleted_Scenes", 409, 100, deletedScenesDefaultLabel, deletedScenesSelectedLabel, deletedScenesActiveLabel);
			container.addItem(deletedScenesButton);
		}
		
		//storyboard comparison
		if (true) {
			// Four lines give 43 + 3 × 34 = 145, the height the button below repeats.
			RichTextBlock sbComparisonDefaultLabel = new RichTextBlock("Comparación con\nlos guiones\nilustrados con\nPeter Gould", FontLoader.loadFont("font_2"), 275, 145);
			sbComparisonDefaultLabel.setOpacity(0.5f);
			sbComparisonDefaultLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock sbComparisonSelectedLabel = new RichTextBlock("Comparación con\nlos guiones\nilustrados con\nPeter Gould", FontLoader.loadFont("font_2"), 275, 145);
			sbComparisonSelectedLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			RichTextBlock sbComparisonActiveLabel = new RichTextBlock("Comparación con\nlos guiones\nilustrados con\nPeter Gould", FontLoader.loadFont("font_2"), 275, 145);
			sbComparisonActiveLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			// This id is shared with the French and Portuguese versions of this menu.
			SkinnedWidget sbComparisonButton = new SkinnedWidget("SF_Winner_Storyboard_Comparison", 409, 145, sbComparisonDefaultLabel, sbComparisonSelectedLabel, sbComparisonActiveLabel);
			container.addItem(sbComparisonButton);
		}
		
		
		// The list is added only after all four buttons are in it.
		addLayer(container);
		
		
		
		// The single-line title uses font_3 in a 159 by 54 box, and the wrapper must repeat that
		// size.
		RichTextBlock episodeNameLabel = new RichTextBlock("GANADOR", FontLoader.loadFont("font_3"), 159, 54);
		episodeNameLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		episodeNameLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		addLayer(new WrappedControl("episodeName", 159, 54, episodeNameLabel));
		
		
		// This menu carries two extra images, each wrapped at its own fixed size.
		ImageSprite ee10 = AssetLoader.loadImage("easter_egg_410_CHUCK_TIMELINE");
		addLayer(new WrappedControl("EE_10", 134, 154, ee10));
		
		ImageSprite ee10b = AssetLoader.loadImage("easter_egg_410_TRAVEL_WIRE_NAMETAG");
		addLayer(new WrappedControl("EE_10_B", 256, 132, ee10b));
	}

	@Override
	public String getId() {
		// The French and Portuguese versions of this menu return this same id.
		return ScreenIds.episodeMenu10;
	}

}
