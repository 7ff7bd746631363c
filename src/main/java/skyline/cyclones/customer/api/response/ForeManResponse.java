/*
 * Bundles one record's eleven values (an int Id, counts, a double Cost and several strings) behind
 * getters and setters that do no validation. Unlike most classes here, it also implements
 * Serializable. Every field is a primitive or a String, so Java serialization can write out the
 * whole object with no extra handling.
 */
package skyline.cyclones.customer.api.response;

import java.io.Serializable;

public class ForeManResponse implements Data, Serializable {
    /**
     * Primitive fields default to 0 and strings to null until they are set, so a zero Id or Cases
     * can mean a real zero or an unset value.
     */
    private int Id;
    private String Telephone;
    private String Contact;
    /**
     * Cost is a double here, while JoiningServiceResponse keeps Cost as a String, so cost values
     * need different handling in the two classes.
     */
    private double Cost;
    private String Units;
    private String Skill;
    private String Description;
    private String Avatar;
    private int Cases;
    private String CityName;
    /**
     * Mold is a raw int, and no meaning is given to its values here, so callers must interpret it
     * themselves.
     */
    private int Mold;

    public int getMold() {
        return Mold;
    }

    public void setMold(int mold) {
        Mold = mold;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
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

    public double getCost() {
        return Cost;
    }

    public void setCost(double Cost) {
        this.Cost = Cost;
    }

    public String getUnits() {
        return Units;
    }

    public void setUnits(String Units) {
        this.Units = Units;
    }

    public String getSkill() {
        return Skill;
    }

    public void setSkill(String Skill) {
        this.Skill = Skill;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public int getCases() {
        return Cases;
    }

    public void setCases(int Cases) {
        this.Cases = Cases;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }
}
