/*
 * Holds one goods entry's twelve values behind getters and setters with no checks: two int ids,
 * name, portrait, price, inventory, brand, Plat, URL, Spec, sales and Reurl.
 */
package skyline.cyclones.customer.api.response;

public class RecommandGoodsResponse implements Data {
    /**
     * Id and GoodsID are separate ints that both read 0 until they are set, so check which one is
     * wanted before using either as a key.
     */
    private int Id;
    private int GoodsID;
    private String Name;
    private String Portrait;
    /**
     * Price is a single double, unlike the MinPrice and MaxPrice pair in GoodsPageResponse. As a
     * binary floating value it can show rounding, so format it before display.
     */
    private double Price;
    private int Inventory;
    private String Brand;
    /**
     * Plat is a raw int, and no meaning is given to its values here.
     */
    private int Plat;
    private String URL;
    private String Spec;
    private int Sales;
    private String Reurl;


    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(int GoodsID) {
        this.GoodsID = GoodsID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String Portrait) {
        this.Portrait = Portrait;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public int getInventory() {
        return Inventory;
    }

    public void setInventory(int Inventory) {
        this.Inventory = Inventory;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public int getPlat() {
        return Plat;
    }

    public void setPlat(int Plat) {
        this.Plat = Plat;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getSpec() {
        return Spec;
    }

    public void setSpec(String Spec) {
        this.Spec = Spec;
    }

    public int getSales() {
        return Sales;
    }

    public void setSales(int Sales) {
        this.Sales = Sales;
    }

    public String getReurl() {
        return Reurl;
    }

    public void setReurl(String Reurl) {
        this.Reurl = Reurl;
    }
}
