package skyline.cyclones.customer.common;

import java.util.List;

import skyline.cyclones.customer.api.request.CartRequest;
import skyline.cyclones.customer.api.response.AddressListResponse;
import skyline.cyclones.customer.api.response.CartResponse;
import skyline.cyclones.customer.api.response.GoodsTypeResponse;
import skyline.cyclones.customer.api.response.PhotoLibResponse;

/**
 * Objects handed from one screen to the next (all null until a screen sets them).
 */
public class Constants {

    /**
     * 结算的购物车: the checked rows and their total.
     */
    public static CartResponse shoppingCarResponse;

    /**
     * 选中的收货地址
     */
    public static AddressListResponse address;

    /**
     * 再次购买的购物车
     */
    public static CartRequest cartRequest;

    /**
     * 商品分类 (reply of 250)
     */
    public static List<GoodsTypeResponse> goodsTypeResponseList;

    /**
     * 图库图片, for the image pager
     */
    public static List<PhotoLibResponse.PhotosBean> Photos;
}
