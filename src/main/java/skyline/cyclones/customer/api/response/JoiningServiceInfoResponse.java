/*
 * Holds one detailed entry behind getters and setters: corp, contact details, cost, description,
 * portrait, city, banner, address and a list of photo strings. It has the string fields of
 * JoiningServiceResponse without Id, and adds Description, Banner, Address and Photos.
 */
package skyline.cyclones.customer.api.response;

import java.util.List;

public class JoiningServiceInfoResponse implements Data {
    private String Corp;
    private String Telephone;
    private String Contact;
    /**
     * Cost is a String here, not a number, so it must be parsed before any arithmetic.
     */
    private String Cost;
    private String Description;
    private String Portrait;
    private String CityName;
    private String Banner;
    private String Address;
    /**
     * setPhotos stores the caller's list reference and getPhotos returns that same object, so a
     * change made through either side shows in both. The field is null until it is set.
     */
    private List<String> Photos;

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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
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

    public List<String> getPhotos() {
        return Photos;
    }

    public void setPhotos(List<String> Photos) {
        this.Photos = Photos;
    }

    public String getBanner() {
        return Banner;
    }

    public void setBanner(String banner) {
        Banner = banner;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
