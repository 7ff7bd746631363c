/*
 * Describes one API call: its method code, plus the URL, JSON body and response type that a params
 * builder supplies for it.
 */
package org.lanravio.http.frame.packet;

public interface ApiRequest {
    String getMethod();

    ParamsBuilder getParamsBuilder();

    interface ParamsBuilder {
        String getUrl();

        String getBody();

        java.lang.reflect.Type getResponseType();
    }
}
