/*
 * Empty marker interface that, unlike Data, does not extend ApiPacket; PagedRequestData implements
 * it.
 */
package skyline.cyclones.customer.api.request;

public interface RequestData {
}
