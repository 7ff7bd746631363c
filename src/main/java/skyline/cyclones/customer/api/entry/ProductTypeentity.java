/*
 * Wraps a single string that is read and written through getmString and setmString.
 */
package skyline.cyclones.customer.api.entry;

public class ProductTypeentity {
    private String mString;

    public String getmString() {
        return mString;
    }

    public void setmString(String mString) {
        this.mString = mString;
    }
}
