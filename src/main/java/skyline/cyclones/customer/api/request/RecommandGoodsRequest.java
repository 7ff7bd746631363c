/*
 * Paging-style payload with Index, OrderBy and a Rows count in place of Size, plus a list of
 * key/value filters like those in the class comment.
 */
package skyline.cyclones.customer.api.request;

import java.util.List;

public class RecommandGoodsRequest implements Data {


    /**
     * Index : 1
     * OrderBy : 0
     * Rows : 1
     * QueryString : [{"Key":"CategoryId","Val":"10"},{"Key":"ExcludeId","Val":"52"}]
     */

    private int Index;
    private int OrderBy;
    private int Rows;
    /**
     * Null until setQueryString is called; its entries use this package's QueryString type with
     * Key and Val.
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

    public void setRows(int Rows) {
        this.Rows = Rows;
    }

    public List<QueryString> getQueryString() {
        return QueryString;
    }

    public void setQueryString(List<QueryString> QueryString) {
        this.QueryString = QueryString;
    }

}
