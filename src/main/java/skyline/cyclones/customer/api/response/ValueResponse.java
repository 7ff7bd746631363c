/*
 * Carries one string, Value, with a getter and setter, in the same shape as CreateOrderResponse.
 */
package skyline.cyclones.customer.api.response;

public class ValueResponse implements Data {
    private String Value;

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
