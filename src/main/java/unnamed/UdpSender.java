/*
 * Sends strings as single UDP datagrams to one host resolved at construction, reusing one socket
 * bound to an ephemeral local port for each send.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpSender
{

	final DatagramSocket socket;
	final InetAddress address;

    public UdpSender(String ipAddr) throws SocketException, UnknownHostException
    {
        socket = new DatagramSocket();
        address = InetAddress.getByName(ipAddr);
    }
    
    public void send(String str, int port) throws IOException
    {
        // Encodes with the platform default charset.
        byte[] payload = str.getBytes();
        DatagramPacket packet = new DatagramPacket(payload, payload.length, address, port);
        socket.send(packet);
    }

}
