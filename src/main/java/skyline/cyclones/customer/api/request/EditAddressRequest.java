/*
 * Carries one address for editing: seven String fields and an int Id, each serialized under the
 * JSON key named in its annotation. Setters are the only access, and each assigns its value
 * without any check.
 */
package skyline.cyclones.customer.api.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class EditAddressRequest implements Data {


    @JsonProperty("Address")
    private String Address;

    /**
     * CityId is a String, not an int, so a numeric city id is passed in as text.
     */
    @JsonProperty("CityId")
    private String CityId;

    @JsonProperty("CityName")
    private String CityName;

    @JsonProperty("Contact")
    private String Contact;

    /**
     * Id is a primitive int, so an Id that is never set is sent as 0 rather than left out.
     */
    @JsonProperty("Id")
    private int Id;

    @JsonProperty("Mobile")
    private String Mobile;

    @JsonProperty("Telephone")
    private String Telephone;

    @JsonProperty("ZipCode")
    private String ZipCode;


    public void setId(int id) {
        Id = id;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }


    public void setAddress(String address) {
        Address = address;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }
}
