/*
 * Switches one area between content, loading, retry and no-data pages, each a child of this
 * ViewAnimator chosen by index. After inflation, onCreateView binds the retry button, the texts
 * and the progress bar, and the default texts of the no-data and error views are saved as hints.
 * The retry page's error text is shared. showRetry writes the error hint into it. When
 * retry-in-no-data is on, showNoData writes the no-data hint there instead, so that page offers a
 * retry button in both cases.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.jczh.framework.widget.OnRippleCompleteListener;
import com.jczh.framework.widget.RippleButton;

import skyline.cyclones.customer.R;

public class ContentViewHolder extends ViewAnimator {
    /**
     * These are child indexes passed to setDisplayedChild, so the children's order must match
     * them.
     */
    public static final int CONTENT = 0;
    public static final int LOADING = 1;
    public static final int RETRY = 2;
    public static final int NO_DATA = 3;

    protected ProgressBar progressBar;
    protected RippleButton retry;
    protected TextView noData;
    protected TextView errorPromptView;

    private String errorHint;
    private String noDataHint;

    private boolean retryInNoData = false;


    public ContentViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onCreateView must run before the hints are read, since it assigns noData and
        // errorPromptView.
        onCreateView();
        noDataHint = noData.getText().toString();
        errorHint = errorPromptView.getText().toString();
    }



    protected void onCreateView() {
        View v = inflate(getContext(), R.layout.content_view_holder, this);

        retry = (RippleButton) v.findViewById(R.id.retry_btn);
        noData = (TextView) v.findViewById(R.id.no_data);
        errorPromptView = (TextView) findViewById(R.id.error_prompt_view);
        progressBar = (ProgressBar) v.findViewById(R.id.progressbar);
    }


    protected View inflateLayout() {
        return inflate(getContext(), R.layout.content_view_holder, this);
    }

    public void showContent() {
        setDisplayedChild(CONTENT);
    }

    public void showLoading() {
        setDisplayedChild(LOADING);
    }

    public void showRetry() {
        // Restores the error hint, since showNoData may have left the no-data hint in this view.
        errorPromptView.setText(errorHint);
        setDisplayedChild(RETRY);
    }

    public void showNoData() {

        if (retryInNoData) {
            if (errorPromptView != null)
                errorPromptView.setText(noDataHint);
            setDisplayedChild(RETRY);
        } else {
            setDisplayedChild(NO_DATA);
        }
    }

    public void enableRetryInNoData(boolean retryInNoData) {
        this.retryInNoData = retryInNoData;
    }

    public void setRetryListener(OnRippleCompleteListener listener) {
        retry.setOnRippleCompleteListener(listener);
    }

    public int retryId() {
        return retry.getId();
    }

    public void setDefaultEmptyImage(int resId) {
        noDataHint = getResources().getString(resId);
        noData.setBackgroundResource(resId);
    }

    /**
     * Also updates the hint, so the retry-page form of showNoData shows the same text.
     */
    public void setNoDataText(String noDataText) {
        noDataHint = noDataText;
        noData.setText(noDataText);
    }

    public void setErrorPrompt(int resId) {
        errorHint = getResources().getString(resId);
        errorPromptView.setText(resId);
    }
}
