package skyline.cyclones.customer.api.request;

/**
 * 案例列表项 (702 reply). A reply entity kept in this package, where the screens import it from.
 */
public class CaseListResponse implements skyline.cyclones.customer.api.response.Data {

    private int Id;
    private String Name;
    private String Covers;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCovers() {
        return Covers;
    }
}
