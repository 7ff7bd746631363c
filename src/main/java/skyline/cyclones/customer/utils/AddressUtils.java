package skyline.cyclones.customer.utils;

import skyline.cyclones.customer.api.response.AddressListResponse;

public class AddressUtils {

    /**
     * One line: city name followed by the street address, as the order screen shows it.
     */
    public static String getAddressToStr(AddressListResponse address) {
        StringBuilder sb = new StringBuilder();
        if (address.getCityName() != null) {
            sb.append(address.getCityName());
        }
        if (address.getAddress() != null) {
            sb.append(address.getAddress());
        }
        return sb.toString();
    }
}
