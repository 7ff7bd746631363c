/*
 * Holds an SKUBean (an Id and Quantity pair) plus four lists whose element type is left open, each
 * with a getter and setter.
 */
package skyline.cyclones.customer.api.response;

import java.util.List;

public class OneKeyOrderResponse implements Data {
    private SKUBean SKU;
    /**
     * Offers, Gifts, Propertys and Marketing are List<?>, so through these references elements can
     * be read only as Object and nothing but null can be added. Callers must cast each element.
     */
    private List<?> Offers;
    private List<?> Gifts;
    private List<?> Propertys;
    private List<?> Marketing;

    public SKUBean getSKU() {
        return SKU;
    }

    public void setSKU(SKUBean SKU) {
        this.SKU = SKU;
    }

    public List<?> getOffers() {
        return Offers;
    }

    public void setOffers(List<?> Offers) {
        this.Offers = Offers;
    }

    public List<?> getGifts() {
        return Gifts;
    }

    public void setGifts(List<?> Gifts) {
        this.Gifts = Gifts;
    }

    public List<?> getPropertys() {
        return Propertys;
    }

    public void setPropertys(List<?> Propertys) {
        this.Propertys = Propertys;
    }

    public List<?> getMarketing() {
        return Marketing;
    }

    public void setMarketing(List<?> Marketing) {
        this.Marketing = Marketing;
    }

    /**
     * The class is static, so it can be created without an outer OneKeyOrderResponse. Both of its
     * ints read 0 until they are set.
     */
    public static class SKUBean {
        /**
         * Id : 2
         * Quantity : 1
         */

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
}
