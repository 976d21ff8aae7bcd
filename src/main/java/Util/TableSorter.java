package Util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * <p>Class: TableSorter</p>
 * <p>Specification : Sorted view of a table model</p>
 *
 * One column at a time is sorted, its cells compared as strings. Status -1 is descending, 0
 * unsorted and 1 ascending. Rows given to getValueAt and setValueAt are view rows. Only data
 * changes are fired, never a structure change, so JTable keeps the columns it was given.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener
{
    private TableModel tableModel;
    private JTableHeader tableHeader = null;
    /**
     * Entry i is the model row shown at view row i; it is rebuilt whole on every change.
     */
    private Integer[] viewToModel = new Integer[0];
    private int sortColumn = 0;
    private int sortStatus = 0;

    private MouseAdapter headerListener = new MouseAdapter()
    {
        public void mouseClicked(MouseEvent e)
        {
            int viewColumn = tableHeader.columnAtPoint(e.getPoint());
            if (viewColumn < 0)
                return;

            int column = tableHeader.getColumnModel().getColumn(viewColumn).getModelIndex();
            // A click on a new column starts from unsorted, so that column first sorts ascending.
            int status = (column == sortColumn) ? sortStatus : 0;

            // ascending, descending, unsorted in turn
            setSortingStatus(column, status == 0 ? 1 : (status == 1 ? -1 : 0));
        }
    };

    public TableSorter(TableModel tableModel)
    {
        this.tableModel = tableModel;
        // Listens to the model so that every change is sorted again.
        tableModel.addTableModelListener(this);
        sortRows();
    }

    /**
     * A click on a heading sorts by that column. The header keeps one listener, however often it
     * is given.
     */
    public void setTableHeader(JTableHeader header)
    {
        // The listener is taken off the old header, so only the current one sorts.
        if (tableHeader != null)
            tableHeader.removeMouseListener(headerListener);

        tableHeader = header;
        tableHeader.addMouseListener(headerListener);
    }

    public void setSortingStatus(int column, int status)
    {
        sortColumn = column;
        sortStatus = status;
        sortRows();
        fireTableDataChanged();

        if (tableHeader != null)
            tableHeader.repaint();
    }

    private void sortRows()
    {
        // Starts from model order, which stays as is when unsorted. Arrays.sort on objects is
        // stable, so equal cells keep model order.
        viewToModel = new Integer[tableModel.getRowCount()];
        for (int i = 0; i < viewToModel.length; i++)
            viewToModel[i] = i;

        if (sortStatus != 0)
        {
            // Multiplying by sortStatus reverses the order for -1. Cells compare as text, so "10"
            // sorts before "9", and a null cell sorts as "null".
            Arrays.sort(viewToModel, (a, b) -> sortStatus
                    * String.valueOf(tableModel.getValueAt(a, sortColumn))
                            .compareTo(String.valueOf(tableModel.getValueAt(b, sortColumn))));
        }
    }

    public void tableChanged(TableModelEvent e)
    {
        // Any change, including added or removed rows, sorts everything again and is fired as a
        // full data change, which makes JTable clear the selection.
        sortRows();
        fireTableDataChanged();
    }

    public int getRowCount()
    {
        return tableModel.getRowCount();
    }

    public int getColumnCount()
    {
        return tableModel.getColumnCount();
    }

    public Object getValueAt(int row, int column)
    {
        // row is a view row, mapped to the model row.
        return tableModel.getValueAt(viewToModel[row], column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        tableModel.setValueAt(value, viewToModel[row], column);
    }
}
