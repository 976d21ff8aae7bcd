package Util;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * <p>Class: ImageButton</p>
 * <p>Specification : Lightweight button that paints an image</p>
 *
 * The down image shows while the button is pressed and the disabled image while it is disabled.
 * A disabled ImageButton still delivers clicks to its listeners, so they read the enabled field.
 */
public class ImageButton extends JComponent
{
    /**
     * setEnabled below does not call JComponent's, so isEnabled() is unchanged and clicks still
     * arrive; read this field instead.
     */
    public boolean enabled = true;

    private Image imgUp, imgDown, imgDisable;
    private String text = null;
    private boolean pressed = false;

    public ImageButton(String up, String down)
    {
        // The up image also serves as the disabled image.
        this(up, down, up, true);
    }

    public ImageButton(String up, String down, String disable, boolean bEnable)
    {
        imgUp = WebAppRes.GetImageIcon(up).getImage();
        imgDown = WebAppRes.GetImageIcon(down).getImage();
        imgDisable = WebAppRes.GetImageIcon(disable).getImage();
        setEnabled(bEnable);
        // The size comes from the up image, and every image is drawn at 0,0 without scaling.
        setPreferredSize(new Dimension(getImageWidth(), getImageHeight()));

        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                // pressed is set even while disabled, but painting shows the disabled image first.
                pressed = true;
                repaint();
            }

            public void mouseReleased(MouseEvent e)
            {
                pressed = false;
                repaint();
            }
        });
    }

    /**
     * The text is drawn centred on the image.
     */
    public ImageButton(String up, String down, String text)
    {
        this(up, down, up, true);
        this.text = text;
    }

    public void setEnabled(boolean bEnable)
    {
        enabled = bEnable;
        repaint();
    }

    public int getImageWidth()
    {
        // ImageIcon has loaded the image fully, so this is the real width and not -1.
        return imgUp.getWidth(null);
    }

    public int getImageHeight()
    {
        return imgUp.getHeight(null);
    }

    public void paintComponent(Graphics g)
    {
        Image img = !enabled ? imgDisable : (pressed ? imgDown : imgUp);
        g.drawImage(img, 0, 0, this);

        if (text != null)
        {
            FontMetrics fm = g.getFontMetrics();
            g.setColor(getForeground());
            // The text is centred on its font box. With height 30, font height 16 and ascent 12,
            // the baseline is (30 - 16) / 2 + 12 = 19.
            g.drawString(text, (getWidth() - fm.stringWidth(text)) / 2,
                    (getHeight() - fm.getHeight()) / 2 + fm.getAscent());
        }
    }
}
