package Util;

import java.awt.Color;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class CustomTable extends JTable
{
    /**
     * The model is built with three more columns than the widths array has entries, so it holds
     * more columns than either column model shows.
     */
    private CustomTableModel tableModel;
    private DefaultTableColumnModel columnModel;
    /**
     * Holds every column, including the trailing hidden ones, so getRowItems can read values the
     * visible model leaves out.
     */
    private DefaultTableColumnModel tempColumnModel;
    private DefaultListSelectionModel selectionModel;
    private JTable jt;
    private JScrollPane jsp;
    private TableColumn[] columns;
    public TableSorter sorter = null;

    public CustomTable(int nRows, String[] colNames, int[] colWidth)
    {
        createTable(nRows, colNames, colWidth);
    }

    public void createTable(int nRows, String[] colNames, int[] colWidth)
    {
        //Obtain the number of columns
        int nColumns = colWidth.length;

        //Create the table model, column models and selection model
        tableModel = new CustomTableModel(nRows, nColumns + 3);
        columnModel = new DefaultTableColumnModel();
        tempColumnModel = new DefaultTableColumnModel();
        selectionModel = new DefaultListSelectionModel();

        //All columns go to the temporary model; all but the last two are also shown with a heading
        columns = new TableColumn[nColumns];

        // For widths of length 6, columns 0 to 3 are shown with headings and renderers, and all
        // six go to tempColumnModel.
        for (int i = 0; i < nColumns; i++)
        {
            columns[i] = new TableColumn(i, colWidth[i]);
            if (i < nColumns - 2)
            {
                columns[i].setHeaderValue(colNames[i]);
                columns[i].setCellRenderer(new CustomCellRenderer());
                columnModel.addColumn(columns[i]);
            }
            tempColumnModel.addColumn(columns[i]);
        }

        // The header starts with an empty column model; setColumnModel below attaches the visible
        // columns.
        JTableHeader th = new JTableHeader(new DefaultTableColumnModel());
        this.setTableHeader(th);

        // Single selection keeps getSelectedRow a single row, which the row readers depend on.
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        sorter = new TableSorter(tableModel);
        setModel(sorter);
        sorter.setTableHeader(getTableHeader());
        // Sort status -1 on column 0 sets the starting order for that column.
        sorter.setSortingStatus(0, -1);
        setColumnModel(columnModel);
        setSelectionModel(selectionModel);
        getTableHeader().setReorderingAllowed(false);
        setSelectionBackground(new Color(0x2ab2ee));
        setRowHeight(21);
    }

    /**
     * Swaps in the full column model for the duration of the read so that hidden columns are
     * reachable by view index, then restores the visible model. Cells must hold Strings or the
     * cast fails. With no row (nRowIdx -1) it returns null.
     */
    public String[] getRowItems(int nRowIdx)
    {
        int iColIdx;

        if (nRowIdx < 0)
        {
            return null;
        }

        int nBCol = 0;
        int nECol = getColumnCount();
        setColumnModel(tempColumnModel);
        nECol = tempColumnModel.getColumnCount();

        // Returns null also when tempColumnModel has no columns.
        if (nBCol >= nECol)
        {
            return null;
        }

        String strItems[] = new String[nECol];
        for (iColIdx = 0; iColIdx < nECol; iColIdx++)
        {
            strItems[iColIdx] = (String) this.getValueAt(nRowIdx, iColIdx);
        }

        setColumnModel(columnModel);

        return strItems;
    }

    public void removeRowAll()
    {
        int nBRow = 0;
        int nERow = getRowCount();
        int nRowIdx;

        if (nERow <= 0)
        {
            return;
        }

        // Rows are removed from last to first so the remaining indexes do not shift during the
        // loop.
        for (nRowIdx = nERow - 1; nRowIdx >= nBRow; nRowIdx--)
        {
            tableModel.removeRow(nRowIdx);
        }
    }

    public void addItem(Object[] NewItemProperties)
    {
        tableModel.addRow(NewItemProperties);
    }

    /**
     * This is a remove followed by an insert, so nRowIdx must already exist and the new row takes
     * its place.
     */
    public void replaceItem(Object[] NewItemProperties, int nRowIdx)
    {
        tableModel.removeRow(nRowIdx);
        tableModel.insertRow(nRowIdx, NewItemProperties);
    }

    public void removeRow(int nRowIdx)
    {
        tableModel.removeRow(nRowIdx);
    }

    public void insertRow(int nRowIdx, String[] NewItemProperties)
    {
        tableModel.insertRow(nRowIdx, NewItemProperties);
    }
}
