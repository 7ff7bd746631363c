/*
 * Carries a single String Value, which Jackson writes under the JSON key "Value" through the
 * annotated field.
 */
package skyline.cyclones.customer.api.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class OneKeyOrderRequest implements Data {

    @JsonProperty("Value")
    private String Value;

    public void setValue(String Value) {
        this.Value = Value;
    }
}
