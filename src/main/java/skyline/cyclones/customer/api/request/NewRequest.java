package skyline.cyclones.customer.api.request;

/**
 * Envelope whose Data is a RequestData (paging lives inside the data). No screen sends one.
 */
public class NewRequest {

    private RequestData Data;

    public NewRequest(RequestData data) {
        Data = data;
    }

    public RequestData getData() {
        return Data;
    }
}
