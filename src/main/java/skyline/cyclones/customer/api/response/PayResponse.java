/*
 * Wraps one string, order_spec, with a getter and setter. Unlike its siblings, the field name is
 * lower case with an underscore.
 */
package skyline.cyclones.customer.api.response;

public class PayResponse implements Data {
    private String order_spec;

    public String getOrder_spec() {
        return order_spec;
    }

    public void setOrder_spec(String order_spec) {
        this.order_spec = order_spec;
    }
}
