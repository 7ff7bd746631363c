/*
 * Implements Data but has no fields, so it carries no payload of its own.
 */
package skyline.cyclones.customer.api.request;

public class OrderListRequest implements Data {



}
