package Util;

/**
 * <p>Class: Log</p>
 * <p>Specification : Trace output on standard error</p>
 *
 */
public class Log
{
    public static void write(int level, String text)
    {
        // The level is printed as given, such as [3] for the errors logged here.
        System.err.println("[" + level + "] " + text);
    }
}
