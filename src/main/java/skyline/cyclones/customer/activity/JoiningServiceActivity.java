/*
 * Paged list of joining services. requestApi asks for the page in pageNo, and the reply arrives in
 * doStuffWithResult or onRequestFailed. Pulling down resets pageNo to 1, and a footer refresh
 * increments it before requesting. A failure decrements it, so the next footer refresh asks for
 * the same page again. Page 1 replaces the adapter contents, while later pages are appended.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;
import org.lanravio.http.frame.toolbox.DropDownLazyLoadListView;
import org.lanravio.http.frame.toolbox.LazyLoadListView;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.JoinningServiceAdapter;
import skyline.cyclones.customer.api.entry.Query;
import skyline.cyclones.customer.api.request.PageRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.JoiningServiceResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

public class JoiningServiceActivity extends NetworkActivity{
    @Bind(R.id.common_list)
    SwipeRefreshListView commonList;
    private JoinningServiceAdapter joinningServiceAdapter;


    /**
     * Pages are numbered from 1; doStuffWithResult treats pageNo == 1 as a fresh list.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joining_service);
        ButterKnife.bind(this);
        setTitle(R.string.qualifications_service);
         // The adapter starts empty and is attached before the first request, so results can be
         // added to it as they arrive.
         joinningServiceAdapter = new JoinningServiceAdapter(this, new ArrayList<JoiningServiceResponse>());
        commonList.setAdapter(joinningServiceAdapter);
        // isShow is true only for this first load; the pull-down and footer reloads pass false.
        requestApi(true);
        commonList.setOnDropDownListener(new DropDownLazyLoadListView.OnDropDownListener() {
            @Override
            public void onDropDown(DropDownLazyLoadListView lv) {
                commonList.reset();
                // Back to page 1, so the reply clears the adapter instead of appending to stale
                // rows.
                pageNo =1;
                requestApi(false);
            }
        });
        commonList.setOnFooterRefreshListener(new LazyLoadListView.OnFooterRefreshListener() {
            @Override
            public void onRefresh(LazyLoadListView lv) {
                // Incremented before the request so it asks for the next page; onRequestFailed
                // undoes this when the request fails.
                pageNo ++;
                requestApi(false);
            }
        });
    }

    /**
     * Sends a page of 20 items at index pageNo with order 1 and one "City" query with an empty
     * value, under method "704". The size 20 must match the 20 that doStuffWithResult uses to
     * detect the last page.
     */
    private void requestApi(boolean isShow) {
        PageRequest mPageRequest = new PageRequest();
        mPageRequest.setIndex(pageNo);
        mPageRequest.setOrderBy(1);
        mPageRequest.setSize(20);
        List<Query> querys = new ArrayList<>();
        Query query1 = new Query("City","");

        querys.add(query1);
        mPageRequest.setQueryString(querys);
        Request mRequest = new Request();
        mRequest.setData(mPageRequest);
        mRequest.setMethod("704");
        asynRequest(isShow, mRequest);
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // The cast assumes every result reaching this activity answers the page request above.
        Response<List<JoiningServiceResponse>> response = (Response<List<JoiningServiceResponse>>) result;
        if (pageNo ==1 ){
            joinningServiceAdapter.clear();
        }
        if(response.getData().size()>0){
            joinningServiceAdapter.addAll(response.getData());
        }
        commonList.onDropDownComplete();
        // A page shorter than 20 marks the end: for example, 13 items on page 3 switches the
        // footer to its all-loaded state. A full page of 20 keeps footer loading enabled.
        if(response.getData().size()<20){
            commonList.onAllFooterRefreshComplete();
        }else {
            commonList.onFooterRefreshComplete();
        }
    }


    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Only an error the server responded to gets a toast with its cause message; other
        // failures show nothing here.
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast("" + error.getCauseMessage());
        }
        commonList.onFooterRefreshComplete();
        commonList.onDropDownComplete();
        // onLoadingFailed receives the page that failed, before it is decremented below. For
        // example, if page 3 fails, pageNo drops back to 2 and the next footer refresh requests 3
        // again.
        commonList.onLoadingFailed(pageNo);
        pageNo--;
    }

    public static void luncher(Activity activity) {
        Intent mIntent = new Intent(activity, JoiningServiceActivity.class);
        activity.startActivity(mIntent);
    }
}
