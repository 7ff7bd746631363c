/*
 * Photo record on PhotoBase with equality and hashing by path, a name helper, and a Parcelable
 * creator that fills a fresh Photo.
 */
package skyline.cyclones.customer.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo extends PhotoBase {
		public Photo() {

		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			Photo photo = (Photo) o;

			// Photos are equal by local image path only; if this photo's isNetUrl is 1 or the
			// other reports isNet(), two distinct objects never compare equal.
			return isNetUrl == 1 || photo.isNet() ? false : imgPath.equals(photo.imgPath);
		}

		@Override
		public int hashCode() {
			return isNetUrl == 1 ? thumbPath.hashCode() : imgPath.hashCode();
		}

		/**
		 * Returns imgPath from its last slash on, with the slash kept, so "/a/b.jpg" gives
		 * "/b.jpg"; returns null when there is no path or no slash.
		 */
		public String getName() {
			String name = null;
			if (imgPath != null) {
				int index = imgPath.lastIndexOf("/");
				if (index >= 0) {
					name = imgPath.substring(index);
				}
			}

			return name;
		}

		public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
			public Photo createFromParcel(Parcel in) {
				return readFromParcel(in, new Photo());
			}

			public Photo[] newArray(int size) {
				return new Photo[size];
			}
		};
	}
