package Util;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * <p>Class: CustomCellRenderer</p>
 * <p>Specification : Renderer of the list's cells</p>
 *
 */
public class CustomCellRenderer extends DefaultTableCellRenderer
{
}
