/*
 * Starts a separate Java process that is given two device descriptions, then tests discovery and
 * address setting over UDP against it. The process is restarted for every test, so each test
 * begins with the addresses given here. One test checks that a search lists each device once, with
 * both its plain and zero-padded addresses. The other checks that a set request changes a device's
 * address, that an unknown MAC is refused, and that a null socket slot is skipped.
 */
package Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Util.WebAppRes;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs against the print-server stand-in, stubs/PrintServer.java, on 127.0.0.1.
 */
public class PacketTest {

  private Process standIn;

  @Before
  public void startStandIn() throws Exception {
    // Each argument lists MAC, name, manufacturer, model, IP, mask and gateway. The second device
    // has an extra "legacy" field.
    standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/PrintServer.java",
        "020000000001,Office,Acme,Laser 100,192.0.2.50,255.255.255.0,192.0.2.1",
        "020000000002,Hall,Old,Jet 1,192.0.2.51,255.255.255.0,192.0.2.1,legacy").redirectErrorStream(true).start();
    // its first line says that it listens
    assertNotNull(new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine());
  }

  @After
  public void stopStandIn() throws Exception {
    standIn.destroy();
    standIn.waitFor();
  }

  /**
   * Rows hold the MAC in column 2. The method returns null when no row has that MAC.
   */
  private static String[] row(Vector rows, String mac) {
    for (Object r : rows) {
      if (((String[]) r)[2].equals(mac)) {
        return (String[]) r;
      }
    }
    return null;
  }

  @Test
  public void getPacketListsEachDeviceOnce() {
    Vector rows = new Packet().getPacket();

    assertEquals(2, rows.size());
    // A row holds the model name, the device name, the MAC, IP, mask and gateway, then the IP,
    // mask and gateway padded by fullIP for sorting.
    assertEquals("[Acme Laser 100, Office, 020000000001, 192.0.2.50, 255.255.255.0, 192.0.2.1, "
        + "192.000.002.050, 255.255.255.000, 192.000.002.001]", java.util.Arrays.toString(row(rows, "020000000001")));
    String[] legacy = row(rows, "020000000002");
    // The legacy device has no model name, so it shows a space followed by the not-available text.
    assertEquals(" " + WebAppRes.GetString("IDS_NotAvailable_ERR"), legacy[0]);
    assertEquals("Hall", legacy[1]);
    assertEquals("192.0.2.51", legacy[3]);
  }

  @Test
  public void setPacketGivesTheDeviceItsNewAddress() {
    String[] ip = { "10", "1", "2", "3" }, mask = { "255", "255", "255", "0" }, gateway = { "10", "1", "2", "1" };

    assertTrue(new Packet().setPacket("020000000002", ip, mask, gateway));
    // A fresh search confirms that the device now reports the new IP and gateway.
    String[] r = row(new Packet().getPacket(), "020000000002");
    assertEquals("10.1.2.3", r[3]);
    assertEquals("10.1.2.1", r[5]);

    // No device has this MAC, so the request gets no answer and the method returns false.
    assertFalse(new Packet().setPacket("0A0B0C0D0E0F", ip, mask, gateway));

    // a socket that failed to bind leaves a null slot, which is skipped
    Packet withFailedSocket = new Packet() {
      // The override puts a null in the first slot, as a socket that failed to bind would leave,
      // followed by one working socket.
      public ManageSocket[] createSocketArr() {
        ManageSocket sock = new ManageSocket();
        sock.CreateSocket();
        return new ManageSocket[] { null, sock };
      }
    };
    assertTrue(withFailedSocket.setPacket("020000000001", ip, mask, gateway));
  }
}
