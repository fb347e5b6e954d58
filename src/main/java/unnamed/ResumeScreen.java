/*
 * Builds a full-screen resume prompt: a black 1920 by 1080 fill, a row holding two skinned
 * buttons, and the question label. Each button is made from three copies of its label, one at half
 * opacity and two at full, plus two indicator images. These are grouped into focused and pressed
 * composites that feed a SkinnedWidget. The row is sized to both buttons plus a 64-pixel gap,
 * centred and placed at y 550, and the indicators are shifted down using font metrics to line up
 * with the text. applyLocalizedText runs first because the label fields are read while the text
 * blocks are built.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Resume playback prompt with Yes/No buttons.
 *
 */

public class ResumeScreen extends MenuPresentation{

    /**
     * These are English defaults, and applyLocalizedText replaces all three before any text block
     * is created.
     */
    String resumePrompt ="Resume Playback?";
    String yesLabel ="Yes";
    String noLabel="No";

    /**
     * Shared layout values: 55-point labels, 10-pixel padding and 20-pixel spacing.
     */
    private static final int labelFontSize = 55;
    private static final int textPaddingX = 10;
    private static final int textPaddingY = 10;
    private static final int textSpacing  = 20;

    public void init(){


        setCacheable(false);
        // Texts must be chosen here, before the text blocks below copy them.
        applyLocalizedText();

        //Create background
        String btnSkin = "circle";

        Color txtColor = Color.white;
        ColorFill bg = new ColorFill(1920, 1080, "#000000");
        addChild(new WrappedControl("backgroundfill",1920,1080,bg));

        //Create "Yes/No" options
        int buttonWidth = 500;
        int buttonHeight = 100;
        // The row starts at 500 by 100, and its width is reset once both buttons exist.
        SelectionPanel resumeContainer = new SelectionPanel ("resumecontainer",buttonWidth, buttonHeight);
        resumeContainer.setNavSound(false);

/**
 * The YES button: dimmed, focused and pressed texts, with indicator images,
 * composited into one skinned widget
 */
      //Default text
        boolean hilite=true;

        // Each text block is then set to its content width and height, so the positions and group
        // sizes below use the measured text.
        SimpleTextBlock yesTextDim = new SimpleTextBlock(yesLabel, "HeiseiS0213", txtColor, labelFontSize,
                                                               0,
                                                               Integer.MAX_VALUE, Integer.MAX_VALUE,
                                                               textPaddingX, textSpacing);
        yesTextDim.setWidth(yesTextDim.getContentWidth());
        yesTextDim.setHeight(yesTextDim.getContentHeight());
        yesTextDim.setOpacity(0.5f); //dimmed

      //focused text
        SimpleTextBlock yesTextFocus = new SimpleTextBlock(yesLabel, "HeiseiS0213", txtColor, labelFontSize,
                                                               0,
                                                               Integer.MAX_VALUE, Integer.MAX_VALUE,
                                                               textPaddingX, textSpacing);
        yesTextFocus.setWidth(yesTextFocus.getContentWidth());
        yesTextFocus.setHeight(yesTextFocus.getContentHeight());
        yesTextFocus.setOpacity(1.0f);

      //pressed text
        SimpleTextBlock yesTextPressed = new SimpleTextBlock(yesLabel, "HeiseiS0213", txtColor, labelFontSize,
                                                               0,
                                                               Integer.MAX_VALUE, Integer.MAX_VALUE,
                                                               textPaddingX, textSpacing);
        yesTextPressed.setWidth(yesTextPressed.getContentWidth());
        yesTextPressed.setHeight(yesTextPressed.getContentHeight());
        yesTextPressed.setOpacity(1.0f);

      //separate indicator images for the focused and pressed composites
        ImageSprite yesIndicator =
                AssetLoader.loadImage(btnSkin);
        ImageSprite yesIndicatorA =
                AssetLoader.loadImage(btnSkin);
      //position the texts after the indicator
        yesTextDim.setPosition(yesIndicator.getX() + yesIndicator.getWidth()+10,yesTextDim.getY()) ;
        yesTextFocus.setPosition(yesIndicator.getX() + yesIndicator.getWidth()+10,yesTextFocus.getY()) ;
        yesTextPressed.setPosition(yesIndicator.getX() + yesIndicator.getWidth()+10,yesTextPressed.getY()) ;
      //focused composite
        Group yesButton = new Group(yesIndicator.getWidth()+yesTextFocus.getWidth()+10, yesTextFocus.getHeight());
        yesButton.appendChild("yesIndicatorS", yesIndicator);
        yesButton.appendChild("yesTextS", yesTextFocus);
      //pressed composite
        Group yesButtonA = new Group(yesIndicatorA.getWidth()+yesTextPressed.getWidth()+10, yesTextPressed.getHeight());
        yesButtonA.appendChild("yesIndicatorA", yesIndicatorA);
        yesButtonA.appendChild("yesTextA", yesTextPressed);


      //compositing button
        SkinnedWidget yesButtonWidget = new SkinnedWidget("yesButton",yesButton.getWidth(), yesButton.getHeight(), yesTextDim,  yesButton, yesButtonA);


        if(hilite){
            resumeContainer.addChild(yesButtonWidget);
        }

        //create objects for the NO button - same as YES
        {
        //default text
            SimpleTextBlock noTextDim = new SimpleTextBlock(noLabel, "HeiseiS0213", txtColor, labelFontSize,
                                                            0,
                                                            Integer.MAX_VALUE, Integer.MAX_VALUE,
                                                            textPaddingX, textSpacing);
            noTextDim.setWidth(noTextDim.getContentWidth());
            noTextDim.setHeight(noTextDim.getContentHeight());
            noTextDim.setOpacity(0.5f);
            //focused text
              SimpleTextBlock noTextFocus = new SimpleTextBlock(noLabel, "HeiseiS0213", txtColor, labelFontSize,
                                                                     0,
                                                                     Integer.MAX_VALUE, Integer.MAX_VALUE,
                                                                     textPaddingX, textSpacing);
              noTextFocus.setWidth(noTextFocus.getContentWidth());
              noTextFocus.setHeight(noTextFocus.getContentHeight());
              noTextFocus.setOpacity(1.0f);

              SimpleTextBlock noTextPressed = new SimpleTextBlock(noLabel, "HeiseiS0213", txtColor, labelFontSize,
                                                                     0,
                                                                     Integer.MAX_VALUE, Integer.MAX_VALUE,
                                                                     textPaddingX, textSpacing);
              noTextPressed.setWidth(noTextPressed.getContentWidth());
              noTextPressed.setHeight(noTextPressed.getContentHeight());
              noTextPressed.setOpacity(1.0f);


            ImageSprite noIndicator =
                    AssetLoader.loadImage(btnSkin);
            ImageSprite noIndicatorA =
                    AssetLoader.loadImage(btnSkin);


            noTextDim.setPosition(noIndicator.getX() + noIndicator.getWidth()+10,noTextDim.getY()) ;
            noTextFocus.setPosition(noIndicator.getX() + noIndicator.getWidth()+10,noTextFocus.getY()) ;
            noTextPressed.setPosition(noIndicator.getX() + noIndicator.getWidth()+10,noTextPressed.getY()) ;

            Group noButton = new Group(noIndicator.getWidth()+noTextFocus.getWidth()+10, noTextFocus.getHeight());
            noButton.appendChild("noIndicatorS", noIndicator);
            noButton.appendChild("noTextS", noTextFocus);

            Group noButtonA = new Group(noIndicatorA.getWidth()+noTextPressed.getWidth()+10,noTextPressed.getHeight());
            noButtonA.appendChild("noIndicatorA", noIndicatorA);
            noButtonA.appendChild("noTextA", noTextPressed);

            SkinnedWidget noButtonWidget = new SkinnedWidget("noButton",noButton.getWidth(), noButton.getHeight(), noTextDim,  noButton, noButtonA);
            if(hilite){
                resumeContainer.addChild(noButtonWidget);

            }


            // No is placed 64 pixels past Yes's right edge: Yes at x 0 and 130 wide puts No at x
            // 194.
            noButtonWidget.setPosition(yesButtonWidget.getX() + yesButtonWidget.getWidth()+64,0) ;

            // The row width is both buttons plus the gap, for example 130 + 110 + 64 = 304.
            resumeContainer.setWidth(yesButtonWidget.getWidth()+noButtonWidget.getWidth()+64);
            // Centres the row on 1920 pixels, then shifts it left by half an indicator and 5 more
            // pixels. With width 304 and a 40-wide indicator, x = 960 - 152 - 20 - 5 = 783, at y
            // 550.
            resumeContainer.setPosition((1920/2 - resumeContainer.getWidth()/2) - yesIndicator.getWidth()/2 - 5,550);



            Font f= FontRegistry.getInstance().getFont("HeiseiS0213", Font.PLAIN, labelFontSize);
            FontMetrics fm = BlurayScreen.offscreenGraphics.getFontMetrics(f);
            // Ascent plus descent gives the height of one text line at the label font size.
            int lineHeight=fm.getAscent()+fm.getDescent();
            int delta=0;
            if(PlayerSettings.isOnPC){
                delta = Math.max(yesTextDim.getHeight(),noTextDim.getHeight())-lineHeight + lineHeight/2- yesIndicator.getHeight()/2;
            }
            else{
                delta = Math.max(yesTextDim.getHeight(),noTextDim.getHeight())/2 - yesIndicator.getHeight()/2;
            }
            // All four indicator copies move by the same delta, so the focused and pressed
            // composites of both buttons stay aligned.
            yesIndicator.setPosition(yesIndicator.getX(),yesIndicator.getY()+delta);
            yesIndicatorA.setPosition(yesIndicatorA.getX(),yesIndicatorA.getY()+delta);
            noIndicator.setPosition(noIndicator.getX(),noIndicator.getY()+delta);
            noIndicatorA.setPosition(noIndicatorA.getX(),noIndicatorA.getY()+delta);
        }



        addChild(resumeContainer);

        //Create label
        SimpleTextBlock resumePrompt1 = new SimpleTextBlock(resumePrompt, "HeiseiS0213", txtColor, labelFontSize,
                                                               0,
                                                               Integer.MAX_VALUE, Integer.MAX_VALUE,
                                                               textPaddingX, textSpacing);

        // The label is sized to its text and keeps its default position.
        resumePrompt1.setWidth(resumePrompt1.getContentWidth());
        resumePrompt1.setHeight(resumePrompt1.getContentHeight());
        WrappedControl resumeLabel=new WrappedControl("resumeBg",resumePrompt1.getWidth(),resumePrompt1.getHeight(),resumePrompt1);
        addChild(resumeLabel);

    }

    public String getId(){
        return MenuIds.resumeMenu;
   }

   /**
    * Converts the menu language to a three-letter code and sets the prompt and both labels for
    * eng, por, spa, fra, ita, deu, jpn or rus. Any other code gets the English texts.
    */
   public void applyLocalizedText(){
        String langcode= LanguageCodes.toIso3(ProjectSettings.CURRENT_MENU_LANGUAGE);
        if (langcode.equals("eng")) {
            resumePrompt ="Resume Playback?";
            yesLabel ="Yes";
            noLabel="No";
        }
        else if (langcode.equals("por")) {
            resumePrompt ="Continuar o filme";
            yesLabel ="SIM";
            noLabel="NÃO";
        }
        else if (langcode.equals("spa")) {
            resumePrompt ="Reanudar la película";
            yesLabel ="SÍ";
            noLabel="NO";
        }
        else if (langcode.equals("fra")) {
            resumePrompt ="Reprendre la lecture";
            yesLabel ="OUI";
            noLabel="NON";
        }
        else if (langcode.equals("ita")) {
            resumePrompt ="Riprendere la visione";
            yesLabel ="SÌ";
            noLabel="NO";
        }
        else if (langcode.equals("deu")) {
            resumePrompt ="Wiedergabe fortsetzen";
            yesLabel ="JA";
            noLabel="NEIN";
        }
        else if (langcode.equals("jpn")) {
            resumePrompt ="レジューム再生しますか？";
            yesLabel ="はい";
            noLabel="いいえ";
        }
        else if (langcode.equals("rus")) {
            resumePrompt ="Возобновить просмотр?";
            yesLabel ="ДА";
            noLabel="НЕТ";
        }
        else {
            //default to English
            resumePrompt ="Resume Playback?";
            yesLabel ="Yes";
            noLabel="No";
        }
    }
}
