package skyline.cyclones.customer.api.entry;

/**
 * One query pair: {"Key":"Status","Val":"1"}. Values are strings, numbers included.
 */
public class Query {

    private String Key;
    private String Val;

    public Query(String key, String value) {
        Key = key;
        Val = value;
    }
}
