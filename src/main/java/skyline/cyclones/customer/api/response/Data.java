package skyline.cyclones.customer.api.response;

/**
 * 服务端JSON中 “data” 字段的泛型接口
 */
public interface Data {
}
