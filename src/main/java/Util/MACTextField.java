package Util;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * <p>Class: MACTextField</p>
 * <p>Specification : Text field for a MAC address</p>
 *
 * Typing takes hex digits only and stops at maxLength characters. Text set by the program is
 * shown whole, so the same class also shows the model and device names.
 */
public class MACTextField extends JTextField
{
    /**
     * True only during setText; while true, the filter passes text through unchanged.
     */
    private boolean bSetByProgram = false;

    public MACTextField(int columns, int maxLength)
    {
        this(columns, maxLength, "0123456789ABCDEFabcdef");
    }

    /**
     * The characters that typing may enter are given in allowed.
     */
    MACTextField(int columns, final int maxLength, final String allowed)
    {
        super(columns);

        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter()
        {
            public void insertString(FilterBypass fb, int offset, String str, AttributeSet attr)
                    throws BadLocationException
            {
                // Inserts go through replace, so the filtering lives in one place.
                replace(fb, offset, 0, str, attr);
            }

            public void replace(FilterBypass fb, int offset, int length, String str, AttributeSet attr)
                    throws BadLocationException
            {
                // A null str, where a replace only deletes, passes through.
                if (str != null && !bSetByProgram)
                {
                    StringBuilder typed = new StringBuilder();
                    // room counts the text left after removing the replaced part. With maxLength 3
                    // and "12", replacing "2" gives room 3 - (2 - 1) = 2.
                    int room = maxLength - (fb.getDocument().getLength() - length);

                    // Characters not allowed are dropped one by one rather than refusing the whole
                    // paste, and copying stops once room is full.
                    for (int i = 0; i < str.length() && typed.length() < room; i++)
                    {
                        if (allowed.indexOf(str.charAt(i)) > -1)
                            typed.append(str.charAt(i));
                    }
                    str = typed.toString();
                }
                super.replace(fb, offset, length, str, attr);
            }
        });
    }

    public void setText(String text)
    {
        bSetByProgram = true;
        super.setText(text);
        bSetByProgram = false;
    }
}
