/*
 * Holds a case detail reply as two read-only parts: the case's covers and HTML content, and the
 * mechanic's avatar, contact and cost.
 */
package skyline.cyclones.customer.api.response;

/**
 * 案例详情 (703): Info{Covers, Content}, Mechanic{Avatar, Contact, Cost}.
 */
public class CaseDetailResponse implements Data {

    private InfoBean Info;
    private MechanicBean Mechanic;

    public InfoBean getInfo() {
        return Info;
    }

    public MechanicBean getMechanic() {
        return Mechanic;
    }

    public static class InfoBean {

        /**
         * A single string, not a list of photo beans like the other replies use.
         */
        private String Covers;
        /**
         * HTML
         */
        private String Content;

        public String getCovers() {
            return Covers;
        }

        public String getContent() {
            return Content;
        }
    }

    public static class MechanicBean {

        private String Avatar;
        private String Contact;
        /**
         * Stored as a double, so the amount is floating point rather than an exact decimal.
         */
        private double Cost;

        public String getAvatar() {
            return Avatar;
        }

        public String getContact() {
            return Contact;
        }

        public double getCost() {
            return Cost;
        }
    }
}
