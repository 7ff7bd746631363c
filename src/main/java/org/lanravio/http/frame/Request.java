package org.lanravio.http.frame;

import android.app.Dialog;

/**
 * A request the executor queues. It carries the loading dialog the executor may show for it and
 * dismisses that dialog however the request ends: answered, failed or cancelled.
 *
 * @param <T> the result handed to the listener
 */
public abstract class Request<T> extends com.android.volley.Request<T> {

    /**
     * Set and shown by the executor when a loading dialog was asked for.
     */
    public Dialog progressDialog;

    private String key;

    public Request(int method, String url) {
        super(method, url);
    }

    /**
     * The key is also the queue tag, so the executor can cancel by it.
     */
    public void setKey(String key) {
        this.key = key;
        setTag(key);
    }

    public String getKey() {
        return key;
    }

    @Override
    public void cancel() {
        super.cancel();
        dismissProgressDialog();
    }

    @Override
    protected void onFinish() {
        dismissProgressDialog();
    }

    private void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window of a finished activity is already gone
            }
        }
    }
}
