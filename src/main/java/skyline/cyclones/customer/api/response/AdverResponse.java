package skyline.cyclones.customer.api.response;

/**
 * 广告 (900 list item): Img = image url.
 */
public class AdverResponse implements Data {

    private String Img;

    public String getImg() {
        return Img;
    }
}
