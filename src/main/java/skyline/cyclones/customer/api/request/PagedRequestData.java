/*
 * Holds the paging state behind PagedRequest: the ints Index, OrderBy and size, plus a query list
 * that addQuery appends to.
 */
package skyline.cyclones.customer.api.request;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.api.entry.Query;

public class PagedRequestData implements RequestData {

    private  int Index;
    private  int OrderBy;
    private  int size;
    /**
     * Starts as an empty list so addQuery can append at once; calling addQuery twice with the same
     * key keeps both entries, in call order.
     */
    private List<Query> QueryString = new ArrayList<>();

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void addQuery(String key, String value) {
        this.QueryString.add(new Query(key, value));
    }

    public int getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(int orderBy) {
        OrderBy = orderBy;
    }
}
