/*
 * Holds one goods entry's twelve values behind getters and setters with no checks. These are an
 * id, name and subtitle, a MinPrice and MaxPrice pair, image and link strings, brand, sales and
 * comment counts, and a free-form Details value.
 */
package skyline.cyclones.customer.api.response;

public class GoodsPageResponse implements Data {
    private int Id;
    private String Name;
    private String Subtitle;
    /**
     * MinPrice and MaxPrice are set separately, and nothing here makes MinPrice at most MaxPrice,
     * so code that shows a range should not assume their order.
     */
    private double MinPrice;
    private double MaxPrice;
    private String Portrait;
    private String URL;
    private String Reurl;
    private String Brand;
    /**
     * Sales and Comments are ints that read 0 until they are set.
     */
    private int Sales;
    private int Comments;
    /**
     * Details is typed as Object, so its runtime type depends on whatever sets it, and callers
     * must check it with instanceof before casting.
     */
    private Object Details;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String Subtitle) {
        this.Subtitle = Subtitle;
    }

    public double getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(double MinPrice) {
        this.MinPrice = MinPrice;
    }

    public double getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(double MaxPrice) {
        this.MaxPrice = MaxPrice;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String Portrait) {
        this.Portrait = Portrait;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getReurl() {
        return Reurl;
    }

    public void setReurl(String Reurl) {
        this.Reurl = Reurl;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public int getSales() {
        return Sales;
    }

    public void setSales(int Sales) {
        this.Sales = Sales;
    }

    public int getComments() {
        return Comments;
    }

    public void setComments(int Comments) {
        this.Comments = Comments;
    }

    public Object getDetails() {
        return Details;
    }

    public void setDetails(Object Details) {
        this.Details = Details;
    }
}
