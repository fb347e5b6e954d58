/*
 * Builds one episode menu screen when init runs, and reports its screen id through getId. init
 * adds layers in a fixed sequence: a background group, down and up arrow images, a ButtonList of
 * three skinned buttons, a centered title, and a closing image control. Each button is a
 * SkinnedWidget given three visuals in enabled, focused, disabled order, each built separately
 * with the same text and size. Only the enabled visuals have their opacity lowered to 0.5. Text
 * uses fonts fetched by name from FontLoader, and images come from AssetLoader.
 */
package unnamed;

public class EpisodeMenuCoushatta extends BaseScreen
{
	public void init()
	{
		// The background group and the wrapper that holds it are both 528 by 1080, so they share
		// one frame.
		Group bgGroup = new Group(528, 1080);
		
		
		bgGroup.appendChild("layer_498", AssetLoader.loadAsset("bg_tier2"));
		addLayer(new WrappedControl("bg", 528, 1080, bgGroup));
		
		// Both arrow wrappers get the same 400 by 54 size, and this method sets nothing else on
		// them after adding them.
		ImageSprite scrollDownArrow = AssetLoader.loadAsset("arrow_down");
		
		addLayer(new WrappedControl("downArrow", 400, 54, scrollDownArrow));
		
		ImageSprite scrollUpArrow = AssetLoader.loadAsset("arrow_up");
		
		addLayer(new WrappedControl("upArrow", 400, 54, scrollUpArrow));
		
		// The list is 409 wide, the width every button below is built with, and 570 tall. Its
		// three items add up to 43 + 213 + 100 = 356 in height.
		ButtonList episodeContainer = new ButtonList("episodeContainer", 409, 570, new ItemLayout2(30), new CarouselTransition2(0.2F, false));
		
		
		// Each skin state gets its own RichTextBlock, so the enabled copy can be dimmed to 0.5
		// while the focused and disabled copies keep their default opacity.
		RichTextBlock episodePlayLabel_enabled = new RichTextBlock("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
		
		episodePlayLabel_enabled.setOpacity(0.5F);
		episodePlayLabel_enabled.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		RichTextBlock episodePlayLabel_focused = new RichTextBlock("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
		
		episodePlayLabel_focused.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		RichTextBlock episodePlayLabel_disabled = new RichTextBlock("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
		
		episodePlayLabel_disabled.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		
		// The button height, 43, equals the one-line label height, so the frame matches the text
		// block.
		SkinnedWidget episodePlayButton = new SkinnedWidget("play", 409, 43, episodePlayLabel_enabled, episodePlayLabel_focused, episodePlayLabel_disabled);
		// The condition is the constant true, so the button is always added. Items are added in
		// the order play, commentary, deleted scenes.
		if(true)
		{
			episodeContainer.addItem(episodePlayButton);
		}
			
		
		// Six lines of text make this block 213 tall, and the button below uses the same height.
		// The 286 width still fits inside the 409-wide button.
		RichTextBlock commentaryPlayLabel_enabled = new RichTextBlock("Play Commentary\nwith Dana Whitfield,\nLena Marsh,\nEvan Price,\nTom Ridley and\nOwen Hale", FontLoader.loadFont("Font_2"), 286, 213);
		
		commentaryPlayLabel_enabled.setOpacity(0.5F);
		commentaryPlayLabel_enabled.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		RichTextBlock commentaryPlayLabel_focused = new RichTextBlock("Play Commentary\nwith Dana Whitfield,\nLena Marsh,\nEvan Price,\nTom Ridley and\nOwen Hale", FontLoader.loadFont("Font_2"), 286, 213);
		
		commentaryPlayLabel_focused.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		RichTextBlock commentaryPlayLabel_disabled = new RichTextBlock("Play Commentary\nwith Dana Whitfield,\nLena Marsh,\nEvan Price,\nTom Ridley and\nOwen Hale", FontLoader.loadFont("Font_2"), 286, 213);
		
		commentaryPlayLabel_disabled.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		
		SkinnedWidget commentaryPlayButton = new SkinnedWidget("playWithComm", 409, 213, commentaryPlayLabel_enabled, commentaryPlayLabel_focused, commentaryPlayLabel_disabled);
		if(true)
		{
			episodeContainer.addItem(commentaryPlayButton);
		}
		
		// For deleted scenes, each state is a 409 by 100 group that holds a label and a submenu
		// icon instead of a bare text block.
		Group deleteScenesContainer_enabled = new Group(409, 100);
		
		
		
		RichTextBlock deletedScenesLabel_enabled = new RichTextBlock("Deleted Scenes", FontLoader.loadFont("Font_2"), 244, 43);
		
		// At y 28 the 43-tall label runs from 28 to 71, so its middle (49.5) sits near the
		// 100-tall group's midpoint of 50.
		deletedScenesLabel_enabled.setPosition(0, 28);
		deletedScenesLabel_enabled.setOpacity(0.5F);
		deletedScenesLabel_enabled.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		deleteScenesContainer_enabled.appendChild("text_406", deletedScenesLabel_enabled);
		
		SceneNode deletedScenesIcon_enabled = AssetLoader.loadAsset("icon_submenu");
		
		// The icon is placed at x 319, past the label's 244 width. It is dimmed together with the
		// label only in the enabled state.
		deletedScenesIcon_enabled.setPosition(319, 0);
		deletedScenesIcon_enabled.setOpacity(0.5F);

		deleteScenesContainer_enabled.appendChild("layer_47", deletedScenesIcon_enabled);
		
		Group deleteScenesContainer_focused = new Group(409, 100);
		
		
		
		RichTextBlock deletedScenesLabel_focused = new RichTextBlock("Deleted Scenes", FontLoader.loadFont("Font_2"), 244, 43);
		
		deletedScenesLabel_focused.setPosition(0, 28);
		deletedScenesLabel_focused.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		deleteScenesContainer_focused.appendChild("text_407", deletedScenesLabel_focused);
		
		// Each state loads icon_submenu with its own call and appends the node it gets back.
		SceneNode deletedScenesIcon_focused = AssetLoader.loadAsset("icon_submenu");
		
		deletedScenesIcon_focused.setPosition(319, 0);

		deleteScenesContainer_focused.appendChild("layer_48", deletedScenesIcon_focused);
		
		Group deleteScenesContainer_disabled = new Group(409, 100);
		
		
		
		RichTextBlock deletedScenesLabel_disabled = new RichTextBlock("Deleted Scenes", FontLoader.loadFont("Font_2"), 244, 43);
		
		deletedScenesLabel_disabled.setPosition(0, 28);
		deletedScenesLabel_disabled.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

		deleteScenesContainer_disabled.appendChild("text_408", deletedScenesLabel_disabled);
		
		SceneNode deletedScenesIcon_disabled = AssetLoader.loadAsset("icon_submenu");
		
		deletedScenesIcon_disabled.setPosition(319, 0);

		deleteScenesContainer_disabled.appendChild("layer_49", deletedScenesIcon_disabled);
		
		SkinnedWidget deletedScenesButton = new SkinnedWidget("deleted_Scenes_5", 409, 100, deleteScenesContainer_enabled, deleteScenesContainer_focused, deleteScenesContainer_disabled);
		
		if(true)
		{
			episodeContainer.addItem(deletedScenesButton);
		}
		
		// The list is added after the arrows and before the title and the closing image.
		addLayer(episodeContainer);
		
		
		// The title block and its wrapper are both 187 by 54, and the text is centered on both
		// axes inside that box.
		RichTextBlock episodeTitle = new RichTextBlock("COUSHATTA", FontLoader.loadFont("font_3"), 187, 54);
		episodeTitle.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		episodeTitle.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
		addLayer(new WrappedControl("episodeName", 187, 54, episodeTitle));
		
		
		// The last layer wraps an image asset at 162 by 172 under the id EE_8.
		ImageSprite easterEggImage = AssetLoader.loadAsset("easter_egg_408_ROLL_OF_CASH");
		
		addLayer(new WrappedControl("EE_8", 162, 172, easterEggImage));
	}

	/**
	 * Returns ScreenIds.episodeMenu8, unlike the other four screens here, which all return
	 * episodeMenu7.
	 */
	public String getId()
	{
		return ScreenIds.episodeMenu8;
	}
}
