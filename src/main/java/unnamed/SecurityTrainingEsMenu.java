package unnamed;

public class SecurityTrainingEsMenu extends BaseScreen{

    public void init(){
        Group bgGroup = new Group(528, 1080);
        bgGroup.appendChild("layer_450", AssetLoader.loadImage("bg_tier2"));
        addLayer(new Layer("bg", 528, 1080, bgGroup));

        Image2 downArrow = AssetLoader.loadImage("arrow_down");
        addLayer(new Layer("downArrow", 400, 54, downArrow));
        
        Image2 upArrow = AssetLoader.loadImage("arrow_up");
        addLayer(new Layer("upArrow", 400, 54,  upArrow));

        ScrollList sfList = new ScrollList("sflist", 409, 435, new ListLayout2(38), new FadeEffect(0.2f, false));
        
        TextLabel txt1_1 = new TextLabel("Iniciar todos", FontLoader.loadFont("font_2"), 195, 43);
        txt1_1.setOpacity(0.5f);
        txt1_1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt1_2 = new TextLabel("Iniciar todos", FontLoader.loadFont("font_2"), 195, 43);
        txt1_2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt1_3 = new TextLabel("Iniciar todos", FontLoader.loadFont("font_2"), 195, 43);
        txt1_3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        StateButton btn1 = new StateButton("SF_MESTV_Playall", 409, 43, txt1_1, txt1_2, txt1_3);
        
        boolean isenabled = true;
        if(isenabled){
        	sfList.addItem(btn1); 
        }
        
        TextLabel txt2_1 = new TextLabel("Responsabilidad\ndel empleado",FontLoader.loadFont("font_2"), 259, 77);
        txt2_1.setOpacity(0.5f);
        txt2_1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt2_2 = new TextLabel("Responsabilidad\ndel empleado",FontLoader.loadFont("font_2"), 259, 77);
        txt2_2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt2_3 = new TextLabel("Responsabilidad\ndel empleado",FontLoader.loadFont("font_2"), 259, 77);
        txt2_3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        StateButton btn2 = new StateButton("SF_MESTV_Employee_Accountability", 409, 77, txt2_1, txt2_2, txt2_3);
        
        boolean isenabled2 = true;
        if(isenabled2){
        	sfList.addItem(btn2);
        }
        
        
        TextLabel txt3_1 = new TextLabel("Prácticas de\ncontratación",FontLoader.loadFont("font_2"), 201, 77);
        txt3_1.setOpacity(0.5f);
        txt3_1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt3_2 = new TextLabel("Prácticas de\ncontratación",FontLoader.loadFont("font_2"), 201, 77);
        txt3_2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt3_3 = new TextLabel("Prácticas de\ncontratación",FontLoader.loadFont("font_2"), 201, 77);
        txt3_3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        StateButton btn3 = new StateButton("SF_MESTV_Hiring_Practices", 409, 77, txt3_1, txt3_2, txt3_3);
        
        boolean isenabled3 = true;
        if(isenabled3){
        	sfList.addItem(btn3);
        }
        
        
        TextLabel txt4_1 = new TextLabel("Perimetro de\nseguridad",FontLoader.loadFont("font_2"), 200, 77);
        txt4_1.setOpacity(0.5f);
        txt4_1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt4_2 = new TextLabel("Perimetro de\nseguridad",FontLoader.loadFont("font_2"), 200, 77);
        txt4_2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt4_3 = new TextLabel("Perimetro de\nseguridad",FontLoader.loadFont("font_2"), 200, 77);
        txt4_3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        StateButton btn4 = new StateButton("SF_MESTV_Perimeter_Security", 409, 77, txt4_1, txt4_2, txt4_3);
        
        boolean isenabled4 = true;
        if(isenabled4){
        	sfList.addItem(btn4);
        }
        
        
        TextLabel txt5_1 = new TextLabel("Inteligencia social", FontLoader.loadFont("font_2"), 281, 43);
        txt5_1.setOpacity(0.5f);
        txt5_1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt5_2 = new TextLabel("Inteligencia social", FontLoader.loadFont("font_2"), 281, 43);
        txt5_2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt5_3 = new TextLabel("Inteligencia social", FontLoader.loadFont("font_2"), 281, 43);
        txt5_3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        StateButton btn5 = new StateButton("SF_MESTV_Social_Intelligence", 405, 43, txt5_1, txt5_2, txt5_3);
        
        boolean isenabled5 = true;
        if(isenabled5){
        	sfList.addItem(btn5);
        }
        
        
        TextLabel txt6_1 = new TextLabel("Seguridad de\ninformación",FontLoader.loadFont("font_2"), 206, 77);
        txt6_1.setOpacity(0.5f);
        txt6_1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt6_2 = new TextLabel("Seguridad de\ninformación",FontLoader.loadFont("font_2"), 206, 77);
        txt6_2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt6_3 = new TextLabel("Seguridad de\ninformación",FontLoader.loadFont("font_2"), 206, 77);
        txt6_3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        StateButton btn6 = new StateButton("SF_MESTV_Information_Security", 405, 77, txt6_1, txt6_2, txt6_3);
        
        boolean isenabled6 = true;
        if(isenabled6){
        	sfList.addItem(btn6);
        }

        TextLabel txt7_1 = new TextLabel("Profesionalismo",FontLoader.loadFont("font_2"), 251, 43);
        txt7_1.setOpacity(0.5f);
        txt7_1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt7_2 = new TextLabel("Profesionalismo",FontLoader.loadFont("font_2"), 251, 43);
        txt7_2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt7_3 = new TextLabel("Profesionalismo",FontLoader.loadFont("font_2"), 251, 43);
        txt7_3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        StateButton btn7 = new StateButton("SF_MESTV_Professionalism", 409, 43, txt7_1, txt7_2, txt7_3);
        
        boolean isenabled7 = true;
        if(isenabled7){
        	sfList.addItem(btn7);
        }
        
        
        TextLabel txt8_1 = new TextLabel("Lugar de trabajo\nseguro",FontLoader.loadFont("font_2"), 261, 77);
        txt8_1.setOpacity(0.5f);
        txt8_1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt8_2 = new TextLabel("Lugar de trabajo\nseguro",FontLoader.loadFont("font_2"), 261, 77);
        txt8_2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt8_3 = new TextLabel("Lugar de trabajo\nseguro",FontLoader.loadFont("font_2"), 261, 77);
        txt8_3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        StateButton btn8 = new StateButton("SF_MESTV_Workplace_Safety", 409, 77, txt8_1, txt8_2, txt8_3);
        
        boolean isenabled8 = true;
        if(isenabled8){
        	sfList.addItem(btn8);
        }

        
        TextLabel txt9_1 = new TextLabel("Confidencialidad",FontLoader.loadFont("font_2"), 265, 43);
        txt9_1.setOpacity(0.5f);
        txt9_1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt9_2 = new TextLabel("Confidencialidad",FontLoader.loadFont("font_2"), 265, 43);
        txt9_2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt9_3 = new TextLabel("Confidencialidad",FontLoader.loadFont("font_2"), 265, 43);
        txt9_3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        StateButton btn9 = new StateButton("SF_MESTV_Confidentiality", 409, 43, txt9_1, txt9_2, txt9_3);
        
        boolean isenabled9 = true;
        if(isenabled9){
        	sfList.addItem(btn9);
        }

        
        TextLabel txt10_1 = new TextLabel("Moral",FontLoader.loadFont("font_2"), 85, 43);
        txt10_1.setOpacity(0.5f);
        txt10_1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt10_2 = new TextLabel("Moral",FontLoader.loadFont("font_2"), 85, 43);
        txt10_2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt10_3 = new TextLabel("Moral",FontLoader.loadFont("font_2"), 85, 43);
        txt10_3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        StateButton btn10 = new StateButton("SF_MESTV_Morale", 409, 43, txt10_1, txt10_2, txt10_3);
        
        boolean isenabled10 = true;
        if(isenabled10){
        	sfList.addItem(btn10);
        }
        
        TextLabel txt11_1 = new TextLabel("Cadena de mando",FontLoader.loadFont("font_2"), 284, 43);
        txt11_1.setOpacity(0.5f);
        txt11_1.setVerticalAlignment(TextLabel.VERTICAL_CENTER);

        TextLabel txt11_2 = new TextLabel("Cadena de mando",FontLoader.loadFont("font_2"), 284, 43);
        txt11_2.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        TextLabel txt11_3 = new TextLabel("Cadena de mando",FontLoader.loadFont("font_2"), 284, 43);
        txt11_3.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        
        StateButton btn11 = new StateButton("SF_MESTV_Chain_of_Command", 409, 43, txt11_1, txt11_2, txt11_3);
        
        boolean isenabled11 = true;
        if(isenabled11){
        	sfList.addItem(btn11);
        }

        
        addLayer(sfList);
        
        TextLabel txtLabel = new TextLabel("MADRIGAL: VIDEOS\nDE ENTRENAMIENTO\nDE SEGURIDAD", FontLoader.loadFont("font_3"), 340, 132);
        txtLabel.setHorizontalAlignment(TextLabel.HORIZONTAL_CENTER);
        txtLabel.setVerticalAlignment(TextLabel.VERTICAL_CENTER);
        addLayer(new Layer("Label", 340, 132, txtLabel)); 

    }	
	
    @Override
    public String getId(){
        return ScreenIds.SECURITY_TRAINING_VIDEOS_MENU;
    }
}
