/*
 * Holds a goods spec reply for choosing options: the goods name and portrait, the spec groups with
 * their options, and stock rows priced per combination and keyed by a "groupId:itemId" Code. It
 * has the same Sku and Stock shape as GoodsDetailResponse, except that its StockBean has no
 * Inventory and there is no basic block or photo list. Each option has a client-only selected
 * flag, which is false until it is set.
 */
package skyline.cyclones.customer.api.response;

import java.util.List;

/**
 * 商品规格 (204): Goods{Name, Portrait}, Sku[{Id, Name, Items[{Id, Name}]}],
 * Stock[{Id, Code "groupId:itemId", Price, Rebate}].
 */
public class GoodsSkuResponse implements Data {

    private GoodsBean Goods;
    private List<SkuBean> Sku;
    /**
     * To find a price, build the code from the chosen ids and look it up: group 2 with item 5
     * gives "2:5", and that row supplies the Price and Rebate.
     */
    private List<StockBean> Stock;

    public GoodsBean getGoods() {
        return Goods;
    }

    public List<SkuBean> getSku() {
        return Sku;
    }

    public List<StockBean> getStock() {
        return Stock;
    }

    public static class GoodsBean {

        private String Name;
        private String Portrait;

        public String getName() {
            return Name;
        }

        public String getPortrait() {
            return Portrait;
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
    }
}
