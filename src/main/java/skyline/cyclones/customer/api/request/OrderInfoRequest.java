/*
 * Sends one String under the JSON key "Value"; it has a setter but no getter.
 */
package skyline.cyclones.customer.api.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class OrderInfoRequest implements Data{



    @JsonProperty("Value")
    private String Value;

    public void setValue(String Value) {
        this.Value = Value;
    }
}
