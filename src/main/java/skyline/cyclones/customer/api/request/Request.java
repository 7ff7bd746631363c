/*
 * Assembles one API call: a method code, optional data, and Global and Identity blocks, all
 * serialized together by Gson as the request body. getParamsBuilder supplies the endpoint URL from
 * the app's string resources, that JSON body, and the reply Type found by looking the method code
 * up in a static table. getMD5Str is a standalone helper that callers use to hash values before
 * putting them into request data.
 */
package skyline.cyclones.customer.api.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.lanravio.http.frame.packet.ApiRequest;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.response.AddressListResponse;
import skyline.cyclones.customer.api.response.AdverResponse;
import skyline.cyclones.customer.api.response.AttrIdResponse;
import skyline.cyclones.customer.api.response.CartResponse;
import skyline.cyclones.customer.api.response.CaseDetailResponse;
import skyline.cyclones.customer.api.response.CheckUpdateResponse;
import skyline.cyclones.customer.api.response.CollectionResponse;
import skyline.cyclones.customer.api.response.CreateOrderResponse;
import skyline.cyclones.customer.api.response.FlashSaleResponse;
import skyline.cyclones.customer.api.response.ForeManResponse;
import skyline.cyclones.customer.api.response.GoodsDetailResponse;
import skyline.cyclones.customer.api.response.GoodsPageResponse;
import skyline.cyclones.customer.api.response.GoodsSkuResponse;
import skyline.cyclones.customer.api.response.GoodsTypeResponse;
import skyline.cyclones.customer.api.response.JoiningServiceInfoResponse;
import skyline.cyclones.customer.api.response.JoiningServiceResponse;
import skyline.cyclones.customer.api.response.LoginResponse;
import skyline.cyclones.customer.api.response.MyCouponResponse;
import skyline.cyclones.customer.api.response.OneKeyOrderResponse;
import skyline.cyclones.customer.api.response.OrderInfoResponse;
import skyline.cyclones.customer.api.response.OrderListResponse;
import skyline.cyclones.customer.api.response.OtherServiceResponse;
import skyline.cyclones.customer.api.response.PhotoLibResponse;
import skyline.cyclones.customer.api.response.RecommandGoodsResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.api.response.UserRegisterResponse;
import skyline.cyclones.customer.common.CyclonesCustomerApplication;

/**
 * 接口请求: Method, Data, Global and Identity go out as JSON under these field names.
 * The Global is built with the request, so it carries the token the Session holds at that moment.
 */
public class Request implements ApiRequest {

    /**
     * 方法编号 → 返回类型 (the type each screen casts the reply to). Codes whose reply is not read
     * take Response<Object>.
     */
    private static final Map<String, Type> RESPONSE_TYPES = new HashMap<>();

    static {
        // Filled once at class load and only read afterwards. A code with no entry here, such as
        // "130" or "316", falls back to Response<Object>; for example "302" maps to
        // Response<List<OrderListResponse>>, the shape the order list screen casts to. Each
        // anonymous TypeToken subclass keeps the generic arguments at runtime, which a plain class
        // literal would lose.
        RESPONSE_TYPES.put("100", new TypeToken<Response<UserRegisterResponse>>() {
        }.getType());
        RESPONSE_TYPES.put("101", new TypeToken<Response<LoginResponse>>() {
        }.getType());
        RESPONSE_TYPES.put("102", new TypeToken<Response<List<AddressListResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("131", new TypeToken<Response<List<CollectionResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("200", new TypeToken<Response<List<RecommandGoodsResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("201", new TypeToken<Response<List<GoodsPageResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("202", new TypeToken<Response<GoodsDetailResponse>>() {
        }.getType());
        RESPONSE_TYPES.put("204", new TypeToken<Response<GoodsSkuResponse>>() {
        }.getType());
        RESPONSE_TYPES.put("250", new TypeToken<Response<List<GoodsTypeResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("300", new TypeToken<Response<CartResponse>>() {
        }.getType());
        RESPONSE_TYPES.put("301", new TypeToken<Response<CreateOrderResponse>>() {
        }.getType());
        RESPONSE_TYPES.put("302", new TypeToken<Response<List<OrderListResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("303", new TypeToken<Response<OrderInfoResponse>>() {
        }.getType());
        RESPONSE_TYPES.put("342", new TypeToken<Response<List<OneKeyOrderResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("401", new TypeToken<Response<FlashSaleResponse>>() {
        }.getType());
        RESPONSE_TYPES.put("412", new TypeToken<Response<List<MyCouponResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("700", new TypeToken<Response<List<AttrIdResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("701", new TypeToken<Response<List<ForeManResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("702", new TypeToken<Response<List<CaseListResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("703", new TypeToken<Response<CaseDetailResponse>>() {
        }.getType());
        RESPONSE_TYPES.put("704", new TypeToken<Response<List<JoiningServiceResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("705", new TypeToken<Response<JoiningServiceInfoResponse>>() {
        }.getType());
        RESPONSE_TYPES.put("706", new TypeToken<Response<OtherServiceResponse>>() {
        }.getType());
        RESPONSE_TYPES.put("709", new TypeToken<Response<List<PhotoLibResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("900", new TypeToken<Response<List<AdverResponse>>>() {
        }.getType());
        RESPONSE_TYPES.put("901", new TypeToken<Response<CheckUpdateResponse>>() {
        }.getType());
    }

    /**
     * Fallback for codes with no entry and for a null Method; Gson then reads the payload into
     * generic maps, lists and primitives instead of an entity class.
     */
    private static final Type UNREAD_RESPONSE = new TypeToken<Response<Object>>() {
    }.getType();

    /**
     * Gson serializes this object field by field, so these four field names become the top-level
     * JSON keys and renaming one changes the wire format.
     */
    private String Method;
    private Data Data;
    /**
     * Because Global is created with the Request, a Request built before a login and sent
     * afterwards still carries the earlier token; build a fresh Request after the token changes.
     */
    private Global Global = new Global();
    private Identity Identity = new Identity();

    public Request() {
        // Identity's getters answer "0" and ""; the fields carry the same on the wire.
        Identity.setId(Identity.getId());
        Identity.setKey(Identity.getKey());
    }

    /**
     * Returns the very String given to setMethod (some screens compare it with ==).
     */
    @Override
    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public Data getData() {
        return Data;
    }

    /**
     * Data may stay null; Gson omits null fields by default, so such a body has no Data key at
     * all.
     */
    public void setData(Data data) {
        Data = data;
    }

    @Override
    public ParamsBuilder getParamsBuilder() {
        return new ParamsBuilder() {
            @Override
            public String getUrl() {
                // Read through the application instance on each call, so it needs the application
                // object to exist already.
                return CyclonesCustomerApplication.getInstance().getString(R.string.api_url);
            }

            @Override
            public String getBody() {
                // Serializes the Request as it is when getBody runs, not when the builder was
                // made, so a setData call after getParamsBuilder still reaches the body. A new
                // Gson is created on every call.
                return new Gson().toJson(Request.this);
            }

            @Override
            public Type getResponseType() {
                // Never returns null: "101" gives Response<LoginResponse>, while an unknown code
                // or a null Method gives UNREAD_RESPONSE.
                Type type = Method == null ? null : RESPONSE_TYPES.get(Method);
                return type != null ? type : UNREAD_RESPONSE;
            }
        };
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits; callers upper-case it themselves.
     */
    public static String getMD5Str(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashing the UTF-8 bytes makes non-ASCII input hash the same whatever the device's
            // default charset is; a null s throws NullPointerException here.
            byte[] digest = md.digest(s.getBytes(Charset.forName("UTF-8")));
            // Signum 1 reads the digest as a positive number, so toString(16) gives lower-case hex
            // with no minus sign, but leading zero digits are dropped.
            String hex = new BigInteger(1, digest).toString(16);
            // Restores the dropped zeros: a digest whose first byte is 0x0a prints as 31 digits,
            // so one "0" is prepended to make 32.
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this path is not expected to run;
            // it rethrows unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
