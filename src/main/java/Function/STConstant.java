/*
 * Holds the shared protocol constants: one-byte packet types, where each reply is its request plus
 * one (0x01/0x02 set, 0x03/0x04 get, 0x0b/0x0c extended get), the six-byte indicators, a frame
 * size and an uppercase hex digit table.
 */
package Function;

public class STConstant {
  public static final byte[] SETIP_SET_REQUEST = { 0x01 };
  public static final byte[] SETIP_SET_REPLY = { 0x02 };
  public static final byte[] SETIP_GET_REQUEST = { 0x03 };
  public static final byte[] SETIP_GET_REPLY = { 0x04 };
  public static final byte[] SETIP_GETEX_REQUEST = { 0x0b };
  public static final byte[] SETIP_GETEX_REPLY = { 0x0c };
  
  public static final int SETIP_ONLY_COMPATIBLE = 0x01;
  public static final int SETIP_WIRELESS_COMPATIBLE = 0x02;
    
  public static final int FRAME_WIDTH = 640;
  public static final int FRAME_HEIGHT = 450;
    
  /**
   * getPacket compares only indices 2-5 of this array, and the wireless variant differs from it
   * only at index 0.
   */
  public static final byte [] SETIP_ONLY_COMPATIBLE_STRING = { (byte) 0x00, (byte) 0x00, (byte) 0xf0, (byte) 0xaf, 
      (byte) 0xff, (byte) 0xff };
  
  public static final byte [] SETIP_WIRELESS_COMPATIBLE_STRING = { (byte) 0x01, (byte) 0x00, (byte) 0xf0, (byte) 0xaf, 
      (byte) 0xff, (byte) 0xff };
  
  public static final char[] hexChar = {'0', '1', '2',
      '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
  
}
