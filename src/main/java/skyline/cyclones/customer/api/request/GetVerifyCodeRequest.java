/*
 * Sends a Mobile and a Mode, both Strings written under their annotated JSON keys and reachable
 * only through setters.
 */
package skyline.cyclones.customer.api.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetVerifyCodeRequest implements Data {


    @JsonProperty("Mobile")
    private String Mobile;
    @JsonProperty("Mode")
    private String Mode;

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setMode(String mode) {
        Mode = mode;
    }
}
