/*
 * Shows the user's account screen: a header that switches between logged-in and logged-out
 * layouts, and entries that open order lists, address management, coupons, settings and other
 * screens. Views come from two sources. ButterKnife binds the @Bind fields in onCreateView and
 * routes their taps to onClick, while initUI finds the rest by id in onInflateView and attaches
 * its own listeners. Login state is read from the Session token each time it is needed: onResume
 * and the logout button call updateView to redraw the header, and isLogin guards account-only
 * entries by sending the user to LoginActivity instead.
 */
package skyline.cyclones.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.AboutActivity;
import skyline.cyclones.customer.activity.AllOrderActivity;
import skyline.cyclones.customer.activity.CollectGoodsActivity;
import skyline.cyclones.customer.activity.FeedBackActivity;
import skyline.cyclones.customer.activity.FinishOrderActivity;
import skyline.cyclones.customer.activity.LoginActivity;
import skyline.cyclones.customer.activity.MessageActivity;
import skyline.cyclones.customer.activity.MyCouponActivity;
import skyline.cyclones.customer.activity.MyTuiGuangActivity;
import skyline.cyclones.customer.activity.OrderListActivity;
import skyline.cyclones.customer.activity.PlaceManageActivity;
import skyline.cyclones.customer.activity.SettingActivity;
import skyline.cyclones.customer.activity.WebViewActivity;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.utils.Utils;
import skyline.cyclones.customer.widget.RoundImageView;

public class MyFragment extends NetworkFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and cleared in onDestroyView.
     * All of them except imgBar also send their taps to onClick.
     */
    @Bind(R.id.img_bar)
    TextView imgBar;
    @Bind(R.id.login_tv)
    TextView loginTv;
    @Bind(R.id.check_order_tv)
    TextView checkOrderTv;
    @Bind(R.id.creat_order_tv)
    TextView creatOrderTv;
    @Bind(R.id.receive_order_tv)
    TextView receiveOrderTv;
    @Bind(R.id.finish_order_tv)
    TextView finishOrderTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.my_collection)
    TextView myCollection;
    @Bind(R.id.about_tv)
    TextView aboutTv;
    @Bind(R.id.feedback_tv)
    TextView feedbackTv;
    @Bind(R.id.system_setting_tv)
    TextView systemSettingTv;

    private TextView for_goods_tv;
    private RoundImageView portrv;
    private TextView nametv;
    private TextView my_tuiguang_tv;
    private LinearLayout loginview;
    private LinearLayout nologinview;
    private TextView messge_tv;
    private TextView link_us_tv;
    private TextView falv_tv;
    private Button login_out_btn;
    private TextView my_cupon_tv;
    private boolean isFrist = false;

    public MyFragment() {

    }

    @Override
    public void onInflateView(View contentView) {
        super.onInflateView(contentView);
        getSupportedActionBar().setVisibility(View.GONE);
        // initUI assumes every id it looks up exists in fragment_my. A missing one returns null,
        // and the setOnClickListener call that follows throws a NullPointerException.
        initUI(contentView);
    }

    private void initUI(View contentView) {
        for_goods_tv = (TextView) contentView.findViewById(R.id.for_goods_tv);
        loginview = (LinearLayout) contentView.findViewById(R.id.login_view);
        nologinview = (LinearLayout) contentView.findViewById(R.id.no_login_view);
        portrv = (RoundImageView) contentView.findViewById(R.id.port_rv);
        nametv = (TextView) contentView.findViewById(R.id.name_tv);
        my_tuiguang_tv = (TextView) contentView.findViewById(R.id.my_tuiguang_tv);
        messge_tv = (TextView) contentView.findViewById(R.id.messge_tv);
        link_us_tv = (TextView) contentView.findViewById(R.id.link_us_tv);
        my_cupon_tv = (TextView) contentView.findViewById(R.id.my_cupon_tv);
        falv_tv = (TextView) contentView.findViewById(R.id.falv_tv);
        login_out_btn = (Button) contentView.findViewById(R.id.login_out_btn);
        // Logging out only clears the stored token and redraws. updateView then shows the
        // logged-out header and hides this button.
        login_out_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.getInstance().clearToken();
                updateView();
            }
        });
        for_goods_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLogin both checks and redirects. With no token it opens LoginActivity and
                // returns false, so the order list is not opened.
                if (isLogin()) {
                    Intent mIntent = new Intent(getActivity(), OrderListActivity.class);
                    mIntent.putExtra("title", for_goods_tv.getText());
                    // Type "3" selects this entry's list. The creat and receive entries in onClick
                    // pass "1" and "2" to the same OrderListActivity, and each passes its visible
                    // label as the title.
                    mIntent.putExtra("type", "3");
                    startActivity(mIntent);
                }
            }
        });
        my_tuiguang_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent mIntent = new Intent(getActivity(), MyTuiGuangActivity.class);
                    startActivity(mIntent);
                }
            }
        });
        messge_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the tuiguang and goods entries, messages, the phone call, the web page
                // and coupons open without isLogin, so they can be reached while logged out.
                MessageActivity.launch(getActivity());
            }
        });
        link_us_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPhone(getActivity(), "4000000000");
            }
        });
        falv_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                mIntent.putExtra("isFalv", 1);
                startActivity(mIntent);
            }
        });
        my_cupon_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), MyCouponActivity.class);
                startActivity(mIntent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on resume picks up a login or logout done in another activity, for example
        // when isLogin sent the user to LoginActivity and they come back.
        updateView();
    }

    private void updateView() {
        // The logged-out branch is taken when the token is null or empty. The logout button is
        // made INVISIBLE there, not GONE, so it keeps its space in the layout. This method needs
        // initUI to have run first, since it touches nologinview, loginview and login_out_btn.
        if (TextUtils.isEmpty(Session.getInstance().getToken())) {
            nologinview.setVisibility(View.VISIBLE);
            loginview.setVisibility(View.GONE);
            login_out_btn.setVisibility(View.INVISIBLE);
        } else {
            nologinview.setVisibility(View.GONE);
            loginview.setVisibility(View.VISIBLE);
            // Glide loads the session's portrait into the round image view. Passing getActivity()
            // ties the load to the hosting activity's lifecycle.
            Glide.with(getActivity()).load(Session.getInstance().getPortrait()).into(portrv);
            nametv.setText(Session.getInstance().getUserName());
            login_out_btn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields through MyFragment$$ViewBinder.unbind after the base class has
        // torn down the view.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the root view before it is returned, so onClick can read labels such
        // as aboutTv.getText() when it builds title extras.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Returns true when a token is present. Otherwise it starts LoginActivity as a side effect and
     * returns false, so callers only write if (isLogin()) and need no else branch.
     */
    private boolean isLogin() {
        boolean mFlag = true;
        if (TextUtils.isEmpty(Session.getInstance().getToken())) {
            Intent mIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(mIntent);
            mFlag = false;
        }
        return mFlag;
    }

    @OnClick({R.id.address_tv, R.id.about_tv, R.id.login_tv, R.id.check_order_tv, R.id.creat_order_tv,
            R.id.receive_order_tv, R.id.finish_order_tv, R.id.my_collection, R.id.feedback_tv, R.id.system_setting_tv})
    public void onClick(View view) {
        Intent mIntent = null;
        // Handles every ButterKnife-bound entry, telling them apart by view id. Address, all
        // orders, the two order lists and finished orders go through isLogin, while about, login,
        // collection, feedback and settings open directly. Several entries pass their own label as
        // the title extra, so changing the layout text also changes the next screen's title.
        switch (view.getId()) {
            case R.id.address_tv:
                if (isLogin()) {
                    mIntent = new Intent(getActivity(), PlaceManageActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.about_tv:
                mIntent = new Intent(getActivity(), AboutActivity.class);
                mIntent.putExtra("title", aboutTv.getText());
                startActivity(mIntent);
                break;
            case R.id.login_tv:
                mIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(mIntent);
                break;
            case R.id.check_order_tv:
                if (isLogin()) {
                    mIntent = new Intent(getActivity(), AllOrderActivity.class);
                    // This entry passes a fixed title string instead of its label.
                    mIntent.putExtra("title", "全部订单");
                    startActivity(mIntent);
                }
                break;

            case R.id.creat_order_tv:
                if (isLogin()) {
                    mIntent = new Intent(getActivity(), OrderListActivity.class);
                    mIntent.putExtra("title", creatOrderTv.getText());
                    mIntent.putExtra("type", "1");
                    startActivity(mIntent);
                }
                break;

            case R.id.receive_order_tv:
                if (isLogin()) {
                    mIntent = new Intent(getActivity(), OrderListActivity.class);
                    mIntent.putExtra("title", receiveOrderTv.getText());
                    mIntent.putExtra("type", "2");
                    startActivity(mIntent);
                }
                break;

            case R.id.finish_order_tv:
                if (isLogin()) {
                    FinishOrderActivity.launch(getActivity());
                }
                break;

            case R.id.my_collection:
                mIntent = new Intent(getActivity(), CollectGoodsActivity.class);
                mIntent.putExtra("title", myCollection.getText());
                startActivity(mIntent);
                break;

            case R.id.feedback_tv:
                mIntent = new Intent(getActivity(), FeedBackActivity.class);
                mIntent.putExtra("title", feedbackTv.getText());
                startActivity(mIntent);
                break;

            case R.id.system_setting_tv:
                SettingActivity.launch(getActivity());
                break;
        }
    }

}
