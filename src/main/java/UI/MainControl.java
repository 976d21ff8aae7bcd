/*
 * Forms the toolbar strip: five image buttons placed left to right and, depending on a resource
 * string, a logo label at a fixed x. Each button's name is the command that mouseClicked
 * dispatches to a MainModel method. Auto, Connection and Refresh act only while their enabled flag
 * is set. A refresh runs model.getPacket and then leaves Auto and Connection disabled until
 * setEnableAutoSetButton(true) is called.
 */
package UI;

import Function.MainModel;
import Function.STConstant;

import Util.ImageButton;
import Util.Log;
import Util.WebAppRes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Main Control: MainControl</p>
 * <p>Specification : Main control like button</p>
 *
 */
public class MainControl extends JPanel implements MouseListener
{
	/**
	 * The names given to these buttons in CreateControl are the command strings mouseClicked
	 * matches on.
	 */
	private ImageButton btnRefresh, btnASet, btnMSet, btnInfo, btnConn;
	private JLabel logo;

	private MainModel	model = null;

	private static final int hMargin	= 10;	// Top margin of button
	private static final int lMargin	= 11;	// Left margin of button
	private static final int bMargin	= 16;	// button Margin
	private static final int rMargin	= 8;	// Right margin of button

	/**
	 * Constructor: MainControl(MainModel model)
	 * Create button for menu
	 */
	public MainControl(MainModel model)
	{
		this.model = model;

		// The width comes from STConstant.FRAME_WIDTH; with a null layout, SetPosition supplies
		// every child's bounds.
		setSize(STConstant.FRAME_WIDTH, 60);
		setLayout(null);
		setBackground(new Color(247,247,247));
		// CreateControl must run first, because SetPosition reads the buttons and the possibly
		// null logo that it creates.
		CreateControl();
		SetPosition();
	}

	private void CreateControl()
	{
		btnRefresh	= new ImageButton("refresh_up.jpg", "refresh_down.jpg", "refresh_up.jpg", true);
		btnASet		= new ImageButton("autoset_up.jpg", "autoset_down.jpg", "autoset_disable.jpg", true);
		btnMSet		= new ImageButton("manset_up.jpg", "manset_down.jpg");
		btnInfo		= new ImageButton("about_up.jpg", "about_down.jpg");
		btnConn		= new ImageButton("EWS_up.jpg", "EWS_down.jpg", "EWS_disable.jpg", true);

		btnRefresh.setToolTipText(WebAppRes.GetString("IDS_REFRESH"));
		btnASet.setToolTipText(WebAppRes.GetString("IDS_SETUP"));
		btnMSet.setToolTipText(WebAppRes.GetString("IDS_MAN_SET"));
		btnConn.setToolTipText(WebAppRes.GetString("IDS_LAUNCH"));
		btnInfo.setToolTipText(WebAppRes.GetString("IDS_ABOUT"));

		add(btnRefresh);
		add(btnASet);
		add(btnMSet);
		add(btnInfo);
		add(btnConn);

		// The logo is created only when the company-name resource contains this marker; otherwise
		// logo stays null and SetPosition skips it.
		if (WebAppRes.GetString("IDS_COMPANY_NAME").indexOf("SAMSUNG") > -1)
		{
			logo = new JLabel(WebAppRes.GetImageIcon("logo.jpg"));
			add(logo);
		}

		btnRefresh.setName("Refresh");
		btnASet.setName("Auto");
		btnMSet.setName("Manual");
		btnInfo.setName("Information");
		btnConn.setName("Connection");
		// registers listeners for each image button
		btnRefresh.addMouseListener(this);
		btnASet.addMouseListener(this);
		btnMSet.addMouseListener(this);
		btnInfo.addMouseListener(this);
		btnConn.addMouseListener(this);
	}

	/**
	 * Only the tooltips are re-read from WebAppRes; bounds, names and listeners stay as created.
	 */
	public void reshapeControl()
	{
		btnRefresh.setToolTipText(WebAppRes.GetString("IDS_REFRESH"));
		btnASet.setToolTipText(WebAppRes.GetString("IDS_SETUP"));
		btnMSet.setToolTipText(WebAppRes.GetString("IDS_MAN_SET"));
		btnConn.setToolTipText(WebAppRes.GetString("IDS_LAUNCH"));
		btnInfo.setToolTipText(WebAppRes.GetString("IDS_ABOUT"));
	}

	/**
	 * Method: SetPosition()
	 * Description: Set Position of toolbar.
	 */
    private void SetPosition()
    {
		// Refresh
		int newX;

		// Each button starts bMargin past the previous one's image width; with 40-pixel images the
		// x positions are 11, 67, 123, 179 and 235. The placement order is Refresh, Auto, Manual,
		// Connection, Info.
		newX	= lMargin;
		btnRefresh.setBounds(newX, hMargin, btnRefresh.getImageWidth(), btnRefresh.getImageHeight());

		// AutoSet
		newX		= newX + btnRefresh.getImageWidth() + bMargin ;
		btnASet.setBounds(newX, hMargin, btnASet.getImageWidth(), btnASet.getImageHeight());

		// MSet
		newX		= newX + btnASet.getImageWidth() + bMargin;
		btnMSet.setBounds(newX, hMargin, btnMSet.getImageWidth(), btnMSet.getImageHeight());

		// Connect
		newX		= newX + btnMSet.getImageWidth() + bMargin;
		btnConn.setBounds(newX, hMargin, btnConn.getImageWidth(), btnConn.getImageHeight());

		// Info
		newX		= newX + btnConn.getImageWidth() + bMargin;
		btnInfo.setBounds(newX, hMargin, btnInfo.getImageWidth(), btnInfo.getImageHeight());

		// logo
		newX	= 528;

		// The logo sits at the fixed x of 528, whatever the button widths are.
		if (logo != null)
			logo.setBounds(newX, hMargin, logo.getIcon().getIconWidth(), logo.getIcon().getIconHeight());
	}
	/**
	 * Auto and Connection are always switched together; Refresh, Manual and Info are unaffected.
	 */
	public void setEnableAutoSetButton(boolean bFlag)
	{
		btnASet.setEnabled(bFlag);
		btnConn.setEnabled(bFlag);
	}

	/**
	 * Method: mouseClicked(MouseEvent e)
	 */
	public void mouseClicked(MouseEvent evt)
	{
		// Checks event source
		Object obj = evt.getSource();

		// Sources other than ImageButton are ignored.
		if (obj instanceof ImageButton)
		{
			String sCmd = ((Component) obj).getName();
			Log.write(0,sCmd + " is clicked!");
			// Auto, Connection and Refresh check their own enabled flag here, because a disabled
			// ImageButton still delivers clicks to this listener.
			if (sCmd.startsWith("Auto"))
			{
				// AutoSet
				if (((ImageButton) obj).enabled)
					model.loadSetWindow(true);
			}
			else if (sCmd.startsWith("Manual"))
			{
				// ManualSet
				model.loadSetWindow(false);
			}
			else if (sCmd.startsWith("Information"))
			{
				// Information
				model.loadInfoWindow();
			}
			else if (sCmd.startsWith("Connection"))
			{
				// Connection to print server
				if (((ImageButton) obj).enabled)
					model.goPrintServer();
			}
			else if (sCmd.startsWith("Refresh"))
			{
				if (((ImageButton) obj).enabled)
					clickRefresh();
			}
		}
	}

	/**
	 * Method: mouseEntered(MouseEvent e)
	 */
	public void mouseEntered(MouseEvent evt)
	{
	}

	/**
	 * Method: mouseExited(MouseEvent e)
	 */
	public void mouseExited(MouseEvent evt)
	{
	}

	/**
	 * Method: mousePressed(MouseEvent e)
	 */
	public void mousePressed(MouseEvent evt)
	{
	}

	/**
	 * Method: mouseReleased(MouseEvent e)
	 */
	public void mouseReleased(MouseEvent evt)
	{
	}

	public void clickRefresh()
	{
		// Refresh is disabled while getPacket runs on the calling thread and re-enabled
		// afterwards, with the wait cursor set for that span.
		btnRefresh.setEnabled(false);

		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		model.getPacket();
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		btnRefresh.setEnabled(true);
		// After any refresh, Auto and Connection stay disabled until setEnableAutoSetButton(true)
		// is called.
		btnASet.setEnabled(false);
		btnConn.setEnabled(false);
	}
}
