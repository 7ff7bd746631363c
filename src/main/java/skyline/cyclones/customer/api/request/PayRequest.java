/*
 * Same shape as ConfirmPaymentRequest: an int Id and a String Value under their annotated JSON
 * keys, set only through setters.
 */
package skyline.cyclones.customer.api.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class PayRequest implements Data{


    @JsonProperty("Id")
    private int Id;
    /* 交易号 或者交易状态 */
    @JsonProperty("Value")
    private String Value;


    public void setId(int Id) {
        this.Id = Id;
    }
    public void setValue(String Value) {
        this.Value = Value;
    }
}
