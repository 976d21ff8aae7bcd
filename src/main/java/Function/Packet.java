/*
 * Finds devices that answer a discovery request and sends a new IP address, subnet mask and
 * gateway to one device chosen by its MAC address. getPacket and setPacket both begin by calling
 * createSocketArr, which yields one socket per local address or a single default socket, and both
 * skip null entries left by sockets that could not be created. getPacket sends an extended request
 * and then a legacy request on each socket, collecting one nine-column row per device. setPacket
 * sends a set request on each socket in turn until a reply echoes the target MAC. Packets are the
 * PacketExtDetect, PacketDetect and PacketTcpip byte buffers, written and read at fixed offsets.
 */
package Function;

import Util.Log;
import Util.WebAppRes;

import java.util.Vector;

public class Packet {

  static byte[] SETIP_SET_REQUEST = { 0x01 };
  static byte[] SETIP_SET_REPLY = { 0x02 };
  static byte[] SETIP_GET_REQUEST = { 0x03 };
  static byte[] SETIP_GET_REPLY = { 0x04 };

  static byte[] SETIP_GETEX_REQUEST = { 0x0b };
  static byte[] SETIP_GETEX_REPLY = { 0x0c };

  /**
   * Returns a Vector of String[9] rows: model, name, MAC, IP, mask, gateway, then BasicFun.fullIP
   * of IP, mask and gateway. Two passes run over the same sockets, extended first, so a device
   * that answers both keeps its row from the extended pass, which carries a model name, and its
   * legacy reply is dropped by the MAC check. An empty Vector comes back when no socket could be
   * created or nothing valid answered.
   */
  public Vector getPacket() {
    Vector v = new Vector();
    int i, a, count;
    count = 0;

    PacketDetect detect = new PacketDetect();
    PacketDetect detectReply = new PacketDetect();
    PacketExtDetect extDetectPkt = new PacketExtDetect();
    PacketExtDetect extDetectReplyPkt = new PacketExtDetect();

    // Both requests carry the packet type in byte 0 and the six-byte indicator in bytes 1-6, and
    // replies are checked against the same indicator.
    extDetectPkt.setPacketType(STConstant.SETIP_GETEX_REQUEST);
    extDetectPkt.setInd(STConstant.SETIP_ONLY_COMPATIBLE_STRING);
    detect.setPacketType(STConstant.SETIP_GET_REQUEST);
    detect.setInd(STConstant.SETIP_ONLY_COMPATIBLE_STRING);

    ManageSocket sockArr[] = null;

    try {
      sockArr = createSocketArr();
    } catch (java.net.UnknownHostException e) {
      e.printStackTrace();
    }

    if (sockArr != null) {

      int loop, sleepCount;

      // extended discovery first; sockets stay open for the legacy pass below
      for (i = 0; i < sockArr.length; i++) {

        if (sockArr[i] != null) {

          Log.write(0, "now! we start " + sockArr[i].getLocalAddress().toString());
          sleepCount = 0;

          sockArr[i].SendSocket(extDetectPkt.detectB, extDetectPkt.getLength());

          // Each socket is read until ten receives in a row fail. Any successful receive, valid or
          // not, resets the counter, so the loop runs on as long as replies keep arriving within
          // the timeout.
          while (true) {
            loop = 1;
            sockArr[i].setTimeout(10);

            if (!sockArr[i].ReceiveNext(extDetectReplyPkt.detectB, extDetectReplyPkt.getLength())) {
              sleepCount++;

              if (sleepCount == 10) {
                Log.write(0, "now! close " + sockArr[i].getLocalAddress().toString());
                break;
              }
            }
            else {
              sleepCount = 0;

              byte[] buf = extDetectReplyPkt.getInd();

              Log.write(0, "getPacket()");
              // A reply counts only if byte 0 is the extended-reply type and indicator bytes 2 to
              // 5 match; indicator bytes 0 and 1 are not compared. Rejected replies are ignored.
              if (extDetectReplyPkt.detectB[0] == STConstant.SETIP_GETEX_REPLY[0]
                  && buf[2] == STConstant.SETIP_ONLY_COMPATIBLE_STRING[2]
                  && buf[3] == STConstant.SETIP_ONLY_COMPATIBLE_STRING[3]
                  && buf[4] == STConstant.SETIP_ONLY_COMPATIBLE_STRING[4]
                  && buf[5] == STConstant.SETIP_ONLY_COMPATIBLE_STRING[5]) {
                String mac, model, name, ip, mask, gateway;
                String[] d;
                Log.write(0, "It is our packet!");

                mac = extDetectReplyPkt.getMacAddr();
                model = extDetectReplyPkt.getModelName();
                name = extDetectReplyPkt.getPrinterName();
                ip = extDetectReplyPkt.getIPAddress();
                mask = extDetectReplyPkt.getSubnetMask();
                gateway = extDetectReplyPkt.getGateway();

                // Column 2 holds the MAC, and a linear scan over every row collected so far, from
                // either pass, decides whether this device is new.
                for (a = 0; a < v.size(); a++) {
                  d = (String[]) v.elementAt(a);
                  if (d[2].compareTo(mac) == 0) {
                    // MAC address already listed
                    loop = 0;
                    break;
                  }
                }

                if (loop != 0) {
                  count++;
                  // Model and name are trimmed, which also strips the trailing zero bytes of their
                  // fixed-size fields; MAC and addresses are stored as returned.
                  v.addElement(new String[] { model.trim(), name.trim(), mac, ip, mask, gateway, BasicFun.fullIP(ip),
                      BasicFun.fullIP(mask), BasicFun.fullIP(gateway) });
                }
              }

            }
          }
        }
      }

      // Legacy pass with the GET request type and the same receive loop, except that each socket
      // is closed once it reaches ten misses.
      for (i = 0; i < sockArr.length; i++) {

        if (sockArr[i] != null) {

          Log.write(0, "now! we start " + sockArr[i].getLocalAddress().toString());
          sleepCount = 0;

          sockArr[i].SendSocket(detect.detectB, detect.getLength());

          while (true) {
            loop = 1;
            sockArr[i].setTimeout(10);

            if (!sockArr[i].ReceiveNext(detectReply.detectB, detectReply.getLength())) {
              sleepCount++;

              if (sleepCount == 10) {
                Log.write(0, "now! close " + sockArr[i].getLocalAddress().toString());
                sockArr[i].Close();
                break;
              }
            }
            else {
              sleepCount = 0;

              byte[] buf = detectReply.getInd();

              Log.write(0, "getPacket()");
              if (detectReply.detectB[0] == STConstant.SETIP_GET_REPLY[0]
                  && buf[2] == STConstant.SETIP_ONLY_COMPATIBLE_STRING[2]
                  && buf[3] == STConstant.SETIP_ONLY_COMPATIBLE_STRING[3]
                  && buf[4] == STConstant.SETIP_ONLY_COMPATIBLE_STRING[4]
                  && buf[5] == STConstant.SETIP_ONLY_COMPATIBLE_STRING[5]) {
                String mac, name, ip, mask, gateway;
                String[] d;
                Log.write(0, "It is our packet!");

                mac = detectReply.getMacAddr();
                name = detectReply.getPrinterName();
                ip = detectReply.getIPAddress();
                mask = detectReply.getSubnetMask();
                gateway = detectReply.getGateway();

                for (a = 0; a < v.size(); a++) {
                  d = (String[]) v.elementAt(a);
                  if (d[2].compareTo(mac) == 0) {
                    // MAC address already listed
                    loop = 0;
                    break;
                  }
                }

                if (loop != 0) {
                  count++;
                  // Legacy replies carry no model, so column 0 holds a space followed by the
                  // localized not-available text.
                  v.addElement(new String[] { " " + WebAppRes.GetString("IDS_NotAvailable_ERR"), name.trim(), mac, ip, mask,
                      gateway, BasicFun.fullIP(ip), BasicFun.fullIP(mask), BasicFun.fullIP(gateway) });
                }
              }

            }
          }
        }
      }
    }

    // count rises only when a row is added, so it equals v.size().
    WebAppRes.setRowCount(count);
    Log.write(0, "Total :" + count);
    return v;
  }

  /**
   * macAddr must be 12 hex digits with no separators, and ip, subnet and gateway must each hold
   * four decimal octet strings. Returns true once a socket receives a set reply whose MAC matches
   * the request, and false if none does or no socket exists.
   */
  public boolean setPacket(String macAddr, String[] ip, String[] subnet, String[] gateway) {

    PacketTcpip pkt = new PacketTcpip();
    String inputMac = "";
    char[] c2 = new char[2];
    byte[] macBytes = new byte[6];

    pkt.setPacketType(STConstant.SETIP_SET_REQUEST);

    // Each pair of hex digits becomes one byte in request bytes 13-18, e.g. "00A0B1C2D3E4" gives
    // 0x00, 0xA0, 0xB1, 0xC2, 0xD3, 0xE4. A shorter string or a non-hex character throws out of
    // setPacket, since charAt and parseInt sit outside the try.
    for (int index = 0, i = 13, value; index < 12; index += 2) {

      c2[0] = macAddr.charAt(index);
      c2[1] = macAddr.charAt(index + 1);

      value = Integer.parseInt(String.valueOf(c2), 16);

      try {
        pkt.tcpipB[i] = (byte) value;
        macBytes[i - 13] = pkt.tcpipB[i];
        i++;
      }
      catch (Exception e) {
        // ignored
      }
    }
    // inputMac is these bytes as rendered by BasicFun.toHexString, so it compares like for like
    // with the MAC read back from replies.
    inputMac = BasicFun.toHexString(macBytes);

    // IP octets go to bytes 1-4, subnet to 5-8 and gateway to 9-12. The cast keeps the low eight
    // bits: 192 becomes the byte -64 (0xC0), and 256 would become 0. A non-numeric octet throws
    // NumberFormatException out of the method.
    for (int ip_Index = 0, i = 1, value; ip_Index < 4; ip_Index++) {
      value = Integer.parseInt(ip[ip_Index]);
      try {
        pkt.tcpipB[i] = (byte) value;
        i++;
      }
      catch (Exception e) {
        // ignored
      }
    }

    for (int ip_Index = 0, i = 5, value; ip_Index < 4; ip_Index++) {
      value = Integer.parseInt(subnet[ip_Index]);
      try {
        pkt.tcpipB[i] = (byte) value;
        i++;
      }
      catch (Exception e) {
        // ignored
      }
    }

    for (int ip_Index = 0, i = 9, value; ip_Index < 4; ip_Index++) {
      value = Integer.parseInt(gateway[ip_Index]);
      try {
        pkt.tcpipB[i] = (byte) value;
        i++;
      }
      catch (Exception e) {
        // ignored
      }
    }

    ManageSocket sockArr[] = null;

    try {
      sockArr = createSocketArr();
    } catch (java.net.UnknownHostException e) {
      e.printStackTrace();
    }

    PacketTcpip recePkt = new PacketTcpip();

    if (sockArr != null) {

      String inMac = "";
      boolean isSetOK = false;

      // Sockets are tried one after another; the request goes out on a socket only if the socket
      // before it got no matching reply.
      for (int arr_i = 0, i = 0; arr_i < sockArr.length; arr_i++) {
        // As in getPacket, null entries (sockets that failed to bind) are skipped.
        if (sockArr[arr_i] == null)
          continue;
        sockArr[arr_i].SendSocket(pkt.tcpipB, pkt.getLength());
        // Here only a single confirming reply is awaited, and any receive that fails or throws
        // ends the wait on this socket.
        sockArr[arr_i].setTimeout(2000);
        while (true) {

          try {
            if (!sockArr[arr_i].ReceiveNext(recePkt.tcpipB, recePkt.getLength()))
              break;
          }
          catch (Exception e) {
            Log.write(3, e.getMessage() + " : receive error - setTcpip");
            break;
          }

          // Reply bytes 13-18 are read into macBytes, which can be reused because inputMac already
          // holds the request's MAC as a string.
          for (i = 13; i < 19; i++) {
            macBytes[i - 13] = recePkt.tcpipB[i];
          }
          inMac = BasicFun.toHexString(macBytes);
          // accept only a set-reply coming from the addressed device
          if (recePkt.tcpipB[0] == STConstant.SETIP_SET_REPLY[0] && inMac.equals(inputMac)) {
            isSetOK = true;
            Log.write(0, "ok");
            sockArr[arr_i].Close();
            break;
          }
          else {
            isSetOK = false;
          }
        }

        // Without a matching reply this socket is closed and the next one is tried; on success
        // every later socket is closed before returning.
        if (!isSetOK) {
          sockArr[arr_i].Close();
        }
        else {
          // the sockets not yet used are closed too
          for (arr_i++; arr_i < sockArr.length; arr_i++)
            if (sockArr[arr_i] != null)
              sockArr[arr_i].Close();
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Returns null when no local address is found. Otherwise it returns an array whose entries may
   * be null where a socket could not be created, and callers must skip those entries.
   */
  public ManageSocket[] createSocketArr() throws java.net.UnknownHostException {
    java.net.InetAddress[] address = null;
    java.net.InetAddress localaddress = null;
    String osName = WebAppRes.GetSysProperty("os.name");
    Log.write(0, "OS is " + osName);

    // Only an os.name of exactly "Linux" takes this branch, which gathers every address of every
    // network interface, loopback included.
    if (osName.compareTo("Linux") == 0) {
      java.util.ArrayList addrList = new java.util.ArrayList();
      java.util.Enumeration enumIfaces = null;
      java.util.Enumeration enumAddr = null;
      java.net.NetworkInterface iface = null;

      try {
        enumIfaces = java.net.NetworkInterface.getNetworkInterfaces();
      } catch (java.net.SocketException e) {
        // A failure to list interfaces is reported as UnknownHostException, the only checked
        // exception this method declares.
        throw new java.net.UnknownHostException("127.0.0.1");
      }
      while (enumIfaces.hasMoreElements()) {
        iface = (java.net.NetworkInterface) enumIfaces.nextElement();
        enumAddr = iface.getInetAddresses();
        while (enumAddr.hasMoreElements()) {
          addrList.add(enumAddr.nextElement());
        }
      }

      address = new java.net.InetAddress[addrList.size()];
      for (int i = 0; i < address.length; i++)
        address[i] = (java.net.InetAddress) addrList.get(i);

    }
    else {
      // On other systems the addresses are those the local host name resolves to. If getLocalHost
      // fails, address stays null and the method returns null.
      try {
        localaddress = java.net.InetAddress.getLocalHost();
      } catch (java.net.UnknownHostException e) {
        e.printStackTrace();
      }
      Log.write(0, "localaddress.getHostName() = " + localaddress);

      try {
        if (localaddress != null) {
          address = java.net.InetAddress.getAllByName(localaddress.getHostName());
        }
      } catch (java.net.UnknownHostException e) {
        e.printStackTrace();
      }
    }

    if (address != null) {
      for (int a = 0; a < (address.length); a++)
        Log.write(0, "address[" + a + "] = " + address[a]);
      if (address.length <= 0) {
        return null;
      }

      ManageSocket retSockArr[] = null;
      // A single address, or any OS whose name starts with "Mac", gets one socket from the
      // no-argument CreateSocket, with no address given.
      if (address.length == 1 || osName.startsWith("Mac")) {
        retSockArr = new ManageSocket[1];
        retSockArr[0] = new ManageSocket();
        retSockArr[0].CreateSocket();
        Log.write(0, "address is default address");
      }
      else {
        retSockArr = new ManageSocket[address.length];

        int index = 0;

        for (int i = 0; i < address.length; i++) {
          Log.write(0, "address[" + i + "] = " + address[i]);
          ManageSocket sock = new ManageSocket();
          // The first argument is 0 on every call. A failure leaves a null slot, so array
          // positions still line up with address.
          if (sock.CreateSocket(index, address[i])) {

            retSockArr[i] = sock;
            Log.write(0, "Create Socket with " + address[i]);

          }
          else {
            retSockArr[i] = null;
            Log.write(0, "Can not create Socket with " + address[i]);
          }

        }
      }
      return retSockArr;
    }

    return null;
  }

}
