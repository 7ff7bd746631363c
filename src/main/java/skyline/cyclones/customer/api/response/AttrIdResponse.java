package skyline.cyclones.customer.api.response;

/**
 * 工种分类 (700 list item); also built locally as a sort option.
 */
public class AttrIdResponse implements Data {

    private int Id;
    private String Name;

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
}
