/*
 * Order state change request data; Id picks the action and Value names the order, and an unset Id
 * goes out as 0, which matches neither listed action.
 */
package skyline.cyclones.customer.api.request;

/**
 * 修改订单状态 (316): Id 1 = confirm receipt, 2 = cancel; Value = order number.
 */
public class OrderEditStateRequest implements Data {

    private int Id;
    private String Value;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
