/*
 * Shows a details screen filled with fixed content. onCreate inflates the layout, binds its views
 * and sets the title, then initData writes a fixed name, a formatted price, two tags and a fixed
 * picture. No request is sent, even though the class extends NetworkActivity.
 */
package skyline.cyclones.customer.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jczh.framework.widget.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.widget.TagCloudView;

public class EngineerBudgetDetailsActivity extends NetworkActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.desiger_iv)
    RemoteImageView desigerIv;
    @Bind(R.id.service_num_tx)
    TextView serviceNumTx;
    @Bind(R.id.price_tx)
    TextView priceTx;
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.zizhi_tv)
    TextView zizhiTv;
    @Bind(R.id.relayout)
    RelativeLayout relayout;
    @Bind(R.id.tag_view)
    TagCloudView tagView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreman_details);
        ButterKnife.bind(this);
        setTitle("工程预算详情");
        initData();
    }

    private void initData() {
        title.setText("Lena Marsh");
        // The prices string resource is a format pattern, and 888 is put into it.
        priceTv.setText(String.format(getResources().getString(R.string.prices), 888));
        List<String> tags = new ArrayList<>();
        tags.add("泥工");
        tags.add("木工");
        // setTags receives the two-item list built just above.
        tagView.setTags(tags);
        // The picture comes from a drawable set as the background, not from a URL.
        desigerIv.setBackgroundResource(R.drawable.rectangle_176);
    }
}
