/*
 * Empty class with no fields, and unlike its siblings it does not implement Data.
 */
package skyline.cyclones.customer.api.request;

public class AddressListRequest {
}
