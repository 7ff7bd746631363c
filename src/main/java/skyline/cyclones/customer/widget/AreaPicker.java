/*
 * Shows a three-wheel province, city and district chooser in a bottom action sheet and hands the
 * picked Area trio to a listener. The first show() loads the area tree through the session's
 * PlaceManager and caches it as a province list plus city and district lists keyed by parent
 * circle id. Turning the province wheel refills the city wheel, and that refills the district
 * wheel. currentProvinceId and currentCityId record which cached lists are on screen, and ids
 * given through the setters choose the starting rows.
 */
package skyline.cyclones.customer.widget;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.entry.Area;
import skyline.cyclones.customer.common.PlaceManager;
import skyline.cyclones.customer.common.Session;

public class AreaPicker implements OnWheelChangedListener, View.OnClickListener {

	/**
	 * Called with the three Area objects under the wheels when the finish button is tapped.
	 */
	public static interface AreaPickerListener {
		public void onPicked(Area province, Area city, Area area);
	}

	Activity mContext;
	ActionSheetDialog sheetDialog;
	View contentView;
	private WheelView provinceView, cityView, areaView;
	private int currentProvinceId, currentCityId;
	private SparseArray<ArrayList<Area>> cityMap, areaMap;
	private Area[] provinceArray;
	private ArrayList<Area> provinceList;
	private TextView cancelView, titleView, finishView;
	private AreaPickerListener listener;

	PlaceManager placeManager;

	/**
	 * Circle ids to preselect; -1 starts that wheel at row 0.
	 */
	private int selectedProvinceId = -1, selectedCityId = -1, selectedAreaId = -1;

	public AreaPicker(Activity activity) {
		this.mContext = activity;
		this.placeManager = Session.getInstance().getPlaceManager();

		initViews();

		provinceView.addChangingListener(this);
		cityView.addChangingListener(this);
		areaView.addChangingListener(this);

		finishView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v == cancelView) {
			if (sheetDialog == null || !sheetDialog.isShowing())
				return;
			sheetDialog.dismiss();
		} else if (v == finishView) {
			if (sheetDialog != null && sheetDialog.isShowing()) {
				sheetDialog.dismiss();
			}

			// City and district are looked up through the ids recorded by the last refill, so they
			// come from the same lists the wheels are showing.
			if (listener != null) {
				Area province = provinceList.get(provinceView.getCurrentItem());
				Area city = cityMap.get(currentProvinceId).get(cityView.getCurrentItem());
				Area area = areaMap.get(currentCityId).get(areaView.getCurrentItem());

				listener.onPicked(province, city, area);
			}
		}
	}

	private void initViews() {
		contentView = mContext.getLayoutInflater().inflate(R.layout.area_picker, null);
		provinceView = (WheelView) contentView.findViewById(R.id.wheel_province);
		cityView = (WheelView) contentView.findViewById(R.id.wheel_city);
		areaView = (WheelView) contentView.findViewById(R.id.wheel_area);
		cancelView = (TextView) contentView.findViewById(R.id.cancel);
		titleView = (TextView) contentView.findViewById(R.id.title);
		finishView = (TextView) contentView.findViewById(R.id.finish);
	}

	public void setTitle(String title) {
		if (title == null) {
			title = "";
		}
		titleView.setText(title);
	}

	// 是否带有【全国】选项，默认为无
	private boolean showCountry = false;

	/**
	 * Read only while the first show() loads data; the lists are cached after that, so this must
	 * be set before the first show.
	 */
	public void setShowCountry(boolean show) {
		this.showCountry = show;
	}

	public void show() {
		// The area tree is loaded once, and later calls reuse the cached lists and go straight to
		// the dialog.
		if (provinceList == null) {
			placeManager.loadAllArea(mContext, new PlaceManager.LoadAllListener() {
				public void onFinish(ArrayList<Area> pList, SparseArray<ArrayList<Area>> cMap,
						SparseArray<ArrayList<Area>> aMap) {
					// 带有【全国】选项时，将全国数据插入列表最前面
					if (showCountry) {
						// The country entry uses id -10 and gets a one-item city list and a
						// one-item district list, each holding a blank-named placeholder, so the
						// cascade and onClick find a list under that key.
						Area nationArea = new Area();
						nationArea.setCirclename("全国");
						nationArea.setCircleid(-10);
						pList.add(0, nationArea);

						cMap.put(-10, createNationMap());
						aMap.put(-10, createNationMap());
					}

					provinceList = pList;
					cityMap = cMap;
					areaMap = aMap;

					showDialog();
				}
			});
		} else {
			showDialog();
		}
	}

	private ArrayList<Area> createNationMap() {
		ArrayList<Area> nationArea = new ArrayList<Area>();
		Area a = new Area();
		a.setCirclename(" ");
		a.setCircleid(-10);

		nationArea.add(a);
		return nationArea;
	}

	private void showDialog() {
		// The province adapter and the dialog are built only on the first showing, because the
		// province list does not change after loading.
		if (sheetDialog == null) {
			provinceArray = new Area[provinceList.size()];
			provinceView.setViewAdapter(new DBAreaWheelAdapter(mContext, provinceList.toArray(provinceArray)));
			sheetDialog = ActionSheetHelper.createActionDialog(mContext, contentView);
		}

		//第一次先根据id更新选中item
		updateProvince(selectedProvinceId);
		sheetDialog.show();
	}

	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceView) {
			updateCity();
		} else if (wheel == cityView) {
			updateArea();
		}
	}

	/**
	 * Moves the province wheel to the preset id, or to row 0 when none is set, then refills the
	 * lower wheels.
	 */
	private void updateProvince(int provinceId) {
		int index = (provinceId != -1) ? findIndexById(provinceArray, provinceId) : 0;
		provinceView.setCurrentItem(index);
		updateCity();
	}

	private void updateCity() {
		int index = provinceView.getCurrentItem();
		Area province = provinceList.get(index);
		// currentProvinceId has to be set before updateArea runs, because updateArea reads the
		// city list through it.
		currentProvinceId = province.getCircleid();

		List<Area> cityList = cityMap.get(province.getCircleid());
		Area[] cityArray = new Area[cityList.size()];
		cityView.setViewAdapter(new DBAreaWheelAdapter(mContext, cityList.toArray(cityArray)));

		// The preset city id is applied on every refill, not only the first; when the new city
		// list lacks that id, findIndexById gives row 0.
		index = (selectedCityId != -1) ? findIndexById(cityArray, selectedCityId) : 0;
		cityView.setCurrentItem(index);
		updateArea();
	}

	/**
	 * Refills the district wheel from the city under the city wheel, using the list keyed by
	 * currentProvinceId, and records that city's id in currentCityId.
	 */
	private void updateArea() {
		int cityIndex = cityView.getCurrentItem();
		Area city = cityMap.get(currentProvinceId).get(cityIndex);
		currentCityId = city.getCircleid();

		List<Area> areaList = areaMap.get(city.getCircleid());
		Area[] areaArray = new Area[areaList.size()];
		areaView.setViewAdapter(new DBAreaWheelAdapter(mContext, areaList.toArray(areaArray)));

		int index = (selectedAreaId != -1) ? findIndexById(areaArray, selectedAreaId) : 0;
		areaView.setCurrentItem(index);
	}

	/**
	 * Returns the first row whose circle id equals id, or 0 when nothing matches or the array
	 * holds at most one item; for example, ids 5, 9 and 12 searched for 9 give 1.
	 */
	private int findIndexById(Area[] array, int id) {
		if (array == null || array.length <= 1)
			return 0;

		int index = 0;
		for (int i = 0; i < array.length; i++) {
			if (array[i].getCircleid().intValue() == id) {
				index = i;
				break;
			}
		}

		return index;
	}

	class DBAreaWheelAdapter extends ArrayWheelAdapter<Area> {
		public DBAreaWheelAdapter(Context context, Area[] items) {
			super(context, items);
		}

		@Override
		public CharSequence getItemText(int index) {
			if (index >= 0 && index < getItemsCount()) {
				Area item = getItems()[index];
				return item.getCirclename();
			}
			return null;
		}
	}

	public void setListener(AreaPickerListener listener) {
		this.listener = listener;
	}

	/* setter */
	public void setSelectedProvinceId(int provinceId) {
		this.selectedProvinceId = provinceId;
	}

	public void setSelectedCityId(int cityId) {
		this.selectedCityId = cityId;
	}

	public void setSelectedAreaId(int areaId) {
		this.selectedAreaId = areaId;
	}

}
