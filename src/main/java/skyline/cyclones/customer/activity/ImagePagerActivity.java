/*
 * Shows one photo per page, taking a copy of the static Constants.Photos list once in onCreate, so
 * later changes to that static list do not reach an open viewer. The adapter and the title both
 * read this copy. When the copy is empty, the pager is hidden and never gets an adapter. Otherwise
 * the start index from the intent is checked against the copy, and every page change sets the
 * title again.
 */
package skyline.cyclones.customer.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jczh.framework.widget.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.response.PhotoLibResponse;
import skyline.cyclones.customer.common.Constants;

/**
 * Photo viewer: pages through the album left in Constants.Photos, starting at the extra
 * "image_index". The title shows the page number, e.g. "1/5".
 */
public class ImagePagerActivity extends NetworkActivity {

    private ViewPager pager;
    private List<PhotoLibResponse.PhotosBean> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        pager = (ViewPager) findViewById(R.id.image_pager);
        TextView emptyTv = (TextView) findViewById(R.id.image_pager_empty_tv);
        // The static list is gone after the process was killed; the screen then shows the empty text.
        photos = Constants.Photos == null ? new ArrayList<PhotoLibResponse.PhotosBean>()
                : new ArrayList<PhotoLibResponse.PhotosBean>(Constants.Photos);
        // The early return leaves the pager without an adapter and without a page listener.
        if (photos.isEmpty()) {
            setTitle(R.string.boutique_gallery);
            emptyTv.setVisibility(View.VISIBLE);
            pager.setVisibility(View.GONE);
            return;
        }
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Out-of-range indexes fall back to the first page: with 5 photos, index 7 or -1 becomes
        // 0.
        int index = getIntent().getIntExtra("image_index", 0);
        if (index < 0 || index >= photos.size()) {
            index = 0;
        }
        pager.setCurrentItem(index);
        // The title is set here directly because moving to the page already shown, such as 0, does
        // not call onPageSelected.
        showIndex(index);
    }

    private void showIndex(int position) {
        // Positions start at 0, so position 0 of 5 photos shows "1/5".
        setTitle((position + 1) + "/" + photos.size());
    }

    /**
     * Large picture of a photo, or its small one when the large is missing.
     */
    private String getUrl(PhotoLibResponse.PhotosBean photo) {
        if (photo.getLarge() != null && photo.getLarge().getFile() != null) {
            return photo.getLarge().getFile();
        }
        // This returns null when neither picture has a file.
        return photo.getSmall() == null ? null : photo.getSmall().getFile();
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made for every page the pager asks for; destroyItem removes it again,
            // so only the pages the pager keeps stay attached.
            RemoteImageView imageView = new RemoteImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageUri(R.mipmap.loading_514, getUrl(photos.get(position)));
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so identity decides
            // the match.
            return view == object;
        }
    }
}
