/*
 * Holds one String Value with a getter and a setter, and the field has no Jackson annotation.
 */
package skyline.cyclones.customer.api.request;

public class OrderTotalRequest implements  Data{

    private String Value;

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
