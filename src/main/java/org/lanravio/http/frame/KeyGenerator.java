package org.lanravio.http.frame;

import org.lanravio.http.frame.packet.ApiRequest;

/**
 * Makes the key a request is queued (and can be cancelled) under.
 */
public interface KeyGenerator {

    /**
     * The key is the request's method code, or "" when it has none.
     */
    KeyGenerator DEFAULT_KEY_GENERATOR = new KeyGenerator() {
        @Override
        public String generateKey(ApiRequest apiRequest) {
            String method = apiRequest != null ? apiRequest.getMethod() : null;
            return method != null ? method : "";
        }
    };

    String generateKey(ApiRequest apiRequest);
}
