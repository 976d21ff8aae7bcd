package UI;

import Function.MainModel;

import Util.Log;
import Util.WebAppRes;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Main Control: MainTail</p>
 * <p>Specification : Language</p>
 *
 */
public class MainTail extends JPanel implements ActionListener
{
	private JLabel logo;

	private MainModel	model = null;

	/**
	 * The combo box is positioned in the constructor but filled and added only by CreateTail.
	 * setLanguage calls CreateTail(int); the overload without a selection is not called.
	 */
	private JComboBox jcb = new JComboBox();

	private static final int hMargin	= 5;	// Top margin of combo box
	private static final int lMargin	= 490;	// Left margin of combo box
	private static final int bMargin	= 16;	// button Margin
	private static final int rMargin	= 8;	// Right margin of button

	private static final int jcbWidth	= 120;
	private static final int jcbHeight	= 20;

	/**
	 * Constructor: MainTail(MainModel model)
	 */
	public MainTail(MainModel model)
	{
		this.model = model;

		setSize(600, 30);
		setLayout(null);
		setBackground(new Color(247,247,247));
		SetPosition();
	}

	public void setLanguage(int nLanguage)
	{
		CreateTail(nLanguage);
	}

	private void CreateTail()
	{
		int count = Integer.parseInt(WebAppRes.GetString("IDS_LANGUAGE_CNT"));
		String temp = null;

		for(int i=0; i<count; i++)
		{
			// substring(2) removes the first two characters of each language entry and throws if
			// an entry is shorter than that.
			temp = (WebAppRes.GetString("IDS_LANGUAGE_" + i)).substring(2);
			jcb.addItem(temp);
		}
		add(jcb);

		jcb.addActionListener(this);
	}

	private void CreateTail(int nSelect)
	{
		int count = Integer.parseInt(WebAppRes.GetString("IDS_LANGUAGE_CNT"));
		String temp = null;

		// Items are cleared first so that repeated calls do not duplicate entries. Each call still
		// adds another action listener.
		jcb.removeAllItems();
		for(int i = 0; i < count; i++)
		{
			temp = WebAppRes.GetString("IDS_LANGUAGE_" + i).substring(2);
			jcb.addItem(temp);
		}
		add(jcb);
		// nSelect must be between 0 and count-1, or setSelectedIndex throws.
		jcb.setSelectedIndex(nSelect);
		jcb.addActionListener(this);
	}

    private void SetPosition()
    {
		// JCombo Box
		int newX		= lMargin;
		jcb.setBounds(newX, hMargin, jcbWidth, jcbHeight);
	}

	public void actionPerformed(ActionEvent e)
	{
		Log.write(0,"mouseClicked");
		JComboBox temp = (JComboBox)e.getSource();
		String select = (String)temp.getSelectedItem();
		int selectIdx = temp.getSelectedIndex();
		Log.write(0,select);
		// The selected display name and its index are both passed to the model. The index matches
		// the IDS_LANGUAGE_i order.
		model.reloadSetWindow(select, selectIdx);
	}
}
