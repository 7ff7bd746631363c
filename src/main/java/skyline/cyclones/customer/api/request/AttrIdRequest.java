/*
 * Holds two ints, Id and Mid, each serialized under the JSON key named in its field annotation;
 * both stay 0 if never set.
 */
package skyline.cyclones.customer.api.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class AttrIdRequest implements Data {



    @JsonProperty("Id")
    private int Id;

    @JsonProperty("Mid")
    private int Mid;


    public void setId(int id) {
        Id = id;
    }

    public void setMid(int mid) {
        Mid = mid;
    }
}
