package org.lanravio.http.frame.packet;

/**
 * A parsed answer of the API.
 *
 * @param <T> the data it carries
 */
public interface ApiResponse<T> {

    Page getPage();

    boolean isSuccess();

    int getResultCode();

    T getData();

    String getMessage();
}
