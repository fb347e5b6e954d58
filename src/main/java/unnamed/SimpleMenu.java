/*
 * A messages controller that keeps its superclass's main container and generates no control info.
 */
package unnamed;

public class SimpleMenu extends BdliveMessagesController
{

  public SimpleMenu()
  {
    super();
  }

  protected SelectionPanel getMainContainer()
  {
    return super.getMainContainer();
  }

  protected void GenerateControlsInfo()
  {
  }

}
