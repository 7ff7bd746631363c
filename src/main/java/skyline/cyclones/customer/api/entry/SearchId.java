/*
 * Data implementation that carries one string Id, which is null until setId is called.
 */
package skyline.cyclones.customer.api.entry;

import skyline.cyclones.customer.api.request.Data;

public class SearchId implements Data {
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
