/*
 * Builds a subtitle language menu made of a 528x1080 background, "downArrow" and "upArrow" image
 * controls, a button list of eight entries, and a centred "SUBTITLES" heading, added to the screen
 * in that order. Each entry is a SkinnedWidget built from two 409x100 groups. The first group has
 * its text at half opacity, and the second leaves it at full opacity. Every group also holds an
 * "icon_select" sprite at x 301 that starts fully transparent. Every text block sits at y 28 with
 * height 43, except the two-line Dutch one. getId returns ScreenIds.SUBTITLES_MENU.
 */
package unnamed;

// App Menu Screen
public class SubtitleLanguageMenu extends MenuPresentation {
    @Override
    public void init() {
        // container group for the background widget
        Group bGW = new Group(528, 1080);
        SceneNode spriteBg = AssetLoader.loadImage("bg_tier2");
        bGW.appendChild("layer_333", spriteBg);
        WrappedControl widgetBg = new WrappedControl("bg", 528, 1080, bGW);
        addWidget(widgetBg);
        
        
        //begin downArrow
        SceneNode spriteDown = AssetLoader.loadImage("arrow_down");
        // Both arrow controls are 400x54, slightly narrower than the 409-wide list.
        WrappedControl widgetDown = new WrappedControl("downArrow", 400, 54, spriteDown);
        addWidget(widgetDown);
        //end downArrow
        
        //begin upArrow
        SceneNode spriteUp = AssetLoader.loadImage("arrow_up");
        WrappedControl widgetUp = new WrappedControl("upArrow", 400, 54, spriteUp);
        addWidget(widgetUp);
        //end upArrow
        
        
        //begin StackB
        ButtonList stackB = new ButtonList("subtitle_List", 409, 570, new ItemLayout2(30), new CarouselTransition2(0.2f, false));
        // Set to true and never changed, so all eight guarded addWidget calls run.
        boolean afterStackB = true;

        //begin WidgetD
        Group skinnedGW1 = new Group(409, 100);
        // At width 201, height 43 and y 28, the text spans 28 to 71 of the 100-tall row.
        RichTextBlock rtb = new RichTextBlock("Subtitles Off", FontLoader.loadFont("Font_2"), 201, 43);
        rtb.setPosition(0, 28);
        rtb.setOpacity(0.5f);
        rtb.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW1.appendChild("text_84", rtb);
        // At x 301 the sprite occupies the last 108 px of the 409-wide row. Its opacity of 0.0
        // hides it when built, and nothing in init raises that opacity again for any of the
        // sixteen groups.
        ImageSprite temp = AssetLoader.loadImage("icon_select");
        temp.setPosition(301, 0);
        temp.setOpacity(0.0f);
        // Every group gives this sprite the same child name "indicator", while each text child
        // gets its own numbered name.
        skinnedGW1.appendChild("indicator", temp);
        //end WidgetD
        
        //begin WidgetB
        Group skinnedGW2 = new Group(409, 100);
        RichTextBlock rtb2 = new RichTextBlock("Subtitles Off", FontLoader.loadFont("Font_2"), 201, 43);
        rtb2.setPosition(0, 28);
        rtb2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW2.appendChild("text_88", rtb2);
        ImageSprite temp2 = AssetLoader.loadImage("icon_select");
        temp2.setPosition(301, 0);
        temp2.setOpacity(0.0f);
        skinnedGW2.appendChild("indicator", temp2);
        //end WidgetB

        SkinnedWidget skinnedWidget1 = new SkinnedWidget("none", 409, 100, skinnedGW1, skinnedGW2);
        if (afterStackB) stackB.addWidget(skinnedWidget1);
        
        //begin WidgetE
        Group skinnedGW3 = new Group(409, 100);
        // The width of 109 is sized for this label. The matching block in WidgetC repeats the same
        // width and position so the text does not shift between the two groups.
        RichTextBlock rtb3 = new RichTextBlock("English", FontLoader.loadFont("Font_2"), 109, 43);
        rtb3.setPosition(0, 28);
        rtb3.setOpacity(0.5f);
        rtb3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW3.appendChild("text_85", rtb3);
        ImageSprite temp3 = AssetLoader.loadImage("icon_select");
        temp3.setPosition(301, 0);
        temp3.setOpacity(0.0f);
        skinnedGW3.appendChild("indicator", temp3);
        //end WidgetE
        
        //begin WidgetC
        Group skinnedGW4 = new Group(409, 100);
        RichTextBlock rtb4 = new RichTextBlock("English", FontLoader.loadFont("Font_2"), 109, 43);
        rtb4.setPosition(0, 28);
        rtb4.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW4.appendChild("text_89", rtb4);
        ImageSprite temp4 = AssetLoader.loadImage("icon_select");
        temp4.setPosition(301, 0);
        temp4.setOpacity(0.0f);
        skinnedGW4.appendChild("indicator", temp4);
        //end WidgetC

        SkinnedWidget skinnedWidget2 = new SkinnedWidget("eng_TXT_1_", 409, 100, skinnedGW3, skinnedGW4);
        if (afterStackB) stackB.addWidget(skinnedWidget2);
        
        //begin WidgetF
        Group skinnedGW5 = new Group(409, 100);
        // Width 183 fits this longer label. It keeps y 28, so it lines up with the other
        // single-line rows.
        RichTextBlock rtb5 = new RichTextBlock("English SDH", FontLoader.loadFont("Font_2"), 183, 43);
        rtb5.setPosition(0, 28);
        rtb5.setOpacity(0.5f);
        rtb5.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW5.appendChild("text_86", rtb5);
        ImageSprite temp5 = AssetLoader.loadImage("icon_select");
        temp5.setPosition(301, 0);
        temp5.setOpacity(0.0f);
        skinnedGW5.appendChild("indicator", temp5);
        //end WidgetF
        
        //begin WidgetG
        Group skinnedGW6 = new Group(409, 100);
        RichTextBlock rtb6 = new RichTextBlock("English SDH", FontLoader.loadFont("Font_2"), 183, 43);
        rtb6.setPosition(0, 28);
        rtb6.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW6.appendChild("text_90", rtb6);
        ImageSprite temp6 = AssetLoader.loadImage("icon_select");
        temp6.setPosition(301, 0);
        temp6.setOpacity(0.0f);
        skinnedGW6.appendChild("indicator", temp6);
        //end WidgetG

        SkinnedWidget skinnedWidget3 = new SkinnedWidget("eng_SDH_1_", 409, 100, skinnedGW5, skinnedGW6);
        if (afterStackB) stackB.addWidget(skinnedWidget3);
        
        //begin WidgetH
        Group skinnedGW7 = new Group(409, 100);
        // Width 182, with the same y 28 and height 43 as the other single-line blocks.
        RichTextBlock rtb7 = new RichTextBlock("Arabic/≠", FontLoader.loadFont("Font_2"), 182, 43);
        rtb7.setPosition(0, 28);
        rtb7.setOpacity(0.5f);
        rtb7.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW7.appendChild("text_91", rtb7);
        ImageSprite temp7 = AssetLoader.loadImage("icon_select");
        temp7.setPosition(301, 0);
        temp7.setOpacity(0.0f);
        skinnedGW7.appendChild("indicator", temp7);
        //end WidgetH
        
        //begin WidgetI
        Group skinnedGW8 = new Group(409, 100);
        RichTextBlock rtb8 = new RichTextBlock("Arabic/≠", FontLoader.loadFont("Font_2"), 182, 43);
        rtb8.setPosition(0, 28);
        rtb8.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW8.appendChild("text_92", rtb8);
        ImageSprite temp8 = AssetLoader.loadImage("icon_select");
        temp8.setPosition(301, 0);
        temp8.setOpacity(0.0f);
        skinnedGW8.appendChild("indicator", temp8);
        //end WidgetI

        SkinnedWidget skinnedWidget4 = new SkinnedWidget("ara_NOR_", 409, 100, skinnedGW7, skinnedGW8);
        if (afterStackB) stackB.addWidget(skinnedWidget4);
        
        //begin WidgetJ
        Group skinnedGW9 = new Group(409, 100);
        // The embedded newline breaks the label into two lines, so the block is 77 tall instead of
        // 43. Placed at y 11, it spans 11 to 88 of the 100-tall row, leaving 11 above and 12
        // below, about as centred as the single-line blocks at 28 to 71.
        RichTextBlock rtb9 = new RichTextBlock("Dutch/\nNederlands", FontLoader.loadFont("Font_2"), 176, 77);
        rtb9.setPosition(0, 11);
        rtb9.setOpacity(0.5f);
        rtb9.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW9.appendChild("text_93", rtb9);
        ImageSprite temp9 = AssetLoader.loadImage("icon_select");
        temp9.setPosition(301, 0);
        temp9.setOpacity(0.0f);
        skinnedGW9.appendChild("indicator", temp9);
        //end WidgetJ
        
        //begin WidgetK
        Group skinnedGW10 = new Group(409, 100);
        // This block must repeat the 77 height and y 11 of WidgetJ, or the text would jump between
        // the two groups of the entry.
        RichTextBlock rtb10 = new RichTextBlock("Dutch/\nNederlands", FontLoader.loadFont("Font_2"), 176, 77);
        rtb10.setPosition(0, 11);
        rtb10.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW10.appendChild("text_94", rtb10);
        ImageSprite temp10 = AssetLoader.loadImage("icon_select");
        temp10.setPosition(301, 0);
        temp10.setOpacity(0.0f);
        skinnedGW10.appendChild("indicator", temp10);
        //end WidgetK

        SkinnedWidget skinnedWidget5 = new SkinnedWidget("nld_NOR_", 409, 100, skinnedGW9, skinnedGW10);
        if (afterStackB) stackB.addWidget(skinnedWidget5);
        
        //begin WidgetL
        Group skinnedGW11 = new Group(409, 100);
        // Width 106 for this label. The rest of the placement matches the other single-line rows.
        RichTextBlock rtb11 = new RichTextBlock("French", FontLoader.loadFont("Font_2"), 106, 43);
        rtb11.setPosition(0, 28);
        rtb11.setOpacity(0.5f);
        rtb11.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW11.appendChild("text_95", rtb11);
        ImageSprite temp11 = AssetLoader.loadImage("icon_select");
        temp11.setPosition(301, 0);
        temp11.setOpacity(0.0f);
        skinnedGW11.appendChild("indicator", temp11);
        //end WidgetL
        
        //begin WidgetM
        Group skinnedGW12 = new Group(409, 100);
        RichTextBlock rtb12 = new RichTextBlock("French", FontLoader.loadFont("Font_2"), 106, 43);
        rtb12.setPosition(0, 28);
        rtb12.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW12.appendChild("text_96", rtb12);
        ImageSprite temp12 = AssetLoader.loadImage("icon_select");
        temp12.setPosition(301, 0);
        temp12.setOpacity(0.0f);
        skinnedGW12.appendChild("indicator", temp12);
        //end WidgetM

        SkinnedWidget skinnedWidget6 = new SkinnedWidget("fra_TXT_", 409, 100, skinnedGW11, skinnedGW12);
        if (afterStackB) stackB.addWidget(skinnedWidget6);
        
        //begin WidgetN
        Group skinnedGW13 = new Group(409, 100);
        // Width 178 for this label, at the shared y 28 and height 43.
        RichTextBlock rtb13 = new RichTextBlock("Portuguese", FontLoader.loadFont("Font_2"), 178, 43);
        rtb13.setPosition(0, 28);
        rtb13.setOpacity(0.5f);
        rtb13.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW13.appendChild("text_97", rtb13);
        ImageSprite temp13 = AssetLoader.loadImage("icon_select");
        temp13.setPosition(301, 0);
        temp13.setOpacity(0.0f);
        skinnedGW13.appendChild("indicator", temp13);
        //end WidgetN
        
        //begin WidgetO
        Group skinnedGW14 = new Group(409, 100);
        RichTextBlock rtb14 = new RichTextBlock("Portuguese", FontLoader.loadFont("Font_2"), 178, 43);
        rtb14.setPosition(0, 28);
        rtb14.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW14.appendChild("text_98", rtb14);
        ImageSprite temp14 = AssetLoader.loadImage("icon_select");
        temp14.setPosition(301, 0);
        temp14.setOpacity(0.0f);
        skinnedGW14.appendChild("indicator", temp14);
        //end WidgetO

        SkinnedWidget skinnedWidget7 = new SkinnedWidget("por_TXT_", 409, 100, skinnedGW13, skinnedGW14);
        if (afterStackB) stackB.addWidget(skinnedWidget7);
        
        //begin WidgetP
        Group skinnedGW15 = new Group(409, 100);
        // Width 124 for this label. Its indicator sprite below follows the same x 301, opacity 0.0
        // pattern.
        RichTextBlock rtb15 = new RichTextBlock("Spanish", FontLoader.loadFont("Font_2"), 124, 43);
        rtb15.setPosition(0, 28);
        rtb15.setOpacity(0.5f);
        rtb15.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW15.appendChild("text_99", rtb15);
        ImageSprite temp15 = AssetLoader.loadImage("icon_select");
        temp15.setPosition(301, 0);
        temp15.setOpacity(0.0f);
        skinnedGW15.appendChild("indicator", temp15);
        //end WidgetP
        
        //begin WidgetQ
        Group skinnedGW16 = new Group(409, 100);
        RichTextBlock rtb16 = new RichTextBlock("Spanish", FontLoader.loadFont("Font_2"), 124, 43);
        rtb16.setPosition(0, 28);
        rtb16.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        skinnedGW16.appendChild("text_100", rtb16);
        ImageSprite temp16 = AssetLoader.loadImage("icon_select");
        temp16.setPosition(301, 0);
        temp16.setOpacity(0.0f);
        skinnedGW16.appendChild("indicator", temp16);
        //end WidgetQ

        SkinnedWidget skinnedWidget8 = new SkinnedWidget("spa_NOR_", 409, 100, skinnedGW15, skinnedGW16);
        if (afterStackB) stackB.addWidget(skinnedWidget8);
        // The list joins the screen only after all eight entries are in it.
        addWidget(stackB);
        //end StackB
        
        //begin Label


        RichTextBlock labelA = new RichTextBlock("SUBTITLES", FontLoader.loadFont("font_3"), 173, 54);
        labelA.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        labelA.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        WrappedControl widgetA = new WrappedControl("Label", 173, 54, labelA);
        addWidget(widgetA);
        //end Label
        
    }

    @Override
    public String getId() {
        // Returns ScreenIds.SUBTITLES_MENU, distinct from the AUDIO_MENU constant used by the
        // audio screens.
        return ScreenIds.SUBTITLES_MENU;
    }
}
