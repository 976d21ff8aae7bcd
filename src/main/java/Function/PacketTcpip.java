package Function;

/**
 * Holds a set request or reply of 19 bytes. Byte 0 is the type, the IP is at 1 to 4, the mask at 5
 * to 8, the gateway at 9 to 12 and the MAC at 13 to 18.
 */
class PacketTcpip {

  byte[] tcpipB;

  public PacketTcpip() {
    tcpipB = new byte[19];
  }

  /**
   * Only the first byte of bt is copied.
   */
  public boolean setPacketType(byte[] bt) {
    // Any further bytes of bt are ignored; an empty bt throws.
    tcpipB[0] = bt[0];
    return true;
  }

  int getLength() {
    return tcpipB.length;
  }
}
