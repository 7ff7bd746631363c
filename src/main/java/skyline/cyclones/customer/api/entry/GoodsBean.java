/*
 * Holds one goods line: fields for Id, Name, Price, Quantity, Photo, Mold, Brand, SKU, SKUID, Spec
 * and Comment, plus two lists, with a plain getter and setter for each. Nothing is validated or
 * derived. Each setter stores its argument as given, and unset numeric fields stay 0 while object
 * fields stay null.
 */
package skyline.cyclones.customer.api.entry;

import java.util.List;

public class GoodsBean {

    private int Id;
    private String Name;
    /**
     * Price is a double, so sums and comparisons carry binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double Price;
    private int Quantity;
    private String Photo;
    private int Mold;
    private String Brand;
    private String SKU;
    private int SKUID;
    private String Spec;
    private int Comment;
    /**
     * Customize holds Key/Value string pairs and is null until set.
     */
    private List<CustomizeBean> Customize;
    /**
     * Marketing is untyped, so its elements come back as plain objects that callers must cast.
     */
    private List<?> Marketing;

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

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public int getMold() {
        return Mold;
    }

    public void setMold(int Mold) {
        this.Mold = Mold;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public int getSKUID() {
        return SKUID;
    }

    public void setSKUID(int SKUID) {
        this.SKUID = SKUID;
    }

    public String getSpec() {
        return Spec;
    }

    public void setSpec(String Spec) {
        this.Spec = Spec;
    }

    public int getComment() {
        return Comment;
    }

    public void setComment(int Comment) {
        this.Comment = Comment;
    }

    /**
     * This returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<CustomizeBean> getCustomize() {
        return Customize;
    }

    public void setCustomize(List<CustomizeBean> Customize) {
        this.Customize = Customize;
    }

    public List<?> getMarketing() {
        return Marketing;
    }

    public void setMarketing(List<?> Marketing) {
        this.Marketing = Marketing;
    }

    /**
     * A single key/value string pair; both fields start as null.
     */
    public static class CustomizeBean {

        private String Key;
        private String Value;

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
