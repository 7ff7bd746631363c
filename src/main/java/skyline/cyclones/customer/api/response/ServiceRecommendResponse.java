/*
 * Holds two lists, qualified and mechanic, of its nested bean types, with getters and setters.
 * MechanicBean repeats the eleven fields of ForeManResponse with matching types, and QualifiedBean
 * repeats the seven fields of JoiningServiceResponse. Neither nested class extends those top-level
 * types or converts to them, so using one where the other is expected needs a field-by-field copy.
 * Unlike the other classes here, the two list fields have lower-case names.
 */
package skyline.cyclones.customer.api.response;

import java.util.List;

public class ServiceRecommendResponse implements Data {

    /**
     * Both lists are null until they are set. The setters keep the caller's list reference itself,
     * so later changes to that list show here.
     */
    private List<QualifiedBean> qualified;
    private List<MechanicBean> mechanic;

    public List<MechanicBean> getMechanic() {
        return mechanic;
    }

    public void setMechanic(List<MechanicBean> mechanic) {
        this.mechanic = mechanic;
    }

    public List<QualifiedBean> getQualified() {
        return qualified;
    }

    public void setQualified(List<QualifiedBean> qualified) {
        this.qualified = qualified;
    }

    /**
     * Unlike ForeManResponse, this class does not implement Serializable, so it cannot be passed
     * where a Serializable is required without conversion.
     */
    public static class MechanicBean{

        private String Contact;
        private String Telephone;
        private String Units;
        private String Avatar;
        /**
         * Cases and Mold are ints and Cost is a double, and all three read 0 until they are set.
         * An unset value therefore looks the same as a real zero.
         */
        private int Cases;
        private String CityName;
        private String Skill;
        private String Description;
        /**
         * Mold is a raw int, and no meaning is given to its values here.
         */
        private int Mold;
        private double Cost;
        private int Id;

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

        public int getMold() {
            return Mold;
        }

        public void setMold(int Mold) {
            this.Mold = Mold;
        }
    }

    /**
     * Keeps Cost as a String, as JoiningServiceResponse does, whereas MechanicBean keeps Cost as a
     * double. Code that handles both kinds must treat cost differently.
     */
    public static class QualifiedBean{

        /**
         * Id reads 0 until it is set.
         */
        private int Id;
        private String Corp;
        private String Telephone;
        private String Contact;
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

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getPortrait() {
            return Portrait;
        }

        public void setPortrait(String portrait) {
            Portrait = portrait;
        }
    }
}
