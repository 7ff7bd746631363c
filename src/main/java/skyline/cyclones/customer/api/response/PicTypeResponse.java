/*
 * One read-only gallery category holding just its name.
 */
package skyline.cyclones.customer.api.response;

/**
 * 图库分类: Name.
 */
public class PicTypeResponse implements Data {

    private String Name;

    public String getName() {
        return Name;
    }
}
