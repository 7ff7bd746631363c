/*
 * Models an order payload as a tree of plain beans, and each nested static class mirrors one JSON
 * object from the samples in its comments. The top level holds an address, an invoice, a goods
 * list and several int and String settings. Every field is reached only through its getter and
 * setter pair, with no checks or defaults beyond Java's, so unset ints read 0 and unset objects
 * and lists read null. Each GoodsBean in the list carries a SKUBean with an item Id and a
 * Quantity, as in the sample.
 */
package skyline.cyclones.customer.api.request;

import java.util.List;

public class CreateOrderRequest implements Data {

    /**
     * Uses the nested AddressBean rather than EditAddressRequest, so it has no Id, Mobile or
     * ZipCode fields.
     */
    private AddressBean Address;
    /**
     * Coupon, Integral, Mold, Payment and VIP are primitive ints, so leaving one unset yields 0,
     * not null.
     */
    private int Coupon;
    private int Integral;
    private InvoiceBean Invoice;
    private int Mold;
    private int Payment;
    /**
     * Remark is the only top-level String and is null when not set.
     */
    private String Remark;
    private int VIP;
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getGoods.
     */
    private List<GoodsBean> Goods;

    public AddressBean getAddress() {
        return Address;
    }

    public void setAddress(AddressBean Address) {
        this.Address = Address;
    }

    public int getCoupon() {
        return Coupon;
    }

    public void setCoupon(int Coupon) {
        this.Coupon = Coupon;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int Integral) {
        this.Integral = Integral;
    }

    public InvoiceBean getInvoice() {
        return Invoice;
    }

    public void setInvoice(InvoiceBean Invoice) {
        this.Invoice = Invoice;
    }

    public int getMold() {
        return Mold;
    }

    public void setMold(int Mold) {
        this.Mold = Mold;
    }

    public int getPayment() {
        return Payment;
    }

    public void setPayment(int Payment) {
        this.Payment = Payment;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getVIP() {
        return VIP;
    }

    public void setVIP(int VIP) {
        this.VIP = VIP;
    }

    public List<GoodsBean> getGoods() {
        return Goods;
    }

    public void setGoods(List<GoodsBean> Goods) {
        this.Goods = Goods;
    }

    /**
     * All five address fields are Strings, including CityId.
     */
    public static class AddressBean {

        private String Address;
        private String CityId;
        private String CityName;
        private String Contact;
        private String Telephone;

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String CityId) {
            this.CityId = CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getContact() {
            return Contact;
        }

        public void setContact(String Contact) {
            this.Contact = Contact;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }
    }

    public static class InvoiceBean {
        /**
         * Describe : 啊哈哈哈哈哈哈哈
         * Mold : 0
         * Status : 1
         * Title : 啊哈哈哈
         */

        private List<?> Body;
        private String Describe;
        /**
         * Mold is a String here, while the order's own Mold is an int, so the two cannot be
         * assigned to each other directly.
         */
        private String Mold;
        /**
         * Status is a primitive int and defaults to 0.
         */
        private int Status;
        private String Title;

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public String getMold() {
            return Mold;
        }

        public void setMold(String Mold) {
            this.Mold = Mold;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public List<?> getBody() {
            return Body;
        }

        public void setBody(List<?> Body) {
            this.Body = Body;
        }

        public static class TmpBodyBean {
        }
    }

    /**
     * One ordered item: a SKUBean plus four wildcard lists whose element types the code leaves
     * open.
     */
    public static class GoodsBean {
        /**
         * SKU : {"Id":264,"Quantity":4}
         * Gifts : []
         * Marketing : []
         * Offers : []
         * Propertys : []
         */

        private SKUBean SKU;
        /**
         * Declared as List<?>, so the lists returned by the getters accept no new elements except
         * null without a cast.
         */
        private List<?> Gifts;
        private List<?> Marketing;
        private List<?> Offers;
        private List<?> Propertys;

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
         * Per the sample, an item id and a quantity, both ints that default to 0.
         */
        public static class SKUBean {
            /**
             * Id : 264
             * Quantity : 4
             */

            private int Id;
            /**
             * Quantity has no bounds, so zero or negative values pass through unchanged.
             */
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

        public static class GiftsBean {
        }

        public static class MarketingBean {
        }

        public static class OffersBean {
        }

        public static class PropertysBean {
        }
    }


}
