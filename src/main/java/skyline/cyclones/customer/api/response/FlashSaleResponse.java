/*
 * Holds a flash-sale reply: one timing block with start and expiry times in seconds, and the list
 * of goods on sale. Only Start has a setter, so a caller can replace it after parsing while
 * Expired stays as received.
 */
package skyline.cyclones.customer.api.response;

import java.util.List;

/**
 * 限时抢购 (401): Info{Start, Expired} in seconds, Goods[{GoodsID, MID, Name, Portrait, MaxPrice}].
 */
public class FlashSaleResponse implements Data {

    private InfoBean Info;
    private List<GoodsBean> Goods;

    public InfoBean getInfo() {
        return Info;
    }

    public List<GoodsBean> getGoods() {
        return Goods;
    }

    public static class InfoBean {

        /**
         * Both times are longs in seconds. Multiply them by 1000 before comparing them with a
         * millisecond clock such as System.currentTimeMillis().
         */
        private long Start;
        private long Expired;

        public long getStart() {
            return Start;
        }

        public void setStart(long start) {
            Start = start;
        }

        public long getExpired() {
            return Expired;
        }
    }

    public static class GoodsBean {

        private int GoodsID;
        private int MID;
        private String Name;
        private String Portrait;
        private double MaxPrice;

        public int getGoodsID() {
            return GoodsID;
        }

        public int getMID() {
            return MID;
        }

        public String getName() {
            return Name;
        }

        public String getPortrait() {
            return Portrait;
        }

        public double getMaxPrice() {
            return MaxPrice;
        }
    }
}
