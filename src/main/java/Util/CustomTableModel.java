package Util;

import javax.swing.table.DefaultTableModel;

/**
 * <p>Class: CustomTableModel</p>
 * <p>Specification : Table model whose cells cannot be edited</p>
 *
 * A double click on a row opens the set window, not a cell editor.
 */
public class CustomTableModel extends DefaultTableModel
{
    /**
     * Starts with nRows rows of nColumns columns, every cell null.
     */
    public CustomTableModel(int nRows, int nColumns)
    {
        super(nRows, nColumns);
    }

    public boolean isCellEditable(int nRow, int nColumn)
    {
        return false;
    }
}
