/*
 * Holds one city name, read and set through its accessors.
 */
package skyline.cyclones.customer.api.entry;

public class Cityentity {

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
