/*
 * Wraps a single list of Query entries in the consult field, which stays null until setConsult
 * supplies one.
 */
package skyline.cyclones.customer.api.request;

import java.util.List;

import skyline.cyclones.customer.api.entry.Query;

public class KeyValueRequest implements Data{


    private List<Query> consult;

    public List<Query> getConsult() {
        return consult;
    }

    public void setConsult(List<Query> consult) {
        this.consult = consult;
    }
}
