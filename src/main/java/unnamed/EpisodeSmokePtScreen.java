/*
 * Builds an episode menu screen with Portuguese captions. init adds a background group, two arrow
 * images, a ButtonList with play and commentary entries, a centred title and one extra image, each
 * via addElement. Every entry is a SkinnedWidget made from three captions with equal text. getId
 * returns the key this screen shares with the Es variant.
 */
package unnamed;

public class EpisodeSmokePtScreen extends BaseScreen {

    public void init() {
        // The image is placed in a group under the child name layer_326. The 528 and 1080 appear
        // in both the group and its wrapper and must stay equal.
        Group bg = new Group(528, 1080);
        ImageSprite bgImg = AssetLoader.loadImage("bg_tier2");
        bg.appendChild("layer_326", bgImg);
        addElement(new WrappedControl("bg", 528, 1080, bg));

        ImageSprite downArrowImg = AssetLoader.loadImage("arrow_down");
        addElement(new WrappedControl("downArrow", 400, 54, downArrowImg));
        ImageSprite upArrowImg = AssetLoader.loadImage("arrow_up");
        addElement(new WrappedControl("upArrow", 400, 54, upArrowImg));

        // This list uses the same five values as every screen here, and each button's 409 matches
        // it.
        ButtonList episodeScrollList = new ButtonList("episodeContainer", 409, 570, new ItemLayout2(30), new CarouselTransition2(.2f, false));
        // Only the first caption is set to 0.5 opacity; the other two are left as constructed. The
        // 43 is repeated as the button's third argument.
        RichTextBlock playTitle1 = new RichTextBlock("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
        playTitle1.setOpacity(.5f);
        playTitle1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock playTitle2 = new RichTextBlock("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
        playTitle2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock playTitle3 = new RichTextBlock("Exibir Episódio", FontLoader.loadFont("font_2"), 232, 43);
        playTitle3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        SkinnedWidget playBtn = new SkinnedWidget("play", 409, 43, playTitle1, playTitle2, playTitle3);
        boolean isPlayAvailable = true;
        if(isPlayAvailable) {
            episodeScrollList.addItem(playBtn);
        }

        // The caption splits into six lines at each \n. Its last number is 43 for the first line
        // plus 34 for each of the five others, which gives 213. The button below repeats 213.
        RichTextBlock playCommTitle1 = new RichTextBlock("Comentário do\nEp. Fumaça com\nPeter Gould,\nBob Odenkirk,\nJonathan Banks e\nMinkie Spiro", FontLoader.loadFont("font_2"), 280, 213);
        playCommTitle1.setOpacity(.5f);
        playCommTitle1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock playCommTitle2 = new RichTextBlock("Comentário do\nEp. Fumaça com\nPeter Gould,\nBob Odenkirk,\nJonathan Banks e\nMinkie Spiro", FontLoader.loadFont("font_2"), 280, 213);
        playCommTitle2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock playCommTitle3 = new RichTextBlock("Comentário do\nEp. Fumaça com\nPeter Gould,\nBob Odenkirk,\nJonathan Banks e\nMinkie Spiro", FontLoader.loadFont("font_2"), 280, 213);
        playCommTitle3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        SkinnedWidget playCommBtn = new SkinnedWidget("playWithComm", 409, 213, playCommTitle1, playCommTitle2, playCommTitle3);
        boolean isPlayCommentaryAvailable = true;
        if(isPlayCommentaryAvailable) {
            episodeScrollList.addItem(playCommBtn);
        }

        addElement(episodeScrollList);

        // The title is centred both ways; its 143 and 54 are mirrored in its wrapper.
        RichTextBlock episodeName = new RichTextBlock("FUMAÇA", FontLoader.loadFont("font_3"), 143, 54);
        episodeName.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        episodeName.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        addElement(new WrappedControl("episodeName", 143, 54, episodeName));

        // The same image and the same EE_1 wrapper values as the Es Smoke screen.
        ImageSprite easterEggImage = AssetLoader.loadImage("easter_egg_401_TIMELAPSE");
        addElement(new WrappedControl("EE_1", 116, 134, easterEggImage));
    }

    /**
     * The same key that the Es Smoke screen returns.
     */
    public String getId() {
        return ScreenIds.episodeMenu1;
    }

}
