package unnamed;

public class EpisodeMenuCoushatta extends BaseScreen
{
	public void init()
	{
		Container2 bgGroup = new Container2(528, 1080);
		
		
		bgGroup.appendChild("layer_498", AssetLoader.loadAsset("bg_tier2"));
		addLayer(new Layer("bg", 528, 1080, bgGroup));
		
		Image2 scrollDownArrow = AssetLoader.loadAsset("arrow_down");
		
		addLayer(new Layer("downArrow", 400, 54, scrollDownArrow));
		
		Image2 scrollUpArrow = AssetLoader.loadAsset("arrow_up");
		
		addLayer(new Layer("upArrow", 400, 54, scrollUpArrow));
		
		ScrollList episodeContainer = new ScrollList("episodeContainer", 409, 570, new ListLayout2(30), new FadeEffect(0.2F, false));
		
		
		TextLabel episodePlayLabel_enabled = new TextLabel("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
		
		episodePlayLabel_enabled.setOpacity(0.5F);
		episodePlayLabel_enabled.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		TextLabel episodePlayLabel_focused = new TextLabel("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
		
		episodePlayLabel_focused.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		TextLabel episodePlayLabel_disabled = new TextLabel("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
		
		episodePlayLabel_disabled.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		
		StateButton episodePlayButton = new StateButton("play", 409, 43, episodePlayLabel_enabled, episodePlayLabel_focused, episodePlayLabel_disabled);
		if(true)
		{
			episodeContainer.addItem(episodePlayButton);
		}
			
		
		TextLabel commentaryPlayLabel_enabled = new TextLabel("Play Commentary\nwith Dana Whitfield,\nLena Marsh,\nEvan Price,\nTom Ridley and\nOwen Hale", FontLoader.loadFont("Font_2"), 286, 213);
		
		commentaryPlayLabel_enabled.setOpacity(0.5F);
		commentaryPlayLabel_enabled.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		TextLabel commentaryPlayLabel_focused = new TextLabel("Play Commentary\nwith Dana Whitfield,\nLena Marsh,\nEvan Price,\nTom Ridley and\nOwen Hale", FontLoader.loadFont("Font_2"), 286, 213);
		
		commentaryPlayLabel_focused.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		TextLabel commentaryPlayLabel_disabled = new TextLabel("Play Commentary\nwith Dana Whitfield,\nLena Marsh,\nEvan Price,\nTom Ridley and\nOwen Hale", FontLoader.loadFont("Font_2"), 286, 213);
		
		commentaryPlayLabel_disabled.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		
		StateButton commentaryPlayButton = new StateButton("playWithComm", 409, 213, commentaryPlayLabel_enabled, commentaryPlayLabel_focused, commentaryPlayLabel_disabled);
		if(true)
		{
			episodeContainer.addItem(commentaryPlayButton);
		}
		
		Container2 deleteScenesContainer_enabled = new Container2(409, 100);
		
		
		
		TextLabel deletedScenesLabel_enabled = new TextLabel("Deleted Scenes", FontLoader.loadFont("Font_2"), 244, 43);
		
		deletedScenesLabel_enabled.setPosition(0, 28);
		deletedScenesLabel_enabled.setOpacity(0.5F);
		deletedScenesLabel_enabled.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		deleteScenesContainer_enabled.appendChild("text_406", deletedScenesLabel_enabled);
		
		Icon deletedScenesIcon_enabled = AssetLoader.loadAsset("icon_submenu");
		
		deletedScenesIcon_enabled.setPosition(319, 0);
		deletedScenesIcon_enabled.setOpacity(0.5F);

		deleteScenesContainer_enabled.appendChild("layer_47", deletedScenesIcon_enabled);
		
		Container2 deleteScenesContainer_focused = new Container2(409, 100);
		
		
		
		TextLabel deletedScenesLabel_focused = new TextLabel("Deleted Scenes", FontLoader.loadFont("Font_2"), 244, 43);
		
		deletedScenesLabel_focused.setPosition(0, 28);
		deletedScenesLabel_focused.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		deleteScenesContainer_focused.appendChild("text_407", deletedScenesLabel_focused);
		
		Icon deletedScenesIcon_focused = AssetLoader.loadAsset("icon_submenu");
		
		deletedScenesIcon_focused.setPosition(319, 0);

		deleteScenesContainer_focused.appendChild("layer_48", deletedScenesIcon_focused);
		
		Container2 deleteScenesContainer_disabled = new Container2(409, 100);
		
		
		
		TextLabel deletedScenesLabel_disabled = new TextLabel("Deleted Scenes", FontLoader.loadFont("Font_2"), 244, 43);
		
		deletedScenesLabel_disabled.setPosition(0, 28);
		deletedScenesLabel_disabled.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

		deleteScenesContainer_disabled.appendChild("text_408", deletedScenesLabel_disabled);
		
		Icon deletedScenesIcon_disabled = AssetLoader.loadAsset("icon_submenu");
		
		deletedScenesIcon_disabled.setPosition(319, 0);

		deleteScenesContainer_disabled.appendChild("layer_49", deletedScenesIcon_disabled);
		
		StateButton deletedScenesButton = new StateButton("deleted_Scenes_5", 409, 100, deleteScenesContainer_enabled, deleteScenesContainer_focused, deleteScenesContainer_disabled);
		
		if(true)
		{
			episodeContainer.addItem(deletedScenesButton);
		}
		
		addLayer(episodeContainer);
		
		
		TextLabel episodeTitle = new TextLabel("COUSHATTA", FontLoader.loadFont("font_3"), 187, 54);
		episodeTitle.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
		episodeTitle.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
		addLayer(new Layer("episodeName", 187, 54, episodeTitle));
		
		
		Image2 easterEggImage = AssetLoader.loadAsset("easter_egg_408_ROLL_OF_CASH");
		
		addLayer(new Layer("EE_8", 162, 172, easterEggImage));
	}

	public String getId()
	{
		return ScreenIds.episodeMenu8;
	}
}
