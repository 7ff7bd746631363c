/*
 * Bundles the ints Index, OrderBy and Size with a list of key/value filter entries, matching the
 * sample in the class comment.
 */
package skyline.cyclones.customer.api.request;

import java.util.List;

public class FlashSaleRequest implements Data {
    /**
     * Index : 1
     * OrderBy : 0
     * Size : 10
     * QueryString : [{"Key":"Mold","Val":"2"},{"Key":"WareID","Val":"0"},{"Key":"Sale","Val":"1"}]
     */

    private int Index;
    private int OrderBy;
    private int Size;
    /**
     * Uses this package's QueryString type, not Query as PageRequest does; the list stays null
     * until setQueryString is called.
     */
    private List<QueryString> QueryString;

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public int getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(int OrderBy) {
        this.OrderBy = OrderBy;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public List<QueryString> getQueryString() {
        return QueryString;
    }

    public void setQueryString(List<QueryString> QueryString) {
        this.QueryString = QueryString;
    }
}
