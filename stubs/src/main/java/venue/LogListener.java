/* Stand-in for the UDP log server (stubs/): prints the log lines that ServerLogger and Debug send over UDP. */
package venue;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

/**
 * Listens on a UDP port of the loopback address and prints each datagram that arrives
 * (one log message each) to standard output, prefixed with "[udp-log]".
 */
public class LogListener implements Runnable {
    private final DatagramSocket socket;
    private final Thread thread;
    private volatile boolean running = true;

    public LogListener(int port) throws SocketException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        thread = new Thread(this, "udp-log-listener");
        thread.setDaemon(true);
        thread.start();
    }

    /** The port the listener is bound to. */
    public int getPort() {
        return socket.getLocalPort();
    }

    public void run() {
        byte[] buffer = new byte[65507];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                if (running) {
                    System.out.println("[udp-log] receive failed: " + e.getMessage());
                }
                break;
            }
            String text = new String(packet.getData(), packet.getOffset(), packet.getLength());
            System.out.println("[udp-log] " + text.trim());
        }
    }

    public void stop() {
        running = false;
        socket.close();
    }
}
