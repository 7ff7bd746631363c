/*
 * Screen showing one foreman's details, built on NetworkActivity. onCreate inflates the layout,
 * binds the annotated fields through the generated binder and then fills them from fixed literal
 * values in initData, without any network request.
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

public class ForemanDetailsActivity extends NetworkActivity {

    @Bind(R.id.desiger_iv)
    RemoteImageView desigerIv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.service_num_tx)
    TextView serviceNumTx;
    @Bind(R.id.tag_view)
    TagCloudView tagView;
    @Bind(R.id.price_tx)
    TextView priceTx;
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.zizhi_tv)
    TextView zizhiTv;
    @Bind(R.id.relayout)
    RelativeLayout relayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, since binding searches the content view;
        // initData must follow bind or its fields are still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreman_details);
        ButterKnife.bind(this);
        setTitle("工长详情");
        initData();
    }

    private void initData() {
        title.setText("李白");
        // The prices string resource is used as a format pattern with the integer 888, so its
        // specifier must accept an int.
        priceTv.setText(String.format(getResources().getString(R.string.prices),888));
        List<String> tags = new ArrayList<>();
        tags.add("泥工");
        tags.add("木工");
        // The two tag strings are passed to TagCloudView as a list.
        tagView.setTags(tags);
        // Sets a drawable as the view's background rather than loading a remote image.
        desigerIv.setBackgroundResource(R.drawable.rectangle_176);

    }
}
