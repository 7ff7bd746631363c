/*
 * Picks photos from the device's image store, loaded only after read permission is granted, and
 * shows one folder at a time in a grid. Each tap on a photo adds it to or removes it from
 * selectedPhotos, and the done button returns that list. dirs and dirPhotos are parallel lists:
 * the Dir at position i describes the photos in dirPhotos at i, and position 0 is the recent
 * folder. The grid adapter holds the list it shows by reference, so showDir passes each newly
 * chosen folder to setList. Selection uses contains and remove, which rely on Photo's equals to
 * match preselected photos to freshly loaded ones.
 */
package skyline.cyclones.customer.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jczh.framework.utils.ToastMaster;

import org.lanravio.http.frame.adapter.ListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.vo.Dir;
import skyline.cyclones.customer.vo.Photo;

/**
 * Picks up to 9 photos from the device's image store, folder by folder, starting with 最近照片.
 * In: "selected_photo_list" (the photos already chosen, preselected here).
 * Out: RESULT_OK with "res_photo_list", a Parcelable ArrayList of Photo holding every chosen photo.
 */
public class PhotoGridActivity extends NetworkActivity {

    /**
     * Caps selection and appears in the done button text.
     */
    private static final int MAX_COUNT = 9;
    /**
     * Only the newest 100 photos go into the recent folder; every photo still goes into its own
     * folder.
     */
    private static final int RECENT_COUNT = 100;
    private static final int REQUEST_READ_PERMISSION = 1;

    private GridView photoGv;
    private ListView dirLv;
    private TextView dirTv;
    private TextView emptyTv;
    private Button doneBtn;

    private final List<Dir> dirs = new ArrayList<Dir>();
    private final List<List<Photo>> dirPhotos = new ArrayList<List<Photo>>();
    /**
     * It starts as an empty list so the adapter has a list before loading; showDir later replaces
     * it.
     */
    private List<Photo> shownPhotos = new ArrayList<Photo>();
    /**
     * Declared as ArrayList because putParcelableArrayListExtra takes that type.
     */
    private final ArrayList<Photo> selectedPhotos = new ArrayList<Photo>();
    private PhotoAdapter photoAdapter;
    private DirAdapter dirAdapter;
    /**
     * A third of the screen width is used as the row height; on a 1080-pixel-wide screen, rows are
     * 360 pixels tall.
     */
    private int itemSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_grid);
        setTitle("选择图片");
        photoGv = (GridView) findViewById(R.id.photo_grid_gv);
        dirLv = (ListView) findViewById(R.id.photo_dir_lv);
        dirTv = (TextView) findViewById(R.id.photo_dir_tv);
        emptyTv = (TextView) findViewById(R.id.photo_grid_empty_tv);
        doneBtn = (Button) findViewById(R.id.photo_done_btn);
        itemSize = getResources().getDisplayMetrics().widthPixels / 3;

        Object selected = getIntent().getExtras() == null ? null
                : getIntent().getExtras().get("selected_photo_list");
        // Any List extra is accepted, and items that are not Photo are dropped. A missing extra
        // leaves nothing selected.
        if (selected instanceof List) {
            for (Object o : (List<?>) selected) {
                if (o instanceof Photo) {
                    selectedPhotos.add((Photo) o);
                }
            }
        }

        photoAdapter = new PhotoAdapter();
        photoGv.setAdapter(photoAdapter);
        photoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Photo photo = shownPhotos.get(position);
                // A tap toggles the photo. With 9 photos selected, tapping an unselected photo
                // shows the limit toast and changes nothing, while tapping a selected one removes
                // it. A preselected list of 12 can therefore only shrink.
                if (selectedPhotos.contains(photo)) {
                    selectedPhotos.remove(photo);
                } else if (selectedPhotos.size() >= MAX_COUNT) {
                    ToastMaster.shortToast(String.format(getString(R.string.image_count_limited), MAX_COUNT));
                    return;
                } else {
                    selectedPhotos.add(photo);
                }
                // This redraws the checkboxes, since each row reads its checked state while
                // binding.
                photoAdapter.notifyDataSetChanged();
                updateDoneButton();
            }
        });
        dirAdapter = new DirAdapter();
        dirLv.setAdapter(dirAdapter);
        dirLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showDir(position);
            }
        });
        dirTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dirLv.setVisibility(dirLv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putParcelableArrayListExtra("res_photo_list", selectedPhotos);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The button shows the preselected count at once; for example, 3 preselected photos give
        // "完成(3/9)".
        updateDoneButton();

        // Photos load right away only when permission is already granted; otherwise loading waits
        // for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_PERMISSION);
        } else {
            loadPhotos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_PERMISSION) {
            // An empty result array, as from an interrupted request, counts as a denial: the grid
            // stays empty and the message explains why.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadPhotos();
            } else {
                emptyTv.setText("未获得存储权限，无法读取相册");
                emptyTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads every image of the device's store, newest first, into the 最近照片 folder (the newest
     * 100) and one folder per bucket.
     */
    private void loadPhotos() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Sorting newest first fills the recent folder with the newest photos and makes each
        // folder's first photo its newest one, which becomes its cover.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        List<Photo> recent = new ArrayList<Photo>();
        Map<String, Integer> bucketIndex = new LinkedHashMap<String, Integer>();
        Dir recentDir = new Dir();
        recentDir.name = "最近照片";
        recentDir.isRecent = true;
        // Both lists are emptied and refilled together, so position 0 is the recent folder and the
        // two lists stay parallel.
        dirs.clear();
        dirPhotos.clear();
        dirs.add(recentDir);
        dirPhotos.add(recent);
        // A null cursor leaves only the empty recent folder, and showDir(0) then shows 暂无图片.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    if (path == null) {
                        continue;
                    }
                    Photo photo = new Photo();
                    photo.id = cursor.getString(0);
                    photo.imgPath = path;
                    // The original file path serves as both thumbnail and compressed path; no
                    // smaller file is made.
                    photo.thumbPath = path;
                    photo.compressedPath = path;
                    if (recent.size() < RECENT_COUNT) {
                        recent.add(photo);
                    }
                    String bucketId = cursor.getString(2);
                    // bucketIndex maps a bucket id to its position in dirs. For example, rows from
                    // buckets A, B, A give dirs [recent, A, B], with two photos at position 1.
                    Integer index = bucketIndex.get(bucketId);
                    if (index == null) {
                        Dir dir = new Dir();
                        dir.id = bucketId;
                        dir.name = cursor.getString(3);
                        dir.imgPath = path;
                        dir.thumbPath = path;
                        index = dirs.size();
                        bucketIndex.put(bucketId, index);
                        dirs.add(dir);
                        dirPhotos.add(new ArrayList<Photo>());
                    }
                    dirPhotos.get(index).add(photo);
                }
            } finally {
                cursor.close();
            }
        }
        // Counts are set after reading is done; the recent folder's count is at most 100.
        for (int i = 0; i < dirs.size(); i++) {
            dirs.get(i).length = dirPhotos.get(i).size();
        }
        // The recent folder gets a cover only when there is any photo; otherwise its thumbPath
        // stays null.
        if (!recent.isEmpty()) {
            recentDir.imgPath = recent.get(0).imgPath;
            recentDir.thumbPath = recent.get(0).thumbPath;
        }
        dirAdapter.notifyDataSetChanged();
        // Each load opens the recent folder.
        showDir(0);
    }

    private void showDir(int position) {
        // setList is needed because the adapter still holds the previous folder's list by
        // reference.
        shownPhotos = dirPhotos.get(position);
        photoAdapter.setList(shownPhotos);
        dirTv.setText(dirs.get(position).name);
        dirLv.setVisibility(View.GONE);
        emptyTv.setText("暂无图片");
        emptyTv.setVisibility(shownPhotos.isEmpty() ? View.VISIBLE : View.GONE);
        photoAdapter.notifyDataSetChanged();
        // This returns the grid to its top, since the previous folder may have been scrolled.
        photoGv.setSelection(0);
    }

    private void updateDoneButton() {
        doneBtn.setText("完成(" + selectedPhotos.size() + "/" + MAX_COUNT + ")");
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open folder list. When the shown folder is empty, it leaves the
        // screen instead.
        if (dirLv.getVisibility() == View.VISIBLE && !shownPhotos.isEmpty()) {
            dirLv.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    class PhotoAdapter extends ListAdapter<Photo> {

        PhotoAdapter() {
            super(PhotoGridActivity.this);
            // The adapter starts on the initial empty list and is moved to another list only by
            // showDir.
            setList(shownPhotos);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_photo_grid_pick, parent, false);
                // The fixed row height is set only when a row is inflated; recycled rows keep it.
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, itemSize));
            }
            Photo photo = getItem(position);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.photo_pick_iv);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.photo_pick_cb);
            Glide.with(PhotoGridActivity.this).load(new File(photo.thumbPath)).centerCrop().into(imageView);
            // The checkbox is reset on every bind, because a recycled row may carry another
            // photo's state.
            checkBox.setChecked(selectedPhotos.contains(photo));
            return convertView;
        }
    }

    class DirAdapter extends ListAdapter<Dir> {

        DirAdapter() {
            super(PhotoGridActivity.this);
            // The adapter holds dirs itself, so the in-place changes made by loadPhotos show after
            // notifyDataSetChanged.
            setList(dirs);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_photo_dir, parent, false);
            }
            Dir dir = getItem(position);
            ImageView coverIv = (ImageView) convertView.findViewById(R.id.photo_dir_cover_iv);
            TextView nameTv = (TextView) convertView.findViewById(R.id.photo_dir_name_tv);
            TextView countTv = (TextView) convertView.findViewById(R.id.photo_dir_count_tv);
            nameTv.setText(dir.name);
            countTv.setText(dir.length + "张");
            // Only the recent folder with no photos lacks a cover path; its image is cleared so a
            // recycled row does not keep an old cover.
            if (dir.thumbPath != null) {
                Glide.with(PhotoGridActivity.this).load(new File(dir.thumbPath)).centerCrop().into(coverIv);
            } else {
                coverIv.setImageDrawable(null);
            }
            return convertView;
        }
    }
}
