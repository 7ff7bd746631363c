/*
 * Request data for cart settlement wrapping a list of items; Gson writes the field under the key
 * Items, so renaming it changes the request body.
 */
package skyline.cyclones.customer.api.request;

import java.util.List;

import skyline.cyclones.customer.api.entry.ItemsBean;

/**
 * 购物车结算请求 (300): Items : [{"SKU":{"Id":264,"Quantity":4},"Gifts":[],"Marketing":[],"Offers":[],"Propertys":[]}]
 */
public class CartRequest implements Data {

    private List<ItemsBean> Items;

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }
}
