/*
 * Material-mall home screen: ButterKnife binds the radio, search and grid views on inflate and
 * releases them in onDestroyView. On inflate the first radio button is checked and the paging grid
 * gets a GoodsAdapter filled with a fixed list of four strings.
 */
package skyline.cyclones.customer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.GoodsAdapter;
import skyline.cyclones.customer.widget.PagingGridView;

/**
 * 材料商城主页
 */
public class MaterialMallFragment extends NetworkFragment {
    @Bind(R.id.rd_mall_1)
    RadioButton rdMall1;
    @Bind(R.id.mall_radio_group)
    RadioGroup mallRadioGroup;
    @Bind(R.id.search_goods_et)
    EditText searchGoodsEt;
    @Bind(R.id.search_goods_btn)
    Button searchGoodsBtn;
    @Bind(R.id.pg_gridview)
    PagingGridView pgGridview;
    private RadioGroup radioGroup;
    private GoodsAdapter goodsAdapter;

    @Override
    public void onInflateView(View _contentView) {
        super.onInflateView(_contentView);
        // Binding must happen before pgGridview is used below, and the unbind in onDestroyView
        // drops these references.
        ButterKnife.bind(this,_contentView);
        setTitle(R.string.app_name);
        // radioGroup and rb1 are looked up again by the same ids, so they refer to the same views
        // as mallRadioGroup and rdMall1.
        this.radioGroup = (RadioGroup) _contentView.findViewById(R.id.mall_radio_group);
        RadioButton rb1 = (RadioButton) _contentView.findViewById(R.id.rd_mall_1);
        // The button is checked before the listener is attached, so this first selection never
        // reaches the listener.
        rb1.setChecked(true);
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        List<String> lists = new ArrayList<String>();
        lists.add("sdfsd");
        lists.add("sdfsd");
        lists.add("sdfsd");
        lists.add("sdfsd");
        // The adapter takes the activity as its context along with the four-entry list.
        goodsAdapter = new GoodsAdapter(getActivity(),lists);
        pgGridview.setAdapter(goodsAdapter);

    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_material_mall;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.search_goods_btn)
    public void onClick() {

    }
}
