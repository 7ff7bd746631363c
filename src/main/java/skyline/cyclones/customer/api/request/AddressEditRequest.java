/*
 * Carries one int Id that Jackson writes from the annotated private field under the JSON key "Id";
 * there is only a setter.
 */
package skyline.cyclones.customer.api.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class AddressEditRequest implements Data {

    @JsonProperty("Id")
    private int Id;



    public void setId(int id) {
        Id = id;
    }
}
