package unnamed;

public class WinnerEpisodeMenuEs extends BaseScreen {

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
		
		ScrollList container = new ScrollList("episodeContainer", 409, 600, new ListLayout2(5), new FadeEffect(0.2f, false));
		
		
		//play episode
		if (true) {
			TextLabel playDefaultLabel = new TextLabel("Iniciar capítulo", FontLoader.loadFont("font_2"), 232, 43);
			playDefaultLabel.setOpacity(0.5f);
			playDefaultLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel playSelectedLabel = new TextLabel("Iniciar capítulo", FontLoader.loadFont("font_2"), 232, 43);
			playSelectedLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel playActiveLabel = new TextLabel("Iniciar capítulo", FontLoader.loadFont("font_2"), 232, 43);
			playActiveLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			StateButton playButton = new StateButton("play", 409, 43, playDefaultLabel, playSelectedLabel, playActiveLabel);
			container.addItem(playButton);
		}
		
		//play episode with commentary
		if (true) {
			TextLabel playWithCommDefaultLabel = new TextLabel("Comentario sobre\nGanador con\nPeter Gould,\nThomas Schnauz,\nMelissa Bernstein,\nThomas Golubić,\nChris McCaleb y\nLarry Benjamin", FontLoader.loadFont("font_2"), 286, 281);
			playWithCommDefaultLabel.setOpacity(0.5f);
			playWithCommDefaultLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel playWithCommSelectedLabel = new TextLabel("Comentario sobre\nGanador con\nPeter Gould,\nThomas Schnauz,\nMelissa Bernstein,\nThomas Golubić,\nChris McCaleb y\nLarry Benjamin", FontLoader.loadFont("font_2"), 286, 281);
			playWithCommSelectedLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel playWithCommActiveLabel = new TextLabel("Comentario sobre\nGanador con\nPeter Gould,\nThomas Schnauz,\nMelissa Bernstein,\nThomas Golubić,\nChris McCaleb y\nLarry Benjamin", FontLoader.loadFont("font_2"), 286, 281);
			playWithCommActiveLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			StateButton playWithCommButton = new StateButton("playWithComm", 409, 281, playWithCommDefaultLabel, playWithCommSelectedLabel, playWithCommActiveLabel);
			container.addItem(playWithCommButton);
		}
		
		//deleted scenes
		if (true) {
			Container2 deletedScenesDefaultLabel = new Container2(409, 100);
			TextLabel deletedScenesDefaultLabelText = new TextLabel("Escenas\neliminadas", FontLoader.loadFont("font_2"), 166, 77);
			deletedScenesDefaultLabelText.setPosition(0, 11);
			deletedScenesDefaultLabelText.setOpacity(0.5f);
			deletedScenesDefaultLabelText.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			deletedScenesDefaultLabel.appendChild("text_212", deletedScenesDefaultLabelText);
			
			Icon deletedScenesArrowDefaultIcon = AssetLoader.loadImage("icon_submenu");
			deletedScenesArrowDefaultIcon.setPosition(319, 0);
			deletedScenesArrowDefaultIcon.setOpacity(0.5f);
			deletedScenesDefaultLabel.appendChild("layer_64", deletedScenesArrowDefaultIcon);
			
			Container2 deletedScenesSelectedLabel = new Container2(409, 100);
			TextLabel deletedScenesSelectedLabelText = new TextLabel("Escenas\neliminadas", FontLoader.loadFont("font_2"), 166, 77);
			deletedScenesSelectedLabelText.setPosition(0, 11);
			deletedScenesSelectedLabelText.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			deletedScenesSelectedLabel.appendChild("text_213", deletedScenesSelectedLabelText);
			
			Icon deletedScenesKitSelectedIcon = AssetLoader.loadImage("icon_submenu");
			deletedScenesKitSelectedIcon.setPosition(319, 0);
			deletedScenesSelectedLabel.appendChild("layer_65", deletedScenesKitSelectedIcon);
			
			Container2 deletedScenesActiveLabel = new Container2(409, 100);
			TextLabel deletedScenesActiveLabelText = new TextLabel("Escenas\neliminadas", FontLoader.loadFont("font_2"), 166, 77);
			deletedScenesActiveLabelText.setPosition(0, 11);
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
			TextLabel sbComparisonDefaultLabel = new TextLabel("Comparación con\nlos guiones\nilustrados con\nPeter Gould", FontLoader.loadFont("font_2"), 275, 145);
			sbComparisonDefaultLabel.setOpacity(0.5f);
			sbComparisonDefaultLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel sbComparisonSelectedLabel = new TextLabel("Comparación con\nlos guiones\nilustrados con\nPeter Gould", FontLoader.loadFont("font_2"), 275, 145);
			sbComparisonSelectedLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel sbComparisonActiveLabel = new TextLabel("Comparación con\nlos guiones\nilustrados con\nPeter Gould", FontLoader.loadFont("font_2"), 275, 145);
			sbComparisonActiveLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			StateButton sbComparisonButton = new StateButton("SF_Winner_Storyboard_Comparison", 409, 145, sbComparisonDefaultLabel, sbComparisonSelectedLabel, sbComparisonActiveLabel);
			container.addItem(sbComparisonButton);
		}
		
		
		addLayer(container);
		
		
		
		TextLabel episodeNameLabel = new TextLabel("GANADOR", FontLoader.loadFont("font_3"), 159, 54);
		episodeNameLabel.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
		episodeNameLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		addLayer(new Layer("episodeName", 159, 54, episodeNameLabel));
		
		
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
