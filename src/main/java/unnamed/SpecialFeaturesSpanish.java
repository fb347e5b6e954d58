package unnamed;

/**
 * Special features screen.
 */
public class SpecialFeaturesSpanish extends BaseScreen {

    @Override
    public void init() {

        // background image
        Group backdrop = new Group(528, 1080);
        backdrop.appendChild("layer_318", AssetLoader.loadSprite("bg_tier2"));
        addLayer(new Layer("bg", 528, 1080, backdrop));

        Image2 downArrowImage = AssetLoader.loadSprite("arrow_down");
        addLayer(new Layer("downArrow", 400, 54, downArrowImage));

        Image2 upArrowImage = AssetLoader.loadSprite("arrow_up");
        addLayer(new Layer("upArrow", 400, 54, upArrowImage));

        ScrollList list = new ScrollList("sflist", 409, 600, new ListLayout2(30), new FadeEffect(0.2f, false));

        //Gag Reel

        TextLabel gagReelText1 = new TextLabel("Segmento de\nerrores", FontLoader.loadFont("font_2"), 206, 77);
        gagReelText1.setOpacity(0.5f);
        gagReelText1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel gagReelText2 = new TextLabel("Segmento de\nerrores", FontLoader.loadFont("font_2"), 206, 77);
        gagReelText2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel gagReelText3 = new TextLabel("Segmento de\nerrores", FontLoader.loadFont("font_2"), 206, 77);
        gagReelText3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        StateButton gagReelButton = new StateButton("SF_Gag_Reel", 405, 77, gagReelText1, gagReelText2, gagReelText3);
        boolean gagReelPlaying = true;
        if (gagReelPlaying) {
            list.addItem(gagReelButton);
        }

        //Flashing Forward, Looking Back

        TextLabel flashingText1 = new TextLabel("Intermitente hacia\nadelante, mirando\nhacia atrás", FontLoader.loadFont("font_2"), 286, 111);
        flashingText1.setOpacity(0.5f);
        flashingText1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel flashingText2 = new TextLabel("Intermitente hacia\nadelante, mirando\nhacia atrás", FontLoader.loadFont("font_2"), 286, 111);
        flashingText2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel flashingText3 = new TextLabel("Intermitente hacia\nadelante, mirando\nhacia atrás", FontLoader.loadFont("font_2"), 286, 111);
        flashingText3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        StateButton flashingButton = new StateButton("SF_Flashing_Forward_Looking_Back", 405, 111, flashingText1, flashingText2, flashingText3);
        boolean flashingPlaying = true;
        if (flashingPlaying) {
            list.addItem(flashingButton);
        }

        //Constructing the Superlab

        TextLabel constructingText1 = new TextLabel("Construyendo el\nSuperlab", FontLoader.loadFont("font_2"), 258, 77);
        constructingText1.setOpacity(0.5f);
        constructingText1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel constructingText2 = new TextLabel("Construyendo el\nSuperlab", FontLoader.loadFont("font_2"), 258, 77);
        constructingText2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel constructingText3 = new TextLabel("Construyendo el\nSuperlab", FontLoader.loadFont("font_2"), 258, 77);
        constructingText3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        StateButton constructingButton = new StateButton("SF_Constructing_the_Superlab", 405, 77, constructingText1, constructingText2, constructingText3);
        boolean constructingSuperlabPlaying = true;
        if (constructingSuperlabPlaying) {
            list.addItem(constructingButton);
        }

        //Slippin' Kimmy

        TextLabel slippinText1 = new TextLabel("Kimmy deslizante", FontLoader.loadFont("font_2"), 274, 43);
        slippinText1.setOpacity(0.5f);
        slippinText1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel slippinText2 = new TextLabel("Kimmy deslizante", FontLoader.loadFont("font_2"), 274, 43);
        slippinText2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel slippinText3 = new TextLabel("Kimmy deslizante", FontLoader.loadFont("font_2"), 274, 43);
        slippinText3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        StateButton slippinButton = new StateButton("SF_Slippin_Kimmy", 405, 43, slippinText1, slippinText2, slippinText3);
        boolean slippinPlaying = true;
        if (slippinPlaying) {
            list.addItem(slippinButton);
        }

        //Madrigal Security Training Videos

        Group madrigalItem1 = new Group(408, 145);
        TextLabel madrigalText1 = new TextLabel("Madrigal:\nvideos de\nentrenamiento\nde seguridad", FontLoader.loadFont("font_2"), 229, 145);
        madrigalText1.setOpacity(0.5f);
        madrigalText1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        madrigalItem1.appendChild("text_283", madrigalText1);
        Icon madrigalIcon1 = AssetLoader.loadSprite("icon_submenu");
        madrigalIcon1.setPosition(319, 22);
        madrigalIcon1.setOpacity(0.5f);
        madrigalItem1.appendChild("layer_67", madrigalIcon1);

        Group madrigalItem2 = new Group(408, 145);
        TextLabel madrigalText2 = new TextLabel("Madrigal:\nvideos de\nentrenamiento\nde seguridad", FontLoader.loadFont("font_2"), 229, 145);
        madrigalText2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        madrigalItem2.appendChild("text_284", madrigalText2);
        Icon madrigalIcon2 = AssetLoader.loadSprite("icon_submenu");
        madrigalIcon2.setPosition(319, 22);
        madrigalItem2.appendChild("layer_68", madrigalIcon2);

        Group madrigalItem3 = new Group(408, 145);
        TextLabel madrigalText3 = new TextLabel("Madrigal:\nvideos de\nentrenamiento\nde seguridad", FontLoader.loadFont("font_2"), 229, 145);
        madrigalText3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        madrigalItem3.appendChild("text_285", madrigalText3);
        Icon madrigalIcon3 = AssetLoader.loadSprite("icon_submenu");
        madrigalIcon3.setPosition(319, 22);
        madrigalItem3.appendChild("layer_69", madrigalIcon3);

        StateButton madrigalButton = new StateButton("madrigal_Security_Training_Videos", 408, 145, madrigalItem1, madrigalItem2, madrigalItem3);
        boolean madrigalPlaying = true;
        if (madrigalPlaying) {
            list.addItem(madrigalButton);
        }

        //Short Film: No Picnic

        TextLabel noPicnicText1 = new TextLabel("Cortometraje:\nNo Picnic", FontLoader.loadFont("font_2"), 221, 77);
        noPicnicText1.setOpacity(0.5f);
        noPicnicText1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel noPicnicText2 = new TextLabel("Cortometraje:\nNo Picnic", FontLoader.loadFont("font_2"), 221, 77);
        noPicnicText2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel noPicnicText3 = new TextLabel("Cortometraje:\nNo Picnic", FontLoader.loadFont("font_2"), 221, 77);
        noPicnicText3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        StateButton noPicnicButton = new StateButton("SF_No_Picnic", 409, 77, noPicnicText1, noPicnicText2, noPicnicText3);
        boolean noPicinicPlaying = true;
        if (noPicinicPlaying) {
            list.addItem(noPicnicButton);
        }

        // main list
        addLayer(list);

        // label text
        TextLabel titleText = new TextLabel("MATERIAL\nEXTRA", FontLoader.loadFont("font_3"), 167, 93);
        titleText.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
        titleText.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        Layer titleLayer = new Layer("Label", 167, 93, titleText);
        addLayer(titleLayer);

    }

    @Override
    public String getId() {
        return ScreenIds.extrasMenu;
    }
}
