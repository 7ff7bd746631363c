/*
 * Marker interface that extends ApiPacket without adding members; many payload classes in this
 * package implement it.
 */
package skyline.cyclones.customer.api.request;

import org.lanravio.http.frame.packet.ApiPacket;

public interface Data extends ApiPacket {

}
