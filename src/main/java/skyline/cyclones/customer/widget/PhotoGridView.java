/*
 * Lays out a picker of photo thumbnails in a 2-row, 5-column grid, with an add button kept as the
 * last child. addPhoto inflates a thumbnail tile and inserts it just before that button, while
 * currentPhotos mirrors the tiles in order. A tile's delete icon removes both the tile and its
 * photo and notifies the removal listener. Taps on the add button reach onComplete, which forwards
 * them to the click listener unless nine photos are already held.
 */
package skyline.cyclones.customer.widget;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jczh.framework.utils.ToastMaster;
import com.jczh.framework.utils.VersionUtils;
import com.jczh.framework.utils.ViewUtils;
import com.jczh.framework.widget.LinearRippleView;
import com.jczh.framework.widget.OnRippleCompleteListener;
import com.jczh.framework.widget.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.image.CenterClipRoundImageProcessor;
import skyline.cyclones.customer.vo.Photo;

public class PhotoGridView extends GridLayout
		implements OnRippleCompleteListener {

	public interface OnPhotoRemovedListener {
		public void onPhotoRemoved(Photo photo);
	}

	private View.OnClickListener onAddBtnClickListener;
	private LayoutTransition mTransition;
	private ImageView deleteIcon;
	private LinearLayout addVoice;
	private OnPhotoRemovedListener onPhotoRemovedListener;
	private ArrayList<Photo> currentPhotos = new ArrayList<Photo>();

	public PhotoGridView(Context context) {
		super(context);
		init();
	}

	public PhotoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PhotoGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setOnAddButtonClickedListener(View.OnClickListener onClickListener) {
		onAddBtnClickListener = onClickListener;
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	public void init() {
			// Inflating with this as root attaches the add button as the first child, and every
			// later insert relies on it staying last. The layout transition animates tiles
			// appearing and disappearing on Honeycomb and above.
			setRowCount(2);
			setColumnCount(5);
			View addView = inflate(getContext(), R.layout.item_post_add_picture_btn, this);
			LinearRippleView addImage = (LinearRippleView) addView.findViewById(R.id.add_image);
			addImage.setOnRippleCompleteListener(this);
	        // Use animation on changes to child views
	        if (VersionUtils.isHoneycomb()) {
		        mTransition = new LayoutTransition();
		        mTransition.setAnimator(LayoutTransition.APPEARING, mTransition.getAnimator(LayoutTransition.APPEARING));
		        mTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, mTransition.getAnimator(LayoutTransition.CHANGE_APPEARING));
		        mTransition.setAnimator(LayoutTransition.DISAPPEARING, mTransition.getAnimator(LayoutTransition.DISAPPEARING));
		        mTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, mTransition.getAnimator(LayoutTransition.CHANGE_DISAPPEARING));
		        setLayoutTransition(mTransition);
	        }

	}

	public void addPhoto(final Photo photo) {
		final View view = inflate(getContext(), R.layout.item_post_picture,null);
		ImageView delete = (ImageView)view.findViewById(R.id.item_delete_icon);
		RemoteImageView image = (RemoteImageView)view.findViewById(R.id.item_image);
		image.setBitmapTransformation(
				new CenterClipRoundImageProcessor(getContext(), ViewUtils.getDimenPx(R.dimen.w10), 1.0f));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageUri(photo.getThumbUrl());
        // Index getChildCount() - 1 places the tile before the add button: with two tiles and the
        // button, the new tile goes in at 2 and the button moves to 3.
        addView(view,getChildCount() - 1);
        currentPhotos.add(photo);
        // The listener captures this tile's view and photo, so deleting removes exactly them even
        // after other tiles are added or removed.
        delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				removeView(view);
				currentPhotos.remove(photo);
				notifyPhotoRemoved(photo);
			}
		});
	}

	private void notifyPhotoRemoved(Photo photo) {
		if (onPhotoRemovedListener != null) {
			onPhotoRemovedListener.onPhotoRemoved(photo);
		}
	}
	
	@Override
	public void onComplete(View v) {
		// Nine photos plus the add button fill nine of the grid's ten cells; at the limit a toast
		// is shown and the click listener is not called.
		if (currentPhotos.size() == 9) {
			ToastMaster.popToast(getContext(), String.format(getResources().getString(R.string.image_count_limited),9));
		} else {
			switch (v.getId()) {
			case R.id.add_image:
				if (onAddBtnClickListener != null) {
					onAddBtnClickListener.onClick(v);
				}
				break;
			}
		}
	}

	public void setOnPhotoRemovedListener(OnPhotoRemovedListener onPhotoRemovedListener) {
		this.onPhotoRemovedListener = onPhotoRemovedListener;
	}

	public ArrayList<Photo> getPhotos() {
		// Returns the live list, so changes the caller makes to it are not reflected in the tiles.
		return currentPhotos;
	}

	public boolean hasPhotos() {
		return currentPhotos.size() > 0;
	}

	public void addAll(List<Photo> photos) {
		for (Photo photo : photos) {
			// Photos already held, as judged by equals, are skipped; since the list grows with
			// each add, repeats within the input are skipped too.
			if (!currentPhotos.contains(photo)) {
				addPhoto(photo);
			}
		}
	}

	public void setAll(List<Photo> photos) {
		// Removing index 0 until one child is left strips every tile and keeps the add button,
		// since it is always last.
		while (getChildCount() > 1) {
			removeViewAt(0);
		}
		// Every old photo is reported as removed before the new list is added, the same as if each
		// had been deleted.
		for (Photo photo : currentPhotos) {
			notifyPhotoRemoved(photo);
		}
		currentPhotos.clear();
		for (Photo photo : photos) {
			if (!currentPhotos.contains(photo)) {
				addPhoto(photo);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
