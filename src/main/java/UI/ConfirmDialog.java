/*
 * A confirmation dialog lists the IP, mask and gateway about to be sent, each under its translated
 * label, with a translated question below. The OK and Cancel buttons and the window's close box
 * all hide the dialog and set bOK, so a caller that shows it modally can read bOK as soon as
 * setVisible returns. Every component has fixed bounds on a panel with no layout manager.
 */
package UI;

import Util.ImageButton;
import Util.WebAppRes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>Class: ConfirmDialog</p>
 * <p>Specification : Asks before the new values are sent</p>
 *
 * bOK is true after OK, and false after Cancel or closing; each hides the dialog.
 */
public class ConfirmDialog extends JDialog
{
    /**
     * The field keeps its last value while the dialog is hidden, so it must be read after each
     * showing.
     */
    public boolean bOK = false;

    private final static String separator = " : ";

    /**
     * @param data      IP, mask and gateway, as ConfigDialog.getData() gives them
     */
    public ConfirmDialog(Frame frame, String title, boolean modal, String[] data)
    {
        super(frame, title, modal);

        setResizable(false);
        getRootPane().setLayout(new BorderLayout());

        JPanel panel = new JPanel();
        panel.setBackground(new Color(231,231,231));
        // With no layout manager, each label and button below is given absolute bounds through
        // reshape.
        panel.setLayout(null);
        getRootPane().add(panel, BorderLayout.CENTER);

        String[] keys = {"IDS_IP_ADDR", "IDS_SUBNET_ADDR", "IDS_GATEWAY_ADDR"};
        // The rows are 30 pixels apart: i = 0 at y 20, 1 at y 50, 2 at y 80. Labels sit at x 30
        // and values at x 200, and data needs at least three entries in the same order as keys.
        for (int i = 0; i < keys.length; i++)
        {
            JLabel name = new JLabel(WebAppRes.GetString(keys[i]) + separator, SwingConstants.LEFT);
            JLabel value = new JLabel(data[i], SwingConstants.LEFT);
            name.setFont(new Font(null,Font.PLAIN,13));
            value.setFont(new Font(null,Font.PLAIN,13));
            panel.add(name);
            panel.add(value);
            name.reshape(30,20 + i * 30,170,25);
            value.reshape(200,20 + i * 30,130,25);
        }

        JLabel question = new JLabel(WebAppRes.GetString("IDS_CONFIRM_MSG"), SwingConstants.CENTER);
        question.setFont(new Font(null,Font.PLAIN,13));
        panel.add(question);
        // The question sits at y 125, under the last row, which ends at y 105.
        question.reshape(10,125,330,25);

        ImageButton btnOK   = new ImageButton("button_short.jpg", "button_short_down.jpg", WebAppRes.GetString("IDS_OK"));
        ImageButton btnCanc = new ImageButton("button_short.jpg", "button_short_down.jpg", WebAppRes.GetString("IDS_CANCEL"));
        // The shared listener tells the buttons apart by these names, so renaming "OK" would make
        // every click count as Cancel.
        btnOK.setName("OK");
        btnCanc.setName("Cancel");

        MouseAdapter click = new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                // Only the button named "OK" gives true; any other source gives false.
                bOK = ((Component) evt.getSource()).getName().equals("OK");
                setVisible(false);
            }
        };
        btnOK.addMouseListener(click);
        btnCanc.addMouseListener(click);

        panel.add(btnOK);
        panel.add(btnCanc);
        btnOK.reshape(85,175,btnOK.getImageWidth(),btnOK.getImageHeight());
        // Both buttons take btnOK's image size, since they use the same image files, and their
        // left edges are 100 pixels apart.
        btnCanc.reshape(185,175,btnOK.getImageWidth(),btnOK.getImageHeight());

        addWindowListener(new WindowAdapter()
        {
            // Closing the window counts as Cancel, so a true left over from an earlier OK cannot
            // survive into this answer.
            public void windowClosing(WindowEvent eExit)
            {
                bOK = false;
                setVisible(false);
            }
        });
    }
}
