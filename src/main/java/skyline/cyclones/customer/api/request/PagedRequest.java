/*
 * Passes a new PagedRequestData to the NewRequest constructor and forwards each paging getter and
 * setter to that object.
 */
package skyline.cyclones.customer.api.request;

public class PagedRequest extends NewRequest{


    public PagedRequest() {
        super(new PagedRequestData());
    }

    @Override
    public PagedRequestData getData() {
        // The cast expects super.getData() to return the PagedRequestData that was handed over in
        // the constructor.
        return (PagedRequestData) super.getData();
    }

    public int getCurrentPage() {
        return getData().getIndex();
    }

    public int getPageSize() {
        return getData().getSize();
    }

    /**
     * The page number goes straight into Index with no range check.
     */
    public void setCurrentPage(int currentPage){
        getData().setIndex(currentPage);
    }

    public void setPageSize(int pageSize){

        getData().setSize(pageSize);
    }

    public void  addQuery(String key,String value){
        getData().addQuery(key,value);
    }

    public void  setOrderBy(int orderBy){
        getData().setOrderBy(orderBy);
    }



}
