/*
 * Adds one int accessor, getPageCount, on top of the ApiResponse contract.
 */
package skyline.cyclones.customer.api.response;

import org.lanravio.http.frame.packet.ApiResponse;

public interface PagedResponse<T> extends ApiResponse<T>{
    int getPageCount();
}
