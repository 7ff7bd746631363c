/*
 * Holds three ints, Id, Agent and Mid, each written under its annotated JSON key; any field left
 * unset stays 0.
 */
package skyline.cyclones.customer.api.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class DataIdRequest implements Data{


    @JsonProperty("Id")
    private int Id;

    @JsonProperty("Agent")
    private int Agent;

    @JsonProperty("Mid")
    private int Mid;


    public void setId(int id) {
        Id = id;
    }

    public void setAgent(int agent) {
        Agent = agent;
    }

    public void setMid(int mid) {
        Mid = mid;
    }
}
