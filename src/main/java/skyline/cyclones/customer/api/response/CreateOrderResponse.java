/*
 * Carries a single string, Value, through a getter and setter, and implements the Data marker.
 */
package skyline.cyclones.customer.api.response;

public class CreateOrderResponse implements Data {
    private String Value;

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
