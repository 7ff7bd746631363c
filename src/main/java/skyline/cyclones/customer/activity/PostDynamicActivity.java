/*
 * Composes a post made of text and photos. Photos come from the camera, through onItemClick 0 and
 * onPhotoTaked, or from PhotoGridActivity, whose result replaces the grid in onActivityResult.
 * Every change to the text or the grid calls checkSubmitEnable, which shows the "post" action on
 * the right of the action bar when there is text or at least one photo. Action-bar item 1 builds
 * an UploadFileList from the photos' compressed paths. dispatchTouchEvent hides the soft keyboard
 * on a touch-down.
 */
package skyline.cyclones.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;
import com.jczh.framework.utils.Utils;

import java.util.ArrayList;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.request.FileItem;
import skyline.cyclones.customer.api.request.UploadFileList;
import skyline.cyclones.customer.utils.ViewUtils;
import skyline.cyclones.customer.vo.Photo;
import skyline.cyclones.customer.widget.PhotoGridView;

/**
 * desc   : 发表动态
 */
public class PostDynamicActivity extends PhotoPickingActivity implements TextWatcher {
    /**
     * Request code that onActivityResult matches for the multi-photo picker.
     */
    private static final int REQUEST_FOR_CHOOSE_PHOTOS = 200;

    private PhotoGridView photoGrid;
    private EditText descriptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // set content view
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_dynamic);
        setTitle(R.string.title_post_dynamic);
        initView();
    }

    private void initView() {
        descriptionView = (EditText) findViewById(R.id.content_input);
        photoGrid = (PhotoGridView) findViewById(R.id.photo_grid);
        photoGrid.setOnAddButtonClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestTakePhoto(getString(R.string.handle), 0);
            }
        });
        photoGrid.setOnPhotoRemovedListener(new PhotoGridView.OnPhotoRemovedListener() {
            @Override
            public void onPhotoRemoved(Photo photo) {
                checkSubmitEnable();
            }
        });
        descriptionView.addTextChangedListener(this);
    }

    @Override
    public void onItemClick(int itemId) {
        switch (itemId) {
            case 0:
                takePhoto();
                break;
            case 1:
                // start grid photo activity, with multiple selector
                startChoosePhotoActivity();
                break;
        }
    }

    @Override
    protected void onPhotoTaked(String picturePath) {
        Photo photo = new Photo();
        // The id comes from the current time in milliseconds, and all three paths point to the
        // taken file, because no thumbnail or compressed copy is made here.
        photo.id = String.valueOf(System.currentTimeMillis());
        photo.imgPath = picturePath;
        photo.thumbPath = picturePath;
        photo.compressedPath = picturePath;
        photoGrid.addPhoto(photo);
        checkSubmitEnable();
    }

    private void startChoosePhotoActivity() {
        Intent intent = new Intent(this, PhotoGridActivity.class);
        // The current photos are passed so the picker can show them as selected; its result
        // replaces the grid entirely.
        intent.putExtra("choose_recent_list", true);
        intent.putExtra("selected_photo_list", photoGrid.getPhotos());
        startActivityForResult(intent, REQUEST_FOR_CHOOSE_PHOTOS);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the grid unchanged.
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                case REQUEST_FOR_CHOOSE_PHOTOS:
                    ArrayList<Photo> selectedPhotos = data.getParcelableArrayListExtra("res_photo_list");
                    photoGrid.setAll(selectedPhotos);
                    checkSubmitEnable();
                    break;
            }
        }
    }

    private void checkSubmitEnable() {
        // For example, empty text with one photo still shows the action; empty text with no photos
        // hides it.
        boolean hasDescription = !Utils.hasEmpty(descriptionView);
        boolean hasPhoto = photoGrid.getPhotos() != null && photoGrid.getPhotos().size() > 0;
        if (hasDescription || hasPhoto) {
            // The action's label is set again each time it is shown.
            getSupportedActionBar().getRightView().setVisibility(View.VISIBLE);
            setRightActionText(R.string.title_post);
        } else {
            getSupportedActionBar().getRightView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActionBarItemClick(View view, int position) {
        super.onActionBarItemClick(view, position);
        switch (position) {
            case 0:
                break;
            case 1:
                // A list is built only when at least one photo exists; each photo's compressedPath
                // is added with the suffix "jpg".
                if (null != photoGrid.getPhotos() && photoGrid.getPhotos().size() > 0) {
                    //图片上传
                    UploadFileList req = new UploadFileList();
                    for (Photo photo : photoGrid.getPhotos()) {
                        FileItem item = new FileItem();
                        item.setPath(photo.compressedPath);
                        item.setFix("jpg");
                        req.addFile(item);
                    }
                }
                break;
        }
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast(error.getCauseMessage());
        }
    }

    /**
     * 按下时若 ViewUtils.isTouchedView 成立，则收起软键盘
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down the event still goes through super, so the touched view receives it
        // after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (ViewUtils.isTouchedView(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, so the hide call is guarded.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Actions other than down follow the window-first, then onTouchEvent path.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit re-checks whether the post action should be visible.
        checkSubmitEnable();
    }

    /**
     * Starts this screen with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PostDynamicActivity.class);
        context.startActivity(intent);
    }
}
