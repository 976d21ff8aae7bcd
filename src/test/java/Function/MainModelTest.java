/*
 * Each test builds a MainModel on a new JFrame. The tests check that address parts are brought
 * into range, that checkIP refuses bad values with the right pos, and that Connect passes the
 * selected row's URL to the program named by the "browser" setting. A Swing timer disposes any
 * dialog that is showing every 50 ms, so the warnings that checkIP shows on refusal do not block
 * the test thread.
 */
package Function;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Util.ImageButton;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainModelTest {

  private JFrame frame;
  private MainModel model;
  // closes the warnings that checkIP raises
  private Timer closer = new Timer(50, e -> {
    for (Window w : Window.getWindows()) {
      if (w instanceof JDialog && w.isShowing()) {
        w.dispose();
      }
    }
  });

  @Before
  public void setUp() {
    frame = new JFrame();
    model = new MainModel(frame);
    closer.start();
  }

  @After
  public void tearDown() {
    closer.stop();
    frame.dispose();
    // The setting is cleared so that a later test takes the desktop-browser path in goPrintServer.
    System.clearProperty("browser");
  }

  private int refused(String ip, String mask, String gateway) {
    assertFalse(model.checkIP(ip.split("\\."), mask.split("\\."), gateway.split("\\.")));
    // pos is read after the refusal and tells which of IP (1), mask (2) or gateway (3) failed.
    return model.pos;
  }

  @Test
  public void valuesAreBroughtIntoRangeAndChecked() {
    // An empty part gives "0", "300" is capped at "255", and "007" loses its leading zeros.
    assertArrayEquals(new String[] { "0", "255", "7", "12" }, model.checkIPvalue(new String[] { "", "300", "007", "12" }));

    assertTrue(model.checkIP(new String[] { "10", "1", "2", "3" }, new String[] { "255", "255", "255", "0" },
        new String[] { "10", "1", "2", "1" }));
    assertEquals(0, model.pos);
    assertTrue(model.checkIP(new String[] { "10", "1", "2", "3" }, new String[] { "255", "255", "0", "0" },
        new String[] { "0", "0", "0", "0" }));

    assertEquals(1, refused("0.1.2.3", "255.255.255.0", "0.0.0.0"));
    assertEquals(1, refused("127.1.2.3", "255.255.255.0", "0.0.0.0"));
    assertEquals(1, refused("224.1.2.3", "255.255.255.0", "0.0.0.0"));
    assertEquals(2, refused("10.1.2.3", "0.0.0.0", "0.0.0.0"));
    // ~mask is 0x00FF00FF and ~mask + 1 is 0x00FF0100. Their AND, 0x00FF0000, is not zero, so the
    // ones in the mask are not contiguous and pos is 2.
    assertEquals(2, refused("10.1.2.3", "255.0.255.0", "0.0.0.0"));
    // A host part of all zeros (.0) and one of all ones (.255) are both refused as the IP.
    assertEquals(1, refused("10.1.2.0", "255.255.255.0", "0.0.0.0"));
    assertEquals(1, refused("10.1.2.255", "255.255.255.0", "0.0.0.0"));
    assertEquals(3, refused("10.1.2.3", "255.255.255.0", "10.1.3.1"));
  }

  @Test
  public void goPrintServerOpensTheSelectedDevicesPage() throws Exception {
    File out = File.createTempFile("browser", ".txt");
    File browser = File.createTempFile("browser", ".sh");
    out.delete();
    // The script appends its first argument to out. out was deleted first, so the file exists only
    // once the script has run. This step needs /bin/sh.
    Files.writeString(browser.toPath(), "#!/bin/sh\necho \"$1\" >> " + out + "\n");
    browser.setExecutable(true);
    System.setProperty("browser", browser.getPath());
    // Column 3 holds the IP that goPrintServer puts in the URL.
    model.view.SetItem(new String[] { "M", "n", "020000000001", "192.0.2.50", "255.255.255.0", "0.0.0.0", "", "", "" });

    // No row is selected, so the method returns before launching anything.
    model.goPrintServer(); // no row selected: nothing
    model.view.m_TableList.setRowSelectionInterval(0, 0);
    ImageButton connect = null;
    for (Component c : model.control.getComponents()) {
      // The Connect button is found by its component name.
      if ("Connection".equals(c.getName())) {
        connect = (ImageButton) c;
      }
    }
    // The test expects a click while the button is disabled to launch nothing, so the single line
    // in out can only come from the click after it is enabled again.
    model.enableAutoSetButton(false);
    connect.dispatchEvent(new MouseEvent(connect, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)); // disabled: nothing
    model.enableAutoSetButton(true);
    connect.dispatchEvent(new MouseEvent(connect, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));

    // The loop waits up to 5 seconds, 50 times 100 ms, for the script to run. The extra 200 ms
    // would let a second, unexpected launch show up in the file.
    for (int i = 0; i < 50 && !out.exists(); i++) {
      Thread.sleep(100);
    }
    Thread.sleep(200);
    List<String> urls = out.exists() ? Files.readAllLines(out.toPath()) : Collections.emptyList();
    assertEquals(List.of("http://192.0.2.50/"), urls);
    browser.delete();
    out.delete();
  }
}
