/*
 * Holds one summary entry, an int Id plus corp, telephone, contact, cost, portrait and city
 * strings, with getters and setters. QualifiedBean in ServiceRecommendResponse declares the same
 * seven fields.
 */
package skyline.cyclones.customer.api.response;

public class JoiningServiceResponse implements Data {

    /**
     * Id is the only non-string field, and it reads 0 until it is set.
     */
    private int Id;
    private String Corp;
    private String Telephone;
    private String Contact;
    /**
     * Cost is kept as a String, not a number.
     */
    private String Cost;
    private String Portrait;
    private String CityName;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getCorp() {
        return Corp;
    }

    public void setCorp(String Corp) {
        this.Corp = Corp;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String Cost) {
        this.Cost = Cost;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String Portrait) {
        this.Portrait = Portrait;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }
}
