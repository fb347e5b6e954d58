package unnamed;

public class EpisodeSmokePtScreen extends BaseScreen {

    public void init() {
        Group bg = new Group(528, 1080);
        Image2 bgImg = AssetLoader.loadImage("bg_tier2");
        bg.appendChild("layer_326", bgImg);
        addElement(new Layer("bg", 528, 1080, bg));

        Image2 downArrowImg = AssetLoader.loadImage("arrow_down");
        addElement(new Layer("downArrow", 400, 54, downArrowImg));
        Image2 upArrowImg = AssetLoader.loadImage("arrow_up");
        addElement(new Layer("upArrow", 400, 54, upArrowImg));

        ScrollList episodeScrollList = new ScrollList("episodeContainer", 409, 570, new ListLayout2(30), new FadeEffect(.2f, false));
        TextLabel playTitle1 = new TextLabel("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
        playTitle1.setOpacity(.5f);
        playTitle1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel playTitle2 = new TextLabel("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
        playTitle2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel playTitle3 = new TextLabel("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
        playTitle3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        StateButton playBtn = new StateButton("play", 409, 43, playTitle1, playTitle2, playTitle3);
        boolean isPlayAvailable = true;
        if(isPlayAvailable) {
            episodeScrollList.addItem(playBtn);
        }

        TextLabel playCommTitle1 = new TextLabel("Comentário do\nEp. Fumaça com\nPeter Gould,\nBob Odenkirk,\nJonathan Banks e\nMinkie Spiro", FontLoader.loadFont("font_2"), 280, 213);
        playCommTitle1.setOpacity(.5f);
        playCommTitle1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel playCommTitle2 = new TextLabel("Comentário do\nEp. Fumaça com\nPeter Gould,\nBob Odenkirk,\nJonathan Banks e\nMinkie Spiro", FontLoader.loadFont("font_2"), 280, 213);
        playCommTitle2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel playCommTitle3 = new TextLabel("Comentário do\nEp. Fumaça com\nPeter Gould,\nBob Odenkirk,\nJonathan Banks e\nMinkie Spiro", FontLoader.loadFont("font_2"), 280, 213);
        playCommTitle3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        StateButton playCommBtn = new StateButton("playWithComm", 409, 213, playCommTitle1, playCommTitle2, playCommTitle3);
        boolean isPlayCommentaryAvailable = true;
        if(isPlayCommentaryAvailable) {
            episodeScrollList.addItem(playCommBtn);
        }

        addElement(episodeScrollList);

        TextLabel episodeName = new TextLabel("FUMAÇA", FontLoader.loadFont("font_3"), 143, 54);
        episodeName.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
        episodeName.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        addElement(new Layer("episodeName", 143, 54, episodeName));

        Image2 easterEggImage = AssetLoader.loadImage("easter_egg_401_TIMELAPSE");
        addElement(new Layer("EE_1", 116, 134, easterEggImage));
    }

    public String getId() {
        return ScreenIds.episodeMenu1;
    }

}
