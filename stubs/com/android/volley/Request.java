/*
 * Stand-in for the Volley fork the app was built on: a small working replacement holding only what
 * the app calls.
 */
package com.android.volley;

/**
 * One HTTP call run by a {@link RequestQueue}. parseNetworkResponse runs on the queue's worker
 * thread; deliverResponse, deliverError and onFinish run on the main thread.
 */
public abstract class Request<T> {

    public interface Method {
        int POST = 1;
    }

    private final int method;
    private final String url;
    private String tag;
    private volatile boolean canceled;

    public Request(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * After this no result is delivered.
     */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Body sent with a POST, or null for none.
     */
    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    /**
     * Turns the answer into the result; throws HttpError when it is not a usable one.
     */
    protected abstract T parseNetworkResponse(int statusCode, byte[] data) throws HttpError;

    protected abstract void deliverResponse(T response);

    protected abstract void deliverError(HttpError error);

    /**
     * Called on the main thread once the request has ended, delivered or cancelled.
     */
    protected void onFinish() {
    }
}
