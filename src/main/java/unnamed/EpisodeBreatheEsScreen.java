/*
 * Builds an episode menu screen with Spanish captions. init adds, in order, a background group,
 * two arrow images, a ButtonList holding a play entry and a commentary entry, a centred title and
 * one extra image. Every entry is a SkinnedWidget fed three captions with the same text. getId
 * returns the shared key for this screen.
 */
package unnamed;

public class EpisodeBreatheEsScreen extends BaseScreen {

    public void init() {
        // The background image sits in a group under the child name layer_348. The wrapper repeats
        // the group's 528 and 1080, so both must be changed together.
        Group bg = new Group(528, 1080);
        ImageSprite bgImg = AssetLoader.loadImage("bg_tier2");
        bg.appendChild("layer_348", bgImg);
        addElement(new WrappedControl("bg", 528, 1080, bg));

        ImageSprite downArrowImg = AssetLoader.loadImage("arrow_down");
        addElement(new WrappedControl("downArrow", 400, 54, downArrowImg));
        ImageSprite upArrowImg = AssetLoader.loadImage("arrow_up");
        addElement(new WrappedControl("upArrow", 400, 54, upArrowImg));

        // All screens here build this list with the same 409, 570, 30, 0.2 and false. Each button
        // also takes 409 as its second argument.
        ButtonList episodeScrollList = new ButtonList("episodeContainer", 409, 570, new ItemLayout2(30), new CarouselTransition2(.2f, false));
        // Of the three captions, only the first is set to 0.5 opacity. The 43 reappears as the
        // play button's third argument.
        RichTextBlock playTitle1 = new RichTextBlock("Iniciar capítulo", FontLoader.loadFont("font_2"), 232, 43);
        playTitle1.setOpacity(.5f);
        playTitle1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock playTitle2 = new RichTextBlock("Iniciar capítulo", FontLoader.loadFont("font_2"), 232, 43);
        playTitle2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock playTitle3 = new RichTextBlock("Iniciar capítulo", FontLoader.loadFont("font_2"), 232, 43);
        playTitle3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        SkinnedWidget playBtn = new SkinnedWidget("play", 409, 43, playTitle1, playTitle2, playTitle3);
        boolean isPlayAvailable = true;
        if(isPlayAvailable) {
            episodeScrollList.addItem(playBtn);
        }

        // This caption has eight lines split by \n. Its last number follows the rule used across
        // these screens, 43 plus 34 per extra line: 43 + 34 × 7 = 281. The button below repeats
        // 281, so adding or removing a line means changing both.
        RichTextBlock playCommTitle1 = new RichTextBlock("Comentario sobre\nRespirar con\nPeter Gould,\nPatrick Fabian,\nMichael Mando,\nMark Johnson,\nThomas Schnauz y\nMichelle MacLaren", FontLoader.loadFont("font_2"), 296, 281);
        playCommTitle1.setOpacity(.5f);
        playCommTitle1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock playCommTitle2 = new RichTextBlock("Comentario sobre\nRespirar con\nPeter Gould,\nPatrick Fabian,\nMichael Mando,\nMark Johnson,\nThomas Schnauz y\nMichelle MacLaren", FontLoader.loadFont("font_2"), 296, 281);
        playCommTitle2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock playCommTitle3 = new RichTextBlock("Comentario sobre\nRespirar con\nPeter Gould,\nPatrick Fabian,\nMichael Mando,\nMark Johnson,\nThomas Schnauz y\nMichelle MacLaren", FontLoader.loadFont("font_2"), 296, 281);
        playCommTitle3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        SkinnedWidget playCommBtn = new SkinnedWidget("playWithComm", 409, 281, playCommTitle1, playCommTitle2, playCommTitle3);
        boolean isPlayCommentaryAvailable = true;
        if(isPlayCommentaryAvailable) {
            episodeScrollList.addItem(playCommBtn);
        }

        addElement(episodeScrollList);

        // The centred title's 165 and 54 are passed again to its wrapper.
        RichTextBlock episodeName = new RichTextBlock("RESPIRAR", FontLoader.loadFont("font_3"), 165, 54);
        episodeName.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        episodeName.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        addElement(new WrappedControl("episodeName", 165, 54, episodeName));

        ImageSprite easterEggImage = AssetLoader.loadImage("easter_egg_402_HELP_WANTED_AD");
        addElement(new WrappedControl("EE_2", 240, 298, easterEggImage));
    }

    /**
     * The same key is returned by the En, Fr and Pt Breathe screens.
     */
    public String getId() {
        return ScreenIds.episodeMenu2;
    }

}
