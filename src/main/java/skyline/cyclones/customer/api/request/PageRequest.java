/*
 * Paging payload made of the ints Index, OrderBy and Size plus a list of Query filters, matching
 * the sample in the class comment.
 */
package skyline.cyclones.customer.api.request;

import java.util.List;

import skyline.cyclones.customer.api.entry.Query;

public class PageRequest implements Data {


    /**
     * Index : 1
     * OrderBy : 0
     * Size : 5
     * QueryString :
     */
    private int Index;
    private int OrderBy;
    private int Size;
    /**
     * Starts as null, unlike the list in PagedRequestData, which starts empty. It has to be set
     * before entries can be added through getQueryString.
     */
    private List<Query> QueryString;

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

    public List<Query> getQueryString() {
        return QueryString;
    }

    public void setQueryString(List<Query> queryString) {
        QueryString = queryString;
    }

}
