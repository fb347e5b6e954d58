/*
 * Builds a menu screen with a 528x1080 background panel, a button list of two entries labelled
 * "Audio" and "Subtítulos", and a centred "IDIOMAS" heading, all inside init. Each list entry is a
 * SkinnedWidget made from three 409x100 groups passed in order. Each group holds a text block and
 * an "icon_submenu" sprite. In the first group of each entry, both children are set to half
 * opacity, while the other two groups leave opacity untouched. Widgets are added to the screen in
 * the order background, list, heading, and getId returns ScreenIds.AUDIO_MENU.
 */
package unnamed;

// App Menu Screen
public class AudioSubtitleMenu extends MenuPresentation {
    @Override
    public void init() {
        // container group for the background widget
        Group bGW = new Group(528, 1080);
        SceneNode spriteBg = AssetLoader.loadImage("bg_tier2");
        bGW.appendChild("layer_370", spriteBg);
        WrappedControl widgetBg = new WrappedControl("bg", 528, 1080, bGW);
        addWidget(widgetBg);
        
        
        //begin StackB
        ButtonList stackB = new ButtonList("subtitle_List", 409, 570, new ItemLayout2(30), new CarouselTransition2(0.2f, false));
        // The flag is set to true and never reassigned, so every guarded addWidget call below
        // runs.
        boolean afterStackB = true;

        //begin WidgetD
        Group skinnedGW1 = new Group(409, 100);
        {
            // At y 28 with height 43 the text spans 28 to 71 of the 100-tall group, leaving 28
            // above and 29 below. The width of 89 is sized for this word, while the "Subtítulos"
            // blocks use 160.
            RichTextBlock rtb = new RichTextBlock("Audio", FontLoader.loadFont("font_2"), 89, 43);
            rtb.setPosition(0, 28);
            rtb.setOpacity(0.5f);
            rtb.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            skinnedGW1.appendChild("text_257", rtb);
        }
        {
            // An x of 320 leaves 89 px of the 409-wide group for the icon. Every group in this
            // screen reuses the same offset, so the icons line up in one column.
            ImageSprite temp = AssetLoader.loadImage("icon_submenu");
            temp.setPosition(320, 0);
            temp.setOpacity(0.5f);
            skinnedGW1.appendChild("layer_384", temp);
        }
        //end WidgetD
        
        //begin WidgetB
        Group skinnedGW2 = new Group(409, 100);
        {
            RichTextBlock rtb = new RichTextBlock("Audio", FontLoader.loadFont("font_2"), 89, 43);
            rtb.setPosition(0, 28);
            rtb.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            skinnedGW2.appendChild("text_305", rtb);
        }
        {
            ImageSprite temp = AssetLoader.loadImage("icon_submenu");
            temp.setPosition(320, 0);
            skinnedGW2.appendChild("layer_385", temp);
        }
        //end WidgetB
        
        //begin WidgetC
        Group skinnedGW3 = new Group(409, 100);
        {
            RichTextBlock rtb = new RichTextBlock("Audio", FontLoader.loadFont("font_2"), 89, 43);
            rtb.setPosition(0, 28);
            rtb.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            skinnedGW3.appendChild("text_306", rtb);
        }
        {
            ImageSprite temp = AssetLoader.loadImage("icon_submenu");
            temp.setPosition(320, 0);
            skinnedGW3.appendChild("layer_386", temp);
        }
        //end WidgetC

        SkinnedWidget skinnedWidget1 = new SkinnedWidget("audio_Button", 409, 100, skinnedGW1, skinnedGW2, skinnedGW3);
        if (afterStackB) stackB.addWidget(skinnedWidget1);
        
        //begin WidgetE
        Group skinnedGW4 = new Group(409, 100);
        {
            RichTextBlock rtb = new RichTextBlock("Subtítulos", FontLoader.loadFont("font_2"), 160, 43);
            rtb.setPosition(0, 28);
            rtb.setOpacity(0.5f);
            rtb.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            skinnedGW4.appendChild("text_255", rtb);
        }
        {
            ImageSprite temp = AssetLoader.loadImage("icon_submenu");
            temp.setPosition(320, 0);
            temp.setOpacity(0.5f);
            skinnedGW4.appendChild("layer_375", temp);
        }
        //end WidgetE
        
        //begin WidgetG
        Group skinnedGW5 = new Group(409, 100);
        {
            RichTextBlock rtb = new RichTextBlock("Subtítulos", FontLoader.loadFont("font_2"), 160, 43);
            rtb.setPosition(0, 28);
            rtb.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            skinnedGW5.appendChild("text_291", rtb);
        }
        {
            ImageSprite temp = AssetLoader.loadImage("icon_submenu");
            temp.setPosition(320, 0);
            skinnedGW5.appendChild("layer_376", temp);
        }
        //end WidgetG
        
        //begin WidgetH
        Group skinnedGW6 = new Group(409, 100);
        {
            RichTextBlock rtb = new RichTextBlock("Subtítulos", FontLoader.loadFont("font_2"), 160, 43);
            rtb.setPosition(0, 28);
            rtb.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
            skinnedGW6.appendChild("text_296", rtb);
        }
        {
            ImageSprite temp = AssetLoader.loadImage("icon_submenu");
            temp.setPosition(320, 0);
            skinnedGW6.appendChild("layer_379", temp);
        }
        //end WidgetH

        SkinnedWidget skinnedWidget2 = new SkinnedWidget("subtitlesButton", 409, 100, skinnedGW4, skinnedGW5, skinnedGW6);
        if (afterStackB) stackB.addWidget(skinnedWidget2);
        // The list joins the screen only after both entries have been added to it.
        addWidget(stackB);
        //end StackB
        
        //begin LabelA
        RichTextBlock labelA = new RichTextBlock("IDIOMAS", FontLoader.loadFont("font_3"), 151, 54);
        labelA.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        labelA.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        WrappedControl widgetA = new WrappedControl("Label", 151, 54, labelA);
        addWidget(widgetA);
        //end LabelA
        
    }

    @Override
    public String getId() {
        // AudioSubtitleMenuPt returns this same constant, so the identifier alone does not tell
        // the two screens apart.
        return ScreenIds.AUDIO_MENU;
    }
}
