package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.PicRyclerAdapter;
import skyline.cyclones.customer.adapter.PicTypeAdapter;
import skyline.cyclones.customer.api.entry.Query;
import skyline.cyclones.customer.api.request.PageRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.PhotoLibResponse;
import skyline.cyclones.customer.api.response.PicTypeResponse;
import skyline.cyclones.customer.api.response.Response;

/**
 * 精品图库: albums from method "709" (PageRequest, query Id = category, 0 = all) in a two-column
 * staggered grid, 20 per page, the next page loading when the grid is scrolled to its end. A tap on an
 * album opens ImagePagerActivity (PicRyclerAdapter). The strip above holds the categories; the app has
 * no request for a category list, so it offers the one category the code knows, 全部 (Id 0).
 */
public class BoutiqueGalleryActivity extends NetworkActivity {

    private static final int PAGE_SIZE = 20;

    private GridView picTypeGv;
    private RecyclerView galleryRv;
    private TextView emptyTv;
    private PicTypeAdapter picTypeAdapter;
    private PicRyclerAdapter picRyclerAdapter;
    private List<PicTypeResponse> picTypes = new ArrayList<PicTypeResponse>();
    private int pageIndex = 1;
    private boolean isLoading = false;
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boutique_gallery);
        setTitle(R.string.boutique_gallery);
        initUI();
        requestPhotoLib(1);
    }

    private void initUI() {
        picTypeGv = (GridView) findViewById(R.id.pic_type_gv);
        galleryRv = (RecyclerView) findViewById(R.id.gallery_rv);
        emptyTv = (TextView) findViewById(R.id.gallery_empty_tv);

        picTypes.add(new PicType("全部", "0"));
        picTypeAdapter = new PicTypeAdapter(this, picTypes);
        picTypeAdapter.setChoseTextTvOnclickListener(new PicTypeAdapter.ChoseTextTvOnclickListener() {
            @Override
            public void onChoseClick(PicTypeResponse item, int position) {
                if (position != picTypeAdapter.getSelectItem()) {
                    picTypeAdapter.setSelectItem(position);
                    picTypeAdapter.notifyDataSetChanged();
                    requestPhotoLib(1);
                }
            }
        });
        picTypeGv.setAdapter(picTypeAdapter);

        final StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        galleryRv.setLayoutManager(layoutManager);
        picRyclerAdapter = new PicRyclerAdapter(this, new ArrayList<PhotoLibResponse>());
        galleryRv.setAdapter(picRyclerAdapter);
        galleryRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy <= 0 || isLoading || !hasMore) {
                    return;
                }
                int last = 0;
                for (int position : layoutManager.findLastVisibleItemPositions(null)) {
                    last = Math.max(last, position);
                }
                if (last >= picRyclerAdapter.getItemCount() - 1) {
                    requestPhotoLib(pageIndex + 1);
                }
            }
        });
    }

    private void requestPhotoLib(int index) {
        isLoading = true;
        pageIndex = index;
        PageRequest pageRequest = new PageRequest();
        pageRequest.setIndex(index);
        pageRequest.setOrderBy(1);
        pageRequest.setSize(PAGE_SIZE);
        List<Query> queryList = new ArrayList<Query>();
        queryList.add(new Query("Id", ((PicType) picTypes.get(picTypeAdapter.getSelectItem())).id));
        pageRequest.setQueryString(queryList);
        Request request = new Request();
        request.setData(pageRequest);
        request.setMethod("709");
        asynRequest(index == 1, request);
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        isLoading = false;
        Response<List<PhotoLibResponse>> response = (Response<List<PhotoLibResponse>>) result;
        List<PhotoLibResponse> data = response.getData() == null
                ? new ArrayList<PhotoLibResponse>() : response.getData();
        hasMore = data.size() >= PAGE_SIZE;
        // PicRyclerAdapter sizes and shows each album by its first photo's small picture, so
        // albums without one are left out.
        List<PhotoLibResponse> albums = new ArrayList<PhotoLibResponse>();
        for (PhotoLibResponse album : data) {
            if (album.getPhotos() != null && album.getPhotos().size() > 0
                    && album.getPhotos().get(0).getSmall() != null) {
                albums.add(album);
            }
        }
        if (pageIndex == 1) {
            picRyclerAdapter.clear();
        }
        picRyclerAdapter.addAll(albums);
        emptyTv.setText("暂无图片");
        emptyTv.setVisibility(picRyclerAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        isLoading = false;
        if (error.isServerRespondedError() && !TextUtils.isEmpty(error.getCauseMessage())) {
            ToastMaster.shortToast(error.getCauseMessage());
        }
        if (pageIndex == 1) {
            picRyclerAdapter.clear();
            emptyTv.setText("加载失败");
            emptyTv.setVisibility(View.VISIBLE);
        } else {
            // The page that failed is asked for again on the next scroll.
            pageIndex--;
        }
    }

    public static void luncher(Activity activity) {
        Intent intent = new Intent(activity, BoutiqueGalleryActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A category of the strip: its name and the Id sent with "709".
     */
    private static class PicType extends PicTypeResponse {
        private final String name;
        private final String id;

        PicType(String name, String id) {
            this.name = name;
            this.id = id;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
