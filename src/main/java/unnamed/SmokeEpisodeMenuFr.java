package unnamed;

public class SmokeEpisodeMenuFr extends BaseScreen {

	@Override
	public void init() {
		
		
		Container2 bgContainer = new Container2(528, 1080);
		Image2 bg = AssetLoader.loadImage("bg_tier2");
		bgContainer.appendChild("layer_326", bg);
		addLayer(new Layer("bg", 528, 1080, bgContainer));
		
		Image2 downArrowImage = AssetLoader.loadImage("arrow_down");
		addLayer(new Layer("downArrow", 400, 54, downArrowImage));
		
		Image2 upArrowImage = AssetLoader.loadImage("arrow_up");
		addLayer(new Layer("upArrow", 400, 54, upArrowImage));
		
		ScrollList container = new ScrollList("episodeContainer", 409, 570, new ListLayout2(30), new FadeEffect(0.2f, false));
		
		
		//play episode
		if (true) {
			TextLabel playDefaultLabel = new TextLabel("Envoi de l'épisode", FontLoader.loadFont("font_2"), 284, 43);
			playDefaultLabel.setOpacity(0.5f);
			playDefaultLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel playSelectedLabel = new TextLabel("Envoi de l'épisode", FontLoader.loadFont("font_2"), 284, 43);
			playSelectedLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel playActiveLabel = new TextLabel("Envoi de l'épisode", FontLoader.loadFont("font_2"), 284, 43);
			playActiveLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			StateButton playButton = new StateButton("play", 409, 43, playDefaultLabel, playSelectedLabel, playActiveLabel);
			container.addItem(playButton);
		}
		
		//play episode with commentary
		if (true) {
			TextLabel playWithCommDefaultLabel = new TextLabel("Commentaires sur\nFumée avec\nPeter Gould,\nBob Odenkirk,\nJonathan Banks et\nMinkie Spiro", FontLoader.loadFont("font_2"), 293, 213);
			playWithCommDefaultLabel.setOpacity(0.5f);
			playWithCommDefaultLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel playWithCommSelectedLabel = new TextLabel("Commentaires sur\nFumée avec\nPeter Gould,\nBob Odenkirk,\nJonathan Banks et\nMinkie Spiro", FontLoader.loadFont("font_2"), 293, 213);
			playWithCommSelectedLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			TextLabel playWithCommActiveLabel = new TextLabel("Commentaires sur\nFumée avec\nPeter Gould,\nBob Odenkirk,\nJonathan Banks et\nMinkie Spiro", FontLoader.loadFont("font_2"), 293, 213);
			playWithCommActiveLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
			
			StateButton playWithCommButton = new StateButton("playWithComm", 409, 213, playWithCommDefaultLabel, playWithCommSelectedLabel, playWithCommActiveLabel);
			container.addItem(playWithCommButton);
		}
				
		addLayer(container);
		
		
		
		TextLabel episodeNameLabel = new TextLabel("FUMÉE", FontLoader.loadFont("font_3"), 120, 54);
		episodeNameLabel.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
		episodeNameLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		addLayer(new Layer("episodeName", 120, 54, episodeNameLabel));
		
		
		Image2 ee1 = AssetLoader.loadImage("easter_egg_401_TIMELAPSE");
		addLayer(new Layer("EE_1", 116, 134, ee1));
		
	}

	@Override
	public String getId() {
		return ScreenIds.episodeMenu1;
	}

}
