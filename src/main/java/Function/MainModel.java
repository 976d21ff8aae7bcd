package Function;

import UI.ConfigDialog;
import UI.MainControl;
import UI.MainTail;
import UI.MainView;

import Util.IPTextBox;
import Util.Log;
import Util.WebAppRes;

import java.awt.Desktop;
import java.awt.Frame;
import java.net.URI;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Joins the main window's parts: the toolbar (MainControl), the list (MainView) and the language
 * box (MainTail), and the two set windows. It runs the jobs they ask for.
 */
public class MainModel {

  private Frame frame;
  MainView view;
  public MainControl control;
  private MainTail tail;
  private ConfigDialog autoSetDlg, manSetDlg;

  /**
   * The value that checkIP refused: 1 IP, 2 mask, 3 gateway, 0 when all passed.
   */
  public int pos = 0;

  public MainModel(Frame frame) {
    this.frame = frame;

    view = new MainView();
    view.addModel(this);
    control = new MainControl(this);
    tail = new MainTail(this);

    // The parts use null layouts and set their own sizes; they are placed one under another.
    frame.setLayout(null);
    frame.add(control);
    frame.add(view);
    frame.add(tail);
    control.setLocation(0, 0);
    // Each part is placed below the heights of those above it, so their constructors must already
    // have sized them.
    view.setLocation(15, control.getHeight());
    tail.setLocation(15, control.getHeight() + view.getHeight());

    // The program starts in the first language.
    tail.setLanguage(0);

    createSetWindows();
  }

  /**
   * The set windows are kept for reuse: closing one only hides it.
   */
  private void createSetWindows() {
    autoSetDlg = new ConfigDialog(frame, WebAppRes.GetString("IDS_SETUP"), true, this, true);
    manSetDlg = new ConfigDialog(frame, WebAppRes.GetString("IDS_MAN_SET"), true, this, false);
  }

  public void enableAutoSetButton(boolean bFlag) {
    control.setEnableAutoSetButton(bFlag);
  }

  public void loadInfoWindow() {
    JOptionPane.showMessageDialog(frame,
        WebAppRes.GetString("IDS_TITLE") + "\n" + WebAppRes.GetString("IDS_VERSION") + "\n"
            + WebAppRes.GetString("IDS_COMPANY_NAME"),
        WebAppRes.GetString("IDS_ABOUTBOX"), JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * The first two letters of IDS_LANGUAGE_idx are the language's code. What is on screen is
   * relabelled, and the set windows are made anew so that they open in the new language.
   */
  public void reloadSetWindow(String select, int idx) {
    // IDS_LANGUAGE_idx must exist and have at least two characters, or this throws.
    WebAppRes.setLanguage(WebAppRes.GetString("IDS_LANGUAGE_" + idx).substring(0, 2));

    frame.setTitle(WebAppRes.GetString("IDS_TITLE"));
    view.reCreateMenu();
    view.m_TableList.getTableHeader().repaint();
    control.reshapeControl();

    // The old windows are disposed before new ones replace them; hiding alone would keep their
    // native resources.
    autoSetDlg.dispose();
    manSetDlg.dispose();
    createSetWindows();
  }

  /**
   * Searches the network and lists the devices found.
   */
  public void getPacket() {
    Vector v = new Packet().getPacket();

    // The list is emptied first, so it shows only the devices of this search.
    view.removeRowAll();
    for (int i = 0; i < v.size(); i++) {
      view.SetItem((String[]) v.elementAt(i));
    }
  }

  /**
   * Auto-set opens only with a row selected, filled from that row with its MAC fixed. Manual set
   * opens the manual window as it was left.
   */
  public void loadSetWindow(boolean Ext) {
    ConfigDialog dlg;

    if (Ext) {
      // Without a selected row there is no data to fill the window with.
      if (view.m_TableList.getSelectedRow() < 0) {
        return;
      }
      dlg = autoSetDlg;
      dlg.setData(view.getSelectedRowData());
      // The MAC stays fixed because the set request finds the device by it.
      dlg.setEnableMac(false);
    }
    else {
      dlg = manSetDlg;
    }
    setDialogPos(WebAppRes.getCurBrowser(), dlg).setVisible(true);
  }

  /**
   * Centres dlg over the main window and returns it.
   */
  public JDialog setDialogPos(String browser, JDialog dlg) {
    dlg.setLocationRelativeTo(frame);
    return dlg;
  }

  /**
   * Returns the four parts brought into range: empty becomes "0", above 255 becomes "255", and
   * leading zeros go.
   */
  public String[] checkIPvalue(String[] parts) {
    String[] range = new String[4];
    for (int i = 0; i < 4; i++) {
      // parseInt throws on anything but digits. IPTextBox lets only up to three digits in, so
      // values run from 0 to 999: "300" gives "255" and "007" gives "7".
      int value = parts[i].length() == 0 ? 0 : Integer.parseInt(parts[i]);
      range[i] = String.valueOf(Math.min(value, 255));
    }
    return range;
  }

  /**
   * The IP's first part must be 1 to 223 and not 127; the mask a run of ones then zeros, not
   * 0.0.0.0; the IP's host part neither all zeros nor all ones; the gateway 0.0.0.0 or in the IP's
   * subnet. A refusal is shown and its value kept in pos.
   */
  public boolean checkIP(String[] ip, String[] mask, String[] gateway) {
    // toInt packs each value into one byte, so a part above 255 would spill into the next. Pass
    // parts through checkIPvalue first.
    int nIP = toInt(ip), nMask = toInt(mask), nGate = toInt(gateway);
    int nFirst = Integer.parseInt(ip[0]);

    pos = 0;
    if (nFirst < 1 || nFirst > 223 || nFirst == 127) {
      pos = 1;
    }
    else if (nMask == 0 || (~nMask & (~nMask + 1)) != 0) {
      pos = 2;
    }
    else if ((nIP & ~nMask) == 0 || (nIP & ~nMask) == ~nMask) {
      pos = 1;
    }
    else if (nGate != 0 && (nGate & nMask) != (nIP & nMask)) {
      pos = 3;
    }

    if (pos != 0) {
      // Both arrays are indexed by pos - 1, so their order must follow the pos values 1, 2, 3.
      String[] msg = { "IDS_IP_ERR", "IDS_SUBNET_ERR", "IDS_GATEWAY_ERR" };
      String[] title = { "IDS_IP_ADDR", "IDS_SUBNET_ADDR", "IDS_GATEWAY_ADDR" };
      warn(msg[pos - 1], title[pos - 1]);
      return false;
    }
    return true;
  }

  private static int toInt(String[] parts) {
    int value = 0;
    for (int i = 0; i < 4; i++) {
      value = (value << 8) | Integer.parseInt(parts[i]);
    }
    return value;
  }

  private void warn(String msgKey, String titleKey) {
    JOptionPane.showMessageDialog(frame, WebAppRes.GetString(msgKey), WebAppRes.GetString(titleKey),
        JOptionPane.WARNING_MESSAGE);
  }

  /**
   * Sends the new address to the device by its MAC. A device that does not answer is shown.
   */
  public boolean setIP(String mac, IPTextBox ip, IPTextBox mask, IPTextBox gateway) {
    boolean bSet = new Packet().setPacket(mac, ip.getValue(), mask.getValue(), gateway.getValue());
    if (!bSet) {
      warn("IDS_SET_ERR", "IDS_TITLE");
    }
    return bSet;
  }

  /**
   * Opens the selected device's web page in the browser program, or in the desktop's browser when
   * the setting "browser" is not set.
   */
  public void goPrintServer() {
    if (view.m_TableList.getSelectedRow() < 0) {
      return;
    }
    String url = "http://" + view.getSelectedRowIP() + "/";
    String browser = WebAppRes.getCurBrowser();

    try {
      // With no "browser" setting, the desktop's default browser is used.
      if (browser == null) {
        Desktop.getDesktop().browse(new URI(url));
      }
      else {
        // The URL goes as a single argument, not through a shell. The process is started and not
        // waited for.
        new ProcessBuilder(browser, url).inheritIO().start();
      }
    } catch (Exception e) {
      Log.write(3, e.getMessage() + " : browser error - " + url);
    }
  }
}
