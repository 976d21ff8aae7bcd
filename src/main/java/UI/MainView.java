/*
 * Shows the discovered devices as a four-column table in a Swing panel and turns mouse and
 * popup-menu input into calls on a MainModel. A right click selects the row under the pointer, and
 * on the platform's popup trigger the context menu opens. Menu actions and double-clicks are
 * forwarded to the model. addModel must be called before any click or menu action, since those
 * handlers use the model field without a null check. The other public methods add rows, clear
 * rows, read back the selected row or rewrite it through the table's sorter.
 */
package UI;

import Function.BasicFun;
import Function.MainModel;

import Util.CustomTable;
import Util.Log;
import Util.WebAppRes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class MainView extends JPanel implements MouseListener, ActionListener {
	private final String[] m_Headings = { WebAppRes.GetString("IDS_MODELNAME_ADDR"), 
		   WebAppRes.GetString("IDS_PRINTER_NAME"), 
		   WebAppRes.GetString("IDS_MAC_ADDR"), 
		   WebAppRes.GetString("IDS_IP_ADDR")
	};
	
	/**
	 * Six widths make six table columns. CustomTable shows only the first four, so only
	 * m_Headings' four names are used, and it keeps the last two (width 0) in its full column
	 * model. The underlying data model gets 6 + 3 = 9 columns.
	 */
	private final int[] m_colWidth = { 180, 160, 135, 135, 0, 0 };

	public CustomTable m_TableList = null;

	private JScrollPane jsp = null;
	private MainModel model;
	private JPopupMenu popup;

	public MainView() {
		this.setLayout(new BorderLayout());

		CreateControl();        
		createMenu();
		
		// 610 equals the visible widths 180 + 160 + 135 + 135.
		this.setSize(610, 320);

		Color BorderColor = new Color(247, 247, 247);
		this.setBackground(BorderColor);	        	   
	}

	private void CreateControl() {		
		m_TableList = new CustomTable(0, m_Headings, m_colWidth);      

		m_TableList.setShowHorizontalLines(false);
		m_TableList.addMouseListener(this);

		jsp = new JScrollPane(m_TableList);	
		jsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		
		add( jsp, BorderLayout.CENTER);
	}   

	public void addModel( MainModel model ){
		this.model = model;		
	}

	private void createMenu() {		
		Color BorderColor = new Color(247, 247, 247);
		
		popup = new JPopupMenu();   

		popup.setBackground(BorderColor);	
		popup.add(addMenuItem(BorderColor, WebAppRes.GetString("IDS_SETUP")));
		popup.add(addMenuItem(BorderColor, WebAppRes.GetString("IDS_MAN_SET")));
		popup.addSeparator();
		popup.add(addMenuItem(BorderColor, WebAppRes.GetString("IDS_REFRESH"))); //Refresh
		popup.add(addMenuItem(BorderColor, WebAppRes.GetString("IDS_LAUNCH")));
		popup.addSeparator();
		popup.add(addMenuItem(BorderColor, WebAppRes.GetString("IDS_ABOUTBOX")));
		popup.setLabel("Justification");
		popup.setBorder(new BevelBorder(BevelBorder.RAISED));
		popup.addPopupMenuListener(new PopupPrintListener());
	}

	/**
	 * Rebuilds the menu items and header text from the current WebAppRes strings. The listener
	 * added in createMenu stays on the popup, because removeAll only drops its components.
	 */
	public void reCreateMenu() {		
		Color BorderColor = new Color(247, 247, 247);
		
		popup.removeAll();

		popup.setBackground(BorderColor);	
		popup.add(addMenuItem(BorderColor, WebAppRes.GetString("IDS_SETUP")));
		popup.add(addMenuItem(BorderColor, WebAppRes.GetString("IDS_MAN_SET")));
		popup.addSeparator();
		popup.add(addMenuItem(BorderColor, WebAppRes.GetString("IDS_REFRESH"))); //Refresh
		popup.add(addMenuItem(BorderColor, WebAppRes.GetString("IDS_LAUNCH")));
		popup.addSeparator();
		popup.add(addMenuItem(BorderColor, WebAppRes.GetString("IDS_ABOUTBOX")));
		popup.setLabel("Justification");
		popup.setBorder(new BevelBorder(BevelBorder.RAISED));

		String m_Headings[] = new String[] { WebAppRes.GetString("IDS_MODELNAME_ADDR"), 
							WebAppRes.GetString("IDS_PRINTER_NAME"), 
							WebAppRes.GetString("IDS_MAC_ADDR"), 
							WebAppRes.GetString("IDS_IP_ADDR") 
		};
			
		// The bound is the visible column count, four here, which matches the four headings; a
		// fifth visible column would index past the end of the local array.
		for(int i = 0; i < m_TableList.getColumnModel().getColumnCount(); i++){
			m_TableList.getColumnModel().getColumn(i).setHeaderValue(m_Headings[i]);			
		}
	}

	private JMenuItem addMenuItem(Color BorderColor, String string){
		JMenuItem jmi = new JMenuItem(string);
		jmi.setHorizontalTextPosition(SwingConstants.LEFT);
		jmi.addActionListener(this);	         
		jmi.setBackground(BorderColor); 
		return jmi;
	}	

	/**
	 * Routes pressed, clicked and released events to the given view's checkPopup, which it can
	 * reach because it is nested in MainView.
	 */
	static class MousePopupListener extends MouseAdapter {
		private final MainView view;

		MousePopupListener(MainView mainView) {
			view = mainView;
		}
		public void mousePressed(MouseEvent e) {
			view.checkPopup(e);
		}
		public void mouseClicked(MouseEvent e) {
			view.checkPopup(e);
		}
		public void mouseReleased(MouseEvent e) {
			view.checkPopup(e);
		}
	}

	class PopupPrintListener implements PopupMenuListener {
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			Log.write(0, "Popup menu will be visible!");
		}
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			Log.write(0, "Popup menu will be invisible!");
		}
		public void popupMenuCanceled(PopupMenuEvent e) {
			Log.write(0, "Popup menu is hidden!");
		}
	}

	/**
	 * isMetaDown is true for the right mouse button, so a right click selects its row before any
	 * menu opens. Which event is the popup trigger depends on the platform, which is why pressed,
	 * released and clicked events all come here.
	 */
	private void checkPopup(MouseEvent e) {
		if (e.isMetaDown()) {
			int index = m_TableList.rowAtPoint(e.getPoint());
			if (index >= 0) {
				m_TableList.setRowSelectionInterval( index, index);
				model.enableAutoSetButton(true);	
			}
		}					
		if (e.isPopupTrigger()) {
			popup.show(m_TableList, e.getX(), e.getY());
		}
	}

	//Remove All Items
	public void removeRowAll() {
		m_TableList.removeRowAll();
	}	
	
	//Add New Items
	public void SetItem(String[] sItem)
	{		
		// Reads sItem[0] to sItem[4], so the array needs at least five entries.
		Log.write(0, "MainView.SetItem() : sItem[0] = " + sItem[0] 
		                                                                         + " sItem[1] = " + sItem[1] + " sItem[2] = " + sItem[2] + " sItem[3] = " + sItem[3]
		                                                                                                                                             + " sItem[4] = " + sItem[4]);
		m_TableList.addItem(sItem);    	      
	}
	
//	Get Selected Row Data
	public String[] getSelectedRowData(){	
		return(m_TableList.getRowItems(m_TableList.getSelectedRow()));
	}

//	Get Selected IP Address
	public String getSelectedRowIP(){	
		// getRowItems reads through the full column model, so index 3 is the IP column even though
		// hidden columns follow it. With no selection the row is -1 and null is returned.
		String[] item = m_TableList.getRowItems(m_TableList.getSelectedRow());		
		if(item == null)
			return(null);	
		
		return(item[3]);
	}

	public void mouseClicked(MouseEvent e) {
		// Runs first so a right click has selected its row before the selection is checked below.
		checkPopup(e);

		int selRow = m_TableList.getSelectedRow();
		int selCol = m_TableList.getSelectedColumn();

		if(selRow < 0 || selCol < 0)
			return;

		// A double-click opens the set window in the same mode as the Setup menu item. A single
		// click only enables the auto-set button.
		if (e.getClickCount() == 2){
			model.loadSetWindow(true);
		}else{
			model.enableAutoSetButton(true);			
		}
		return;
	}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {
		checkPopup(e);				
	}
	public void mouseReleased(MouseEvent e) {
		checkPopup(e);
	} 

	public void actionPerformed( ActionEvent e ) {		
		Log.write( 0, "Popup menu item [" + e.getActionCommand() + "] was pressed.");

		// A JMenuItem's action command defaults to its text, so matching relies on reCreateMenu
		// and createMenu using these same resource strings. If two strings were equal, the earlier
		// branch would win.
		if(e.getActionCommand().compareTo(WebAppRes.GetString("IDS_SETUP")) == 0){ //Setup
			model.loadSetWindow(true);								
		}else if(e.getActionCommand().compareTo(WebAppRes.GetString("IDS_MAN_SET")) == 0){
			model.loadSetWindow(false);								
		}else if(e.getActionCommand().compareTo(WebAppRes.GetString("IDS_REFRESH")) == 0){ //Refresh
			model.getPacket();						
		}else if(e.getActionCommand().compareTo(WebAppRes.GetString("IDS_LAUNCH")) == 0){ //Launch
			model.goPrintServer();			
		}else if(e.getActionCommand().compareTo(WebAppRes.GetString("IDS_ABOUTBOX")) == 0){
			model.loadInfoWindow();
		}   
	}
 
	public void setValueAt(String modelname, String mac, String ip, String group){
		// Uses the selected row as the target, so a row must be selected before calling.
		int row = m_TableList.getSelectedRow();
		Log.write(0, "Current row is " + row);
		// Writes to model columns 1 to 7 through the sorter, with the fullIP forms of mac, ip and
		// group going to columns 5 to 7. Model columns 0 and 8 are left as they are.
		m_TableList.sorter.setValueAt(modelname, row, 1);
		m_TableList.sorter.setValueAt(mac, row, 2);
		m_TableList.sorter.setValueAt(ip, row, 3);
		m_TableList.sorter.setValueAt(group, row, 4);
		m_TableList.sorter.setValueAt(BasicFun.fullIP(mac), row, 5);
		m_TableList.sorter.setValueAt(BasicFun.fullIP(ip), row, 6);
		m_TableList.sorter.setValueAt(BasicFun.fullIP(group), row, 7);		
	}	
}
