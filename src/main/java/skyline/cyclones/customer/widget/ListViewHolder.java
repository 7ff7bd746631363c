/*
 * Serves as the list form of ContentViewHolder: it keeps the same page switching and hints but
 * supplies its own layout and view ids.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jczh.framework.widget.RippleButton;

import skyline.cyclones.customer.R;

public class ListViewHolder extends ContentViewHolder {


    public ListViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onCreateView() {

        View v = inflate(getContext(), R.layout.list_view_holder, this);

        retry = (RippleButton) v.findViewById(R.id.list_retry_btn);
        noData = (TextView) v.findViewById(R.id.list_no_data);
        errorPromptView=(TextView) findViewById(R.id.list_error_prompt_view);
        progressBar = (ProgressBar) v.findViewById(R.id.list_progressbar);

    }
}
