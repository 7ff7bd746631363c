/*
 * One read-only entry of the order list: a basic block with order number, amount, fare, message
 * and status code, plus the order's goods as shared GoodsBean entries.
 */
package skyline.cyclones.customer.api.response;

import java.util.List;

import skyline.cyclones.customer.api.entry.GoodsBean;

/**
 * 订单列表项 (302): Basic{OrderNo, Amount, Fare, Msg, Status}, Goods.
 * Status 1 = unpaid, 2 = to ship, 3 = shipped, 5 = done.
 */
public class OrderListResponse implements Data {

    private BasicBean Basic;
    private List<GoodsBean> Goods;

    public BasicBean getBasic() {
        return Basic;
    }

    public List<GoodsBean> getGoods() {
        return Goods;
    }

    public static class BasicBean {

        private String OrderNo;
        private double Amount;
        private double Fare;
        private String Msg;
        /**
         * Only 1, 2, 3 and 5 are listed in the note above. Any other code is passed to the caller
         * unchanged.
         */
        private int Status;

        public String getOrderNo() {
            return OrderNo;
        }

        public double getAmount() {
            return Amount;
        }

        public double getFare() {
            return Fare;
        }

        public String getMsg() {
            return Msg;
        }

        public int getStatus() {
            return Status;
        }
    }
}
