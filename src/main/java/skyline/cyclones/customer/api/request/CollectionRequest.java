/*
 * Request data for a favourite toggle; the capitalized field names are the JSON keys, and both
 * default to 0, which means remove until Status is set.
 */
package skyline.cyclones.customer.api.request;

/**
 * 收藏 (130): Id = goods id, Status 1 = add, 0 = remove.
 */
public class CollectionRequest implements Data {

    private int Id;
    private int Status;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
