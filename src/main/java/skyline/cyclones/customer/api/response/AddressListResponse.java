/*
 * One delivery address from the address list reply, where every value is a string except Id. Gson
 * fills the capitalized fields from keys of the same names, so renaming a field here also changes
 * the JSON key it is read from. Setters allow each value to be changed after parsing.
 */
package skyline.cyclones.customer.api.response;

/**
 * 收货地址 (102 list item). Field names match CreateOrderRequest.AddressBean, which ApiUtil.setFrom
 * fills from it.
 */
public class AddressListResponse implements Data {

    /**
     * Primitive int, so an address whose reply lacks Id reads as 0 rather than null.
     */
    private int Id;
    private String Address;
    /**
     * Kept as a String unlike Id, so a numeric or text city id from the server is held as text;
     * compare it with equals, not ==.
     */
    private String CityId;
    private String CityName;
    private String Contact;
    private String Mobile;
    private String Telephone;
    private String ZipCode;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }
}
