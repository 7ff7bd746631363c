/*
 * Sends an int Id and an int Status under their annotated JSON keys; both stay 0 when not set.
 */
package skyline.cyclones.customer.api.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GoodsTypeRequest implements Data {

    @JsonProperty("Id")
    private int Id;

    @JsonProperty("Status")
    private  int Status;


    public void setId(int id) {
        Id = id;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
