package skyline.cyclones.customer.api.entry;

import java.util.List;

/**
 * 规格组: Name, Items : [{"Id":1,"Name":"..."}]; an item Id is sent back as the "S" query.
 */
public class SpecEntry {

    private String Name;
    private List<ItemsBean> Items;

    public String getName() {
        return Name;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public static class ItemsBean {

        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}
