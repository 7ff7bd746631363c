/*
 * Base fragment that sends ApiRequests through the shared HttpTaskExecutor and hands results back
 * only while the fragment is still attached. Every request is given the private filter as its
 * callback, and the filter checks isAdded before dispatching. Attached fragments get
 * doStuffWithResult or onRequestFailed. For a detached fragment the event is logged, and only
 * successes are also passed to doStuffWithResultAtFragmentRemoved. Subclasses override these empty
 * hooks.
 */
package skyline.cyclones.customer.fragment;

import android.os.Bundle;

import com.android.volley.HttpError;
import com.jczh.framework.fragment.ActionBarFragment;
import com.jczh.framework.utils.Logger;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;
import org.lanravio.http.frame.toolbox.HttpTaskExecutor;

public abstract class NetworkFragment extends ActionBarFragment implements HttpTaskExecutor.TaskResultPicker {

    private HttpTaskExecutor executor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The executor is assigned only here, so asynRequest must not be called before onCreate.
        executor = HttpTaskExecutor.getInstance();
    }

    public void asynRequest(boolean showDialog, ApiRequest apiRequest) {
        asynRequest(showDialog, null, apiRequest);
    }

    /**
     * The activity is passed only when showDialog is true, for the dialog. The key may be null, as
     * in the two-argument overload, and the single-argument overload defaults to showing the
     * dialog.
     */
    public void asynRequest(boolean showDialog, String key, ApiRequest apiRequest) {
        executor.execute(
                showDialog ? getActivity() : null, showDialog,
                apiRequest, key, filter);
    }

    public void asynRequest(ApiRequest apiRequest) {
        asynRequest(true, apiRequest);
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
    }

    @Override
    public void onPrepareData() {
    }

    /**
     * This field is initialized when the fragment is constructed, so it is already set by the time
     * any request is executed.
     */
    private HttpTaskExecutor.TaskResultPicker filter = new HttpTaskExecutor.TaskResultPicker() {
        @Override
        public void onRequestFailed(ApiRequest request, HttpError error) {
            if (!isAdded()) {
                Logger.e("not attatched to activity");
            } else {
                NetworkFragment.this.onRequestFailed(request, error);
            }
        }

        @Override
        public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
            if (!isAdded()) {
                Logger.e("not attatched to activity");
                doStuffWithResultAtFragmentRemoved(request, result);
            } else {
                NetworkFragment.this.doStuffWithResult(request, result);
            }
        }
    };

    /**
     * Called instead of doStuffWithResult when a success arrives after the fragment has been
     * removed. It is empty by default, so such results are dropped unless a subclass overrides it.
     */
    protected void doStuffWithResultAtFragmentRemoved(ApiRequest request, ApiResponse<?> result) {

    }

    protected boolean cancleRequestWhenDestroy() {
        return true;
    }

    public interface RequestState {
        int NONE = -1;
        int REQUEST_PREPARED = 0;
        int REQUEST_SUCCESSED = 1;
        int REQUEST_FAILED = 2;
    }
}
