package Function;

/**
 * Holds a legacy discovery frame (types 0x03 and 0x04) of 65 bytes. Its fields stand at the same
 * offsets as in PacketExtDetect, without the device ID text.
 */
class PacketDetect extends PacketExtDetect {

  public PacketDetect() {
    // 65 bytes end where the extended frame's device ID text begins.
    detectB = new byte[65];
  }
}
