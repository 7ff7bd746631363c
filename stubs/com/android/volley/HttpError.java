/*
 * Stand-in for the Volley fork the app was built on: a small working replacement holding only what
 * the app calls.
 */
package com.android.volley;

/**
 * A failed request. serverRespondedError is true when the server answered with a well-formed
 * envelope whose status is not success; causeMessage is then the server's own text. Otherwise no
 * usable answer came (no connection, timeout, HTTP error status, unreadable body) and causeMessage
 * says so in plain words.
 */
public class HttpError extends Exception {

    private final boolean serverRespondedError;
    private final String causeMessage;

    public HttpError(boolean serverRespondedError, String causeMessage, Throwable cause) {
        super(causeMessage, cause);
        this.serverRespondedError = serverRespondedError;
        this.causeMessage = causeMessage;
    }

    public boolean isServerRespondedError() {
        return serverRespondedError;
    }

    public String getCauseMessage() {
        return causeMessage;
    }

    @Override
    public String getMessage() {
        if (causeMessage != null && causeMessage.length() > 0) {
            return causeMessage;
        }
        return serverRespondedError ? "请求失败" : "网络异常，请稍后重试";
    }
}
