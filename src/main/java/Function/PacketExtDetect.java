/*
 * Wraps the 321-byte buffer of an extended discovery packet, which getPacket uses both as the
 * request it sends and as the buffer replies are received into. Byte 0 is the type, 1-6 the
 * indicator, 7-26 the name, 47-52 the MAC, 53-56 the IP, 57-60 the mask, 61-64 the gateway and
 * 65-320 a device ID text, and each getter decodes its fixed range.
 */
package Function;

class PacketExtDetect extends Packet {

  byte[] detectB;

  public PacketExtDetect() {
    detectB = new byte[321];
  }

  public boolean setPacketType(byte[] bt) {
    int i;
    for (i = 0; i < 1; i++) {
      detectB[i] = bt[i];
    }
    return true;
  }

  public boolean setInd(byte[] ind) {
    int i;
    for (i = 1; i < 7; i++) {
      detectB[i] = ind[i - 1];
    }
    return true;
  }

  public byte[] getInd() {
    int i;
    byte[] ind = new byte[6];
    for (i = 1; i < 7; i++) {
      ind[i - 1] = detectB[i];
    }
    return ind;
  }

  int getLength() {
    return detectB.length;
  }

  public String getMacAddr() {
    int i;
    byte[] mac = new byte[6];
    for (i = 47; i < 53; i++) {
      mac[i - 47] = detectB[i];
    }
    return BasicFun.toHexString(mac);
  }

  public String getPrinterName() {
    int i;
    String name = "";
    byte[] b = new byte[20];

    for (i = 0; i < 20; i++) {
      b[i] = detectB[i + 7];
    }
    try {
      name = new String(b, "UTF-8");
    }
    catch (java.io.UnsupportedEncodingException E) {
      E.printStackTrace();
    }
    return name;
  }

  /**
   * Each byte goes through BasicFun.byte2int and the four results are joined with dots;
   * getSubnetMask and getGateway do the same at their own offsets.
   */
  public String getIPAddress() {
    int i;
    byte[] ip = new byte[4];
    String address = "";
    for (i = 53; i < 57; i++) {
      ip[i - 53] = detectB[i];
    }

    address = String.valueOf(BasicFun.byte2int(ip[0]));

    for (i = 1; i < 4; i++) {
      address += ("." + String.valueOf(BasicFun.byte2int(ip[i])));
    }
    return address;
  }

  public String getSubnetMask() {
    int i;
    byte[] ip = new byte[4];
    String address = "";

    for (i = 57; i < 61; i++) {
      ip[i - 57] = detectB[i];
    }

    address = String.valueOf(BasicFun.byte2int(ip[0]));

    for (i = 1; i < 4; i++) {
      address += ("." + String.valueOf(BasicFun.byte2int(ip[i])));
    }
    return address;
  }

  public String getGateway() {
    int i;
    byte[] ip = new byte[4];
    String address = "";

    for (i = 61; i < 65; i++) {
      ip[i - 61] = detectB[i];
    }

    address = String.valueOf(BasicFun.byte2int(ip[0]));

    for (i = 1; i < 4; i++) {
      address += ("." + String.valueOf(BasicFun.byte2int(ip[i])));
    }
    return address;
  }

  /**
   * Returns "MFG MDL". A missing key, or one with nothing after its colon, leaves that part empty.
   */
  public String getModelName() {
    String deviceId = "", model = "", manufacturer = "";
    int i;
    byte[] text = new byte[256];
    String fields[] = {};

    for (i = 65; i < 321; i++) {
      text[i - 65] = detectB[i];
    }
    try {
      deviceId = new String(text, "UTF-8");
    }
    catch (java.io.UnsupportedEncodingException E) {
      E.printStackTrace();
      return "";
    }

    // device ID string: "MFG:...;MDL:...;..."
    fields = deviceId.split(";");

    // A field matches if it contains MFG or MDL anywhere, and a later matching field overwrites an
    // earlier one. For "MFG:ABC;MDL:X1;" the result is "ABC X1", while the trailing zero bytes of
    // the 256-byte field end up in a final, unmatched piece.
    for (i = 0; i < fields.length; i++) {
      if (fields[i].indexOf("MFG") > -1) {
        manufacturer = fields[i].split(":", -1)[1];
      }

      if (fields[i].indexOf("MDL") > -1) {
        model = fields[i].split(":", -1)[1];
      }
    }
    return (manufacturer + " " + model);
  }
}
