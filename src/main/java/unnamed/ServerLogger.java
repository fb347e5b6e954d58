package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends log messages to the log server over UDP.
 */
public class ServerLogger {
  private static int logSequence = 0;

  private static DatagramSocket socket = null;
  private static DatagramPacket packet = null;
  private static Object lock = new Object();

  /**
   * Sends the specified log message to the server logging service.
   * This message must not be called directly unless it is desired to force
   * server logging. Otherwise, the corresponding method in class {@link unnamed.Logger} should be called.
   * @param message text to be logged.
   */
  public static void sendServerLog(String message) {
    // The numbering starts at 1 and is separate from the screen and console counters.
    String logMessage = ++logSequence + ": " + message;

    try {
      // Encoded with the platform default charset.
      sendPacket(logMessage.getBytes());
    } catch (Exception e) {
      System.err.println("Error in Server Logging");
    }
  }

  private static void sendPacket(byte[] data) throws Exception {


    synchronized (lock) {
    /*
     * Create Datagram Socket Which is later used to send data
     * This should also be created just once i.e. if doesn't already exist
     */
      if (socket == null) {
        socket = new DatagramSocket();
      }
 
    /*
     * Create Datagram Packet (UDP Packet) which wraps with the Socket
     * Stream data 
     */
      if (packet== null) {
        // The address and port are read only when the first packet is built. Later changes in
        // PlayerSettings have no effect.
        packet = new DatagramPacket(data, 0, data.length, InetAddress.getByName(PlayerSettings.serverLogIP), PlayerSettings.serverLogPort);
      } else {
        packet.setData(data, 0, data.length);
      }
    }
    
    socket.send(packet);
  }

  /**
   * After destroy the next send opens a new socket but keeps the existing packet and its
   * destination.
   */
  public static void destroy() {
    if (socket != null) {
      try {
        socket.close();
        socket = null;
      } catch (Exception e) {
        System.err.println("Error in Server Logging");
      }
    }
  }
}
