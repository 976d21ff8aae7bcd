/*
 * Builds a fixed-size dialog for editing a device's MAC address and its IP, subnet and gateway
 * addresses, with an extended layout that adds disabled model-name and printer-name rows. The
 * constructor picks one of two layout builders. Both create the same fields and the
 * Apply/Cancel/Reset buttons, and register this dialog as the buttons' mouse listener. setData
 * fills the fields from a six-entry array and keeps that array for Reset. Apply validates through
 * ClickApply, then asks for confirmation in a ConfirmDialog built from getData; only when that
 * reports OK and model.setIP succeeds is the dialog hidden and model.getPacket called.
 */
package UI;

import Function.MainModel;

import Util.IPTextBox;
import Util.ImageButton;
import Util.Log;
import Util.MACTextField;
import Util.WebAppRes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * <p>Class: ConfigDialog</p>
 * <p>Specification : Config Dialog </p>
 *
 */
public class ConfigDialog extends JDialog implements MouseListener{
    /**
     * Label5 and Label6 are created only by init2, so in the basic layout they stay null.
     */
    private JLabel Label1, Label2, Label3, Label4,Label5,Label6;
    /**
     * The buttons are told apart in mouseClicked by the names set on them in init/init2, not by
     * reference.
     */
    private ImageButton btnApp, btnCanc, btnReset;
    private IPTextBox  ip, subnet, gate;
    /**
     * mName and pName are created only by init2; a null mName is how setData and Reset tell that
     * the basic layout was built.
     */
    private MACTextField mac,pName,mName;
    /**
     * Holds the array last passed to setData, or null if setData was never called; Reset restores
     * from it, and with null Reset blanks the fields instead.
     */
    private String[]     oData; // set old data string
    private MainModel      model;                       // main model

    /**
     * Appended after every label caption, so each label reads as "caption : ".
     */
    private final static String separator = " : ";
    /**
     * Replaced with a new ConfirmDialog on every Apply; mouseClicked reads its bOK flag once
     * loadSetWindow returns.
     */
    private ConfirmDialog dlg;

    public void InitialPositionSet(int flag){}
    /**
     * Constructor: ConfigDialog(Frame frame, String title, boolean modal, MainModel model, boolean Ext)
     * Initialize UI and set window position
     * @param frame     Parent frame
     * @param title     Title of Dialog
     * @param modal     Modal or Modeless
     * @param model     main model
     * @param Ext        ip Ext or not
     */
    public ConfigDialog(Frame frame, String title, boolean modal, MainModel model, boolean Ext)
    {
        super(frame, title, modal);

        // The size is fixed and resizing is off because every child below is placed with absolute
        // coordinates in null layouts, which would not adapt to a different size.
        setSize(514,414);
        setResizable(false);

        getRootPane().setLayout(new BorderLayout());

        JPanel temp;
        // Ext false builds the MAC plus IP layout; Ext true builds the taller layout that also
        // shows model and printer name rows.
        if(!Ext)
            temp = init();
        else
            temp = init2();
        getRootPane().add(temp, BorderLayout.CENTER);

        // The model is stored only after the layout is built; the builders do not use it, only the
        // event handlers and ClickApply do.
        this.model = model;

        // setup window position
        Dimension wndSize = Toolkit.getDefaultToolkit().getScreenSize();
        // This is the 514x414 size set above, so centering on a 1920x1080 screen gives x =
        // (1920-514)/2 = 703 and y = (1080-414)/2 = 333.
        Dimension dlgSize = getSize();

        setLocation((wndSize.width - dlgSize.width) / 2, (wndSize.height - dlgSize.height) / 2);

        addWindowListener(new WindowAdapter()
        {
            // Closing from the window frame only hides the dialog, like Cancel, so the same
            // instance and its field values can be shown again.
            public void windowClosing(WindowEvent eExit)
            {
                setVisible(false);
            }
        });
    }
    /**
     * Builds the basic layout: one tab whose outer bordered panel holds the MAC row, with an inner
     * bordered panel holding the IP, subnet and gateway rows 45 pixels apart, and the three
     * buttons below the tab at y 353.
     */
    public JPanel init(){

        JPanel panel = new JPanel();
        panel.setBackground(new Color(231,231,231));
        // Null layouts are used throughout, so each reshape call sets a component's final bounds.
        panel.setLayout(null);

        JTabbedPane Tab= new JTabbedPane();
        Tab.setBackground(new Color(231,231,231));

        panel.add(Tab);
        Tab.reshape(5,2,495,347);

        JPanel tabPage1 = new JPanel();
        tabPage1.setLayout(null);
        tabPage1.setBackground(new Color(231,231,231));
        Tab.addTab("TCP / IP",null,tabPage1,null);

        JPanel tabPnl = new JPanel();
        tabPnl.setLayout(null);
        tabPnl.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        tabPnl.setBackground(new Color(231,231,231));
        tabPage1.add(tabPnl);
        tabPnl.reshape(20,20,450,270);

        JPanel innerTabPnl = new JPanel();
        innerTabPnl.setLayout(null);
        innerTabPnl.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        innerTabPnl.setBackground(new Color(231,231,231));
        tabPnl.add(innerTabPnl);

        innerTabPnl.reshape(14,87,420,152);
        Label1 = new JLabel(WebAppRes.GetString("IDS_MAC_ADDR") + separator, SwingConstants.LEFT);
        Label1.setFont(new Font(null,Font.PLAIN,13));
        Label2 = new JLabel(WebAppRes.GetString("IDS_IP_ADDR") + separator, SwingConstants.LEFT);
        Label2.setFont(new Font(null,Font.PLAIN,13));
        Label3 = new JLabel(WebAppRes.GetString("IDS_SUBNET_ADDR") + separator, SwingConstants.LEFT);
        Label3.setFont(new Font(null,Font.PLAIN,13));
        Label4 = new JLabel(WebAppRes.GetString("IDS_GATEWAY_ADDR") + separator, SwingConstants.LEFT);
        Label4.setFont(new Font(null,Font.PLAIN,13));
        tabPnl.add(Label1);
        Label1.reshape(35,30,150,25);

        // ClickApply accepts this field only when it holds exactly 12 characters, unless the field
        // is disabled.
        mac        = new MACTextField(12, 12);
        mac.setHorizontalAlignment(SwingConstants.CENTER);
        mac.setBorder(BorderFactory.createLoweredBevelBorder());
        mac.setFont(new Font(null,Font.PLAIN,13));
        tabPnl.add(mac);
        mac.reshape(222,30,176,22);
        innerTabPnl.add(Label2);
        innerTabPnl.add(Label3);
        innerTabPnl.add(Label4);
        Label2.reshape(21,17,150,25);
        Label3.reshape(21,62,150,25);
        Label4.reshape(21,107,150,25);

        // Each IP box goes inside its own wrapper panel that carries the bevel border, and it is
        // the wrapper, not the box, that gets bounds in the inner panel.
        ip = createIPText();
        JPanel ipPane = wrapIPText(ip);
        subnet     = createIPText();
        JPanel subnetPane = wrapIPText(subnet);
        gate       = createIPText();
        JPanel gatePane     = wrapIPText(gate);

        innerTabPnl.add(ipPane);
        innerTabPnl.add(subnetPane);
        innerTabPnl.add(gatePane);

        ipPane.reshape(210,17,176,22);
        subnetPane.reshape(210,62,176,22);
        gatePane.reshape(210,107,176,22);

        btnApp   = new ImageButton("button_short.jpg", "button_short_down.jpg", WebAppRes.GetString("IDS_APPLY"));
        btnCanc  = new ImageButton("button_short.jpg", "button_short_down.jpg", WebAppRes.GetString("IDS_CANCEL"));
        btnReset = new ImageButton("button_short.jpg", "button_short_down.jpg", WebAppRes.GetString("IDS_RESET"));

        btnApp.setName("Apply");
        btnCanc.setName("Cancel");
        btnReset.setName("Reset");

        // All three buttons report to this dialog, and mouseClicked dispatches on the names set
        // just above.
        btnApp.addMouseListener(this);
        btnCanc.addMouseListener(this);
        btnReset.addMouseListener(this);

        panel.add(btnApp);
        panel.add(btnCanc);
        panel.add(btnReset);
        // All three buttons take btnApp's image size, since they are built from the same two
        // images.
        btnApp.reshape(125,353,btnApp.getImageWidth(),btnApp.getImageHeight());
        btnCanc.reshape(215,353,btnApp.getImageWidth(),btnApp.getImageHeight());
        btnReset.reshape(306,353,btnApp.getImageWidth(),btnApp.getImageHeight());
        Tab.setSelectedIndex(0);

        return panel;
    }
    /**
     * Same structure as init, but the outer panel is 280 tall, so that model name, printer name
     * and MAC rows fit at y 15, 50 and 85, with the inner IP panel moved down to y 122; the text
     * fields here use an 11-point font.
     */
    public JPanel init2(){

        JPanel panel = new JPanel();
        panel.setBackground(new Color(231,231,231));
        panel.setLayout(null);

        JTabbedPane Tab= new JTabbedPane();
        Tab.setBackground(new Color(231,231,231));

        panel.add(Tab);
        Tab.reshape(5,2,495,347);

        JPanel tabPage1 = new JPanel();
        tabPage1.setLayout(null);
        tabPage1.setBackground(new Color(231,231,231));
        Tab.addTab("TCP / IP",null,tabPage1,null);

        JPanel tabPnl = new JPanel();
        tabPnl.setLayout(null);
        tabPnl.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        tabPnl.setBackground(new Color(231,231,231));
        tabPage1.add(tabPnl);
        tabPnl.reshape(20,20,450,280);

        JPanel innerTabPnl = new JPanel();
        innerTabPnl.setLayout(null);
        innerTabPnl.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        innerTabPnl.setBackground(new Color(231,231,231));
        tabPnl.add(innerTabPnl);

        innerTabPnl.reshape(14,122,420,145);
        Label1 = new JLabel(WebAppRes.GetString("IDS_MODELNAME_ADDR") + separator, SwingConstants.LEFT);
        Label1.setFont(new Font(null,Font.PLAIN,13));
        Label5 = new JLabel(WebAppRes.GetString("IDS_PRINTER_NAME") + separator, SwingConstants.LEFT);
        Label5.setFont(new Font(null,Font.PLAIN,13));
        Label6 = new JLabel(WebAppRes.GetString("IDS_MAC_ADDR") + separator, SwingConstants.LEFT);
        Label6.setFont(new Font(null,Font.PLAIN,13));
        Label2 = new JLabel(WebAppRes.GetString("IDS_IP_ADDR") + separator, SwingConstants.LEFT);
        Label2.setFont(new Font(null,Font.PLAIN,13));
        Label3 = new JLabel(WebAppRes.GetString("IDS_SUBNET_ADDR") + separator, SwingConstants.LEFT);
        Label3.setFont(new Font(null,Font.PLAIN,13));
        Label4 = new JLabel(WebAppRes.GetString("IDS_GATEWAY_ADDR") + separator, SwingConstants.LEFT);
        Label4.setFont(new Font(null,Font.PLAIN,13));
        tabPnl.add(Label1);
        tabPnl.add(Label5);
        tabPnl.add(Label6);
        Label1.reshape(35,15,150,25);
        Label5.reshape(35,50,150,25);
        Label6.reshape(35,85,150,25);

        mName        = new MACTextField(12, 12);
        mName.setHorizontalAlignment(SwingConstants.CENTER);
        mName.setBorder(BorderFactory.createLoweredBevelBorder());
        mName.setFont(new Font(null,Font.PLAIN,11));

        pName        = new MACTextField(12, 12);
        pName.setHorizontalAlignment(SwingConstants.CENTER);
        pName.setBorder(BorderFactory.createLoweredBevelBorder());
        pName.setFont(new Font(null,Font.PLAIN,11));

        // The name fields are filled by setData and Reset but are not part of getData, so they are
        // shown and never sent.
        mName.setEnabled(false);
        pName.setEnabled(false);

        mac        = new MACTextField(12, 12);
        mac.setHorizontalAlignment(SwingConstants.CENTER);
        mac.setBorder(BorderFactory.createLoweredBevelBorder());
        mac.setFont(new Font(null,Font.PLAIN,11));

        tabPnl.add(mName);
        tabPnl.add(pName);
        tabPnl.add(mac);

        mName.reshape(222,15,176,22);
        pName.reshape(222,50,176,22);
        mac.reshape(222,85,176,22);

        innerTabPnl.add(Label2);
        innerTabPnl.add(Label3);
        innerTabPnl.add(Label4);
        Label2.reshape(21,19,150,25);
        Label3.reshape(21,60,150,25);
        Label4.reshape(21,101,150,25);

        ip = createIPText();
        JPanel ipPane = wrapIPText(ip);
        subnet     = createIPText();
        JPanel subnetPane = wrapIPText(subnet);
        gate       = createIPText();
        JPanel gatePane     = wrapIPText(gate);

        innerTabPnl.add(ipPane);
        innerTabPnl.add(subnetPane);
        innerTabPnl.add(gatePane);

        ipPane.reshape(210,19,176,22);
        subnetPane.reshape(210,60,176,22);
        gatePane.reshape(210,101,176,22);

        btnApp   = new ImageButton("button_short.jpg", "button_short_down.jpg", WebAppRes.GetString("IDS_APPLY"));
        btnCanc  = new ImageButton("button_short.jpg", "button_short_down.jpg", WebAppRes.GetString("IDS_CANCEL"));
        btnReset = new ImageButton("button_short.jpg", "button_short_down.jpg", WebAppRes.GetString("IDS_RESET"));

        btnApp.setName("Apply");
        btnCanc.setName("Cancel");
        btnReset.setName("Reset");

        btnApp.addMouseListener(this);
        btnCanc.addMouseListener(this);
        btnReset.addMouseListener(this);

        panel.add(btnApp);
        panel.add(btnCanc);
        panel.add(btnReset);
        btnApp.reshape(125,353,btnApp.getImageWidth(),btnApp.getImageHeight());
        btnCanc.reshape(215,353,btnApp.getImageWidth(),btnApp.getImageHeight());
        btnReset.reshape(306,353,btnApp.getImageWidth(),btnApp.getImageHeight());
        Tab.setSelectedIndex(0);

        return panel;
    }

    /**
     * The box is sized here, but once wrapped the wrapper's BorderLayout stretches it over the
     * wrapper's center during layout.
     */
    public IPTextBox createIPText(){
        IPTextBox txt = new IPTextBox();
        txt.setBackground(new Color(255,255,255));
        txt.setTextBoxFont(new Font(null,Font.PLAIN,13));
        txt.setSize(176,20);
        return txt;
    }
    public JPanel wrapIPText(IPTextBox iptxt){

        JPanel txt = new JPanel(new BorderLayout());

        txt.setBorder(BorderFactory.createLoweredBevelBorder());
        txt.add(iptxt,BorderLayout.CENTER);
        return txt;
    }
    public void setData(String[] sData) {
        for(int i = 0; i < sData.length;i++){
            Log.write(0,sData[i]);
        }
        // The array is stored, not copied, so Reset later writes back whatever this array holds at
        // that moment.
        oData = sData;
        // Any array shorter than six entries throws here, because indexes 0 through 5 are read
        // without a length check. The name fields exist only in the init2() layout.
        if (mName != null)
        {
            mName.setText(sData[0]);
            pName.setText(sData[1]);
        }
        mac.setText(sData[2]);
        ip.setValue(sData[3].split("\\."));
        subnet.setValue(sData[4].split("\\."));
        gate.setValue(sData[5].split("\\."));
    }

    /**
     * Returns the IP, subnet and gateway text in that order; loadSetWindow passes this array to
     * the ConfirmDialog.
     */
    public String[] getData() {
        return new String[] {ip.getText(), subnet.getText(), gate.getText()};
    }

    /**
     * Disabling the MAC field also skips the 12-character MAC check in ClickApply.
     */
    public void setEnableMac(boolean bEnable) {
        mac.setEnabled(bEnable);
    }

    /**
     * Method: mouseClicked(MouseEvent e)
     */
    public void mouseClicked(MouseEvent evt)
    {
        Object obj = evt.getSource();

        Log.write(0,"Object = " + obj.toString());

        // Only Panel or ImageButton sources are handled; both are cast to Component for getName.
        if (obj instanceof Panel || obj instanceof ImageButton)
        {
            String sCmd = ((Component) obj).getName();

            // Apply is matched by prefix, while Cancel and Reset need an exact name match.
            if (sCmd.startsWith("Apply"))
            {
                // The steps run in order: validate, which may rewrite the address fields, then
                // confirm, then apply. If any step fails, the dialog stays open with the current
                // values.
                if (ClickApply())
                {
                    loadSetWindow();
                    if (dlg.bOK == true)
                    {
                        // setIP is handed the MAC text together with the three IPTextBox
                        // components themselves rather than their text.
                        if (model.setIP(mac.getText(), ip, subnet, gate))
                        {
                            // The dialog is hidden before getPacket runs, so it is already gone
                            // while the model reloads.
                            this.hide();

                            model.getPacket();
                        }
                    }
                }
            }
            else if (sCmd.compareTo("Cancel") == 0)
            {
                this.hide();
            }
            else if (sCmd.compareTo("Reset") == 0)
            {
                // With no data set, Reset blanks the MAC and writes four empty octets into each
                // address box; the name fields are left untouched in that branch.
                if (oData != null)
                {
                    if (mName != null)
                    {
                        mName.setText(oData[0]);
                        pName.setText(oData[1]);
                    }
                    mac.setText(oData[2]);
                    ip.setValue(oData[3].split("\\."));
                    subnet.setValue(oData[4].split("\\."));
                    gate.setValue(oData[5].split("\\."));
                }
                else
                {
                    mac.setText("");
                    ip.setValue(new String[] {"","","",""});
                    subnet.setValue(new String[] {"","","",""});
                    gate.setValue(new String[] {"","","",""});
                }
            }
        }
    }

    public void loadSetWindow()
    {
        // Built as a modal dialog over the frame that holds this dialog, and it receives the three
        // addresses from getData.
        dlg = new ConfirmDialog(JOptionPane.getFrameForComponent(this), WebAppRes.GetString("IDS_CONFIRM_TITLE"), true, this.getData());

        // The size is set before setDialogPos so the model's positioning can use it; the returned
        // dialog is cast back and shown, and because it is modal, show returns only after it
        // closes.
        dlg.setSize(357,273);
        dlg = (ConfirmDialog)model.setDialogPos(WebAppRes.getCurBrowser(), dlg);
        dlg.show();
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

    /**
     * Fails at once on a bad MAC length when the field is enabled. Otherwise each address is
     * passed through model.checkIPvalue and written back into its box, and only then are the three
     * checked together by model.checkIP. The boxes therefore keep the rewritten values even when
     * the final check returns false.
     */
    private boolean ClickApply()
    {
        if(mac.isEnabled() == true && mac.getText().length() != 12 ){
            JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(this),
                    WebAppRes.GetString("IDS_MAC_ERR"), WebAppRes.GetString("IDS_MAC_ERR_TITLE"),JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // check ip validity
        String[] rangeIP = model.checkIPvalue(ip.getValue());
        ip.setValue(rangeIP);
        String[] rangeSubnet = model.checkIPvalue(subnet.getValue());
        subnet.setValue(rangeSubnet);
        String[] rangeGate = model.checkIPvalue(gate.getValue());
        gate.setValue(rangeGate);

        if (model.checkIP(ip.getValue(), subnet.getValue(), gate.getValue()))
        {
            Log.write(0,String.valueOf(model.pos));
            Log.write(0,"valid");
            return true;
        }
        else
        {
            Log.write(0,"Invalid");
            return false;
        }
    }
}
