/*
 * Base activity for screens that call the API: it takes the shared HttpTaskExecutor in onCreate
 * and sends requests with itself as the result receiver. It also provides empty result and failure
 * hooks for subclasses to override. It reports resume and pause to the Umeng analytics agent as
 * well.
 */
package skyline.cyclones.customer.activity;

import android.os.Bundle;

import com.android.volley.HttpError;
import com.jczh.framework.activity.ActionBarActivity;
import com.umeng.analytics.MobclickAgent;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;
import org.lanravio.http.frame.toolbox.HttpTaskExecutor;

public class NetworkActivity extends ActionBarActivity implements HttpTaskExecutor.TaskResultPicker {
    private HttpTaskExecutor executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executor = HttpTaskExecutor.getInstance();
    }


    public void asynRequest(boolean showDialog, String tag, ApiRequest request) {
        // The activity is passed as the dialog's context only when a dialog is wanted. executor is
        // set in onCreate, so a call made before it fails.
        executor.execute(showDialog ? this : null, showDialog, request, tag, this);
    }


    public void asynRequest(boolean showDialog, ApiRequest request) {
        executor.execute(showDialog ? this : null, showDialog, request, null, this);
    }

    /**
     * Event:默认开启loading请求</br>
     */
    public void asynRequest(ApiRequest request) {
        asynRequest(true, request);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onPrepareData() {
    }

    ;

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {

    }
    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Pairs with the onPause call below so the agent can time each session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }


}
