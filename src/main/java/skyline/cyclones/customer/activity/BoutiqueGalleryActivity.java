/*
 * Builds the category strip and the album grid once in onCreate, then sends a first-page "709"
 * request at start and again on every change of category. Each answer replaces the whole grid:
 * doStuffWithResult keeps the albums that have a first small picture and toggles the empty text.
 * The selected position of picTypeAdapter is the state both sides share. requestPhotoLib reads the
 * category Id from picTypes at that position, so every selectable position must hold a PicType.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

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
 * staggered grid, the first 20 of them. A tap on an album opens ImagePagerActivity
 * (PicRyclerAdapter). The strip above holds the categories; the app has no request for a category
 * list, so it offers the one category the code knows, 全部 (Id 0).
 */
public class BoutiqueGalleryActivity extends NetworkActivity {

    /**
     * Each request asks only for page 1 at this size, and no later page is ever requested.
     */
    private static final int PAGE_SIZE = 20;

    private GridView picTypeGv;
    private RecyclerView galleryRv;
    private TextView emptyTv;
    private PicTypeAdapter picTypeAdapter;
    private PicRyclerAdapter picRyclerAdapter;
    private List<PicTypeResponse> picTypes = new ArrayList<PicTypeResponse>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boutique_gallery);
        setTitle(R.string.boutique_gallery);
        initUI();
        requestPhotoLib();
    }

    private void initUI() {
        picTypeGv = (GridView) findViewById(R.id.pic_type_gv);
        galleryRv = (RecyclerView) findViewById(R.id.gallery_rv);
        emptyTv = (TextView) findViewById(R.id.gallery_empty_tv);

        // Position 0 of the strip; its Id "0" asks for the albums of every category.
        picTypes.add(new PicType("全部", "0"));
        picTypeAdapter = new PicTypeAdapter(this, picTypes);
        picTypeAdapter.setChoseTextTvOnclickListener(new PicTypeAdapter.ChoseTextTvOnclickListener() {
            @Override
            public void onChoseClick(PicTypeResponse item, int position) {
                // A tap on the category already selected does nothing, so it sends no repeated
                // request.
                if (position != picTypeAdapter.getSelectItem()) {
                    picTypeAdapter.setSelectItem(position);
                    picTypeAdapter.notifyDataSetChanged();
                    // The new answer replaces the grid's albums rather than adding to them.
                    requestPhotoLib();
                }
            }
        });
        picTypeGv.setAdapter(picTypeAdapter);

        // Two vertical columns, with each item sized by its own picture, so the columns can differ
        // in height.
        final StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        galleryRv.setLayoutManager(layoutManager);
        // The grid starts empty and is filled only by doStuffWithResult.
        picRyclerAdapter = new PicRyclerAdapter(this, new ArrayList<PhotoLibResponse>());
        galleryRv.setAdapter(picRyclerAdapter);
    }

    private void requestPhotoLib() {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setIndex(1);
        pageRequest.setOrderBy(1);
        pageRequest.setSize(PAGE_SIZE);
        List<Query> queryList = new ArrayList<Query>();
        // The cast needs a PicType at the selected position; any other PicTypeResponse there would
        // throw ClassCastException.
        queryList.add(new Query("Id", ((PicType) picTypes.get(picTypeAdapter.getSelectItem())).id));
        pageRequest.setQueryString(queryList);
        Request request = new Request();
        request.setData(pageRequest);
        request.setMethod("709");
        asynRequest(true, request);
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        // The superclass handles the result first; this method then reads it as the answer to
        // "709", the only method this screen sends.
        super.doStuffWithResult(request, result);
        Response<List<PhotoLibResponse>> response = (Response<List<PhotoLibResponse>>) result;
        // A null data list counts as empty, so the grid is cleared and the empty text shows.
        List<PhotoLibResponse> data = response.getData() == null
                ? new ArrayList<PhotoLibResponse>() : response.getData();
        // PicRyclerAdapter sizes and shows each album by its first photo's small picture, so
        // albums without one are left out.
        List<PhotoLibResponse> albums = new ArrayList<PhotoLibResponse>();
        for (PhotoLibResponse album : data) {
            // For example, three albums where one has no photos and another's first photo has no
            // small picture leave a single album in the grid.
            if (album.getPhotos() != null && album.getPhotos().size() > 0
                    && album.getPhotos().get(0).getSmall() != null) {
                albums.add(album);
            }
        }
        // Clearing before adding makes the answer replace the old albums instead of being appended
        // to them.
        picRyclerAdapter.clear();
        picRyclerAdapter.addAll(albums);
        // The empty text also shows when albums came back but all of them were filtered out.
        emptyTv.setVisibility(picRyclerAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public static void luncher(Activity activity) {
        Intent intent = new Intent(activity, BoutiqueGalleryActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A category of the strip: its name and the Id sent with "709".
     */
    private static class PicType extends PicTypeResponse {
        /**
         * The Id sent as the "Id" query value of "709"; requestPhotoLib reads it directly, since
         * the superclass gives no accessor for it.
         */
        private final String name;
        private final String id;

        PicType(String name, String id) {
            this.name = name;
            this.id = id;
        }

        /**
         * Supplies the strip label, because the superclass field is never set for these local
         * categories.
         */
        @Override
        public String getName() {
            return name;
        }
    }
}
