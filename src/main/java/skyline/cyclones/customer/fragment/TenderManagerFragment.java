/*
 * Shows a tender management list under an action bar titled with tender_manager, with the left
 * view hidden. The right image opens the contact-add screen. initUI builds the list before
 * reqeustApi is called, and reqeustApi has an empty body.
 */
package skyline.cyclones.customer.fragment;

import android.view.View;

import com.jczh.framework.fragment.ActionBarFragment;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.ContactAddActivity;
import skyline.cyclones.customer.adapter.TenderManagerAdapter;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

public class TenderManagerFragment extends ActionBarFragment {
    private SwipeRefreshListView tender_manager_list;

    public TenderManagerFragment() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_tender_manager;
    }

    @Override
    public void onInflateView(View contentView) {
        super.onInflateView(contentView);
        setTitle(R.string.tender_manager);
        // The left view is hidden, so this screen shows no left action.
        getSupportedActionBar().getLeftView().setVisibility(View.GONE);
        getSupportedActionBar().getRightImage().setBackgroundResource(R.mipmap.contact_add);
        initUI(contentView);
        reqeustApi(true);

    }

    private void reqeustApi(boolean refresh) {
    }

    private void initUI(View contentView) {
        tender_manager_list = (SwipeRefreshListView) contentView.findViewById(R.id.tender_manager_list);
        List<String> mlist = new ArrayList<>();
        mlist.add("1");
        // The adapter gets a list holding one string, so a single row is shown.
        tender_manager_list.setAdapter(new TenderManagerAdapter(getActivity(),mlist));
        // Tapping the right image, which shows the contact_add icon, calls
        // ContactAddActivity.launch.
        getSupportedActionBar().getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactAddActivity.launch(getActivity());
            }
        });

    }
}
