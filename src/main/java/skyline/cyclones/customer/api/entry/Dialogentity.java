/*
 * Bundles the four strings a buy dialog displays, all null until set. Price and count are kept as
 * text, so any number formatting or parsing happens where the values are set or shown, never here.
 */
package skyline.cyclones.customer.api.entry;

/**
 * What the buy dialog shows: title, price, count and icon url.
 */
public class Dialogentity {

    private String title;
    private String price;
    private String count;
    private String iconurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
}
