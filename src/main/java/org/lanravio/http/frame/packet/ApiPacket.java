package org.lanravio.http.frame.packet;

/**
 * Marks a bean that is sent as part of a request.
 */
public interface ApiPacket {
}
