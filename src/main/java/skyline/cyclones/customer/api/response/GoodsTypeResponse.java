/*
 * One read-only goods category: its id, its name, the icon number Active, and its sub-types as
 * GoodsTypeItemEntry objects.
 */
package skyline.cyclones.customer.api.response;

import java.util.List;

import skyline.cyclones.customer.api.entry.GoodsTypeItemEntry;

/**
 * 商品分类 (250 list item): Id, Name, Active (icon 1-6), Items (sub-types).
 */
public class GoodsTypeResponse implements Data {

    private int Id;
    private String Name;
    /**
     * An int that the note above limits to 1 through 6. No check is made here.
     */
    private int Active;
    private List<GoodsTypeItemEntry> Items;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getActive() {
        return Active;
    }

    public List<GoodsTypeItemEntry> getItems() {
        return Items;
    }
}
