/*
 * Sends HTTP requests through one shared Volley RequestQueue, created lazily by getInstance.
 * Callers either pass a ready Request or an ApiRequest with a listener. The ApiRequest is wrapped
 * into a POST PojoRequest and given a key, which is generated when none is passed. Every path ends
 * in the Request-taking execute, which checks for the main thread, restarts a stopped queue and
 * enqueues the request. It may then attach a loading dialog that cancels the request when the
 * dialog is cancelled. The deprecated TaskResultPicker path adapts an older callback interface and
 * throttles error toasts through a static timestamp.
 */
package org.lanravio.http.frame.toolbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.android.volley.HttpError;
import com.android.volley.RequestQueue;
import com.android.volley.ResponseListener;
import com.android.volley.toolbox.Volley;
import com.jczh.framework.BaseApplaction;
import com.jczh.framework.utils.ToastMaster;
import com.jczh.framework.utils.Utils;
import com.jczh.framework.widget.LoadingDialog;

import org.lanravio.http.frame.KeyGenerator;
import org.lanravio.http.frame.PojoRequest;
import org.lanravio.http.frame.Request;
import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

/**
 * Http请求执行器类文件
 * 
 */
public class HttpTaskExecutor {
	
	public static HttpTaskExecutor instance = null;
	/**
	 * Time in milliseconds of the last error toast shown; it is static, so the throttle spans
	 * every caller.
	 */
	public  static long lastToastTime = 0;
	
	private RequestQueue requestQueue;
	/**
	 * Set by stop() and cleared by restart(); restartIfStopped reads it so a new request never
	 * lands in a stopped queue.
	 */
	private boolean stop = false;
	
	private HttpTaskExecutor() {
		requestQueue = Volley.newRequestQueue(BaseApplaction.getInstance());
	}

	/**
	 * 单例
	 */
	public static HttpTaskExecutor getInstance() {
		if (instance == null) {
			synchronized (HttpTaskExecutor.class) {
				// The second check inside the lock stops two threads that both passed the first
				// check from each building a queue.
				if (instance == null) {
					instance = new HttpTaskExecutor();
				}
			}
		}
		return instance;
	}
	
	public PojoRequest<ApiResponse<?>> execute(ApiRequest apiRequest, ResponseListener<ApiResponse<?>> listener) {
		// Shortest form: with no context no dialog is shown, and the null key makes the default
		// generator derive one from apiRequest.
		return execute(null, false, apiRequest, null, listener);
	}

	/**
	 * Must be called on the main thread, or it throws IllegalStateException. A stopped queue is
	 * restarted before the request is added. showLoading decides whether the cancelable
	 * loading dialog appears, and only when the add succeeded and the context is an Activity.
	 */
	public void execute(Context context, boolean showLoading, Request<ApiResponse<?>> reqeust) {
		checkIfNotInMainThread();
		restartIfStopped();
		// The dialog is attached only when add reports success, so a rejected request never leaves
		// a spinner on screen.
		boolean success = requestQueue.add(reqeust);
		if (success && context != null && context instanceof Activity && showLoading) {
			// Skips the dialog for an Activity that is already finishing, where showing a new
			// window would fail.
			if (!((Activity) context).isFinishing()) {
				reqeust.progressDialog = createLoadingDialog(context, reqeust, true);
				reqeust.progressDialog.show();
			}
		}
	}

	public PojoRequest<ApiResponse<?>> execute(Context context, boolean showLoading, ApiRequest apiRequest, String key, ResponseListener<ApiResponse<?>> listener) {
		PojoRequest<ApiResponse<?>> reqeust = createPojoRequest(apiRequest, listener);
		// An explicit key wins; null falls back to the default key generator applied to
		// apiRequest.
		reqeust.setKey(key == null ? KeyGenerator.DEFAULT_KEY_GENERATOR.generateKey(apiRequest) : key);
		execute(context, showLoading, reqeust);
		return reqeust;
	}

	@Deprecated
	public PojoRequest<ApiResponse<?>> execute(final Context context, final boolean isShowToast, final ApiRequest apiRequest, String key, final TaskResultPicker taskResultPicker) {
		PojoRequest<ApiResponse<?>> reqeust = createPojoRequest(apiRequest, new ResponseListener<ApiResponse<?>>() {

			@Override
			public void onResponse(ApiResponse<?> response) {
				taskResultPicker.doStuffWithResult(apiRequest, response);
				
			}

			@Override
			public void onError(HttpError httpError) {
				if (isShowToast) {
					// Only errors without a server response get the throttled default toast;
					// errors the server reported are left to the picker.
					if (!httpError.isServerRespondedError()) {
						toastWithDefault(context, httpError);
					}
				}
				// Runs for every error, after any toast.
				taskResultPicker.onRequestFailed(apiRequest, httpError);
			}
		});
		reqeust.setKey(key == null ? KeyGenerator.DEFAULT_KEY_GENERATOR.generateKey(apiRequest) : key);
		execute(context, isShowToast, reqeust);
		return reqeust;
	}

	public PojoRequest<ApiResponse<?>> createPojoRequest(ApiRequest apiRequest, ResponseListener<ApiResponse<?>> listener) {
		// Always POST, with the body taken from apiRequest's params builder.
		return new PojoRequest<>(Request.Method.POST, apiRequest.getParamsBuilder(), listener);
	}

	protected void toastWithDefault(Context context, HttpError httpError) {
		// 两次提示间隔时间
		if (System.currentTimeMillis() - lastToastTime > 3000) {
			ToastMaster.popToast(context, Utils.parseReason(httpError));
			lastToastTime = System.currentTimeMillis();
		}
	}

	@Deprecated
	public interface TaskResultPicker {
		public void doStuffWithResult(ApiRequest request, ApiResponse<?> response);

		public void onRequestFailed(ApiRequest request, HttpError httpError);
	}
	
	/**
	 * create loading dialog; cancelling it cancels the request
	 */
    private static Dialog createLoadingDialog(Context context, final Request<?> request, boolean cancelable) {
    	Dialog progressDialog = new LoadingDialog(context);
    	// Outside touches never close the dialog; only the back key does, and only when
    	// cancelable.
    	progressDialog.setCanceledOnTouchOutside(false);
    	progressDialog.setCancelable(cancelable);
    	if (cancelable) {
    		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
    			
    			@Override
    			public void onCancel(DialogInterface dialog) {
    				dialog.dismiss();
    				// Cancelling the dialog cancels the underlying request as well.
    				request.cancel();
    			}
    		});
    	}
        return progressDialog;
    }

	private void checkIfNotInMainThread() {
		// A background thread without a Looper gets null here, so it fails the check too.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalStateException("Executor must be call from the main thread.");
		}
	}

	private void restartIfStopped() {
		if (stop) {
			restart();
		}
	}

	public boolean isStopped() {
		return stop;
	}

	public void restart() {
		requestQueue.start();
		stop = false;
	}

	public void stop() {
		try {
			// Exceptions from stopping are printed and swallowed, and the flag is set regardless,
			// so the next execute calls restart.
			requestQueue.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		stop = true;
	}

	public void cancle(String tag) {
		// Delegates to the queue's cancel-by-tag.
		requestQueue.cancel(tag);
	}
	

}
