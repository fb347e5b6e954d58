/*
 * Lays out one text block inside a full-screen 1920 by 1080 container under the easter egg message
 * id.
 */
package unnamed;

/**
 * Screen showing a single centered message text.
 *
 */

public class MessageScreen extends MenuPresentation {

    public void init() {
        SelectionPanel messagesContainer = new SelectionPanel("messagesContainer", 1920,1080);

        // The block starts with empty text and is centred both ways within its 773 by 43 box.
        RichTextBlock  messageTextbox = new RichTextBlock("",FontLoader.loadFont("Bookmark_Font"), 773, 43);
        messageTextbox.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
        messageTextbox.setVerticalAlignment (RichTextBlock.VALIGN_MIDDLE);
        WrappedControl messageContent = new WrappedControl("msg",773, 43,messageTextbox);

        messagesContainer.addChild(messageContent);

        addChild(messagesContainer);
    }

    public String getId() {
        return MenuIds.genericEasterEggMessages;
    }

}
