/*
 * Stand-in for the network print servers (devices) on the local network; no real device is
 * reached. It holds the devices given on its command line and answers the discovery and set
 * requests on the protocol port, on all local addresses, from the devices' current values.
 *
 * Run: java stubs/PrintServer.java DEVICE [DEVICE ...]
 * DEVICE: MAC,name,manufacturer,model,IP,mask,gateway[,legacy]
 *   MAC is 12 hex digits; "legacy" marks a device that knows only the legacy request (0x03).
 */
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrintServer {

  /** The same port as Function.ManageSocket.PORT. */
  static final int PORT = 19541;

  /** Bytes 2 to 5 of STConstant.SETIP_ONLY_COMPATIBLE_STRING, at offsets 3 to 6 of a frame. */
  static final byte[] INDICATOR = { (byte) 0xf0, (byte) 0xaf, (byte) 0xff, (byte) 0xff };

  static class Device {
    byte[] mac = new byte[6];
    String name, manufacturer, model;
    byte[] ip, mask, gateway;
    boolean legacy;

    Device(String arg) throws Exception {
      String[] f = arg.split(",");
      for (int i = 0; i < 6; i++) {
        mac[i] = (byte) Integer.parseInt(f[0].substring(2 * i, 2 * i + 2), 16);
      }
      name = f[1];
      manufacturer = f[2];
      model = f[3];
      ip = InetAddress.getByName(f[4]).getAddress();
      mask = InetAddress.getByName(f[5]).getAddress();
      gateway = InetAddress.getByName(f[6]).getAddress();
      legacy = f.length > 7 && f[7].equals("legacy");
    }

    /** A discovery reply: name at 7, MAC at 47, IP at 53, mask at 57, gateway at 61, ID text at 65. */
    byte[] reply(byte type, byte[] request, int length) {
      byte[] b = new byte[length];
      b[0] = type;
      System.arraycopy(request, 1, b, 1, 6);
      byte[] n = name.getBytes(StandardCharsets.UTF_8);
      System.arraycopy(n, 0, b, 7, Math.min(n.length, 20));
      System.arraycopy(mac, 0, b, 47, 6);
      System.arraycopy(ip, 0, b, 53, 4);
      System.arraycopy(mask, 0, b, 57, 4);
      System.arraycopy(gateway, 0, b, 61, 4);
      if (length > 65) {
        byte[] id = ("MFG:" + manufacturer + ";MDL:" + model + ";").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(id, 0, b, 65, Math.min(id.length, length - 65));
      }
      return b;
    }
  }

  public static void main(String[] args) throws Exception {
    List<Device> devices = new ArrayList<>();
    for (String arg : args) {
      devices.add(new Device(arg));
    }

    DatagramSocket sock = new DatagramSocket(PORT);
    System.out.println("print server stand-in: " + devices.size() + " devices on port " + PORT);

    byte[] buf = new byte[512];
    while (true) {
      DatagramPacket req = new DatagramPacket(buf, buf.length);
      sock.receive(req);
      byte[] r = Arrays.copyOf(buf, req.getLength());
      boolean ours = r.length >= 7 && Arrays.equals(Arrays.copyOfRange(r, 3, 7), INDICATOR);
      int answers = 0;

      for (Device d : devices) {
        byte[] reply = null;
        if (r[0] == 0x0b && ours && !d.legacy) {
          reply = d.reply((byte) 0x0c, r, 321);
        } else if (r[0] == 0x03 && ours) {
          reply = d.reply((byte) 0x04, r, 65);
        } else if (r[0] == 0x01 && r.length >= 19 && Arrays.equals(Arrays.copyOfRange(r, 13, 19), d.mac)) {
          d.ip = Arrays.copyOfRange(r, 1, 5);
          d.mask = Arrays.copyOfRange(r, 5, 9);
          d.gateway = Arrays.copyOfRange(r, 9, 13);
          reply = new byte[19];
          reply[0] = 0x02;
          System.arraycopy(d.mac, 0, reply, 13, 6);
          System.out.println("device " + d.name + " is now " + InetAddress.getByAddress(d.ip).getHostAddress());
        }
        if (reply != null) {
          sock.send(new DatagramPacket(reply, reply.length, req.getSocketAddress()));
          answers++;
        }
      }
      if (answers > 0) {
        System.out.println("request 0x" + Integer.toHexString(r[0]) + " from " + req.getSocketAddress()
            + ": " + answers + " replies");
      }
    }
  }
}
