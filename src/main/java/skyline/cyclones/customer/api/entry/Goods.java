/*
 * Holds a goods id and quantity as a Serializable object that is written only through setters.
 * Jackson maps the two fields to the JSON keys "Id" and "Quantity".
 */
package skyline.cyclones.customer.api.entry;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Goods implements Serializable {

    @JsonProperty("Id")
    private int Id;
    @JsonProperty("Quantity")
    private int Quantity;

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }
}
