/*
 * Bundles an int Mold with a list of Query key/value pairs held in pars. The list is null until
 * setPars is called, and it then holds the caller's own list reference.
 */
package skyline.cyclones.customer.api.request;

import java.util.List;

import skyline.cyclones.customer.api.entry.Query;

public class CustomNeedRequest implements Data{

    /**
     * Mold : 0
     * pars : [{"Key":"OrderID ","Val":"71"},{"Key":"OrderQuantity","Val":"1500"},{"Key":"OrderPrice","Val":"59.00"},{"Key":"NeedDate","Val":"方法"},{"Key":"Invoice","Val":"更好"},{"Key":"Freightage","Val":"得分"},{"Key":"Remark","Val":"广泛"}]
     */

    private int Mold;
    private List<Query> pars;

    public int getMold() {
        return Mold;
    }

    public void setMold(int Mold) {
        this.Mold = Mold;
    }

    public List<Query> getPars() {
        return pars;
    }

    public void setPars(List<Query> pars) {
        this.pars = pars;
    }


}
