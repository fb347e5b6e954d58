package unnamed;

public class DeletedScenesSpanish extends BaseScreen {

    public void init() {
        Container2 backgroundGroup;
        Icon icon;
        Image2 arrowDownImg;
        Image2 arrowUpImg;
        ScrollList sflist;
        StateButton sfOptions;
        TextLabel textLabel;
        TextLabel textLabel_2;
        TextLabel textLabel_3;
        TextLabel textView;

        /* Background Layer specification */
        backgroundGroup = new Container2(528, 1080);
        icon = AssetLoader.loadAsset("bg_tier2");
        backgroundGroup.appendChild("layer_435", icon);
        this.addLayer(new Layer("bg", 528, 1080, backgroundGroup));

        /* Layer Specification */
        arrowDownImg = AssetLoader.loadAsset("arrow_down");
        this.addLayer(new Layer("downArrow", 400, 54, arrowDownImg));

        /* Layer Specification */
        arrowUpImg = AssetLoader.loadAsset("arrow_up");
        this.addLayer(new Layer("upArrow", 400, 54, arrowUpImg));

        /* Layer Specification */
        sflist = new ScrollList("sflist", 409, 570, new ListLayout2(30),
                new FadeEffect(0.2F, false));
        textLabel = new TextLabel("La c\u00e1scara sabe\nmejor", FontLoader.loadFont("font_2"), 259, 77);
        textLabel.setOpacity(0.5F);
        textLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        textLabel_2 = new TextLabel("La c\u00e1scara sabe\nmejor", FontLoader.loadFont("font_2"), 259, 77);
        textLabel_2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        textLabel_3 = new TextLabel("La c\u00e1scara sabe\nmejor", FontLoader.loadFont("font_2"), 259, 77);
        textLabel_3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        sfOptions = new StateButton("SF_DS_The_Shells_Taste_Better", 401, 77, textLabel, textLabel_2, textLabel_3);
        if (1 != 0) {
            sflist.addItem(sfOptions);
        }
        this.addLayer(sflist);

        /* Text Overlay Layer Configuration */
        textView = new TextLabel("ESCENAS ELIMINADAS", FontLoader.loadFont("font_3"), 370, 54);
        textView.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
        textView.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        this.addLayer(new Layer("Label", 370, 54, textView));
    }
    
    @Override
    public String getId() {
        return ScreenIds.deletedScenesCoushattaMenu;
    }
}
