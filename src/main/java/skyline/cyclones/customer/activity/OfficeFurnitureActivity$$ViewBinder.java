/*
 * Wires OfficeFurnitureActivity's six annotated fields when ButterKnife.bind is called on it. Each
 * view is found by id in the source and cast into the matching field, and the search button also
 * gets a click listener. unbind only drops the field references.
 */
package skyline.cyclones.customer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.widget.PagingGridView;

public class OfficeFurnitureActivity$$ViewBinder<T extends skyline.cyclones.customer.activity.OfficeFurnitureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_goods_et, "field 'searchGoodsEt'");
    target.searchGoodsEt = finder.castView(view, R.id.search_goods_et, "field 'searchGoodsEt'");
    // The button's description covers both the field and the method, so a missing id is reported
    // for both uses.
    view = finder.findRequiredView(source, R.id.search_goods_btn, "field 'searchGoodsBtn' and method 'onClick'");
    target.searchGoodsBtn = finder.castView(view, R.id.search_goods_btn, "field 'searchGoodsBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no view, so the tapped view is not forwarded.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rd_mall_1, "field 'rdMall1'");
    target.rdMall1 = finder.castView(view, R.id.rd_mall_1, "field 'rdMall1'");
    view = finder.findRequiredView(source, R.id.mall_radio_group, "field 'mallRadioGroup'");
    target.mallRadioGroup = finder.castView(view, R.id.mall_radio_group, "field 'mallRadioGroup'");
    view = finder.findRequiredView(source, R.id.pg_gridview, "field 'pgGridview'");
    // castView casts to the field's type, PagingGridView here, and fails if the layout's view is
    // of another class.
    target.pgGridview = finder.castView(view, R.id.pg_gridview, "field 'pgGridview'");
    view = finder.findRequiredView(source, R.id.office_lv_type, "field 'officeLvType'");
    target.officeLvType = finder.castView(view, R.id.office_lv_type, "field 'officeLvType'");
  }

  @Override
  public void unbind(T target) {
    target.searchGoodsEt = null;
    // Clearing each field releases the activity's references to the views.
    target.searchGoodsBtn = null;
    target.rdMall1 = null;
    target.mallRadioGroup = null;
    target.pgGridview = null;
    target.officeLvType = null;
  }
}
