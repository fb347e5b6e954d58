/*
 * Builds an English language menu with two list entries, Audio and Subtitles, over a background
 * and under a centred LANGUAGES title. Each entry is a 409 by 100 SkinnedWidget given three
 * groups, each holding a caption and an icon_submenu image. In the first group both the caption
 * and the icon are at half opacity; in the other two groups both are at full opacity. getId
 * returns the same id as the French screen.
 */
package unnamed;

public class SubtitlesLanguageEnMenu extends BaseScreen {

	public void init() {
		Group bgGroup = new Group(528, 1080);
		// Unlike the training menus, this screen stores the background image under the child name
		// layer_370.
		bgGroup.appendChild("layer_370", AssetLoader.loadImage("bg_tier2"));
		addLayer(new WrappedControl("bg", 528, 1080, bgGroup));

		// The list is 409 by 570, with ItemLayout2 given 30.
		ButtonList subtitleList = new ButtonList("subtitle_List", 409, 570,
				new ItemLayout2(30), new CarouselTransition2(0.2f, false));

		Group sG1 = new Group(409, 100);

		RichTextBlock AudioGrey = new RichTextBlock("Audio",
				FontLoader.loadFont("Font_2"), 89, 43);
		// Within its 100-high group, the 43-high caption sits at y 28, so it spans 28 to 71, and
		// the icon sits at x 320 in the same group.
		AudioGrey.setPosition(0, 28);
		AudioGrey.setOpacity(0.5f);
		AudioGrey.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		sG1.appendChild("text_257", AudioGrey);

		SceneNode so1 = AssetLoader.loadImage("icon_submenu");
		so1.setPosition(320, 0);
		so1.setOpacity(0.5f);
		sG1.appendChild("layer_384", so1);

		
		Group sG2 = new Group(409, 100);

		RichTextBlock AudioWhite = new RichTextBlock("Audio",
				FontLoader.loadFont("Font_2"), 89, 43);
		AudioWhite.setPosition(0, 28);
		AudioWhite.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		sG2.appendChild("text_305", AudioWhite);

		SceneNode so2 = AssetLoader.loadImage("icon_submenu");
		so2.setPosition(320, 0);
		sG2.appendChild("layer_385", so2);

		
		Group sG3 = new Group(409, 100);

		RichTextBlock AudioWhite2 = new RichTextBlock("Audio",
				FontLoader.loadFont("Font_2"), 89, 43);
		AudioWhite2.setPosition(0, 28);
		AudioWhite2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		sG3.appendChild("text_306", AudioWhite2);

		SceneNode so3 = AssetLoader.loadImage("icon_submenu");
		so3.setPosition(320, 0);
		sG3.appendChild("layer_386", so3);

		// The three groups become the three widget children, and each one holds its own separately
		// loaded caption and icon.
		SkinnedWidget Audio_Button = new SkinnedWidget("audio_Button", 409, 100, sG1,
				sG2, sG3);

		boolean isenabled = true;
		if (isenabled) {
			subtitleList.addItem(Audio_Button);
		}

		Group sG4 = new Group(409, 100);

		// Subtitles needs 139 width, 50 more than the 89 for Audio, while the position, height and
		// icon layout stay the same.
		RichTextBlock SubtitlesGrey = new RichTextBlock("Subtitles", FontLoader.loadFont("Font_2"),
				139, 43);
		SubtitlesGrey.setPosition(0, 28);
		SubtitlesGrey.setOpacity(0.5f);
		SubtitlesGrey.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		sG4.appendChild("text_255", SubtitlesGrey);

		SceneNode so4 = AssetLoader.loadImage("icon_submenu");
		so4.setPosition(320, 0);
		so4.setOpacity(0.5f);
		sG4.appendChild("layer_375", so4);

		
		Group sG5 = new Group(409, 100);

		RichTextBlock SubtitlesWhite = new RichTextBlock("Subtitles", FontLoader.loadFont("Font_2"),
				139, 43);
		SubtitlesWhite.setPosition(0, 28);
		SubtitlesWhite.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		sG5.appendChild("text_291", SubtitlesWhite);

		SceneNode so5 = AssetLoader.loadImage("icon_submenu");
		so5.setPosition(320, 0);
		sG5.appendChild("layer_376", so5);

		
		Group sG6 = new Group(409, 100);

		RichTextBlock SubtitlesWhite_2 = new RichTextBlock("Subtitles", FontLoader.loadFont("Font_2"),
				139, 43);
		SubtitlesWhite_2.setPosition(0, 28);
		SubtitlesWhite_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		sG6.appendChild("text_296", SubtitlesWhite_2);

		SceneNode so6 = AssetLoader.loadImage("icon_submenu");
		so6.setPosition(320, 0);
		sG6.appendChild("layer_379", so6);

		SkinnedWidget subtitlesButton = new SkinnedWidget("subtitlesButton", 409, 100, sG4,
				sG5, sG6);

		boolean isenabled1 = true;
		if (isenabled1) {
			subtitleList.addItem(subtitlesButton);
		}

		// Both entries are added before the list becomes a layer.
		addLayer(subtitleList);

		// The title block and its wrapper both use 199 by 54.
		RichTextBlock txtLabel = new RichTextBlock("LANGUAGES",
				FontLoader.loadFont("font_3"), 199, 54);
		txtLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		txtLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		addLayer(new WrappedControl("Label", 199, 54, txtLabel));

	}

	/**
	 * Returns AUDIO_MENU, the same id that SubtitlesLanguageFrMenu returns.
	 */
	@Override
	public String getId() {
		return ScreenIds.AUDIO_MENU;
	}
}
