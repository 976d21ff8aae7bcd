package Function;

/**
 * Holds an extended discovery frame of 321 bytes. Byte 0 is the type and bytes 1 to 6 are the
 * indicator. The name is at 7 to 26, the MAC at 47 to 52, IP, mask and gateway at 53, 57 and 61,
 * and the device ID text at 65 to 320.
 */
class PacketExtDetect extends Packet {

  byte[] detectB;

  public PacketExtDetect() {
    detectB = new byte[321];
  }

  /**
   * Only the first byte of bt is copied.
   */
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
      // Padding after the name stays in the string, which is why callers trim it.
      name = new String(b, "UTF-8");
    }
    catch (java.io.UnsupportedEncodingException E) {
      E.printStackTrace();
    }
    return name;
  }

  public String getIPAddress() {
    int i;
    byte[] ip = new byte[4];
    String ipSor = "";
    for (i = 53; i < 57; i++) {
      ip[i - 53] = detectB[i];
    }

    ipSor = String.valueOf(BasicFun.byte2int(ip[0]));

    for (i = 1; i < 4; i++) {
      ipSor += ("." + String.valueOf(BasicFun.byte2int(ip[i])));
    }
    return ipSor;
  }

  public String getSubnetMask() {
    int i;
    byte[] ip = new byte[4];
    String ipSor = "";

    for (i = 57; i < 61; i++) {
      ip[i - 57] = detectB[i];
    }

    ipSor = String.valueOf(BasicFun.byte2int(ip[0]));

    for (i = 1; i < 4; i++) {
      ipSor += ("." + String.valueOf(BasicFun.byte2int(ip[i])));
    }
    return ipSor;
  }

  public String getGateway() {
    int i;
    byte[] ip = new byte[4];
    String ipSor = "";

    for (i = 61; i < 65; i++) {
      ip[i - 61] = detectB[i];
    }

    ipSor = String.valueOf(BasicFun.byte2int(ip[0]));

    for (i = 1; i < 4; i++) {
      ipSor += ("." + String.valueOf(BasicFun.byte2int(ip[i])));
    }
    return ipSor;
  }

  /**
   * Returns "MFG MDL". A missing key, or one with nothing after its colon, leaves that part empty.
   */
  public String getModelName() {
    String modelSor = "", model = "", man = "";
    int i;
    byte[] text = new byte[256];
    String ts[] = {};

    for (i = 65; i < 321; i++) {
      text[i - 65] = detectB[i];
    }
    try {
      modelSor = new String(text, "UTF-8");
    }
    catch (java.io.UnsupportedEncodingException E) {
      E.printStackTrace();
      return "";
    }

    // device ID string: "MFG:...;MDL:...;..."
    ts = modelSor.split(";");

    for (i = 0; i < ts.length; i++) {
      if (ts[i].indexOf("MFG") > -1) {
        man = ts[i].split(":", -1)[1];
      }

      if (ts[i].indexOf("MDL") > -1) {
        model = ts[i].split(":", -1)[1];
      }
    }
    return (man + " " + model);
  }
}
