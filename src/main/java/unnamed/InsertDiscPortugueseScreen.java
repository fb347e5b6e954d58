/*
 * Builds the Portuguese insert-disc prompt: backplate, sentence and a "3" label in named controls,
 * reporting the same insert-disc menu id as the other language screens.
 */
package unnamed;

public class InsertDiscPortugueseScreen extends MenuPresentation {

   @Override
   public void init() {
      ImageSprite background = AssetLoader.loadSprite("unbound_backplate");
      addChild(new WrappedControl("insertDiscBg", 441, 190, background));
      // 287 goes to both the block and its wrapper; it grows with the sentence, against 212 in
      // English.
      RichTextBlock richText1 = new RichTextBlock("Por favor, insira o Disco", FontLoader.getFont("Message_Font"),
              287,36);
      addChild(new WrappedControl("insertDiscText", 287, 36, richText1));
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
