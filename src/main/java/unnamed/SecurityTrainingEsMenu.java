/*
 * Builds a Spanish-language menu of security training video entries inside init, adding a
 * background, two arrow images, a button list and a centred title as layers on the screen. Each
 * list entry is a SkinnedWidget given three copies of the same Spanish caption; the first copy is
 * dimmed to half opacity and the other two are drawn at full opacity. Eleven entries go into the
 * list in a fixed order, each behind a local flag, and the list becomes a layer only after all of
 * them are in. getId reports the same screen id as the Portuguese screen.
 */
package unnamed;

public class SecurityTrainingEsMenu extends BaseScreen{

    /**
     * Builds the whole screen in one pass; nothing here reads a field or an argument, so the
     * result depends only on the loaded assets and the literal sizes below.
     */
    public void init(){
        // The background group is 528 by 1080, the same size as the wrapper it goes into, and
        // holds the single bg_tier2 image under the child name layer_450.
        Group bgGroup = new Group(528, 1080);
        bgGroup.appendChild("layer_450", AssetLoader.loadImage("bg_tier2"));
        addLayer(new WrappedControl("bg", 528, 1080, bgGroup));

        // Both arrows use the same 400 by 54 wrapper size and are added before the list, so they
        // come earlier in the order of addLayer calls than the list and the title.
        ImageSprite downArrow = AssetLoader.loadImage("arrow_down");
        addLayer(new WrappedControl("downArrow", 400, 54, downArrow));
        
        ImageSprite upArrow = AssetLoader.loadImage("arrow_up");
        addLayer(new WrappedControl("upArrow", 400, 54,  upArrow));

        // The list is 409 wide, the width of most buttons below, and 435 high; ItemLayout2
        // receives 38, and CarouselTransition2 receives 0.2f and false, directly from here.
        ButtonList sfList = new ButtonList("sflist", 409, 435, new ItemLayout2(38), new CarouselTransition2(0.2f, false));
        
        // Each entry builds three separate RichTextBlock instances with identical text, font and
        // size, and only the first is set to 0.5 opacity, so a caption change must be made in all
        // three.
        RichTextBlock txt1_1 = new RichTextBlock("Iniciar todos", FontLoader.loadFont("font_2"), 195, 43);
        txt1_1.setOpacity(0.5f);
        txt1_1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt1_2 = new RichTextBlock("Iniciar todos", FontLoader.loadFont("font_2"), 195, 43);
        txt1_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt1_3 = new RichTextBlock("Iniciar todos", FontLoader.loadFont("font_2"), 195, 43);
        txt1_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        // The button is 409 wide, leaving room beyond the 195-wide caption, and 43 high, matching
        // the caption height.
        SkinnedWidget btn1 = new SkinnedWidget("SF_MESTV_Playall", 409, 43, txt1_1, txt1_2, txt1_3);
        
        // The flag is a local set to true just above, so the item is added; items join the list in
        // the order of these addItem calls, with this one first.
        boolean isenabled = true;
        if(isenabled){
        	sfList.addItem(btn1); 
        }
        
        // A caption that contains a line break gets height 77 instead of 43, and the button height
        // follows it, here a 259 by 77 caption in a 409 by 77 button.
        RichTextBlock txt2_1 = new RichTextBlock("Responsabilidad\ndel empleado",FontLoader.loadFont("font_2"), 259, 77);
        txt2_1.setOpacity(0.5f);
        txt2_1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt2_2 = new RichTextBlock("Responsabilidad\ndel empleado",FontLoader.loadFont("font_2"), 259, 77);
        txt2_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt2_3 = new RichTextBlock("Responsabilidad\ndel empleado",FontLoader.loadFont("font_2"), 259, 77);
        txt2_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        SkinnedWidget btn2 = new SkinnedWidget("SF_MESTV_Employee_Accountability", 409, 77, txt2_1, txt2_2, txt2_3);
        
        boolean isenabled2 = true;
        if(isenabled2){
        	sfList.addItem(btn2);
        }
        
        
        // Caption width is set per label, here 201, while the two-line height stays 77.
        RichTextBlock txt3_1 = new RichTextBlock("Prácticas de\ncontratación",FontLoader.loadFont("font_2"), 201, 77);
        txt3_1.setOpacity(0.5f);
        txt3_1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt3_2 = new RichTextBlock("Prácticas de\ncontratación",FontLoader.loadFont("font_2"), 201, 77);
        txt3_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt3_3 = new RichTextBlock("Prácticas de\ncontratación",FontLoader.loadFont("font_2"), 201, 77);
        txt3_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        SkinnedWidget btn3 = new SkinnedWidget("SF_MESTV_Hiring_Practices", 409, 77, txt3_1, txt3_2, txt3_3);
        
        boolean isenabled3 = true;
        if(isenabled3){
        	sfList.addItem(btn3);
        }
        
        
        // Perimetro de seguridad is also two lines, so its text blocks and its button both use
        // height 77.
        RichTextBlock txt4_1 = new RichTextBlock("Perimetro de\nseguridad",FontLoader.loadFont("font_2"), 200, 77);
        txt4_1.setOpacity(0.5f);
        txt4_1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt4_2 = new RichTextBlock("Perimetro de\nseguridad",FontLoader.loadFont("font_2"), 200, 77);
        txt4_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt4_3 = new RichTextBlock("Perimetro de\nseguridad",FontLoader.loadFont("font_2"), 200, 77);
        txt4_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        SkinnedWidget btn4 = new SkinnedWidget("SF_MESTV_Perimeter_Security", 409, 77, txt4_1, txt4_2, txt4_3);
        
        boolean isenabled4 = true;
        if(isenabled4){
        	sfList.addItem(btn4);
        }
        
        
        // A single-line caption goes back to height 43, here at 281 wide.
        RichTextBlock txt5_1 = new RichTextBlock("Inteligencia social", FontLoader.loadFont("font_2"), 281, 43);
        txt5_1.setOpacity(0.5f);
        txt5_1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt5_2 = new RichTextBlock("Inteligencia social", FontLoader.loadFont("font_2"), 281, 43);
        txt5_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt5_3 = new RichTextBlock("Inteligencia social", FontLoader.loadFont("font_2"), 281, 43);
        txt5_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        // This button and the next are created 405 wide, while the other nine buttons are 409.
        SkinnedWidget btn5 = new SkinnedWidget("SF_MESTV_Social_Intelligence", 405, 43, txt5_1, txt5_2, txt5_3);
        
        boolean isenabled5 = true;
        if(isenabled5){
        	sfList.addItem(btn5);
        }
        
        
        RichTextBlock txt6_1 = new RichTextBlock("Seguridad de\ninformación",FontLoader.loadFont("font_2"), 206, 77);
        txt6_1.setOpacity(0.5f);
        txt6_1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt6_2 = new RichTextBlock("Seguridad de\ninformación",FontLoader.loadFont("font_2"), 206, 77);
        txt6_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt6_3 = new RichTextBlock("Seguridad de\ninformación",FontLoader.loadFont("font_2"), 206, 77);
        txt6_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        SkinnedWidget btn6 = new SkinnedWidget("SF_MESTV_Information_Security", 405, 77, txt6_1, txt6_2, txt6_3);
        
        boolean isenabled6 = true;
        if(isenabled6){
        	sfList.addItem(btn6);
        }

        // Profesionalismo fits on one line, so its blocks are 251 by 43.
        RichTextBlock txt7_1 = new RichTextBlock("Profesionalismo",FontLoader.loadFont("font_2"), 251, 43);
        txt7_1.setOpacity(0.5f);
        txt7_1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt7_2 = new RichTextBlock("Profesionalismo",FontLoader.loadFont("font_2"), 251, 43);
        txt7_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt7_3 = new RichTextBlock("Profesionalismo",FontLoader.loadFont("font_2"), 251, 43);
        txt7_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        SkinnedWidget btn7 = new SkinnedWidget("SF_MESTV_Professionalism", 409, 43, txt7_1, txt7_2, txt7_3);
        
        boolean isenabled7 = true;
        if(isenabled7){
        	sfList.addItem(btn7);
        }
        
        
        // The newline in this caption keeps both the text and the button at 77 high.
        RichTextBlock txt8_1 = new RichTextBlock("Lugar de trabajo\nseguro",FontLoader.loadFont("font_2"), 261, 77);
        txt8_1.setOpacity(0.5f);
        txt8_1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt8_2 = new RichTextBlock("Lugar de trabajo\nseguro",FontLoader.loadFont("font_2"), 261, 77);
        txt8_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt8_3 = new RichTextBlock("Lugar de trabajo\nseguro",FontLoader.loadFont("font_2"), 261, 77);
        txt8_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        SkinnedWidget btn8 = new SkinnedWidget("SF_MESTV_Workplace_Safety", 409, 77, txt8_1, txt8_2, txt8_3);
        
        boolean isenabled8 = true;
        if(isenabled8){
        	sfList.addItem(btn8);
        }

        
        // Confidencialidad stays on one line at 265 by 43.
        RichTextBlock txt9_1 = new RichTextBlock("Confidencialidad",FontLoader.loadFont("font_2"), 265, 43);
        txt9_1.setOpacity(0.5f);
        txt9_1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt9_2 = new RichTextBlock("Confidencialidad",FontLoader.loadFont("font_2"), 265, 43);
        txt9_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt9_3 = new RichTextBlock("Confidencialidad",FontLoader.loadFont("font_2"), 265, 43);
        txt9_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        SkinnedWidget btn9 = new SkinnedWidget("SF_MESTV_Confidentiality", 409, 43, txt9_1, txt9_2, txt9_3);
        
        boolean isenabled9 = true;
        if(isenabled9){
        	sfList.addItem(btn9);
        }

        
        // Moral is the shortest caption, only 85 wide, yet its button keeps the 409 by 43 size.
        RichTextBlock txt10_1 = new RichTextBlock("Moral",FontLoader.loadFont("font_2"), 85, 43);
        txt10_1.setOpacity(0.5f);
        txt10_1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt10_2 = new RichTextBlock("Moral",FontLoader.loadFont("font_2"), 85, 43);
        txt10_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt10_3 = new RichTextBlock("Moral",FontLoader.loadFont("font_2"), 85, 43);
        txt10_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        SkinnedWidget btn10 = new SkinnedWidget("SF_MESTV_Morale", 409, 43, txt10_1, txt10_2, txt10_3);
        
        boolean isenabled10 = true;
        if(isenabled10){
        	sfList.addItem(btn10);
        }
        
        // Cadena de mando stays on one line at 284 by 43, whereas the Portuguese screen splits its
        // caption over two lines and uses height 77.
        RichTextBlock txt11_1 = new RichTextBlock("Cadena de mando",FontLoader.loadFont("font_2"), 284, 43);
        txt11_1.setOpacity(0.5f);
        txt11_1.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);

        RichTextBlock txt11_2 = new RichTextBlock("Cadena de mando",FontLoader.loadFont("font_2"), 284, 43);
        txt11_2.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        RichTextBlock txt11_3 = new RichTextBlock("Cadena de mando",FontLoader.loadFont("font_2"), 284, 43);
        txt11_3.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        
        SkinnedWidget btn11 = new SkinnedWidget("SF_MESTV_Chain_of_Command", 409, 43, txt11_1, txt11_2, txt11_3);
        
        boolean isenabled11 = true;
        if(isenabled11){
        	sfList.addItem(btn11);
        }

        
        // The list is added as a layer only after all eleven items are in it, which places it
        // after the arrows and before the title in the order of addLayer calls.
        addLayer(sfList);
        
        // The title uses font_3 instead of font_2, spans three lines and is centred both ways; its
        // 340 by 132 size is repeated in the wrapper two lines below.
        RichTextBlock txtLabel = new RichTextBlock("MADRIGAL: VIDEOS\nDE ENTRENAMIENTO\nDE SEGURIDAD", FontLoader.loadFont("font_3"), 340, 132);
        txtLabel.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        txtLabel.setVerticalAlignment(RichTextBlock.VALIGN_MIDDLE);
        addLayer(new WrappedControl("Label", 340, 132, txtLabel)); 

    }	
	
    /**
     * Returns the same constant as SecurityTrainingPtMenu, so both language versions report one
     * screen id.
     */
    @Override
    public String getId(){
        return ScreenIds.SECURITY_TRAINING_VIDEOS_MENU;
    }
}
