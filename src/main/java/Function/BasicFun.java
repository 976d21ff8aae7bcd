package Function;

/**
 * Conversions of the bytes and addresses that the frames carry.
 */
public class BasicFun {

  /**
   * Two upper-case hex digits a byte, with no separators.
   */
  public static String toHexString(byte[] b) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < b.length; i++) {
      // The shift copies the sign bit into bytes from 0x80 up, so the mask is needed: (byte) 0xFF
      // >> 4 is -1, and & 0x0f makes it 15.
      sb.append(STConstant.hexChar[(b[i] >> 4) & 0x0f]);
      sb.append(STConstant.hexChar[b[i] & 0x0f]);
    }
    return sb.toString();
  }

  /**
   * The byte as 0 to 255.
   */
  public static int byte2int(byte b) {
    return b & 0xff;
  }

  /**
   * Each part of the dotted address zero-padded to three digits, so that the list sorts addresses
   * as strings in their numeric order.
   */
  public static String fullIP(String ip) {
    // The dot is escaped because split takes a pattern.
    String[] parts = ip.split("\\.");
    String full = "";
    for (int i = 0; i < parts.length; i++) {
      String part = parts[i];
      while (part.length() < 3) {
        part = "0" + part;
      }
      full += (i == 0 ? "" : ".") + part;
    }
    return full;
  }
}
