package unnamed;

public class EpisodeSomethingBeautifulScreen extends BaseScreen {

    public void init() {
        Group bg = new Group(528, 1080);
        Image2 bgImg = AssetLoader.loadImage("bg_tier2");
        bg.appendChild("layer_426", bgImg);
        addElement(new Layer("bg", 528, 1080, bg));

        Image2 downArrowImg = AssetLoader.loadImage("arrow_down");
        addElement(new Layer("downArrow", 400, 54, downArrowImg));
        Image2 upArrowImg = AssetLoader.loadImage("arrow_up");
        addElement(new Layer("upArrow", 400, 54, upArrowImg));

        ScrollList episodeScrollList = new ScrollList("episodeContainer", 409, 570, new ListLayout2(30), new FadeEffect(.2f, false));
        TextLabel playTitle1 = new TextLabel("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
        playTitle1.setOpacity(.5f);
        playTitle1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel playTitle2 = new TextLabel("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
        playTitle2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel playTitle3 = new TextLabel("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
        playTitle3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        StateButton playBtn = new StateButton("play", 409, 43, playTitle1, playTitle2, playTitle3);
        boolean isPlayAvailable = true;
        if(isPlayAvailable) {
            episodeScrollList.addItem(playBtn);
        }

        TextLabel playCommTitle1 = new TextLabel("Play Commentary\nwith Peter Gould,\nLuis Moncada,\nDaniel Moncada and\nGordon Smith", FontLoader.loadFont("Font_2"), 316, 179);
        playCommTitle1.setOpacity(.5f);
        playCommTitle1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel playCommTitle2 = new TextLabel("Play Commentary\nwith Peter Gould,\nLuis Moncada,\nDaniel Moncada and\nGordon Smith", FontLoader.loadFont("Font_2"), 316, 179);
        playCommTitle2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel playCommTitle3 = new TextLabel("Play Commentary\nwith Peter Gould,\nLuis Moncada,\nDaniel Moncada and\nGordon Smith", FontLoader.loadFont("Font_2"), 316, 179);
        playCommTitle3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        StateButton playCommBtn = new StateButton("playWithComm", 409, 179, playCommTitle1, playCommTitle2, playCommTitle3);
        boolean isPlayCommentaryAvailable = true;
        if(isPlayCommentaryAvailable) {
            episodeScrollList.addItem(playCommBtn);
        }

        TextLabel storyboardTitle1 = new TextLabel("Storyboard\nComparison with\nIntroduction\nby Peter Gould", FontLoader.loadFont("Font_2"), 264, 145);
        storyboardTitle1.setOpacity(.5f);
        storyboardTitle1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel storyboardTitle2 = new TextLabel("Storyboard\nComparison with\nIntroduction\nby Peter Gould", FontLoader.loadFont("Font_2"), 264, 145);
        storyboardTitle2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        TextLabel storyboardTitle3 = new TextLabel("Storyboard\nComparison with\nIntroduction\nby Peter Gould", FontLoader.loadFont("Font_2"), 264, 145);
        storyboardTitle3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        StateButton storyboardBtn = new StateButton("SF_SB_Storyboard_Comparison", 409, 145, storyboardTitle1, storyboardTitle2, storyboardTitle3);
        boolean isStoryboardComparisonAvailable = true;
        if(isStoryboardComparisonAvailable) {
            episodeScrollList.addItem(storyboardBtn);
        }

        addElement(episodeScrollList);

        TextLabel episodeName = new TextLabel("SOMETHING BEAUTIFUL", FontLoader.loadFont("font_3"), 386, 54);
        episodeName.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
        episodeName.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        addElement(new Layer("episodeName", 386, 54, episodeName));

        Image2 easterEggImage = AssetLoader.loadImage("easter_egg_403_CHEMISTRY_FLASK");
        addElement(new Layer("EE_3", 118, 191, easterEggImage));
    }

    public String getId() {
        return ScreenIds.episodeMenu3;
    }

}
