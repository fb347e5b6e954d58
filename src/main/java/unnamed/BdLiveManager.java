/*
 * A lazily created singleton that shows and hides a seven-frame loading animation and unbinds
 * BD-Live content through the Blu-ray VFSManager. clearBdLive runs only on an online profile: it
 * unbinds, deletes the binding-unit storage and then jumps to title 0. A static helper derives a
 * saved-data path from the CRC32 of the disc ID.
 */
package unnamed;

import java.util.zip.CRC32;

import org.bluray.vfs.PreparingFailedException;
import org.bluray.vfs.VFSManager;

/**
 *
 * A Manager for the "Loading BD-Live" animation.
 */
public class BdLiveManager
{

  /**
   * BdLive loading animation Visible
   */
  private boolean visible = false;
  private static BdLiveManager instance = null;
  private AnimatedSprite animation = null;

  private BdLiveManager()
  {
  }

  /**
   * Created on first call and reused afterwards.
   */
  public static BdLiveManager getInstance()
  {
    if (instance == null)
    {
      instance = new BdLiveManager();
    }
    return instance;
  }

  public void hide()
  {
    try
    {
      // The sprite is built on first use; unlike show, hide also repaints dirty regions.
      getAnimation().setVisible(
        false);
      visible = false;
      SpriteRenderer.getInstance().paintDirtyRegions();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void show()
  {
    try
    {
      getAnimation().setVisible(
        true);
      visible = true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private AnimatedSprite getAnimation()
  {
    if (animation == null)
    {
      SceneNode[] images = null;
      try
      {
        // If a clone fails, the exception is printed and the later slots stay null, but the sprite
        // is still built from the array.
        images = new SceneNode[7];
        images[0] = (ImageSprite)AssetLoader.getImageGroup(
          "bdliveloaderGroup")[0].clone();
        images[1] = (ImageSprite)AssetLoader.getImageGroup("bdliveloaderGroup")[1].
          clone();
        images[2] = (ImageSprite)AssetLoader.getImageGroup("bdliveloaderGroup")[2].
          clone();
        images[3] = (ImageSprite)AssetLoader.getImageGroup("bdliveloaderGroup")[3].
          clone();
        images[4] = (ImageSprite)AssetLoader.getImageGroup("bdliveloaderGroup")[4].
          clone();
        images[5] = (ImageSprite)AssetLoader.getImageGroup("bdliveloaderGroup")[5].
          clone();
        images[6] = (ImageSprite)AssetLoader.getImageGroup("bdliveloaderGroup")[6].
          clone();
      }
      catch (CloneNotSupportedException ex)
      {
        ex.printStackTrace();
      }
      // The sprite is 300 by 300, placed at 916, 400, attached to the renderer and starts hidden.
      animation = new AnimatedSprite("liveanimation",
        300, 300, images);
      animation.setVisible(false);
      animation.attach(SpriteRenderer.getInstance());
      animation.setAnimationRate(2);
      animation.setX(916);
      animation.setY(400);

    }
    return animation;
  }

  public void clearBdLive()
  {
    Logger.logMessage("911 PRESSED CLEARING BDLIVE!!!!!!");
    // Off an online profile, nothing beyond the log message happens.
    if (!Environment.isOnlineProfile())
    {
      return;
    }
    try
    {
      unbindAndCleanup();
      // The title jump runs after cleanup; a PreparingFailedException from it is printed.
      BdLiveWrapper.getInstance().jumpTitle(
        0, true);
    }
    catch (PreparingFailedException ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Clear local cache and unbind.
   *
   * @return true if the unbinding has ended successfully
   * @throws org.bluray.vfs.PreparingFailedException
   */
  public boolean unbindAndCleanup() throws PreparingFailedException
  {
    boolean success = false;
    // Every exception, including one from unbind, is caught here. The result is therefore false if
    // unbind threw, and otherwise unbind's result, even when the deletion fails.
    try
    {
      success = unbind();
      // Remove session data
      BindingUnitStorage bus = BindingUnitStorage.getInstance();

      StringUtils.delete(
        bus.resolveFile("", true),
        false);

    }
    catch (Exception ex)
    {
    }
    return success;
  }

  /**
   * Unbinds the bd live content.
   *
   * @throws org.bluray.vfs.PreparingFailedException
   */
  public boolean unbind() throws PreparingFailedException
  {
    // On the PC simulator, the method returns false without touching VFSManager.
    if (PlayerSettings.isOnPC == true)
    {
      Logger.logMessage("unbinding is not supported on PCSimulator");
      return false;
    }
    VFSManager vfsMgr = VFSManager.getInstance();
    Logger.logMessage("Request unbinding");
    // Returns true once requestUpdating returns; a PreparingFailedException from it propagates.
    vfsMgr.requestUpdating(null, null, true);
    Logger.logMessage("unbinding succeeded");
    return true;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public static String readDiscSavedData()
    throws InvalidFileNameException, DeviceNotReadyException
  {

    CRC32 crc = new CRC32();
    crc.reset();
    crc.update(PlayerSettings.DISC_ID.getBytes());

    // Long.toHexString gives lowercase hex without leading zeros, so a checksum of 0x1a2b gives
    // "1a2b.srp".
    String fileName = Long.toHexString(crc.getValue()) + ".srp";
    return AppStorage.getInstance().getFilePath(
      fileName, true);
  }

}
