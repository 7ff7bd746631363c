package org.lanravio.http.frame;

import com.android.volley.HttpError;
import com.android.volley.ResponseListener;
import com.google.gson.Gson;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import java.nio.charset.Charset;

/**
 * Posts the JSON body of the params to their URL and reads the answer with Gson into the params'
 * response type. An envelope whose status is success goes to onResponse; any other envelope is an
 * error the server answered, carrying its message; no answer, an HTTP error status or an unreadable
 * body is an error the server did not answer.
 *
 * @param <T> the parsed answer
 */
public class PojoRequest<T> extends Request<T> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Gson GSON = new Gson();

    private final ApiRequest.ParamsBuilder params;
    private final ResponseListener<T> listener;

    public PojoRequest(int method, ApiRequest.ParamsBuilder params, ResponseListener<T> listener) {
        super(method, params.getUrl());
        this.params = params;
        this.listener = listener;
    }

    @Override
    public byte[] getBody() {
        String body = params.getBody();
        return body != null ? body.getBytes(UTF_8) : null;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T parseNetworkResponse(int statusCode, byte[] data) throws HttpError {
        if (statusCode < 200 || statusCode >= 300) {
            throw new HttpError(false, "服务器繁忙，请稍后重试（" + statusCode + "）", null);
        }
        T result;
        try {
            result = (T) GSON.fromJson(new String(data, UTF_8), params.getResponseType());
        } catch (RuntimeException e) {
            throw new HttpError(false, "数据解析失败", e);
        }
        if (result == null) {
            throw new HttpError(false, "服务器没有返回数据", null);
        }
        if (result instanceof ApiResponse && !((ApiResponse<?>) result).isSuccess()) {
            throw new HttpError(true, ((ApiResponse<?>) result).getMessage(), null);
        }
        return result;
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    protected void deliverError(HttpError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
}
