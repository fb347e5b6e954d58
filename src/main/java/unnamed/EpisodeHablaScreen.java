/*
 * Builds a Spanish-language episode menu by creating each visual in init and handing it to
 * addControl in a fixed order: a background group, down and up arrow images, a ButtonList of four
 * entries, a centred episode title and one extra image. The list holds a play entry, two
 * commentary entries and a deleted-scenes entry. Each entry is a SkinnedWidget given three visuals
 * that are built identically, except that only the first is set to 0.5 opacity. getId links the
 * screen to ScreenIds.episodeMenu4.
 */
package unnamed;

public class EpisodeHablaScreen extends BaseScreen {

	@Override
	public void init() {
		
		{
			// The group and the WrappedControl below share the 528 by 1080 size, so the background
			// image is held in a container with the same bounds as its control, registered under
			// id bg.
			Group bgGroup = new Group(528,1080);
			{
				ImageSprite img = AssetLoader.getImage("bg_tier2");
				bgGroup.appendChild("layer_335", img);
			}
			WrappedControl  bg= new WrappedControl("bg", 528, 1080, bgGroup);
			addControl(bg);
		}
		
		{
			// Both arrow controls use the same 400 by 54 box; only the image key and the control
			// id differ.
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
			// The list is 409 wide, the same width as every SkinnedWidget added to it, and 570
			// high. This screen passes 5 to ItemLayout2, where the other episode screens pass 20.
			ButtonList list = new ButtonList("episodeContainer", 409, 570, new ItemLayout2(5), new CarouselTransition2(0.2f,false));
			
			{
				
				// The three text blocks for one widget must stay in sync: same string, font key
				// and 232 by 43 box, with only the first dimmed. Changing a label means editing
				// all three copies.
				RichTextBlock title = new RichTextBlock("Iniciar capítulo", FontLoader.getFont("font_2"), 232, 43);
				title.setOpacity(0.5f);
				title.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				RichTextBlock title2 = new RichTextBlock("Iniciar capítulo", FontLoader.getFont("font_2"), 232, 43);
				title2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				RichTextBlock title3 = new RichTextBlock("Iniciar capítulo", FontLoader.getFont("font_2"), 232, 43);
				title3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				
				// The widget height of 43 is the one-line text height, so this entry is exactly
				// one text line tall.
				SkinnedWidget button = new SkinnedWidget("play", 409, 43,title,title2,title3);
				
				// The condition is the constant true, so the entry is always appended.
				if(true) {
					list.addItem(button);
				}
			}
			
			{
				// Text heights in these entries grow by 34 per line from 43 for a single line.
				// This five-line label gives 43 + 4 × 34 = 179, the same height passed to its
				// widget.
				RichTextBlock title2 = new RichTextBlock("Comentario sobre\nHabla con\nAlan Brooks,\nDaniel Ortiz y\nNora Ellis", FontLoader.getFont("font_2"), 281, 179);
				title2.setOpacity(0.5f);
				title2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				RichTextBlock title2b = new RichTextBlock("Comentario sobre\nHabla con\nAlan Brooks,\nDaniel Ortiz y\nNora Ellis", FontLoader.getFont("font_2"), 281, 179);
				title2b.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				RichTextBlock title2c = new RichTextBlock("Comentario sobre\nHabla con\nAlan Brooks,\nDaniel Ortiz y\nNora Ellis", FontLoader.getFont("font_2"), 281, 179);
				title2c.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				
				SkinnedWidget button3 = new SkinnedWidget("playWithComm_DIR", 409, 179,title2,title2b,title2c);
				
				if(true) { 
					list.addItem(button3);
				}
			}
			
			{
				// Six lines give 43 + 5 × 34 = 213, again matching the widget height. This
				// commentary entry uses a different widget id from the previous one.
				RichTextBlock title3 = new RichTextBlock("Comentario sobre\nHabla con\nTom Weller,\nLuis Navarro\ndel Campo y\nFrank R. Dalton", FontLoader.getFont("font_2"), 281, 213);
				title3.setOpacity(0.5f);
				title3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				RichTextBlock title3b = new RichTextBlock("Comentario sobre\nHabla con\nTom Weller,\nLuis Navarro\ndel Campo y\nFrank R. Dalton", FontLoader.getFont("font_2"), 281, 213);
				title3b.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				RichTextBlock title3c = new RichTextBlock("Comentario sobre\nHabla con\nTom Weller,\nLuis Navarro\ndel Campo y\nFrank R. Dalton", FontLoader.getFont("font_2"), 281, 213);
				title3c.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
				
				SkinnedWidget button2 = new SkinnedWidget("playWithComm_PRO", 409, 213,title3,title3b,title3c);
				
				if(true) {
					list.addItem(button2);
				}
			}
			
			{
				{
					// The deleted-scenes entry uses Groups rather than bare text, so each visual
					// can hold a label plus the submenu icon. All three groups are 409 by 100 and
					// differ only in dimming.
					Group outlineGroup = new Group(409, 100);
					{
						RichTextBlock text = new RichTextBlock("Escenas\neliminadas", FontLoader.getFont("font_2"), 166, 77);
						// y = 11 centres the 77-high two-line label in the 100-high group: (100 −
						// 77) / 2 = 11.5, truncated to 11.
						text.setPosition(0, 11);
						text.setOpacity(0.5f);
						text.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
						outlineGroup.appendChild("text_323", text);
						{
							SceneNode icon = AssetLoader.getImage("icon_submenu");
							// The icon sits at x = 319, to the right of the 166-wide label. It is
							// dimmed together with the label, but only in this first group.
							icon.setPosition(319, 0);	
							icon.setOpacity(0.5f);
							outlineGroup.appendChild("layer_58", icon);
						}
					}
					
					Group outlineGroup2 = new Group(409, 100);
					{
						RichTextBlock text = new RichTextBlock("Escenas\neliminadas", FontLoader.getFont("font_2"), 166, 77);
						text.setPosition(0, 11);
						text.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
						outlineGroup2.appendChild("text_324", text);
						{
							SceneNode icon = AssetLoader.getImage("icon_submenu");
							icon.setPosition(319, 0);	
							outlineGroup2.appendChild("layer_59", icon);
						}
					}
					
					Group outlineGroup3 = new Group(409, 100);
					{
						RichTextBlock text = new RichTextBlock("Escenas\neliminadas", FontLoader.getFont("font_2"), 166, 77);
						text.setPosition(0, 11);
						text.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
						outlineGroup3.appendChild("text_325", text);
						{
							SceneNode icon = AssetLoader.getImage("icon_submenu");
							icon.setPosition(319, 0);	
							outlineGroup3.appendChild("layer_60", icon);
						}
					}
					
					
					// Here the group height of 100 becomes the widget height, where the text
					// entries use the text height.
					SkinnedWidget button = new SkinnedWidget("deleted_Scenes_4", 409, 100,outlineGroup,outlineGroup2,outlineGroup3);
					if(true) {
						list.addItem(button);
					}
				}
			}
			
			addControl(list);
		}
		
		{
			// The 106 by 54 text box is reused as the WrappedControl size, so the centred title
			// fills exactly that control.
			RichTextBlock img = new RichTextBlock("HABLA", FontLoader.getFont("font_3"), 106, 54);
			img.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
			img.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
			
			WrappedControl  t= new WrappedControl("episodeName", 106, 54, img);
			addControl(t);
		}
		
		{
			// The image gets its own fixed 163 by 187 control under id EE_4, and it is the last
			// control added.
			ImageSprite a = AssetLoader.getImage("easter_egg_404_STUNT_KNIFE");
			WrappedControl  t= new WrappedControl("EE_4", 163, 187, a);
			addControl(t);
		}
		
	}

	@Override
	public String getId() {
		// The other four episode screens shown all return ScreenIds.episodeMenu5, but this one
		// returns episodeMenu4.
		return ScreenIds.episodeMenu4;
	}

}
