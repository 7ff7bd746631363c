/*
 * Marker interface that extends ApiPacket and adds no members of its own.
 */
package skyline.cyclones.customer.api.request;

import org.lanravio.http.frame.packet.ApiPacket;

public interface Conditions extends ApiPacket {

}
