/*
 * Feedback request data: a list of pairs, each serialized under the keys Key and Val.
 */
package skyline.cyclones.customer.api.request;

import java.util.List;

/**
 * 意见反馈 (198): consult : [{"Key":"内容","Val":"..."}]
 */
public class FeedBackRequest implements Data {

    private List<ConsultBean> consult;

    public List<ConsultBean> getConsult() {
        return consult;
    }

    public void setConsult(List<ConsultBean> consult) {
        this.consult = consult;
    }

    public static class ConsultBean {

        private String Key;
        private String Val;

        /**
         * The value argument lands in the field Val, so the JSON key stays Val whatever the
         * parameter is called.
         */
        public ConsultBean(String key, String value) {
            Key = key;
            Val = value;
        }

        public String getKey() {
            return Key;
        }
    }
}
