package skyline.cyclones.customer.api.entry;

/**
 * 省/市/区 one row of the area picker: id, circleid (the key of its children), circlename.
 */
public class Area {

    private int id;
    private Integer circleid;
    private String circlename;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getCircleid() {
        return circleid;
    }

    public void setCircleid(Integer circleid) {
        this.circleid = circleid;
    }

    public String getCirclename() {
        return circlename;
    }

    public void setCirclename(String circlename) {
        this.circlename = circlename;
    }
}
