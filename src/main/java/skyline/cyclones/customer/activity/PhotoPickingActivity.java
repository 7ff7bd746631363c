package skyline.cyclones.customer.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jczh.framework.utils.ToastMaster;
import com.jczh.framework.widget.ActionSheet;

import java.io.File;

/**
 * Base of screens that add photos: requestTakePhoto offers the camera (item 0) or the album (item 1)
 * and reports the choice to onItemClick; takePhoto runs the camera and hands the saved picture to
 * onPhotoTaked.
 */
public abstract class PhotoPickingActivity extends NetworkActivity {
    /**
     * Request codes of this base; subclasses use their own (PostDynamicActivity uses 200).
     */
    private static final int REQUEST_TAKE_PHOTO = 100;
    private static final int REQUEST_CAMERA_PERMISSION = 101;

    /**
     * File the camera writes to.
     */
    private String cameraPhotoPath;

    /**
     * Shows a chooser titled title with 拍照 (item 0) and 从相册选择 (item 1); the chosen item goes to
     * onItemClick. n is not used (callers pass 0).
     */
    public void requestTakePhoto(String title, int n) {
        final ActionSheet sheet = ActionSheet.create(this);
        sheet.addButton("拍照", 1);
        sheet.addButton("从相册选择", 1);
        sheet.addCancelButton("取消");
        sheet.setMainTitle(title);
        sheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
            @Override
            public void OnClick(View clickedView, int which) {
                sheet.dismiss();
                if (which == 0 || which == 1) {
                    onItemClick(which);
                }
            }
        });
        sheet.setCanceledOnTouchOutside(true);
        sheet.show();
    }

    /**
     * The chooser's item: 0 camera, 1 album.
     */
    public abstract void onItemClick(int itemId);

    /**
     * A photo taken with takePhoto, saved at picturePath.
     */
    protected abstract void onPhotoTaked(String picturePath);

    protected void takePhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
            return;
        }
        startCamera();
    }

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPhotoPath = file.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                ToastMaster.shortToast("未获得相机权限，无法拍照");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                onPhotoTaked(cameraPhotoPath);
            }
        }
    }
}
