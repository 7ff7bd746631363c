/*
 * Designer search screen with three filter tabs, city, space and sort, each a CheckBox that opens
 * its own panel inside llcontent. onCheckedChanged keeps at most one tab checked and shows only
 * that tab's panel. Picking a grid item or a sort option records the choice and unchecks the tab,
 * and the resulting checked change hides llcontent again. The two grids are filled from the fixed
 * name arrays.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.DesignerAdapter;
import skyline.cyclones.customer.adapter.GrideViewAdapter;
import skyline.cyclones.customer.api.entry.Cityentity;
import skyline.cyclones.customer.widget.MutilRadioGroup;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

public class LookDesignerActivity extends NetworkActivity implements CheckBox.OnCheckedChangeListener {
    @Bind(R.id.list_lv)
    SwipeRefreshListView listLv;
    private DesignerAdapter designerAdapter;
    private ListView visitorlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_designer);
        ButterKnife.bind(this);
        setTitle(R.string.looking_designer);
        initUI();
        // initialize must run before setGiredAdapter, because setGiredAdapter uses the grids and
        // tab boxes that initialize looks up.
        initialize();
        setGiredAdapter();

    }

    private void initUI() {
        List<String> mlist = new ArrayList<>();
        mlist.add("1");
        mlist.add("1");
        mlist.add("1");
    }

    public static void luncher(Activity activity) {
        Intent mIntent = new Intent(activity, LookDesignerActivity.class);
        activity.startActivity(mIntent);
    }

    /**
     * CheckBox
     */
    private CheckBox rbcity; // 城市
    private CheckBox rbspace; // 空间设施
    private CheckBox rbpaixun; // 排序

    // 城市布局
    private LinearLayout llchengshi; // 城市柱布局
    private LinearLayout llkongjian; // 空间设施布局
    private LinearLayout llcontent;

    private TextView tvrmcity; // textview 热门城市
    private TextView tvdingwei; // textview 定位城市

    private GridView gvchengshi; // 城市 GridView
    private GridView gvkongjian; // 空间 GridView

    private RadioButton rbzonghe;// 综合排序
    private RadioButton rbyuyue; // 预约最多
    private RadioButton rbqiandan; // 签单率
    private RadioButton rbpinjia; // 评价率
    private MutilRadioGroup mainradiopaixun;

    /**
     * Index into cityname of the chosen city. The int default of 0 means the grid opens with the
     * first entry, 全部 ("all"), highlighted.
     */
    private int selectercity;
    /**
     * Index into spacename of the chosen space; it also starts at 0, the 全部 entry.
     */
    private int palceselectercity; //空间集合

    private GrideViewAdapter adapter;
    private GrideViewAdapter splaceadapter;

    /**
     * The position in this array is the value stored in selectercity. There are 18 entries, and
     * index 0 is the "all" entry.
     */
    private String[] cityname = new String[] { "全部", "北京", "上海", "广州", "深圳", "南京", "天津", "杭州", "武汉", "成都", "西安", "福州", "苏州", "郑州", "合肥", "贵阳", "宁波", "长沙" };

    /**
     * The position in this array is the value stored in palceselectercity. There are 16 entries,
     * and index 0 is the "all" entry.
     */
    private String[] spacename = new String[] { "全部", "家居住宅", "别墅豪宅", "办公室", "酒店", "餐厅", "咖啡厅", "酒吧KTV", "商业展示", "医院", "幼儿园", "会所", "样板房", "售楼处", "文化空间", "运动空间"
    };

    private void initialize() {
        rbcity = (CheckBox) findViewById(R.id.rb_city);
        rbspace = (CheckBox) findViewById(R.id.rb_space);
        rbpaixun = (CheckBox) findViewById(R.id.rb_paixun);
        tvrmcity = (TextView) findViewById(R.id.tv_rmcity);
        tvdingwei = (TextView) findViewById(R.id.tv_dingwei);

        gvchengshi = (GridView) findViewById(R.id.gv_chengshi);
        llchengshi = (LinearLayout) findViewById(R.id.ll_chengshi);
        gvkongjian = (GridView) findViewById(R.id.gv_kongjian);
        llkongjian = (LinearLayout) findViewById(R.id.ll_kongjian);
        rbzonghe = (RadioButton) findViewById(R.id.rb_zonghe);
        rbyuyue = (RadioButton) findViewById(R.id.rb_yuyue);
        rbqiandan = (RadioButton) findViewById(R.id.rb_qiandan);
        rbpinjia = (RadioButton) findViewById(R.id.rb_pinjia);
        mainradiopaixun = (MutilRadioGroup) findViewById(R.id.main_radio_paixun);
        llcontent = (LinearLayout) findViewById(R.id.ll_content);

        // Each tab registers both listeners; the panel switching happens in onCheckedChanged.
        rbcity.setOnClickListener(this);
        rbcity.setOnCheckedChangeListener(this);
        rbspace.setOnClickListener(this);
        rbspace.setOnCheckedChangeListener(this);
        rbpaixun.setOnClickListener(this);
        rbpaixun.setOnCheckedChangeListener(this);

        mainradiopaixun.setOnCheckedChangeListener(new MutilRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(MutilRadioGroup group, int checkedId) {
                // Any sort choice hides the sort group and unchecks the sort tab. That uncheck
                // runs onCheckedChanged with false, which hides llcontent. The checked id itself
                // is not stored.
                mainradiopaixun.setVisibility(View.GONE);
                rbpaixun.setChecked(false);
            }
        });
    }

    // 设置 查询集合 适配器
    private void setGiredAdapter() {
        List<Cityentity> mList = new ArrayList<>();
        // One entity per name in array order, so an adapter position equals the array index.
        for (int i = 0; i < cityname.length; i++) {
            Cityentity entity = new Cityentity();
            entity.setCity(cityname[i]);
            mList.add(entity);
        }
        adapter = new GrideViewAdapter(this, mList);
        gvchengshi.setAdapter(adapter);
        // Highlights the selection saved in selectercity when the grid is built.
        adapter.setSelectItem(selectercity);
        adapter.setTimePickerListener(new GrideViewAdapter.TimePickerListener() {
            @Override
            public void onTimePicked(int position) {
                // Saves the position, moves the highlight, and unchecks the city tab, whose
                // checked change then hides llcontent.
                selectercity = position;
                adapter.setSelectItem(position);
                adapter.notifyDataSetChanged();
                rbcity.setChecked(false);
            }
        });

        List<Cityentity> mListplace = new ArrayList<>();
        for (int i = 0; i < spacename.length; i++) {
            Cityentity entity = new Cityentity();
            entity.setCity(spacename[i]);
            mListplace.add(entity);
        }

        splaceadapter = new GrideViewAdapter(this, mListplace);
        gvkongjian.setAdapter(splaceadapter);
        splaceadapter.setSelectItem(palceselectercity);

        splaceadapter.setTimePickerListener(new GrideViewAdapter.TimePickerListener() {
            @Override
            public void onTimePicked(int position) {
                // Same pattern for the space grid: the position goes into palceselectercity, and
                // unchecking rbspace hides llcontent.
                palceselectercity = position;
                splaceadapter.setSelectItem(position);
                splaceadapter.notifyDataSetChanged();
                rbspace.setChecked(false);

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one tab unchecks the other two. Each of those setChecked(false) calls re-enters
        // this method with isChecked false and hides llcontent, so llcontent must be made VISIBLE
        // last. For example, with the space tab open, tapping city unchecks space, which hides
        // llcontent; the final line of the city branch shows it again. A tab that is already
        // unchecked fires no change.
        switch (buttonView.getId()) {
            case R.id.rb_city:
                if (isChecked == true) {
                    llchengshi.setVisibility(View.VISIBLE);
                    llkongjian.setVisibility(View.GONE);
                    mainradiopaixun.setVisibility(View.GONE);
                    rbspace.setChecked(false);
                    rbpaixun.setChecked(false);
                    llcontent.setVisibility(View.VISIBLE);
                } else {
                    // Unchecking only hides llcontent; the inner panels keep their visibility
                    // until another tab sets them.
                    llcontent.setVisibility(View.GONE);
                }

                break;
            case R.id.rb_space:
                if (isChecked == true) {
                    llkongjian.setVisibility(View.VISIBLE);
                    rbcity.setChecked(false);
                    llchengshi.setVisibility(View.GONE);
                    mainradiopaixun.setVisibility(View.GONE);
                    rbpaixun.setChecked(false);
                    llcontent.setVisibility(View.VISIBLE);
                } else {
                    llcontent.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_paixun:
                if (isChecked == true) {
                    llchengshi.setVisibility(View.GONE);
                    llkongjian.setVisibility(View.GONE);
                    mainradiopaixun.setVisibility(View.VISIBLE);
                    rbcity.setChecked(false);
                    rbspace.setChecked(false);
                    llcontent.setVisibility(View.VISIBLE);
                } else {
                    llcontent.setVisibility(View.GONE);
                }
                break;
        }
    }
    private static final int GO_GONE_LLCHENGSHI = 1000; // 选择城市布局
    private static final int GO_GONE_PLACE = 1001; // 选择场地设施
    private static final int GO_GONE_PAIXU = 1002; // 选择排序

    private static final long GONE_VIEW_MILLS = 2; // 隐藏View 延迟



}
