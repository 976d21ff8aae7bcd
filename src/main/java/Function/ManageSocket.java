package Function;

import Util.Log;
import Util.WebAppRes;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * One UDP socket that sends requests to the discovery address and receives the devices' replies.
 * The discovery address is the setting "broadcast.address", 255.255.255.255 when it is not set.
 */
public class ManageSocket {

  /**
   * The port the devices listen on.
   */
  public static final int PORT = 19541;

  /**
   * Null until CreateSocket succeeds; the other methods must only be called after it returns true.
   */
  private DatagramSocket sock = null;

  /**
   * A socket on any local address.
   */
  public boolean CreateSocket() {
    return CreateSocket(0, null);
  }

  /**
   * A socket bound to addr (null: any local address) at local port index (0: any free port).
   */
  public boolean CreateSocket(int index, InetAddress addr) {
    try {
      sock = new DatagramSocket(index, addr);
      // Needed to send to the broadcast address 255.255.255.255.
      sock.setBroadcast(true);
      return true;
    } catch (java.io.IOException e) {
      Log.write(3, e.getMessage() + " : create socket error - " + addr);
      return false;
    }
  }

  /**
   * A failed send is logged: an IPv6 socket cannot reach an IPv4 address, and the caller goes on
   * with its next socket.
   */
  public void SendSocket(byte[] buf, int len) {
    // Read on every send, so a changed setting applies to the next request.
    String host = WebAppRes.GetSysProperty("broadcast.address");
    if (host == null) {
      host = "255.255.255.255";
    }
    try {
      // An unresolvable host name throws UnknownHostException, an IOException, so it is logged
      // like a failed send.
      sock.send(new DatagramPacket(buf, len, InetAddress.getByName(host), PORT));
    } catch (java.io.IOException e) {
      Log.write(3, e.getMessage() + " : send error - " + sock.getLocalAddress());
    }
  }

  public void setTimeout(int ms) {
    try {
      sock.setSoTimeout(ms);
    } catch (java.net.SocketException e) {
      Log.write(3, e.getMessage() + " : timeout error");
    }
  }

  /**
   * Returns false on timeout or error.
   */
  public boolean ReceiveNext(byte[] buf, int len) {
    try {
      // Blocks until a datagram arrives, or until the setTimeout time has passed if one was set. A
      // datagram longer than len is cut to len.
      sock.receive(new DatagramPacket(buf, len));
      return true;
    } catch (java.io.IOException e) {
      return false;
    }
  }

  public void Close() {
    sock.close();
  }

  public InetAddress getLocalAddress() {
    return sock.getLocalAddress();
  }
}
