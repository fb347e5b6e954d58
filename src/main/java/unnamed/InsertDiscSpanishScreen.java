/*
 * Builds the Spanish insert-disc prompt: backplate, sentence and a "3" label in named controls,
 * reporting the same insert-disc menu id as the other language screens.
 */
package unnamed;

public class InsertDiscSpanishScreen extends MenuPresentation {

   @Override
   public void init() {
      ImageSprite background = AssetLoader.loadSprite("unbound_backplate");
      addChild(new WrappedControl("insertDiscBg", 441, 190, background));
      // 307, the largest of the four language screens, is repeated in the wrapper below.
      RichTextBlock richText1 = new RichTextBlock("Por Favor Inserta el Disco", FontLoader.getFont("Message_Font"),
              307,36);
      addChild(new WrappedControl("insertDiscText", 307, 36, richText1));
      RichTextBlock discNumber = new RichTextBlock("3",
              FontLoader.getFont("Message_Font"),
              13,36);
      addChild(new WrappedControl("discNumber", 13, 36, discNumber));
   }

   @Override
   public String getId() {
      return MenuRegistry.insertDiscMenu;
   }
}
