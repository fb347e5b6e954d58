package unnamed;

/**
 * A deleted-scenes menu of one scene, built as the disc's deleted-scenes screens build theirs
 * (DeletedScenesEnglish and its siblings): the panel background, the arrows, a list with the scene's
 * button and the menu's title, in the texts and sizes of its language.
 */
public class DeletedScenesListScreen extends BaseScreen {

    private final String caption;
    private final int captionWidth;
    private final int height;
    private final String buttonId;
    private final String screenId;
    private final String fontName;
    private final int buttonWidth;
    private final String title;
    private final int titleWidth;

    /**
     * @param caption the scene button's text, captionWidth by height
     * @param buttonId the scene button's id, whose onOK plays the scene
     * @param screenId the menu's id
     * @param fontName the caption's font, buttonWidth the button's width, title (titleWidth wide): as the language has them
     */
    public DeletedScenesListScreen(String caption, int captionWidth, int height, String buttonId, String screenId,
            String fontName, int buttonWidth, String title, int titleWidth) {
        this.caption = caption;
        this.captionWidth = captionWidth;
        this.height = height;
        this.buttonId = buttonId;
        this.screenId = screenId;
        this.fontName = fontName;
        this.buttonWidth = buttonWidth;
        this.title = title;
        this.titleWidth = titleWidth;
    }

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
        textLabel = new RichTextBlock(caption,
                FontLoader.loadFont(fontName), captionWidth, height);
        textLabel.setOpacity(0.5F);
        textLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        textLabel_2 = new RichTextBlock(caption,
                FontLoader.loadFont(fontName), captionWidth, height);
        textLabel_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        textLabel_3 = new RichTextBlock(caption,
                FontLoader.loadFont(fontName), captionWidth, height);
        textLabel_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        sfOptions = new SkinnedWidget(buttonId, buttonWidth, height, textLabel, textLabel_2, textLabel_3);
        sflist.addItem(sfOptions);
        this.addLayer(sflist);

        /* Text Overlay Layer Configuration */
        textView = new RichTextBlock(title, FontLoader.loadFont("font_3"), titleWidth, 54);
        textView.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        textView.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        this.addLayer(new WrappedControl("Label", titleWidth, 54, textView));
    }
    
    @Override
    public String getId() {
        return screenId;
    }
}
