/*
 * Groups one SKU, with its id and quantity, together with four untyped lists for gifts, marketing,
 * offers and properties. Each field has a plain getter and setter.
 */
package skyline.cyclones.customer.api.entry;

import java.util.List;

public class ItemsBean {

    private SKUBean SKU;
    /**
     * These lists are declared as List<?>, so elements are read as plain objects. The empty nested
     * classes below are not their declared element type.
     */
    private List<?> Gifts;
    private List<?> Marketing;
    private List<?> Offers;
    private List<?> Propertys;

    /**
     * Returns null until setSKU is called.
     */
    public SKUBean getSKU() {
        return SKU;
    }

    public void setSKU(SKUBean SKU) {
        this.SKU = SKU;
    }

    public List<?> getGifts() {
        return Gifts;
    }

    public void setGifts(List<?> Gifts) {
        this.Gifts = Gifts;
    }

    public List<?> getMarketing() {
        return Marketing;
    }

    public void setMarketing(List<?> Marketing) {
        this.Marketing = Marketing;
    }

    public List<?> getOffers() {
        return Offers;
    }

    public void setOffers(List<?> Offers) {
        this.Offers = Offers;
    }

    public List<?> getPropertys() {
        return Propertys;
    }

    public void setPropertys(List<?> Propertys) {
        this.Propertys = Propertys;
    }

    /**
     * Id and Quantity default to 0 until set.
     */
    public static class SKUBean {

        private int Id;
        private int Quantity;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            this.Id = id;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int Quantity) {
            this.Quantity = Quantity;
        }
    }

    /**
     * This class has no fields or methods.
     */
    public static class GiftsBean {
    }

    public static class MarketingBean {
    }

    public static class OffersBean {
    }

    public static class PropertysBean {
    }
}
