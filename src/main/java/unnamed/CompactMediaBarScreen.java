/*
 * Builds the compact media bar as one 1175 by 76 container, registered under the video player menu
 * id. init loads each image through AssetLoader and wraps or skins it as a control. It adds the
 * controls to the container in a fixed order: background, close, restart and play/pause buttons,
 * buffer and playback bars, then the time cursor. The container is added to the presentation last.
 * Every size is a fixed pixel value, and the play/pause button carries a second skin so it can
 * show either look.
 */
package unnamed;

/**
 * Compact media control bar with close, restart and play/pause buttons and progress bars.
 *
 */

public class CompactMediaBarScreen
    extends MenuPresentation {

  public void init() {
    //create container
    int containerWidth = 1175;
    int containerHeight = 76;
    SelectionPanel mediaBarContainer =
        new SelectionPanel("mediaBarContainer", containerWidth,
                           containerHeight);

    //create background
    Group mediaBarBgGroup = new Group(1029, 44);
    // The background image is appended to a Group, and a WrappedControl wraps that Group so the
    // container can hold it as an ordinary child.
    ImageSprite test_j = AssetLoader.loadImage("sd_slider");
    mediaBarBgGroup.appendChild("layer_73", test_j);

    WrappedControl mediaBarBg = new WrappedControl("mediaBarBackground", 1029, 44,
                                                   mediaBarBgGroup);
    mediaBarContainer.addChild(mediaBarBg);


    //add buttons - close button
    ImageSprite oBNormalImg = AssetLoader.loadImage("sd_close_n");
    ImageSprite oBFocusImg = AssetLoader.loadImage("sd_close_s");
    // Focused and pressed load the same image name, so the close button looks the same in both
    // states.
    ImageSprite oBPressedImg = AssetLoader.loadImage("sd_close_s");
    // Close is built from three images, while restart and play/pause below also pass a fourth,
    // half-opacity image.
    SkinnedWidget oButton = new SkinnedWidget("closeButton", 33, 33, oBNormalImg, oBFocusImg, oBPressedImg);

    mediaBarContainer.addChild(oButton);

    //after close button - restart button
    ImageSprite rBNormalImg = AssetLoader.loadImage("sd_previeus_n");
    ImageSprite rBFocusImg = AssetLoader.loadImage("sd_previeus_s");
    ImageSprite rBPressedImg = AssetLoader.loadImage("sd_previeus_s");
    ImageSprite rBDisabImg = AssetLoader.loadImage("sd_previeus_s");
    rBDisabImg.setOpacity(.5f); //dimmed
    SkinnedWidget rButton = new SkinnedWidget("restartButton",33, 33, rBNormalImg, rBFocusImg, rBPressedImg, rBDisabImg);


    mediaBarContainer.addChild(rButton);

    //play/pause button
    ImageSprite pBPlayNormalImg = AssetLoader.loadImage("sd_play_n");
    ImageSprite pBPlayFocusImg = AssetLoader.loadImage("sd_play_s");
    ImageSprite pBPlayPressedImg = AssetLoader.loadImage("sd_play_s");
    ImageSprite pBPlayDisabImg = AssetLoader.loadImage("sd_play_s");
    pBPlayDisabImg.setOpacity(.5f);
    // The play images form the default skin. The pause set is attached below under the name
    // pauseSkin, so the one widget can show either set.
    SkinnedWidget operationButton =
        new SkinnedWidget("operationButton", 33, 33, pBPlayNormalImg, pBPlayFocusImg, pBPlayPressedImg, pBPlayDisabImg);

    ImageSprite pBPauseNormalImg = AssetLoader.loadImage("sd_pause_n");
    ImageSprite pBPauseFocusImg = AssetLoader.loadImage("sd_pause_s");
    ImageSprite pBPausePressedImg = AssetLoader.loadImage("sd_pause_s");
    ImageSprite pBPauseDisabImg = AssetLoader.loadImage("sd_pause_s");
    pBPauseDisabImg.setOpacity(.5f);
    operationButton.addSkin("pauseSkin", pBPauseNormalImg, pBPauseFocusImg, pBPausePressedImg, pBPauseDisabImg);
    mediaBarContainer.addChild(operationButton);

    //buffer slider
    ImageSprite i = AssetLoader.loadImage("sd_fill_slider");
    // At 677 by 10 pixels, the buffer bar is narrower and thinner than the 1014 by 14 playback bar
    // that follows.
    ProgressBar slider_buffer = new ProgressBar("buffer_Progressbar", 677, 10, i);
    mediaBarContainer.addChild(slider_buffer);

    //play slider
    i = AssetLoader.loadImage("FoxTemplate_timeline_fill");
    ProgressBar litePlaySlider = new ProgressBar("playbackProgressbar", 1014, 14, i);
    mediaBarContainer.addChild(litePlaySlider);

    //time bar
    ImageSprite trI = AssetLoader.loadImage("sd_timer");
    // The timer image is wrapped in a 10 by 23 control named timeCursor.
    WrappedControl svI = new WrappedControl("timeCursor", 10, 23, trI);
    mediaBarContainer.addChild(svI);

    //add main container
    addChild(mediaBarContainer);
  }

  public String getId() {
    return MenuIds.videoPlayerMenu;
  }
}
