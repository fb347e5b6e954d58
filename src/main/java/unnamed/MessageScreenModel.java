package unnamed;

/**
 * Layout of the message box (MessageScreen): the container covers the screen, the message is
 * centred in it, above the menu that opened it.
 */
public class MessageScreenModel extends PresentationLayout
{
	public void layout()
	{
		Widget container = presentation.findWidget("messagesContainer");
		if (container != null)
		{
			container.setPosition(0, 0);
			// Layer 51 keeps the message above its container at layer 50.
			container.setLayer(50);
		}
		Widget msg = presentation.findWidget("msg");
		if (msg != null)
		{
			// Without a container, the message is centred on 1920x1080: a 600x200 message goes to
			// 660, 440.
			int w = container != null ? container.getWidth() : 1920;
			int h = container != null ? container.getHeight() : 1080;
			msg.setPosition((w - msg.getWidth()) / 2, (h - msg.getHeight()) / 2);
			msg.setLayer(51);
		}
	}
}
