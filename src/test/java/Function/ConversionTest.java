/*
 * Tests the byte, hex and address conversions behind the list rows, and the building of the model
 * name from the device ID text.
 */
package Function;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ConversionTest {

  @Test
  public void rowsAreMadeFromTheFrameBytes() {
    assertEquals("0A1BFF00", BasicFun.toHexString(new byte[] { 0x0a, 0x1b, (byte) 0xff, 0 }));
    assertEquals(240, BasicFun.byte2int((byte) 0xf0));
    // Each part is padded to three digits: "1" becomes "001".
    assertEquals("192.168.001.005", BasicFun.fullIP("192.168.1.5"));
  }

  private static String modelName(String deviceId) {
    PacketExtDetect pkt = new PacketExtDetect();
    byte[] id = deviceId.getBytes(StandardCharsets.UTF_8);
    // The ID text is written from byte 65 onward, after the 65 bytes of the legacy frame.
    System.arraycopy(id, 0, pkt.detectB, 65, id.length);
    return pkt.getModelName();
  }

  @Test
  public void modelNameIsManufacturerThenModel() {
    // The test expects the MFG and MDL values joined by one space. A missing or empty part leaves
    // only the space on that side.
    assertEquals("Acme Laser 100", modelName("MFG:Acme;CMD:PCL;MDL:Laser 100;"));
    assertEquals("Acme ", modelName("MFG:Acme;CMD:PCL;"));
    assertEquals(" Jet 1", modelName("MFG:;MDL:Jet 1;"));
  }
}
