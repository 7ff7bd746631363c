/*
 * Holds three int paging values, Rows, Size and Index. Each is stored as given with no range check
 * and defaults to 0.
 */
package skyline.cyclones.customer.api.entry;

public class Page {
    private int Rows;
    private int Size;
    private int Index;

    public int getRows() {
        return Rows;
    }

    public void setRows(int rows) {
        Rows = rows;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        Size = size;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }
}
