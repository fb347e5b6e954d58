package unnamed;

public class TheGetawayEnglishScenes extends BaseScreen {

    public void init() {
        Group backgroundGroup;
        SceneNode icon;
        ImageSprite arrowDownImg;
        ImageSprite arrowUpImg;
        ButtonList sflist;
        SkinnedWidget sfOptions;
        RichTextBlock textLabel;
        RichTextBlock textLabel_2;
        RichTextBlock textLabel_3;
        RichTextBlock textView;

        /* Background Layer specification */
        backgroundGroup = new Group(528, 1080);
        icon = AssetLoader.loadAsset("bg_tier2");
        backgroundGroup.appendChild("layer_435", icon);
        this.addLayer(new WrappedControl("bg", 528, 1080, backgroundGroup));

        /* Layer Specification */
        arrowDownImg = AssetLoader.loadAsset("arrow_down");
        this.addLayer(new WrappedControl("downArrow", 400, 54, arrowDownImg));

        /* Layer Specification */
        arrowUpImg = AssetLoader.loadAsset("arrow_up");
        this.addLayer(new WrappedControl("upArrow", 400, 54, arrowUpImg));

        /* Layer Specification */
        sflist = new ButtonList("sflist", 409, 570,
                new ItemLayout2(30),
                new CarouselTransition2(0.2F, false));
        textLabel = new RichTextBlock("The Getaway",
                FontLoader.loadFont("Font_2"), 180, 43);
        textLabel.setOpacity(0.5F);
        textLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        textLabel_2 = new RichTextBlock("The Getaway",
                FontLoader.loadFont("Font_2"), 180, 43);
        textLabel_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        textLabel_3 = new RichTextBlock("The Getaway",
                FontLoader.loadFont("Font_2"), 180, 43);
        textLabel_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sfOptions = new SkinnedWidget("SF_DS_The_Getaway", 409, 43, textLabel, textLabel_2, textLabel_3);
        if (1 != 0) {
            sflist.addItem(sfOptions);
        }
        this.addLayer(sflist);

        /* Text Overlay Layer Configuration */
        textView = new RichTextBlock("DELETED SCENES", FontLoader.loadFont("font_3"), 283, 54);
        textView.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        textView.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        this.addLayer(new WrappedControl("Label", 283, 54, textView));
    }
    
    @Override
    public String getId() {
        return ScreenIds.deletedScenesWiedersehenMenu;
    }
}
