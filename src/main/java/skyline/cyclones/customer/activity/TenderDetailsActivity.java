/*
 * Shows the details of one tender on a screen filled with fixed sample text and a single
 * placeholder image, and links out from it. The action bar's right image opens AddMembeActivity,
 * and the issue_pross_btn button opens ReleaseProssActivity. onCreate inflates the layout, binds
 * the fields, then fills them through initData, and launch is the entry point other screens use to
 * open this one.
 */
package skyline.cyclones.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jczh.framework.widget.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.R;

public class TenderDetailsActivity extends NetworkActivity {
    @Bind(R.id.name_tx)
    TextView nameTx;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.budget_tv)
    TextView budgetTv;
    @Bind(R.id.budget_tx)
    TextView budgetTx;
    @Bind(R.id.star_time_tv)
    TextView starTimeTv;
    @Bind(R.id.end_time_tv)
    TextView endTimeTv;
    @Bind(R.id.left_iv)
    RemoteImageView leftIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.dynamic_tv)
    TextView dynamicTv;
    @Bind(R.id.time_tx)
    TextView timeTx;
    @Bind(R.id.id_gallery)
    LinearLayout idGallery;
    @Bind(R.id.id_horizontalScrollView)
    HorizontalScrollView idHorizontalScrollView;
    @Bind(R.id.comment_list)
    ListView commentList;
    @Bind(R.id.completion_btn)
    Button completionBtn;
    @Bind(R.id.issue_pross_btn)
    Button issueProssBtn;


    /**
     * The order matters: ButterKnife.bind can only find the fields' views after setContentView,
     * and initData dereferences those fields, so it must come after the bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tender_details);
        ButterKnife.bind(this);
        getSupportedActionBar().getRightImage().setBackgroundResource(R.mipmap.icon_add_group);
        setTitle("详情");
        initData();
        getSupportedActionBar().getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddMembeActivity.launch(TenderDetailsActivity.this);
            }
        });
    }

    private void initData() {
        nameTv.setText("张三");
        budgetTv.setText("100000");
        starTimeTv.setText("开工日期：" + "2015-12-12");
        endTimeTv.setText("竣工日期：" + "2015-12-12");
        title.setText("客厅装修");
        dynamicTv.setText("进度标题：" + "开工大吉");
        timeTx.setText("发布日期：" + "2016-12-12");
        leftIv.setBackgroundResource(R.drawable.rectangle_176_tender_manager);

        // The list size sets how many image views are added to idGallery; with its one entry, one
        // RemoteImageView is appended. Each call appends rather than replaces, so the gallery
        // grows if this runs again.
        List<String> mlist = new ArrayList<>();
        mlist.add("1");
        // 动态添加图片
        for (int i = 0; i < mlist.size(); i++) {
            RemoteImageView remoteImageView = new RemoteImageView(this);
            remoteImageView.setBackgroundResource(R.drawable.rectangle_176_tender_manager);
            idGallery.addView(remoteImageView);
        }
    }

    /**
     * 启动函数
     *
     * @param context
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, TenderDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both buttons reach this method through the binder's click listeners, and the switch picks by
     * view id; only the issue_pross_btn case starts another screen.
     */
    @Override
    @OnClick({R.id.completion_btn, R.id.issue_pross_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.issue_pross_btn:
                startActivity(new Intent(this, ReleaseProssActivity.class));
                break;
        }
    }
}
