package unnamed;

public class WinnerEpisodeMenuPt extends BaseScreen {

	@Override
	public void init() {
		
		
		Container2 bgContainer = new Container2(528, 1080);
		Image2 bg = AssetLoader.loadImage("bg_tier2");
		bgContainer.appendChild("layer_321", bg);
		addLayer(new Layer("bg", 528, 1080, bgContainer));
		
		Image2 downArrowImage = AssetLoader.loadImage("arrow_down");
		addLayer(new Layer("downArrow", 400, 54, downArrowImage));
		
		Image2 upArrowImage = AssetLoader.loadImage("arrow_up");
		addLayer(new Layer("upArrow", 400, 54, upArrowImage));
		
		ScrollList container = new ScrollList("episodeContainer", 409, 600, new ListLayout2(10), new FadeEffect(0.2f, false));
		
		
		//play episode
		if (true) {
			TextLabel playDefaultLabel = new TextLabel("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
			playDefaultLabel.setOpacity(0.5f);
			playDefaultLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel playSelectedLabel = new TextLabel("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
			playSelectedLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel playActiveLabel = new TextLabel("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
			playActiveLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			StateButton playButton = new StateButton("play", 409, 43, playDefaultLabel, playSelectedLabel, playActiveLabel);
			container.addItem(playButton);
		}
		
		//play episode with commentary
		if (true) {
			TextLabel playWithCommDefaultLabel = new TextLabel("Comentário do\nEp. Vencedor com\nPeter Gould,\nThomas Schnauz,\nMelissa Bernstein,\nThomas Golubić,\nChris McCaleb e\nLarry Benjamin", FontLoader.loadFont("font_2"), 286, 281);
			playWithCommDefaultLabel.setOpacity(0.5f);
			playWithCommDefaultLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel playWithCommSelectedLabel = new TextLabel("Comentário do\nEp. Vencedor com\nPeter Gould,\nThomas Schnauz,\nMelissa Bernstein,\nThomas Golubić,\nChris McCaleb e\nLarry Benjamin", FontLoader.loadFont("font_2"), 286, 281);
			playWithCommSelectedLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel playWithCommActiveLabel = new TextLabel("Comentário do\nEp. Vencedor com\nPeter Gould,\nThomas Schnauz,\nMelissa Bernstein,\nThomas Golubić,\nChris McCaleb e\nLarry Benjamin", FontLoader.loadFont("font_2"), 286, 281);
			playWithCommActiveLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			StateButton playWithCommButton = new StateButton("playWithComm", 409, 281, playWithCommDefaultLabel, playWithCommSelectedLabel, playWithCommActiveLabel);
			container.addItem(playWithCommButton);
		}
		
		//deleted scenes
		if (true) {
			Container2 deletedScenesDefaultLabel = new Container2(409, 100);
			TextLabel deletedScenesDefaultLabelText = new TextLabel("Cenas Excluídas", FontLoader.loadFont("font_2"), 261, 43);
			deletedScenesDefaultLabelText.setPosition(0, 28);
			deletedScenesDefaultLabelText.setOpacity(0.5f);
			deletedScenesDefaultLabelText.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			deletedScenesDefaultLabel.appendChild("text_212", deletedScenesDefaultLabelText);
			
			Icon deletedScenesArrowDefaultIcon = AssetLoader.loadImage("icon_submenu");
			deletedScenesArrowDefaultIcon.setPosition(319, 0);
			deletedScenesArrowDefaultIcon.setOpacity(0.5f);
			deletedScenesDefaultLabel.appendChild("layer_64", deletedScenesArrowDefaultIcon);
			
			Container2 deletedScenesSelectedLabel = new Container2(409, 100);
			TextLabel deletedScenesSelectedLabelText = new TextLabel("Cenas Excluídas", FontLoader.loadFont("font_2"), 261, 43);
			deletedScenesSelectedLabelText.setPosition(0, 28);
			deletedScenesSelectedLabelText.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			deletedScenesSelectedLabel.appendChild("text_213", deletedScenesSelectedLabelText);
			
			Icon deletedScenesKitSelectedIcon = AssetLoader.loadImage("icon_submenu");
			deletedScenesKitSelectedIcon.setPosition(319, 0);
			deletedScenesSelectedLabel.appendChild("layer_65", deletedScenesKitSelectedIcon);
			
			Container2 deletedScenesActiveLabel = new Container2(409, 100);
			TextLabel deletedScenesActiveLabelText = new TextLabel("Cenas Excluídas", FontLoader.loadFont("font_2"), 261, 43);
			deletedScenesActiveLabelText.setPosition(0, 28);
			deletedScenesActiveLabelText.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			deletedScenesActiveLabel.appendChild("text_311", deletedScenesActiveLabelText);
			
			Icon deletedScenesActiveKitIcon = AssetLoader.loadImage("icon_submenu");
			deletedScenesActiveKitIcon.setPosition(319, 0);
			deletedScenesActiveLabel.appendChild("layer_66", deletedScenesActiveKitIcon);
			
			StateButton deletedScenesButton = new StateButton("deleted_Scenes", 409, 100, deletedScenesDefaultLabel, deletedScenesSelectedLabel, deletedScenesActiveLabel);
			container.addItem(deletedScenesButton);
		}
		
		//storyboard comparison
		if (true) {
			TextLabel sbComparisonDefaultLabel = new TextLabel("Comparações de\nStoryboard com\nPeter Gould", FontLoader.loadFont("font_2"), 266, 111);
			sbComparisonDefaultLabel.setOpacity(0.5f);
			sbComparisonDefaultLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel sbComparisonSelectedLabel = new TextLabel("Comparações de\nStoryboard com\nPeter Gould", FontLoader.loadFont("font_2"), 266, 111);
			sbComparisonSelectedLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel sbComparisonActiveLabel = new TextLabel("Comparações de\nStoryboard com\nPeter Gould", FontLoader.loadFont("font_2"), 266, 111);
			sbComparisonActiveLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			StateButton sbComparisonButton = new StateButton("SF_Winner_Storyboard_Comparison", 409, 111, sbComparisonDefaultLabel, sbComparisonSelectedLabel, sbComparisonActiveLabel);
			container.addItem(sbComparisonButton);
		}
		
		
		addLayer(container);
		
		
		
		TextLabel episodeNameLabel = new TextLabel("VENCEDOR", FontLoader.loadFont("font_3"), 175, 54);
		episodeNameLabel.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
		episodeNameLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		addLayer(new Layer("episodeName", 175, 54, episodeNameLabel));
		
		
		Image2 ee10 = AssetLoader.loadImage("easter_egg_410_CHUCK_TIMELINE");
		addLayer(new Layer("EE_10", 134, 154, ee10));
		
		Image2 ee10b = AssetLoader.loadImage("easter_egg_410_TRAVEL_WIRE_NAMETAG");
		addLayer(new Layer("EE_10_B", 256, 132, ee10b));
	}

	@Override
	public String getId() {
		return ScreenIds.episodeMenu10;
	}

}
