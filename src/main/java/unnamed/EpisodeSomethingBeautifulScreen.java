/*
 * Builds an episode menu screen with English captions and three list entries: play, commentary and
 * storyboard comparison. init registers, in order, a background group, two arrow images, the
 * filled ButtonList, a centred title and one extra image. Each entry is a SkinnedWidget fed three
 * captions with identical text. getId returns the key shared with the LeBavarois screen.
 */
package unnamed;

public class EpisodeSomethingBeautifulScreen extends BaseScreen {

    public void init() {
        // The image is held in a group under the child name layer_426, the same child name the
        // LeBavarois screen uses. The group's 528 and 1080 are repeated in its wrapper.
        Group bg = new Group(528, 1080);
        ImageSprite bgImg = AssetLoader.loadImage("bg_tier2");
        bg.appendChild("layer_426", bgImg);
        addElement(new WrappedControl("bg", 528, 1080, bg));

        ImageSprite downArrowImg = AssetLoader.loadImage("arrow_down");
        addElement(new WrappedControl("downArrow", 400, 54, downArrowImg));
        ImageSprite upArrowImg = AssetLoader.loadImage("arrow_up");
        addElement(new WrappedControl("upArrow", 400, 54, upArrowImg));

        // The list shares its 409, 570, 30, 0.2 and false values with every screen here. Each
        // button's second argument, 409, matches the list.
        ButtonList episodeScrollList = new ButtonList("episodeContainer", 409, 570, new ItemLayout2(30), new CarouselTransition2(.2f, false));
        // Of each caption triple, only the first is set to 0.5 opacity. The play caption's 43
        // reappears as its button's third argument.
        RichTextBlock playTitle1 = new RichTextBlock("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
        playTitle1.setOpacity(.5f);
        playTitle1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock playTitle2 = new RichTextBlock("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
        playTitle2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock playTitle3 = new RichTextBlock("Play Episode", FontLoader.loadFont("Font_2"), 200, 43);
        playTitle3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        SkinnedWidget playBtn = new SkinnedWidget("play", 409, 43, playTitle1, playTitle2, playTitle3);
        boolean isPlayAvailable = true;
        if(isPlayAvailable) {
            episodeScrollList.addItem(playBtn);
        }

        // This caption has five lines split by \n. Following the rule of 43 for one line plus 34
        // per extra line, it gets 43 + 34 × 4 = 179, and its button repeats that value.
        RichTextBlock playCommTitle1 = new RichTextBlock("Play Commentary\nwith Peter Gould,\nLuis Moncada,\nDaniel Moncada and\nGordon Smith", FontLoader.loadFont("Font_2"), 316, 179);
        playCommTitle1.setOpacity(.5f);
        playCommTitle1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock playCommTitle2 = new RichTextBlock("Play Commentary\nwith Peter Gould,\nLuis Moncada,\nDaniel Moncada and\nGordon Smith", FontLoader.loadFont("Font_2"), 316, 179);
        playCommTitle2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock playCommTitle3 = new RichTextBlock("Play Commentary\nwith Peter Gould,\nLuis Moncada,\nDaniel Moncada and\nGordon Smith", FontLoader.loadFont("Font_2"), 316, 179);
        playCommTitle3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        SkinnedWidget playCommBtn = new SkinnedWidget("playWithComm", 409, 179, playCommTitle1, playCommTitle2, playCommTitle3);
        boolean isPlayCommentaryAvailable = true;
        if(isPlayCommentaryAvailable) {
            episodeScrollList.addItem(playCommBtn);
        }

        // This caption has four lines, so it gets 43 + 34 × 3 = 145, the value passed to its
        // button.
        RichTextBlock storyboardTitle1 = new RichTextBlock("Storyboard\nComparison with\nIntroduction\nby Peter Gould", FontLoader.loadFont("Font_2"), 264, 145);
        storyboardTitle1.setOpacity(.5f);
        storyboardTitle1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock storyboardTitle2 = new RichTextBlock("Storyboard\nComparison with\nIntroduction\nby Peter Gould", FontLoader.loadFont("Font_2"), 264, 145);
        storyboardTitle2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        RichTextBlock storyboardTitle3 = new RichTextBlock("Storyboard\nComparison with\nIntroduction\nby Peter Gould", FontLoader.loadFont("Font_2"), 264, 145);
        storyboardTitle3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        // This entry's button id is SF_SB_Storyboard_Comparison, the same id the LeBavarois screen
        // uses. It is added last, so it comes after the commentary entry.
        SkinnedWidget storyboardBtn = new SkinnedWidget("SF_SB_Storyboard_Comparison", 409, 145, storyboardTitle1, storyboardTitle2, storyboardTitle3);
        boolean isStoryboardComparisonAvailable = true;
        if(isStoryboardComparisonAvailable) {
            episodeScrollList.addItem(storyboardBtn);
        }

        // The list is registered only after all three entries have been added.
        addElement(episodeScrollList);

        // The title is centred both ways; its 386 and 54 are passed again to its wrapper.
        RichTextBlock episodeName = new RichTextBlock("SOMETHING BEAUTIFUL", FontLoader.loadFont("font_3"), 386, 54);
        episodeName.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        episodeName.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        addElement(new WrappedControl("episodeName", 386, 54, episodeName));

        // The same image and the same EE_3 wrapper values as the LeBavarois screen.
        ImageSprite easterEggImage = AssetLoader.loadImage("easter_egg_403_CHEMISTRY_FLASK");
        addElement(new WrappedControl("EE_3", 118, 191, easterEggImage));
    }

    /**
     * Returns episodeMenu3, which the LeBavarois screen also returns.
     */
    public String getId() {
        return ScreenIds.episodeMenu3;
    }

}
