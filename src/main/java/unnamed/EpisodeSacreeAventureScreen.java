/*
 * Builds a French-language episode menu by constructing each visual in init and registering it
 * with addControl in sequence: background, down and up arrows, a ButtonList of three entries, the
 * centred title and two extra images. The entries are play, one commentary and deleted scenes.
 * Each is a SkinnedWidget whose three visuals are built alike, with only the first set to 0.5
 * opacity. getId returns ScreenIds.episodeMenu5, as the English, Spanish and Portuguese screens
 * with the same entry ids do.
 */
package unnamed;

public class EpisodeSacreeAventureScreen extends BaseScreen {

	@Override
	public void init() {
		
		{
			// The 528 by 1080 group size matches the bg WrappedControl size, so the background
			// image stays within the control bounds.
			Group bgGroup = new Group(528,1080);
			{
				ImageSprite img = AssetLoader.getImage("bg_tier2");
				bgGroup.appendChild("layer_361", img);
			}
			WrappedControl  bg= new WrappedControl("bg", 528, 1080, bgGroup);
			addControl(bg);
		}
		
		{
			// Both arrows share one 400 by 54 box size and differ only in the asset key and the
			// id.
			ImageSprite img = AssetLoader.getImage("arrow_down");
			WrappedControl a = new WrappedControl("downArrow", 400, 54, img);
			addControl(a);
		}
		{
			ImageSprite img = AssetLoader.getImage("arrow_up");
			WrappedControl a = new WrappedControl("upArrow", 400, 54, img);
			addControl(a);
		}
		
		{
			// The list width of 409 matches every widget added to it. The item layout receives 20,
			// as in the English screen.
			ButtonList list = new ButtonList("episodeContainer", 409, 570, new ItemLayout2(20), new CarouselTransition2(0.2f,false));
			
			{
				
				// Three identical 284 by 43 copies of the play label are made. The first is set to
				// 0.5 opacity and the other two have no opacity set, so edits must reach all
				// three.
				RichTextBlock title = new RichTextBlock("Envoi de l'épisode", FontLoader.getFont("font_2"), 284, 43);
				title.setOpacity(0.5f);
				title.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				RichTextBlock title2 = new RichTextBlock("Envoi de l'épisode", FontLoader.getFont("font_2"), 284, 43);
				title2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				RichTextBlock title3 = new RichTextBlock("Envoi de l'épisode", FontLoader.getFont("font_2"), 284, 43);
				title3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				
				SkinnedWidget button = new SkinnedWidget("play", 409, 43,title,title2,title3);
				
				if(true) {
					list.addItem(button);
				}
			}
			
			{
				// This label has six lines, so its height is 43 + 5 × 34 = 213, the same value
				// used as the widget height.
				RichTextBlock title2 = new RichTextBlock("Commentaires sur\nSacrée aventure\navec Alan Brooks,\nRay Sutton,\nJune Parker et\nVictor Hale", FontLoader.getFont("font_2"), 284, 213);
				title2.setOpacity(0.5f);
				title2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				RichTextBlock title2b = new RichTextBlock("Commentaires sur\nSacrée aventure\navec Alan Brooks,\nRay Sutton,\nJune Parker et\nVictor Hale", FontLoader.getFont("font_2"), 284, 213);
				title2b.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				RichTextBlock title2c = new RichTextBlock("Commentaires sur\nSacrée aventure\navec Alan Brooks,\nRay Sutton,\nJune Parker et\nVictor Hale", FontLoader.getFont("font_2"), 284, 213);
				title2c.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				
				// The widget id playWithComm matches the English screen, although this entry is
				// 213 high where that one is 179.
				SkinnedWidget button3 = new SkinnedWidget("playWithComm", 409, 213,title2,title2b,title2c);
				
				if(true) {
					list.addItem(button3);
				}
			}
			
			
			{
				{
					{
						// The three 409 by 100 groups each pair a one-line label with the submenu
						// icon, and only the first group is dimmed.
						Group outlineGroup = new Group(409, 100);
						{
							RichTextBlock text = new RichTextBlock("Scènes Coupées", FontLoader.getFont("font_2"), 263, 43);
							// With a 43-high label in a 100-high group, y = 28 centres it: (100 −
							// 43) / 2 = 28.5, truncated.
							text.setPosition(0, 28);
							text.setOpacity(0.5f);
							text.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
							outlineGroup.appendChild("text_331", text);
							{
								SceneNode icon = AssetLoader.getImage("icon_submenu");
								// The icon at x = 319 clears the 263-wide label within the
								// 409-wide group and is dimmed only in this first group.
								icon.setPosition(319, 0);	
								icon.setOpacity(0.5f);
								outlineGroup.appendChild("layer_50", icon);
							}
						}
						
						Group outlineGroup2 = new Group(409, 100);
						{
							RichTextBlock text = new RichTextBlock("Scènes Coupées", FontLoader.getFont("font_2"), 263, 43);
							text.setPosition(0, 28);
							text.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
							outlineGroup2.appendChild("text_332", text);
							{
								SceneNode icon = AssetLoader.getImage("icon_submenu");
								icon.setPosition(319, 0);	
								outlineGroup2.appendChild("layer_51", icon);
							}
						}
						
						Group outlineGroup3 = new Group(409, 100);
						{
							RichTextBlock text = new RichTextBlock("Scènes Coupées", FontLoader.getFont("font_2"), 263, 43);
							text.setPosition(0, 28);
							text.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
							outlineGroup3.appendChild("text_333", text);
							{
								SceneNode icon = AssetLoader.getImage("icon_submenu");
								icon.setPosition(319, 0);	
								outlineGroup3.appendChild("layer_54", icon);
							}
						}
						
						
						// The widget height is the group height of 100, not a text height as in
						// the entries above.
						SkinnedWidget button = new SkinnedWidget("deleted_Scenes_3", 409, 100,outlineGroup,outlineGroup2,outlineGroup3);
						if(true) {
							list.addItem(button);
						}
					}
				}
			}
			
			
			addControl(list);
		}
		
		{
			// The 316 by 54 box is used both for the text and its wrapper, so the centred title
			// fills the control exactly.
			RichTextBlock img = new RichTextBlock("SACRÉE AVENTURE", FontLoader.getFont("font_3"), 316, 54);
			img.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
			img.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			WrappedControl  t= new WrappedControl("episodeName", 316, 54, img);
			addControl(t);
		}
		
		
		{
			// These two image controls, EE_5 and EE_5_B, reuse the same asset keys and fixed sizes
			// as the other episodeMenu5 screens.
			ImageSprite a = AssetLoader.getImage("easter_egg_405_BUSINESS_CARD");
			WrappedControl  t= new WrappedControl("EE_5", 238, 167, a);
			addControl(t);
		}
		
		{
			ImageSprite a = AssetLoader.getImage("easter_egg_405_LADY_JUSTICE");
			WrappedControl  t= new WrappedControl("EE_5_B", 145, 267, a);
			addControl(t);
		}
		
	}

	@Override
	public String getId() {
		// This is the same constant returned by the English, Spanish and Portuguese screens for
		// this episode.
		return ScreenIds.episodeMenu5;
	}

}
