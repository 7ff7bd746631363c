/*
 * Read-only subcategory entry filled from the reply by Gson; with no setters its fields keep what
 * the reply held, and Brand or Specs stay null when the reply omits them.
 */
package skyline.cyclones.customer.api.entry;

import java.util.List;

/**
 * 子分类 inside GoodsTypeResponse.Items: Id, Name, Brand, Specs.
 */
public class GoodsTypeItemEntry {

    private int Id;
    private String Name;
    private List<BrandEntry> Brand;
    private List<SpecEntry> Specs;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public List<BrandEntry> getBrand() {
        return Brand;
    }

    public List<SpecEntry> getSpecs() {
        return Specs;
    }
}
