package unnamed;

public class SubtitlesLanguageFrMenu extends BaseScreen {
	
	public void init() {
		Group bgGroup = new Group(528, 1080);
		bgGroup.appendChild("layer_370", AssetLoader.loadImage("bg_tier2"));
		addLayer(new Layer("bg", 528, 1080, bgGroup));

		ScrollList subtitleList = new ScrollList("subtitle_List", 409, 570,
				new ListLayout2(30), new FadeEffect(0.2f, false));

		Group sG1 = new Group(409, 100);

		TextLabel AudioGrey = new TextLabel("Audio",
				FontLoader.loadFont("font_2"), 89, 43);
		AudioGrey.setPosition(0, 28);
		AudioGrey.setOpacity(0.5f);
		AudioGrey.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		sG1.appendChild("text_257", AudioGrey);

		Icon so1 = AssetLoader.loadImage("icon_submenu");
		so1.setPosition(320, 0);
		so1.setOpacity(0.5f);
		sG1.appendChild("layer_384", so1);

		
		Group sG2 = new Group(409, 100);

		TextLabel AudioWhite = new TextLabel("Audio",
				FontLoader.loadFont("font_2"), 89, 43);
		AudioWhite.setPosition(0, 28);
		AudioWhite.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		sG2.appendChild("text_305", AudioWhite);

		Icon so2 = AssetLoader.loadImage("icon_submenu");
		so2.setPosition(320, 0);
		sG2.appendChild("layer_385", so2);

		
		Group sG3 = new Group(409, 100);

		TextLabel AudioWhite2 = new TextLabel("Audio",
				FontLoader.loadFont("font_2"), 89, 43);
		AudioWhite2.setPosition(0, 28);
		AudioWhite2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		sG3.appendChild("text_306", AudioWhite2);

		Icon so3 = AssetLoader.loadImage("icon_submenu");
		so3.setPosition(320, 0);
		sG3.appendChild("layer_386", so3);

		StateButton Audio_Button = new StateButton("audio_Button", 409, 100, sG1,
				sG2, sG3);

		boolean isenabled = true;
		if (isenabled) {
			subtitleList.addItem(Audio_Button);
		}

		Group sG4 = new Group(409, 100);

		TextLabel SubtitlesGrey = new TextLabel("Sous-titres", FontLoader.loadFont("font_2"),
				178, 43);
		SubtitlesGrey.setPosition(0, 28);
		SubtitlesGrey.setOpacity(0.5f);
		SubtitlesGrey.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		sG4.appendChild("text_255", SubtitlesGrey);

		Icon so4 = AssetLoader.loadImage("icon_submenu");
		so4.setPosition(320, 0);
		so4.setOpacity(0.5f);
		sG4.appendChild("layer_375", so4);

		
		Group sG5 = new Group(409, 100);

		TextLabel SubtitlesWhite = new TextLabel("Sous-titres", FontLoader.loadFont("font_2"),
				178, 43);
		SubtitlesWhite.setPosition(0, 28);
		SubtitlesWhite.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		sG5.appendChild("text_291", SubtitlesWhite);

		Icon so5 = AssetLoader.loadImage("icon_submenu");
		so5.setPosition(320, 0);
		sG5.appendChild("layer_376", so5);

		
		Group sG6 = new Group(409, 100);

		TextLabel SubtitlesWhite_2 = new TextLabel("Sous-titres", FontLoader.loadFont("font_2"),
				178, 43);
		SubtitlesWhite_2.setPosition(0, 28);
		SubtitlesWhite_2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		sG6.appendChild("text_296", SubtitlesWhite_2);

		Icon so6 = AssetLoader.loadImage("icon_submenu");
		so6.setPosition(320, 0);
		sG6.appendChild("layer_379", so6);

		StateButton subtitlesButton = new StateButton("subtitlesButton", 409, 100, sG4,
				sG5, sG6);

		boolean isenabled1 = true;
		if (isenabled1) {
			subtitleList.addItem(subtitlesButton);
		}

		addLayer(subtitleList);

		TextLabel txtLabel = new TextLabel("LANGUES",
				FontLoader.loadFont("font_3"), 156, 54);
		txtLabel.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
		txtLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		addLayer(new Layer("Label", 156, 54, txtLabel));

	}

	@Override
	public String getId() {
		return ScreenIds.AUDIO_MENU;
	}
}
