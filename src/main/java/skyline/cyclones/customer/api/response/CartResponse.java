/*
 * Holds the cart settlement reply as nested beans: a list of stores, each with rows that pair a
 * goods entry with that row's own quantity and total, plus one settlement total for the whole
 * cart. The class only stores values through getters and setters and computes no totals, so a
 * caller must read sums from Settle or work them out. Two classes are named SettleBean. The outer
 * one carries only Total. The one nested in ItemsBean carries Quantity and Total.
 */
package skyline.cyclones.customer.api.response;

import java.util.List;

/**
 * 购物车结算 (300): Settle : {"Total":37.5}
 * Stores : [{"Items":[{"Goods":{"Id":264,"GoodsId":12,"Name":"","Spec":"","Price":12.5,"Portrait":"","Rebate":15.0},"Settle":{"Quantity":3,"Total":37.5}}]}]
 */
public class CartResponse implements Data {

    private List<StoresBean> Stores;
    /**
     * Cart-wide total. In the sample above it is 37.5, which equals the Total of the single row.
     */
    private SettleBean Settle;

    public List<StoresBean> getStores() {
        return Stores;
    }

    public void setStores(List<StoresBean> Stores) {
        this.Stores = Stores;
    }

    public SettleBean getSettle() {
        return Settle;
    }

    public void setSettle(SettleBean Settle) {
        this.Settle = Settle;
    }

    public static class SettleBean {

        private double Total;

        public double getTotal() {
            return Total;
        }

        public void setTotal(double Total) {
            this.Total = Total;
        }
    }

    /**
     * Groups the rows of one store. The sample above has one store holding one row.
     */
    public static class StoresBean {

        private List<ItemsBean> Items;

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        public static class ItemsBean {

            /**
             * Goods.Id is the SKU id, Goods.GoodsId the goods id.
             */
            private GoodsBean Goods;
            /**
             * Inside ItemsBean the name SettleBean resolves to the nested ItemsBean.SettleBean
             * below, not the outer CartResponse.SettleBean, because a member class shadows the
             * outer one. So this field carries this row's Quantity and Total.
             */
            private SettleBean Settle;
            /**
             * Client state, not a server key: a parsed row starts checked.
             */
            private boolean checked = true;

            public GoodsBean getGoods() {
                return Goods;
            }

            public void setGoods(GoodsBean Goods) {
                this.Goods = Goods;
            }

            public SettleBean getSettle() {
                return Settle;
            }

            public void setSettle(SettleBean Settle) {
                this.Settle = Settle;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * Has no setters, so its values come only from the reply. In the sample, Price 12.5
             * times the row's Quantity 3 gives that row's Total of 37.5.
             */
            public static class GoodsBean {

                private int Id;
                private int GoodsId;
                private String Name;
                private String Spec;
                private double Price;
                private String Portrait;
                private double Rebate;

                public int getId() {
                    return Id;
                }

                public int getGoodsId() {
                    return GoodsId;
                }

                public String getName() {
                    return Name;
                }

                public String getSpec() {
                    return Spec;
                }

                public double getPrice() {
                    return Price;
                }

                public String getPortrait() {
                    return Portrait;
                }

                public double getRebate() {
                    return Rebate;
                }
            }

            public static class SettleBean {

                private int Quantity;
                private double Total;

                public int getQuantity() {
                    return Quantity;
                }

                /**
                 * Quantity and Total are independent fields. Setting one leaves the other
                 * unchanged, so a caller that changes the quantity must also set the total itself.
                 */
                public void setQuantity(int Quantity) {
                    this.Quantity = Quantity;
                }

                public double getTotal() {
                    return Total;
                }

                public void setTotal(double Total) {
                    this.Total = Total;
                }
            }
        }
    }
}
