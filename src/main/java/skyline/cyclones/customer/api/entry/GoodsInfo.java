package skyline.cyclones.customer.api.entry;

/**
 * A cart line to edit: its goods carry the SKU id and the new quantity.
 */
public class GoodsInfo {

    private CartGoods Goods;

    public CartGoods getGoods() {
        return Goods;
    }
}
