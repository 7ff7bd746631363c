/*
 * One read-only favourites item: the goods id, name, highest price and portrait image.
 */
package skyline.cyclones.customer.api.response;

/**
 * 收藏商品 (131 list item): Id = goods id.
 */
public class CollectionResponse implements Data {

    private int Id;
    private String Name;
    private double MaxPrice;
    private String Portrait;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public double getMaxPrice() {
        return MaxPrice;
    }

    public String getPortrait() {
        return Portrait;
    }
}
