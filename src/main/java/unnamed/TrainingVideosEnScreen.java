package unnamed;

public class TrainingVideosEnScreen extends MenuPresentation {
    public TrainingVideosEnScreen() {
    }

    public void init() {
        LayeredImage container = new LayeredImage(528, 1080);
        container.appendChild("layer_450", ImageAssets.loadImage("bg_tier2"));
        addLayer(new Layer("bg", 528, 1080, container));
        ImageAsset _arrow = ImageAssets.loadImage("arrow_down");
        addLayer(new Layer("downArrow", 400, 54, _arrow));
        _arrow = ImageAssets.loadImage("arrow_up");
        addLayer(new Layer("upArrow", 400, 54, _arrow));
        ScrollingList list = new ScrollingList("sflist", 409, 570, new ListLayout(40), new ScrollAnimation(0.2f, false));

    TextLabel playAllLabel1 = new TextLabel("Play All", FontAssets.loadFont("Font_2"), 116, 43);
    playAllLabel1.setOpacity(0.5f);
    playAllLabel1.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
    TextLabel playAllLabel2 = new TextLabel("Play All", FontAssets.loadFont("Font_2"), 116, 43);
    playAllLabel2.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
    TextLabel playAllLabel3 = new TextLabel("Play All", FontAssets.loadFont("Font_2"), 116, 43);
    playAllLabel3.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
    ListButton playAllButton = new ListButton("SF_MESTV_Playall", 409, 43, playAllLabel1,
                                playAllLabel2, playAllLabel3);
    if (1 != 0) {
        list.addItem(playAllButton);
    }

    TextLabel accountabilityLabel1 = new TextLabel("Employee\nAccountability",
                                       FontAssets.loadFont("Font_2"), 228, 77);
    accountabilityLabel1.setOpacity(0.5f);
    accountabilityLabel1.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
    TextLabel accountabilityLabel2 = new TextLabel("Employee\nAccountability",
                                       FontAssets.loadFont("Font_2"), 228, 77);
    accountabilityLabel2.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
    TextLabel accountabilityLabel3 = new TextLabel("Employee\nAccountability",
                                       FontAssets.loadFont("Font_2"), 228, 77);
    accountabilityLabel3.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
    ListButton accountabilityButton = new ListButton("SF_MESTV_Employee_Accountability", 409,
                                       77, accountabilityLabel1,
                                       accountabilityLabel2,
                                       accountabilityLabel3);
    if (1 != 0) {
        list.addItem(accountabilityButton);
    }

    TextLabel hiringLabel1 = new TextLabel("Hiring Practices", FontAssets.loadFont("Font_2"), 245,
                               43);
    hiringLabel1.setOpacity(0.5f);
    hiringLabel1.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
    TextLabel hiringLabel2 = new TextLabel("Hiring Practices", FontAssets.loadFont("Font_2"), 245,
                               43);
    hiringLabel2.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
    TextLabel hiringLabel3 = new TextLabel("Hiring Practices", FontAssets.loadFont("Font_2"), 245,
                               43);
    hiringLabel3.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
    ListButton hiringButton = new ListButton("SF_MESTV_Hiring_Practices", 409, 43,
                               hiringLabel1, hiringLabel2, hiringLabel3);
    if (1 != 0) {
        list.addItem(hiringButton);
    }

    TextLabel perimeterLabel1 = new TextLabel("Perimeter Security", FontAssets.loadFont("Font_2"),
                                  292, 43);
    perimeterLabel1.setOpacity(0.5f);
    perimeterLabel1.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
    TextLabel perimeterLabel2 = new TextLabel("Perimeter Security", FontAssets.loadFont("Font_2"),
                                  292, 43);
    perimeterLabel2.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
    TextLabel perimeterLabel3 = new TextLabel("Perimeter Security", FontAssets.loadFont("Font_2"),
                                  292, 43);
    perimeterLabel3.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
    ListButton perimeterButton = new ListButton("SF_MESTV_Perimeter_Security", 409, 43,
                                  perimeterLabel1, perimeterLabel2,
                                  perimeterLabel3);
    if (1 != 0) {
        list.addItem(perimeterButton);
    }

    TextLabel socialLabel1 = new TextLabel("Social Intelligence", FontAssets.loadFont("Font_2"),
                               284, 43);
                    socialLabel1.setOpacity(0.5f);
                    socialLabel1.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel socialLabel2 = new TextLabel("Social Intelligence",
                                               FontAssets.loadFont("Font_2"), 284, 43);
                    socialLabel2.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel socialLabel3 = new TextLabel("Social Intelligence",
                                               FontAssets.loadFont("Font_2"), 284, 43);
                    socialLabel3.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    ListButton socialButton = new ListButton("SF_MESTV_Social_Intelligence", 409, 43,
                                               socialLabel1, socialLabel2,
                                               socialLabel3);
                    if (1 != 0) {
                        list.addItem(socialButton);
                    }

                    TextLabel infoSecurityLabel1 =
                        new TextLabel("Information\nSecurity", FontAssets.loadFont("Font_2"),
                                180, 77);
                    infoSecurityLabel1.setOpacity(0.5f);
                    infoSecurityLabel1.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel infoSecurityLabel2 =
                        new TextLabel("Information\nSecurity", FontAssets.loadFont("Font_2"),
                                180, 77);
                    infoSecurityLabel2.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel infoSecurityLabel3 =
                        new TextLabel("Information\nSecurity", FontAssets.loadFont("Font_2"),
                                180, 77);
                    infoSecurityLabel3.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    ListButton infoSecurityButton =
                        new ListButton("SF_MESTV_Information_Security", 409, 77,
                                infoSecurityLabel1, infoSecurityLabel2,
                                infoSecurityLabel3);
                    if (1 != 0) {
                        list.addItem(infoSecurityButton);
                    }

                    TextLabel professionalismLabel1 =
                        new TextLabel("Professionalism", FontAssets.loadFont("Font_2"), 249,
                                43);
                    professionalismLabel1.setOpacity(0.5f);
                    professionalismLabel1.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel professionalismLabel2 =
                        new TextLabel("Professionalism", FontAssets.loadFont("Font_2"), 249,
                                43);
                    professionalismLabel2.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel professionalismLabel3 =
                        new TextLabel("Professionalism", FontAssets.loadFont("Font_2"), 249,
                                43);
                    professionalismLabel3.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    ListButton professionalismButton =
                        new ListButton("SF_MESTV_Professionalism", 409, 43,
                                professionalismLabel1, professionalismLabel2,
                                professionalismLabel3);
                    if (1 != 0) {
                        list.addItem(professionalismButton);
                    }

                    TextLabel workplaceSafetyLabel1 =
                        new TextLabel("Workplace Safety", FontAssets.loadFont("Font_2"), 283,
                                43);
                    workplaceSafetyLabel1.setOpacity(0.5f);
                    workplaceSafetyLabel1.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel workplaceSafetyLabel2 =
                        new TextLabel("Workplace Safety", FontAssets.loadFont("Font_2"), 283,
                                43);
                    workplaceSafetyLabel2.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel workplaceSafetyLabel3 =
                        new TextLabel("Workplace Safety", FontAssets.loadFont("Font_2"), 283,
                                43);
                    workplaceSafetyLabel3.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    ListButton workplaceSafetyButton =
                        new ListButton("SF_MESTV_Workplace_Safety", 409, 43,
                                workplaceSafetyLabel1, workplaceSafetyLabel2,
                                workplaceSafetyLabel3);
                    if (1 != 0) {
                        list.addItem(workplaceSafetyButton);
                    }

                    TextLabel confidentialityLabel1 =
                        new TextLabel("Confidentiality", FontAssets.loadFont("Font_2"), 233,
                                43);
                    confidentialityLabel1.setOpacity(0.5f);
                    confidentialityLabel1.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel confidentialityLabel2 =
                        new TextLabel("Confidentiality", FontAssets.loadFont("Font_2"), 233,
                                43);
                    confidentialityLabel2.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel confidentialityLabel3 =
                        new TextLabel("Confidentiality", FontAssets.loadFont("Font_2"), 233,
                                43);
                    confidentialityLabel3.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    ListButton confidentialityButton =
                        new ListButton("SF_MESTV_Confidentiality", 409, 43,
                                confidentialityLabel1, confidentialityLabel2,
                                confidentialityLabel3);
                    if (1 != 0) {
                        list.addItem(confidentialityButton);
                    }

                    TextLabel moraleLabel1 = new TextLabel("Morale", FontAssets.loadFont("Font_2"),
                                               104, 43);
                    moraleLabel1.setOpacity(0.5f);
                    moraleLabel1.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel moraleLabel2 = new TextLabel("Morale", FontAssets.loadFont("Font_2"),
                                               104, 43);
                    moraleLabel2.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel moraleLabel3 = new TextLabel("Morale", FontAssets.loadFont("Font_2"),
                                               104, 43);
                    moraleLabel3.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    ListButton moraleButton = new ListButton("SF_MESTV_Morale", 409, 43,
                                               moraleLabel1, moraleLabel2,
                                               moraleLabel3);
                    if (1 != 0) {
                        list.addItem(moraleButton);
                    }

                    TextLabel chainOfCommandLabel1 =
                        new TextLabel("Chain of Command", FontAssets.loadFont("Font_2"), 296,
                                43);
                    chainOfCommandLabel1.setOpacity(0.5f);
                    chainOfCommandLabel1.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel chainOfCommandLabel2 =
                        new TextLabel("Chain of Command", FontAssets.loadFont("Font_2"), 296,
                                43);
                    chainOfCommandLabel2.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    TextLabel chainOfCommandLabel3 =
                        new TextLabel("Chain of Command", FontAssets.loadFont("Font_2"), 296,
                                43);
                    chainOfCommandLabel3.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                    ListButton chainOfCommandButton =
                        new ListButton("SF_MESTV_Chain_of_Command", 409, 43,
                                chainOfCommandLabel1, chainOfCommandLabel2,
                                chainOfCommandLabel3);
                    if (1 != 0) {
                        list.addItem(chainOfCommandButton);
                    }

                    addLayer(list);
                    TextLabel labelText =
                        new TextLabel("MADRIGAL SECURITY\nTRAINING VIDEOS",
                                FontAssets.loadFont("font_3"), 358, 93);
                labelText.setHorizontalAlignment(TextLabel.ALIGN_CENTER);
                labelText.setVerticalAlignment(TextLabel.VALIGN_MIDDLE);
                addLayer(new Layer("Label", 358, 93, labelText));
    }

    public String getId() {
        return ScreenIds.madrigalSecurityTrainingVideosMenu2;
    }
}
