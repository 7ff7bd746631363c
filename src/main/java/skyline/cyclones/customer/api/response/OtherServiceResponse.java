/*
 * Read-only service introduction: a title, plus its body as HTML in Remark.
 */
package skyline.cyclones.customer.api.response;

/**
 * 服务介绍 (706): Title, Remark (HTML).
 */
public class OtherServiceResponse implements Data {

    private String Title;
    private String Remark;

    public String getTitle() {
        return Title;
    }

    public String getRemark() {
        return Remark;
    }
}
