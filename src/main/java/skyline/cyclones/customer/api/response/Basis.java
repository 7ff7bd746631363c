package skyline.cyclones.customer.api.response;

/**
 * “basis”字段: status 1 = success, msg = the server's message.
 */
public class Basis {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }
}
