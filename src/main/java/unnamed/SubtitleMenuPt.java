package unnamed;

public class SubtitleMenuPt extends MenuPresentation
{
    /**
     * All nodes are built and registered here in one pass; no field keeps a reference, so the
     * layers handed to addLayer are the only owners.
     */
    public void init()
    {
        // The background Group and its "bg" wrapper share the 528 by 1080 size, so the wrapper
        // adds no margin around the background sprite.
        Group sceneNodea = new Group(528, 1080); 
        sceneNodea.appendChild("layer_333", AssetLoader.loadSprite("bg_tier2"));
        this.addLayer(new WrappedControl("bg", 528, 1080, sceneNodea));

        // Both arrows are wrapped at 400 by 54 without any position being set here; only their
        // names, downArrow and upArrow, tell them apart.
        ImageSprite sceneNodeb = AssetLoader.loadSprite("arrow_down");
        this.addLayer(new WrappedControl("downArrow",400,54, sceneNodeb));

        ImageSprite sceneNodec = AssetLoader.loadSprite("arrow_up");
        this.addLayer(new WrappedControl("upArrow",400,54, sceneNodec));

        // The 409 list width matches each entry's width. The height of 570 holds fewer rows than
        // the eight entries need, since 8 × 100 = 800. ItemLayout2 gets 30, and
        // CarouselTransition2 gets 0.2f and false.
        ButtonList buttonList0 = new ButtonList("subtitle_List",409, 570, new ItemLayout2(30), new CarouselTransition2(0.2f, false));

        // First skin of the "none" entry: the text is set to 0.5 opacity, and the selection icon
        // is added after it.
        Group sceneNoded = new Group(409, 100); 
        RichTextBlock richTextBlock0 = new RichTextBlock("Sem Legendas", FontLoader.loadFont("font_2"), 228, 43);
        // The y of 28 is (100 − 43) / 2 = 28.5, rounded down. Single-line labels keep this offset
        // whatever their width.
        richTextBlock0.setPosition(0, 28);
        richTextBlock0.setOpacity(0.5f);
        richTextBlock0.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNoded.appendChild("text_84", richTextBlock0);
        // The icon starts at opacity 0 at x 301 in both skins of every entry, so no entry shows it
        // right after init.
        SceneNode sceneNodee = AssetLoader.loadSprite("icon_select");
        sceneNodee.setPosition(301, 0);
        sceneNodee.setOpacity(0);
        sceneNoded.appendChild("indicator", sceneNodee);

        // The second skin has the same layout, but its text keeps the block's default opacity. It
        // gets its own text block and sprite rather than reusing those of the first skin.
        Group sceneNodef = new Group(409, 100); 
        RichTextBlock richTextBlock1 = new RichTextBlock("Sem Legendas", FontLoader.loadFont("font_2"), 228, 43);
        richTextBlock1.setPosition(0, 28);
        richTextBlock1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNodef.appendChild("text_88", richTextBlock1);
        SceneNode sceneNodeg = AssetLoader.loadSprite("icon_select");
        sceneNodeg.setPosition(301, 0);
        sceneNodeg.setOpacity(0);
        sceneNodef.appendChild("indicator", sceneNodeg);

        // Argument order matters: the dimmed Group comes first and the full-opacity Group second.
        SkinnedWidget button0 = new SkinnedWidget("none", 409, 100, sceneNoded,sceneNodef);
        // The constant-true test 1 != 0 lets every button through, so the list holds all eight in
        // the order added.
        if (1 != 0)
            buttonList0.addButton(button0);

        Group sceneNodeh = new Group(409, 100); 
        // At 90 wide, this is the narrowest label block. Each block's width is set per string,
        // while the icon stays at x 301.
        RichTextBlock richTextBlock2 = new RichTextBlock("Inglês", FontLoader.loadFont("font_2"), 90, 43);
        richTextBlock2.setPosition(0, 28);
        richTextBlock2.setOpacity(0.5f);
        richTextBlock2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNodeh.appendChild("text_85", richTextBlock2);
        SceneNode sceneNodei = AssetLoader.loadSprite("icon_select");
        sceneNodei.setPosition(301, 0);
        sceneNodei.setOpacity(0);
        sceneNodeh.appendChild("indicator", sceneNodei);

        Group sceneNodej = new Group(409, 100); 
        RichTextBlock richTextBlock3 = new RichTextBlock("Inglês", FontLoader.loadFont("font_2"), 90, 43);
        richTextBlock3.setPosition(0, 28);
        richTextBlock3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNodej.appendChild("text_89", richTextBlock3);
        SceneNode sceneNodek = AssetLoader.loadSprite("icon_select");
        sceneNodek.setPosition(301, 0);
        sceneNodek.setOpacity(0);
        sceneNodej.appendChild("indicator", sceneNodek);

        SkinnedWidget button1 = new SkinnedWidget("eng_TXT_1_", 409, 100, sceneNodeh,sceneNodej);
        if (1 != 0)
            buttonList0.addButton(button1);

        Group sceneNodel = new Group(409, 100); 
        // This label fits on one line, so it uses the single-line height 43 and y 28, unlike the
        // three-line French label for the same eng_SDH_1_ entry.
        RichTextBlock richTextBlock4 = new RichTextBlock("Inglês SDH", FontLoader.loadFont("font_2"), 164, 43);
        richTextBlock4.setPosition(0, 28);
        richTextBlock4.setOpacity(0.5f);
        richTextBlock4.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNodel.appendChild("text_86", richTextBlock4);
        SceneNode sceneNodem = AssetLoader.loadSprite("icon_select");
        sceneNodem.setPosition(301, 0);
        sceneNodem.setOpacity(0);
        sceneNodel.appendChild("indicator", sceneNodem);

        Group sceneNoden = new Group(409, 100); 
        RichTextBlock richTextBlock5 = new RichTextBlock("Inglês SDH", FontLoader.loadFont("font_2"), 164, 43);
        richTextBlock5.setPosition(0, 28);
        richTextBlock5.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNoden.appendChild("text_90", richTextBlock5);
        SceneNode sceneNodeo = AssetLoader.loadSprite("icon_select");
        sceneNodeo.setPosition(301, 0);
        sceneNodeo.setOpacity(0);
        sceneNoden.appendChild("indicator", sceneNodeo);

        SkinnedWidget button2 = new SkinnedWidget("eng_SDH_1_", 409, 100, sceneNodel,sceneNoden);
        if (1 != 0)
            buttonList0.addButton(button2);

        Group sceneNodep = new Group(409, 100); 
        // The accented letter and the ≠ sign are literal characters, so a wrong source encoding
        // would change this text at compile time.
        RichTextBlock richTextBlock6 = new RichTextBlock("Árabe/≠", FontLoader.loadFont("font_2"), 173, 43);
        richTextBlock6.setPosition(0, 28);
        richTextBlock6.setOpacity(0.5f);
        richTextBlock6.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNodep.appendChild("text_91", richTextBlock6);
        SceneNode sceneNodeq = AssetLoader.loadSprite("icon_select");
        sceneNodeq.setPosition(301, 0);
        sceneNodeq.setOpacity(0);
        sceneNodep.appendChild("indicator", sceneNodeq);

        Group sceneNoder = new Group(409, 100); 
        RichTextBlock richTextBlock7 = new RichTextBlock("Árabe/≠", FontLoader.loadFont("font_2"), 173, 43);
        richTextBlock7.setPosition(0, 28);
        richTextBlock7.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNoder.appendChild("text_92", richTextBlock7);
        SceneNode sceneNodes = AssetLoader.loadSprite("icon_select");
        sceneNodes.setPosition(301, 0);
        sceneNodes.setOpacity(0);
        sceneNoder.appendChild("indicator", sceneNodes);

        SkinnedWidget button3 = new SkinnedWidget("ara_NOR_", 409, 100, sceneNodep,sceneNoder);
        if (1 != 0)
            buttonList0.addButton(button3);

        Group sceneNodet = new Group(409, 100); 
        // Two-line label split with \n: height 77 at y 11, since (100 − 77) / 2 = 11.5, rounded
        // down.
        RichTextBlock richTextBlock8 = new RichTextBlock("Holandês/\nNederlands", FontLoader.loadFont("font_2"), 176, 77);
        richTextBlock8.setPosition(0, 11);
        richTextBlock8.setOpacity(0.5f);
        richTextBlock8.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNodet.appendChild("text_93", richTextBlock8);
        SceneNode sceneNodeu = AssetLoader.loadSprite("icon_select");
        sceneNodeu.setPosition(301, 0);
        sceneNodeu.setOpacity(0);
        sceneNodet.appendChild("indicator", sceneNodeu);

        Group sceneNodev = new Group(409, 100); 
        RichTextBlock richTextBlock9 = new RichTextBlock("Holandês/\nNederlands", FontLoader.loadFont("font_2"), 176, 77);
        richTextBlock9.setPosition(0, 11);
        richTextBlock9.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNodev.appendChild("text_94", richTextBlock9);
        SceneNode sceneNodew = AssetLoader.loadSprite("icon_select");
        sceneNodew.setPosition(301, 0);
        sceneNodew.setOpacity(0);
        sceneNodev.appendChild("indicator", sceneNodew);

        SkinnedWidget button4 = new SkinnedWidget("nld_NOR_", 409, 100, sceneNodet,sceneNodev);
        if (1 != 0)
            buttonList0.addButton(button4);

        Group sceneNodex = new Group(409, 100); 
        RichTextBlock richTextBlock10 = new RichTextBlock("Francês", FontLoader.loadFont("font_2"), 125, 43);
        richTextBlock10.setPosition(0, 28);
        richTextBlock10.setOpacity(0.5f);
        richTextBlock10.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNodex.appendChild("text_95", richTextBlock10);
        SceneNode sceneNodey = AssetLoader.loadSprite("icon_select");
        sceneNodey.setPosition(301, 0);
        sceneNodey.setOpacity(0);
        sceneNodex.appendChild("indicator", sceneNodey);

        Group sceneNodez = new Group(409, 100); 
        RichTextBlock richTextBlock11 = new RichTextBlock("Francês", FontLoader.loadFont("font_2"), 125, 43);
        richTextBlock11.setPosition(0, 28);
        richTextBlock11.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNodez.appendChild("text_96", richTextBlock11);
        SceneNode sceneNode14 = AssetLoader.loadSprite("icon_select");
        sceneNode14.setPosition(301, 0);
        sceneNode14.setOpacity(0);
        sceneNodez.appendChild("indicator", sceneNode14);

        SkinnedWidget button5 = new SkinnedWidget("fra_TXT_", 409, 100, sceneNodex,sceneNodez);
        if (1 != 0)
            buttonList0.addButton(button5);

        Group sceneNode15 = new Group(409, 100); 
        // Width 159 for this label; both skins must use the same width and position so the text
        // does not shift when the widget changes look.
        RichTextBlock richTextBlock12 = new RichTextBlock("Português", FontLoader.loadFont("font_2"), 159, 43);
        richTextBlock12.setPosition(0, 28);
        richTextBlock12.setOpacity(0.5f);
        richTextBlock12.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNode15.appendChild("text_97", richTextBlock12);
        SceneNode sceneNode16 = AssetLoader.loadSprite("icon_select");
        sceneNode16.setPosition(301, 0);
        sceneNode16.setOpacity(0);
        sceneNode15.appendChild("indicator", sceneNode16);

        Group sceneNode17 = new Group(409, 100); 
        RichTextBlock richTextBlock13 = new RichTextBlock("Português", FontLoader.loadFont("font_2"), 159, 43);
        richTextBlock13.setPosition(0, 28);
        richTextBlock13.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNode17.appendChild("text_98", richTextBlock13);
        SceneNode sceneNode18 = AssetLoader.loadSprite("icon_select");
        sceneNode18.setPosition(301, 0);
        sceneNode18.setOpacity(0);
        sceneNode17.appendChild("indicator", sceneNode18);

        SkinnedWidget button6 = new SkinnedWidget("por_TXT_", 409, 100, sceneNode15,sceneNode17);
        if (1 != 0)
            buttonList0.addButton(button6);

        Group sceneNode19 = new Group(409, 100); 
        RichTextBlock richTextBlock14 = new RichTextBlock("Espanhol", FontLoader.loadFont("font_2"), 141, 43);
        richTextBlock14.setPosition(0, 28);
        richTextBlock14.setOpacity(0.5f);
        richTextBlock14.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNode19.appendChild("text_99", richTextBlock14);
        SceneNode sceneNode20 = AssetLoader.loadSprite("icon_select");
        sceneNode20.setPosition(301, 0);
        sceneNode20.setOpacity(0);
        sceneNode19.appendChild("indicator", sceneNode20);

        Group sceneNode21 = new Group(409, 100); 
        RichTextBlock richTextBlock15 = new RichTextBlock("Espanhol", FontLoader.loadFont("font_2"), 141, 43);
        richTextBlock15.setPosition(0, 28);
        richTextBlock15.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sceneNode21.appendChild("text_100", richTextBlock15);
        SceneNode sceneNode22 = AssetLoader.loadSprite("icon_select");
        sceneNode22.setPosition(301, 0);
        sceneNode22.setOpacity(0);
        sceneNode21.appendChild("indicator", sceneNode22);

        // The last entry is added here; a new entry placed after this point appears at the end of
        // the list.
        SkinnedWidget button7 = new SkinnedWidget("spa_NOR_", 409, 100, sceneNode19,sceneNode21);
        if (1 != 0)
            buttonList0.addButton(button7);

        // The list is registered only after all eight buttons have been added, becoming the fourth
        // layer after the background and both arrows.
        this.addLayer(buttonList0);

        // The title uses font_3 and is centred both ways. Its 169 by 54 size is narrower than the
        // French 225 because the string is shorter, and the Label wrapper repeats 169 by 54.
        RichTextBlock richTextBlock16 = new RichTextBlock("LEGENDAS", FontLoader.loadFont("font_3"), 169, 54);
        richTextBlock16.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        richTextBlock16.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        this.addLayer(new WrappedControl("Label",169,54,richTextBlock16));
    }

    /**
     * Returns the same MenuRegistry.subtitleMenu field as the French presentation, so both report
     * one shared id.
     */
    public String getId()
    {
        return MenuRegistry.subtitleMenu;
    }
}
