package unnamed;

public class EpisodeBreatheFrScreen extends BaseScreen {

    public void init() {
        Group bg = new Group(528, 1080);
        Image2 bgImg = AssetLoader.loadImage("bg_tier2");
        bg.appendChild("layer_348", bgImg);
        addElement(new Layer("bg", 528, 1080, bg));

        Image2 downArrowImg = AssetLoader.loadImage("arrow_down");
        addElement(new Layer("downArrow", 400, 54, downArrowImg));
        Image2 upArrowImg = AssetLoader.loadImage("arrow_up");
        addElement(new Layer("upArrow", 400, 54, upArrowImg));

        ScrollList episodeScrollList = new ScrollList("episodeContainer", 409, 570, new ListLayout2(30), new FadeEffect(.2f, false));
        TextLabel playTitle1 = new TextLabel("Envoi de l'épisode", FontLoader.loadFont("font_2"), 284, 43);
        playTitle1.setOpacity(.5f);
        playTitle1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel playTitle2 = new TextLabel("Envoi de l'épisode", FontLoader.loadFont("font_2"), 284, 43);
        playTitle2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel playTitle3 = new TextLabel("Envoi de l'épisode", FontLoader.loadFont("font_2"), 284, 43);
        playTitle3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        StateButton playBtn = new StateButton("play", 409, 43, playTitle1, playTitle2, playTitle3);
        boolean isPlayAvailable = true;
        if(isPlayAvailable) {
            episodeScrollList.addItem(playBtn);
        }

        TextLabel playCommTitle1 = new TextLabel("Commentaires sur\nRespirez avec\nPeter Gould,\nPatrick Fabian,\nMichael Mando,\nMark Johnson,\nThomas Schnauz et\nMichelle MacLaren", FontLoader.loadFont("font_2"), 308, 281);
        playCommTitle1.setOpacity(.5f);
        playCommTitle1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel playCommTitle2 = new TextLabel("Commentaires sur\nRespirez avec\nPeter Gould,\nPatrick Fabian,\nMichael Mando,\nMark Johnson,\nThomas Schnauz et\nMichelle MacLaren", FontLoader.loadFont("font_2"), 308, 281);
        playCommTitle2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel playCommTitle3 = new TextLabel("Commentaires sur\nRespirez avec\nPeter Gould,\nPatrick Fabian,\nMichael Mando,\nMark Johnson,\nThomas Schnauz et\nMichelle MacLaren", FontLoader.loadFont("font_2"), 308, 281);
        playCommTitle3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        StateButton playCommBtn = new StateButton("playWithComm", 409, 281, playCommTitle1, playCommTitle2, playCommTitle3);
        boolean isPlayCommentaryAvailable = true;
        if(isPlayCommentaryAvailable) {
            episodeScrollList.addItem(playCommBtn);
        }


        addElement(episodeScrollList);

        TextLabel episodeName = new TextLabel("RESPIREZ", FontLoader.loadFont("font_3"), 166, 54);
        episodeName.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
        episodeName.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        addElement(new Layer("episodeName", 166, 54, episodeName));

        Image2 easterEggImage = AssetLoader.loadImage("easter_egg_402_HELP_WANTED_AD");
        addElement(new Layer("EE_2", 240, 298, easterEggImage));
    }

    public String getId() {
        return ScreenIds.episodeMenu2;
    }

}
