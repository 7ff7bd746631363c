/*
 * One filter entry, written as {"Key":...,"Val":...}; both fields can only be set and stay null if
 * unset.
 */
package skyline.cyclones.customer.api.request;

import org.codehaus.jackson.annotate.JsonProperty;

public  class QueryString {

    @JsonProperty("Key")
    private  String Key;

    @JsonProperty("Val")
    private  String Val;

    public void setKey(String key) {
        Key = key;
    }

    public void setVal(String val) {
        Val = val;
    }
}
