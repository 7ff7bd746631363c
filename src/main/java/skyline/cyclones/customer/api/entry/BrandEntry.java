package skyline.cyclones.customer.api.entry;

/**
 * 品牌: Key = brand id (sent back as the "B" query), Value = label.
 */
public class BrandEntry {

    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
