package unnamed;

/**
 * Controller of a tiered (second or third tier) menu that opens above its parent menu: the
 * MenuScreen tier animations and down arrow, with the BaseMenuController key handling.
 */
public abstract class TieredMenuController extends MenuScreen
{
}
