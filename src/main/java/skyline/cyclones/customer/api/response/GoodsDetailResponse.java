/*
 * Holds a goods detail reply: a basic block with HTML detail and photos, the spec groups with
 * their options, and stock rows priced per option combination. A stock row is tied to a choice
 * through its Code, which is a group id and an item id joined by a colon, so Sku ids and Stock
 * codes are read together. Each option carries a client-only selected flag for picking; every
 * other value is read-only.
 */
package skyline.cyclones.customer.api.response;

import java.util.List;

/**
 * 商品详情 (202): Basic{Id, Name, Detail, Photos[{Medium}]},
 * Sku[{Id, Name, Items[{Id, Name}]}], Stock[{Id, Code "groupId:itemId", Price, Rebate, Inventory}].
 */
public class GoodsDetailResponse implements Data {

    private BasicBean Basic;
    private List<SkuBean> Sku;
    /**
     * One entry per priced combination. A Code of "3:7" matches the SkuBean with Id 3 and the
     * ItemsBean with Id 7 inside it.
     */
    private List<StockBean> Stock;

    public BasicBean getBasic() {
        return Basic;
    }

    public List<SkuBean> getSku() {
        return Sku;
    }

    public List<StockBean> getStock() {
        return Stock;
    }

    public static class BasicBean {

        private int Id;
        private String Name;
        /**
         * HTML
         */
        private String Detail;
        private List<PhotosBean> Photos;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getDetail() {
            return Detail;
        }

        public List<PhotosBean> getPhotos() {
            return Photos;
        }

        public static class PhotosBean {

            private String Medium;

            public String getMedium() {
                return Medium;
            }
        }
    }

    public static class SkuBean {

        private int Id;
        private String Name;
        private List<ItemsBean> Items;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        public static class ItemsBean {

            private int Id;
            private String Name;
            /**
             * Client state, not a server key.
             */
            private boolean selected;

            public int getId() {
                return Id;
            }

            public String getName() {
                return Name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }

    public static class StockBean {

        private int Id;
        private String Code;
        private double Price;
        private double Rebate;
        /**
         * Stock count for this one combination. The StockBean in GoodsSkuResponse has no such
         * field.
         */
        private int Inventory;

        public int getId() {
            return Id;
        }

        public String getCode() {
            return Code;
        }

        public double getPrice() {
            return Price;
        }

        public double getRebate() {
            return Rebate;
        }

        public int getInventory() {
            return Inventory;
        }
    }
}
