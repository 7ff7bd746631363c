/*
 * Holds an order detail reply: a basic block with amount, date, order number and message, the
 * ordered goods as shared GoodsBean entries, and the delivery address under Logistics. Every value
 * is read-only. Date stays a string, so any date parsing is left to the caller.
 */
package skyline.cyclones.customer.api.response;

import java.util.List;

import skyline.cyclones.customer.api.entry.GoodsBean;

/**
 * 订单详情 (303): Basic{Amount, Date, OrderNo, Msg}, Goods, Logistics{Address{Contact, Address, Telphone}}.
 */
public class OrderInfoResponse implements Data {

    private BasicBean Basic;
    private List<GoodsBean> Goods;
    private LogisticsBean Logistics;

    public BasicBean getBasic() {
        return Basic;
    }

    public List<GoodsBean> getGoods() {
        return Goods;
    }

    public LogisticsBean getLogistics() {
        return Logistics;
    }

    public static class BasicBean {

        private double Amount;
        private String Date;
        private String OrderNo;
        private String Msg;

        public double getAmount() {
            return Amount;
        }

        public String getDate() {
            return Date;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public String getMsg() {
            return Msg;
        }
    }

    public static class LogisticsBean {

        /**
         * The address sits one level below Logistics, so the contact is reached with
         * getLogistics().getAddress().getContact(). Either link is null if it was never set.
         */
        private AddressBean Address;

        public AddressBean getAddress() {
            return Address;
        }

        public static class AddressBean {

            private String Contact;
            private String Address;
            private String Telphone;

            public String getContact() {
                return Contact;
            }

            public String getAddress() {
                return Address;
            }

            public String getTelphone() {
                return Telphone;
            }
        }
    }
}
