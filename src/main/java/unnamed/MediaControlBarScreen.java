/*
 * Builds the larger media bar under the alternate video player id as one 1542 by 176 container
 * holding a 1542 by 66 background. The container also holds 50 by 49 close, restart and play/pause
 * buttons, two 1014 by 14 progress bars and a 16 by 32 time cursor. Each image is loaded through
 * AssetLoader, wrapped or skinned, and added to the container in a fixed order. The container is
 * then added to the presentation.
 */
package unnamed;

/**
 * Media control bar with close, restart and play/pause buttons and progress bars.
 *
 */

public class MediaControlBarScreen
    extends MenuPresentation {

  public void init() {
    //create container
    int containerWidth = 1542;
    int containerHeight = 176;
    SelectionPanel mediaBarContainer =
        new SelectionPanel("mediaBarContainer", containerWidth,
                           containerHeight);

    //create background
    Group mediaBarBgGroup = new Group(1542, 66);
    ImageSprite test_j = AssetLoader.loadImage("foxtemplate_timeline_bg");
    mediaBarBgGroup.appendChild("layer_73", test_j);

    WrappedControl mediaBarBg = new WrappedControl("mediaBarBackground", 1542, 66,
                                                   mediaBarBgGroup);
    mediaBarContainer.addChild(mediaBarBg);


    //add buttons - close button
    ImageSprite oBNormalImg = AssetLoader.loadImage("close_n");
    ImageSprite oBFocusImg = AssetLoader.loadImage("close_s");
    ImageSprite oBPressedImg = AssetLoader.loadImage("close_s");
    // Close gets three images, and its focused and pressed states share one image name.
    SkinnedWidget oButton = new SkinnedWidget("closeButton", 50, 49, oBNormalImg, oBFocusImg, oBPressedImg);
    mediaBarContainer.addChild(oButton);

    //after close button - restart button
    ImageSprite rBNormalImg = AssetLoader.loadImage("back_n");
    rBNormalImg.setOpacity(.5f) ; //dimmed

    ImageSprite rBFocusImg = AssetLoader.loadImage("back_s");
    ImageSprite rBPressedImg = AssetLoader.loadImage("back_n");
    // Restart is built from three images with no disabled image, and its pressed state loads the
    // same name as its normal state.
    SkinnedWidget rButton = new SkinnedWidget("restartButton", 50, 49, rBNormalImg, rBFocusImg, rBPressedImg);
    mediaBarContainer.addChild(rButton);

    //play/pause button
    ImageSprite pBPlayNormalImg = AssetLoader.loadImage("play_n");
    ImageSprite pBPlayFocusImg = AssetLoader.loadImage("play_s");
    ImageSprite pBPlayPressedImg = AssetLoader.loadImage("play_s");
    ImageSprite pBPlayDisabImg = AssetLoader.loadImage("play_s");
    pBPlayDisabImg.setOpacity(.5f);
    // Play images form the default skin, and the pause set is added under pauseSkin so the widget
    // can switch between the two.
    SkinnedWidget operationButton =
        new SkinnedWidget("operationButton", 50, 49, pBPlayNormalImg, pBPlayFocusImg, pBPlayPressedImg, pBPlayDisabImg);

    ImageSprite pBPauseNormalImg = AssetLoader.loadImage("pause_n");
    ImageSprite pBPauseFocusImg = AssetLoader.loadImage("pause_s");
    ImageSprite pBPausePressedImg = AssetLoader.loadImage("pause_s");
    ImageSprite pBPauseDisabImg = AssetLoader.loadImage("pause_s");
    pBPauseDisabImg.setOpacity(.5f);
    operationButton.addSkin("pauseSkin", pBPauseNormalImg, pBPauseFocusImg, pBPausePressedImg, pBPauseDisabImg);
    mediaBarContainer.addChild(operationButton);

    //buffer slider
    ImageSprite i = AssetLoader.loadImage("FoxTemplate_timeline_fill");
    // Both bars load the same fill image name at the same 1014 by 14 size, so only their control
    // names tell them apart.
    ProgressBar slider_buffer = new ProgressBar("buffer_Progressbar", 1014, 14, i);
    mediaBarContainer.addChild(slider_buffer);

    //play slider
    i = AssetLoader.loadImage("FoxTemplate_timeline_fill");
    ProgressBar litePlaySlider = new ProgressBar("playbackProgressbar", 1014, 14, i);
    mediaBarContainer.addChild(litePlaySlider);

    //time bar
    ImageSprite trI = AssetLoader.loadImage("FoxTemplate_timeline_marker_s");
    // The marker image is wrapped in a 16 by 32 control named timeCursor.
    WrappedControl svI = new WrappedControl("timeCursor", 16, 32, trI);
    mediaBarContainer.addChild(svI);


    //add main container
    addChild(mediaBarContainer);
  }

  public String getId() {
    return MenuIds.videoPlayerAltMenu;
  }

}
