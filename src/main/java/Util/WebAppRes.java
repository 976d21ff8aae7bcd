package Util;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * <p>Class: WebAppRes</p>
 * <p>Specification : Strings, images and settings of the program</p>
 *
 * Strings come from WebAppRes.properties (English) and WebAppRes_fr.properties beside this class.
 * A key missing in French falls back to English.
 */
public class WebAppRes
{
    private static ResourceBundle res = load("en");
    private static int rowCount = 0;    // rows found by the last search

    private static ResourceBundle load(String code)
    {
        // No fallback to the machine's own locale: the base file is English.
        return ResourceBundle.getBundle("Util.WebAppRes", new Locale(code),
                ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
    }

    public static String GetString(String key)
    {
        // A key missing from both files throws MissingResourceException.
        return res.getString(key);
    }

    /**
     * Switches the strings in use by the two-letter language code.
     */
    public static void setLanguage(String code)
    {
        // A code without its own file gets the English base file.
        res = load(code);
    }

    public static String GetSysProperty(String key)
    {
        return System.getProperty(key);
    }

    public static ImageIcon GetImageIcon(String name)
    {
        // The name is looked up beside this class, in the Util package.
        return new ImageIcon(WebAppRes.class.getResource(name));
    }

    public static void setRowCount(int count)
    {
        rowCount = count;
    }

    /**
     * The browser program, the setting "browser"; null when it is not set.
     */
    public static String getCurBrowser()
    {
        // Set when starting the program with -Dbrowser=program.
        return GetSysProperty("browser");
    }
}
