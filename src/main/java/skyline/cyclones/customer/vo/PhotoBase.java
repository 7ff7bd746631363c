package skyline.cyclones.customer.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture, either on the server (isNetUrl 1, paths are URLs) or on the device (paths are files):
 * the full picture, its thumbnail and the compressed copy that is uploaded.
 */
public class PhotoBase implements Parcelable {
    public String id;
    public String imgPath;
    public String thumbPath;
    public String compressedPath;
    public int isNetUrl;

    public PhotoBase() {
    }

    public boolean isNet() {
        return isNetUrl == 1;
    }

    /**
     * The thumbnail (the picture when there is none) as an address the image loader takes: the URL
     * itself, or a file:// address for a file on the device.
     */
    public String getThumbUrl() {
        String path = thumbPath != null ? thumbPath : imgPath;
        if (path == null || isNet() || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }

    public static <T extends PhotoBase> T readFromParcel(Parcel in, T target) {
        target.id = in.readString();
        target.imgPath = in.readString();
        target.thumbPath = in.readString();
        target.compressedPath = in.readString();
        target.isNetUrl = in.readInt();
        return target;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imgPath);
        dest.writeString(thumbPath);
        dest.writeString(compressedPath);
        dest.writeInt(isNetUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
