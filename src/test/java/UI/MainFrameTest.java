/*
 * Tests the main Swing window and its parts by building them, driving them the way a user would,
 * and checking what they show. The window's children are found by searching the component tree.
 * The language box is driven by selecting an entry, and column headings by sending mouse clicks.
 * Checks cover titles, headings, tooltips, row order and the data a dialog returns. The chosen
 * language is set through a static call on WebAppRes, so it is shared state that every test can
 * change.
 */
package UI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Util.CustomTable;
import Util.ImageButton;
import Util.WebAppRes;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Test;

public class MainFrameTest {

  private MainFrame frame;

  /**
   * Sets English again after each test because the language is held statically, so French chosen
   * in one test would otherwise change the labels that later tests expect.
   */
  @After
  public void tearDown() {
    if (frame != null) {
      frame.dispose();
    }
    WebAppRes.setLanguage("en");
  }

  /**
   * Searches depth first in component order and returns the first match, or null if nothing
   * matches; each child is tested itself before its own children are searched.
   */
  private static <T> T find(Container c, Class<T> type) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) {
        return type.cast(child);
      }
      if (child instanceof Container) {
        T found = find((Container) child, type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void startFillsTheLanguageBox() {
    frame = new MainFrame();
    JComboBox box = find(frame.getContentPane(), JComboBox.class);

    assertEquals("Print Server IP Setup", frame.getTitle());
    assertEquals(2, box.getItemCount());
    assertEquals("English", box.getItemAt(0));
    assertEquals("Français", box.getItemAt(1));
    assertEquals(0, box.getSelectedIndex());
  }

  @Test
  public void choosingFrenchRelabelsTheWindow() {
    frame = new MainFrame();
    find(frame.getContentPane(), JComboBox.class).setSelectedIndex(1);

    CustomTable table = find(frame.getContentPane(), CustomTable.class);
    assertEquals("Configuration IP des serveurs d'impression", frame.getTitle());
    assertEquals("Modèle", table.getColumnModel().getColumn(0).getHeaderValue());
    assertEquals("Actualiser", find(frame.getContentPane(), ImageButton.class).getToolTipText());
    // a key missing in French falls back to English
    assertEquals("Print Server Tools", WebAppRes.GetString("IDS_COMPANY_NAME"));
  }

  @Test
  public void clickOnAHeadingSortsAscendingDescendingThenUnsorted() {
    MainView view = new MainView();
    CustomTable table = view.m_TableList;
    view.SetItem(new String[] { "M", "b", "02", "10.0.0.2", "", "", "", "", "" });
    view.SetItem(new String[] { "M", "a", "01", "10.0.0.1", "", "", "", "", "" });
    view.SetItem(new String[] { "M", "c", "03", "10.0.0.3", "", "", "", "", "" });
    JTableHeader header = table.getTableHeader();
    // An unshown header has no size, so it is sized and laid out first; getHeaderRect then gives a
    // real position, and x lands 5 pixels inside column 1.
    header.setSize(610, 20);
    header.doLayout();
    int x = header.getHeaderRect(1).x + 5;

    // Three clicks on one heading: ascending puts "a" first, descending puts "c" first, and the
    // third click restores insertion order, with "b" first.
    String[] expected = { "a", "c", "b" };
    for (String first : expected) {
      header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false, MouseEvent.BUTTON1));
      assertEquals(first, table.getValueAt(0, 1));
    }

    // sorted again when rows change, and a view row reaches the model's row behind it
    header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false, MouseEvent.BUTTON1));
    // The fourth click sorts ascending again, so the new row "0" goes to the top; view row 3 is
    // then "c", whose model row holds 10.0.0.3.
    view.SetItem(new String[] { "M", "0", "00", "10.0.0.0", "", "", "", "", "" });
    assertEquals("0", table.getValueAt(0, 1));
    assertEquals("10.0.0.3", table.getRowItems(3)[3]);
    // no row selected: no items, and the visible columns stay
    assertNull(view.getSelectedRowIP());
    assertEquals(4, table.getColumnCount());
  }

  @Test
  public void manualSetWindowTakesARow() {
    ConfigDialog dlg = new ConfigDialog(null, "", false, null, false);
    // Only the IP, mask and gateway, elements 3 to 5 of the row, are expected back.
    dlg.setData(new String[] { "M", "n", "020000000001", "10.0.0.5", "255.255.255.0", "10.0.0.1" });
    assertArrayEquals(new String[] { "10.0.0.5", "255.255.255.0", "10.0.0.1" }, dlg.getData());
    dlg.dispose();
  }
}
