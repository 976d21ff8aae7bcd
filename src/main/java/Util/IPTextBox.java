/*
 * An IP entry box lays out four number fields in a row with three dot labels between them.
 * Addresses go in and come out as an array of four strings, and getText joins those strings with
 * dots.
 */
package Util;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>Class: IPTextBox</p>
 * <p>Specification : Four number fields of an IP address, with dots between them</p>
 *
 * Each field takes digits only, three at most.
 */
public class IPTextBox extends JPanel
{
    private MACTextField[] fields = new MACTextField[4];
    private JLabel[] dots = new JLabel[3];

    public IPTextBox()
    {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        for (int i = 0; i < 4; i++)
        {
            // These fields hold 3 columns and take at most three typed digits. Text set by the
            // program skips that filter, so setValue can show longer text or text that is not
            // digits.
            fields[i] = new MACTextField(3, 3, "0123456789");
            fields[i].setHorizontalAlignment(SwingConstants.CENTER);
            fields[i].setBorder(BorderFactory.createEmptyBorder());
            fields[i].setOpaque(false);
            add(fields[i]);

            if (i < 3)
            {
                dots[i] = new JLabel(".");
                add(dots[i]);
            }
        }
    }

    public void setValue(String[] parts)
    {
        // A shorter array fills only the first fields and leaves the rest unchanged. Extra entries
        // are ignored.
        for (int i = 0; i < 4 && i < parts.length; i++)
            fields[i].setText(parts[i]);
    }

    public String[] getValue()
    {
        // An empty field comes back as "" and not as "0".
        String[] parts = new String[4];
        for (int i = 0; i < 4; i++)
            parts[i] = fields[i].getText();
        return parts;
    }

    public String getText()
    {
        // For example, {"10","1","","3"} gives "10.1..3".
        return String.join(".", getValue());
    }

    public void setTextBoxFont(Font font)
    {
        for (int i = 0; i < 4; i++)
            fields[i].setFont(font);
        for (int i = 0; i < 3; i++)
            dots[i].setFont(font);
    }
}
