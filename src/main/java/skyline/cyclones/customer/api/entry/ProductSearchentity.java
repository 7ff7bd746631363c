/*
 * Request payload for a product search, exposed as a Data implementation. It carries a page Index,
 * a page Size, an OrderBy code and a list of key/value query pairs.
 */
package skyline.cyclones.customer.api.entry;

import java.util.List;

import skyline.cyclones.customer.api.request.Data;

public class ProductSearchentity implements Data {

    private int Index;
    private int OrderBy;
    private int Size;
    /**
     * Null until setQueryString is called; each pair is a QueryStringBean.
     */
    private List<QueryStringBean> QueryString;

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

    public List<QueryStringBean> getQueryString() {
        return QueryString;
    }

    public void setQueryString(List<QueryStringBean> QueryString) {
        this.QueryString = QueryString;
    }

    /**
     * One query condition as a Key/Value string pair. It has no no-argument constructor, so it is
     * created through the two-argument one and changed afterwards with the setters.
     */
    public static class QueryStringBean {

        private String Key;
        private String Value;

        public QueryStringBean(String key, String value) {
            Key = key;
            Value = value;
        }

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
