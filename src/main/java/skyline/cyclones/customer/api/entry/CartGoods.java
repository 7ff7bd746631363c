package skyline.cyclones.customer.api.entry;

/**
 * 本地购物车条目: Id = SKU id, Quantity. The names match entry.Goods, which ApiUtil.setFrom fills
 * from it.
 */
public class CartGoods {

    private int Id;
    private int Quantity;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }
}
