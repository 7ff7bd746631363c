/*
 * Builds the home screen: a looping advert banner, a grid of ten service shortcuts, a flash-sale
 * strip with a countdown, recommended goods, a featured photo album, and a city label filled from
 * device location. onInflateView binds the views, wires their listeners in initUI, starts location
 * and fires five network requests, each tagged with a method code. doStuffWithResult matches the
 * code on each reply and fills the matching section, and pull-to-refresh fires the same five
 * requests again. The banner advances on its own through a Handler runnable guarded by isPlay,
 * which onPause clears and onResume or a banner reply sets.
 */
package skyline.cyclones.customer.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.HttpError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jczh.framework.utils.ToastMaster;
import com.jczh.framework.widget.RemoteImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.BoutiqueGalleryActivity;
import skyline.cyclones.customer.activity.CartActivity;
import skyline.cyclones.customer.activity.FindForemanActivity;
import skyline.cyclones.customer.activity.ImagePagerActivity;
import skyline.cyclones.customer.activity.JoiningServiceActivity;
import skyline.cyclones.customer.activity.LoginActivity;
import skyline.cyclones.customer.activity.OfficeFurnitureActivity;
import skyline.cyclones.customer.activity.OtherServiceActivity;
import skyline.cyclones.customer.activity.SearchActivity;
import skyline.cyclones.customer.activity.ShoppingmallActivity;
import skyline.cyclones.customer.adapter.HomeGridViewAdapter;
import skyline.cyclones.customer.adapter.HorizontalScrollViewAdapter;
import skyline.cyclones.customer.adapter.RecommendationAdapter;
import skyline.cyclones.customer.api.entry.Area;
import skyline.cyclones.customer.api.entry.FlashSaleEntry;
import skyline.cyclones.customer.api.entry.HomeGridViewEntry;
import skyline.cyclones.customer.api.entry.Query;
import skyline.cyclones.customer.api.entry.RecommendationEntry;
import skyline.cyclones.customer.api.request.AttrIdRequest;
import skyline.cyclones.customer.api.request.FlashSaleRequest;
import skyline.cyclones.customer.api.request.PageRequest;
import skyline.cyclones.customer.api.request.QueryString;
import skyline.cyclones.customer.api.request.RecommandGoodsRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.AdverResponse;
import skyline.cyclones.customer.api.response.FlashSaleResponse;
import skyline.cyclones.customer.api.response.PhotoLibResponse;
import skyline.cyclones.customer.api.response.RecommandGoodsResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Constants;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.onekeyshare.OnekeyShare;
import skyline.cyclones.customer.onekeyshare.OnekeyShareTheme;
import skyline.cyclones.customer.utils.Utils;
import skyline.cyclones.customer.widget.AreaPicker;
import skyline.cyclones.customer.widget.CirclePageIndicator;
import skyline.cyclones.customer.widget.CountdownView;
import skyline.cyclones.customer.widget.LoopViewPager;
import skyline.cyclones.customer.widget.MyHorizontalScrollView;
import skyline.cyclones.customer.widget.MyScollerView;
import skyline.cyclones.customer.widget.NoScrollGridView;
import skyline.cyclones.customer.widget.ShareGoodsDialog;

public class HomeFragment extends NetworkFragment implements CountdownView.OnCountdownEndListener {

    @Bind(R.id.home_pager)
    LoopViewPager homePager;
    @Bind(R.id.home_pager_indicator)
    CirclePageIndicator homePagerIndicator;
    @Bind(R.id.cart_iv)
    ImageView cartIv;
    @Bind(R.id.mark_iv)
    ImageView markIv;
    @Bind(R.id.grid_view)
    NoScrollGridView gridView;
    /**
     * Filled with ten entries in initUI. A grid click's position indexes this order.
     */
    List<HomeGridViewEntry> list = new ArrayList();
    /**
     * Window source for the flash-sale arrows; onClick compares positon against its size.
     */
    List<FlashSaleEntry> lisEntry = new ArrayList<FlashSaleEntry>();
    @Bind(R.id.cv_countdownView)
    CountdownView cvCountdownView;
    @Bind(R.id.id_gallery)
    LinearLayout idGallery;
    @Bind(R.id.id_horizontalScrollView)
    MyHorizontalScrollView idHorizontalScrollView;
    @Bind(R.id.pre_iv)
    ImageView preIv;
    @Bind(R.id.next_iv)
    ImageView nextIv;

    /**
     * Flash-sale container. It is hidden when a reply has no rows or when the final countdown
     * ends.
     */
    private View panic_buying_ll;// 抢购

    @Bind(R.id.search_tv)
    TextView searchTv;

    @Bind(R.id.recommand_iv)
    ImageView recommandIv;
    /**
     * Replaced by each non-empty flash-sale reply; the previous arrow reads its item count.
     */
    private HorizontalScrollViewAdapter mAdapter;
    private MyHorizontalScrollView mHorizontalScrollView;

    private NoScrollGridView technicians_recommend_sg;// 技师推荐

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private RecommendationAdapter recommendationAdapter;


    @Bind(R.id.scrollView)
    MyScollerView scrollView;

    private RemoteImageView shop_logo;

    //定位
    private LocationClient mLocationClient;

    private HomePagerAdapter homePagerAdapter;

    private List<Integer> mDatas = new ArrayList<>(Arrays.asList(R.mipmap.test_im,
            R.mipmap.test_im, R.mipmap.test_im,
            R.mipmap.test_im, R.mipmap.test_im,
            R.mipmap.test_im, R.mipmap.test_im,
            R.mipmap.test_im, R.mipmap.test_im));

    private RemoteImageView find_gongzhang_rv;// 找工长

    private RemoteImageView find_sjs_rv;// 找设计师

    private RemoteImageView find_tbys_rv;// 投标预算

    private RemoteImageView find_xfgt_rv;// 消防工头

    private RemoteImageView find_gcbx_rv;// 工程保险

    private RemoteImageView find_zzqy_rv;// 资质服务

    private RemoteImageView home_bimg_rv;
    private TextView bimg_title_tv, more_img_tv;

    int VIEW_COUNT = 4;
    /**
     * Index just past the first four-item window. The next arrow moves it forward by 3 and the
     * previous arrow moves it back.
     */
    int positon = 4;
    int index = 1;
    int pageCount = 0;
    @Bind(R.id.title_bar_view)
    LinearLayout titleBarView;
    /**
     * Found by id, not bound, so unbind leaves it set. Both the location listener and the area
     * picker write to it.
     */
    TextView cityTv;
    /**
     * Fallback city name, in the same form the location listener produces after stripping 市.
     */
    private String currentCity = "深圳";
    TextView rightBottomPriceTx;


    /**
     * initUI must run before the requests, because their replies write directly into views it
     * looks up, such as the flash-sale container, the horizontal scroller and the album picture.
     * Only the flash-sale request shows a dialog on this first load.
     */
    @Override
    public void onInflateView(View contentView) {
        super.onInflateView(contentView);
        ButterKnife.bind(this, contentView);
        getSupportedActionBar().setVisibility(View.GONE);
        initUI(contentView);
        locationCity();
        reqeustApi(true);
        getAdvert();
        getServiceRecommend();
        getRecommandGoods();
        getPhotoLib(false);
    }

    // 抢购
    private void reqeustApi(boolean showDialog) {
        // Asks for page 1 of 10 flash-sale items with order 0 and a single Id=0 filter. Code 401
        // routes the reply to the countdown branch of doStuffWithResult. showDialog is true only
        // on first load, so a refresh relies on the swipe spinner instead.
        FlashSaleRequest fsResquest = new FlashSaleRequest();
        fsResquest.setSize(10);
        fsResquest.setIndex(1);
        fsResquest.setOrderBy(0);
        List<QueryString> list = new ArrayList<QueryString>();
        QueryString qs = new QueryString();
        qs.setKey("Id");
        qs.setVal("0");
        list.add(qs);
        fsResquest.setQueryString(list);
        Request rq = new Request();
        rq.setData(fsResquest);
        rq.setMethod("401");
        asynRequest(showDialog, rq);
    }

    // 获取banner
    private void getAdvert() {
        // Sends id 0 with code 900; the reply becomes the banner pages.
        AttrIdRequest attrIdRequest = new AttrIdRequest();
        attrIdRequest.setId(0);
        Request rq = new Request();
        rq.setData(attrIdRequest);
        rq.setMethod("900");
        asynRequest(false, rq);
    }

    // 获取服务分类
    private void getServiceRecommend() {
        // Code 710 carries no payload; its reply reaches a branch that only casts it.
        Request request = new Request();
        request.setMethod("710");
        asynRequest(false, request);
    }

    // 获取推荐
    private void getRecommandGoods() {
        // Page 1 of 10 goods with order 0, filtered on Status=0. A code 200 reply replaces the
        // recommendation grid's contents.
        RecommandGoodsRequest goodsRequest = new RecommandGoodsRequest();
        goodsRequest.setRows(10);
        goodsRequest.setIndex(1);
        goodsRequest.setOrderBy(0);
        List<QueryString> list = new ArrayList<QueryString>();
        QueryString qs = new QueryString();
        qs.setKey("Status");
        qs.setVal("0");
        list.add(qs);
        goodsRequest.setQueryString(list);
        Request rq = new Request();
        rq.setData(goodsRequest);
        rq.setMethod("200");
        asynRequest(false, rq);
    }

    // 获取美图库
    private void getPhotoLib(boolean showDialog) {
        // First page of 20 albums with order 1 and an Id=0 filter. Only the first album of a 709
        // reply is shown.
        PageRequest pageRequest = new PageRequest();
        pageRequest.setIndex(1);
        pageRequest.setOrderBy(1);
        pageRequest.setSize(20);
        List<Query> queryList = new ArrayList<Query>();
        queryList.add(new Query("Id", "0"));
        pageRequest.setQueryString(queryList);
        Request request = new Request();
        request.setData(pageRequest);
        request.setMethod("709");
        asynRequest(showDialog, request);
    }


    private void initUI(View contentView) {
        // The adapter starts empty so the recommendation grid can be given it before any data
        // arrives; the 200 reply fills it later.
        recommendationAdapter = new RecommendationAdapter(getActivity(), new ArrayList<RecommandGoodsResponse>());
        bimg_title_tv = (TextView) contentView.findViewById(R.id.bimg_title_tv);
        home_bimg_rv = (RemoteImageView) contentView.findViewById(R.id.home_bimg_rv);

        panic_buying_ll = contentView.findViewById(R.id.panic_buying_ll);

        // Order matters: onItemClick maps positions 0 to 9 onto these entries, so inserting or
        // moving one shifts every later case.
        list.add(new HomeGridViewEntry(getString(R.string.mall), getResources().getDrawable(R.mipmap.clsci_icon)));
        list.add(new HomeGridViewEntry(getString(R.string.find_foreman), getResources().getDrawable(R.mipmap.group_3)));
        list.add(new HomeGridViewEntry(getString(R.string.looking_designer), getResources().getDrawable(R.mipmap.group_4)));
        list.add(new HomeGridViewEntry(getString(R.string.engineering_budget), getResources().getDrawable(R.mipmap.group_5)));
        list.add(new HomeGridViewEntry(getString(R.string.havc_fire), getResources().getDrawable(R.mipmap.group8)));
        list.add(new HomeGridViewEntry(getString(R.string.gongchengbaoxian), getResources().getDrawable(R.mipmap.gcbx_icon)));
        list.add(new HomeGridViewEntry(getString(R.string.qualifications_service), getResources().getDrawable(R.mipmap.zzqye_icon)));
        list.add(new HomeGridViewEntry(getString(R.string.office_furniture), getResources().getDrawable(R.mipmap.group9)));
        list.add(new HomeGridViewEntry(getString(R.string.boutique_gallery), getResources().getDrawable(R.mipmap.group10)));
        list.add(new HomeGridViewEntry(getString(R.string.invite_partners), getResources().getDrawable(R.mipmap.group11)));
        gridView.setAdapter(new HomeGridViewAdapter(getActivity(), list));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 to 6 open the same screens, with the same arguments and in the same
                // order, as the six image shortcuts wired below.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(), ShoppingmallActivity.class);
                        startActivity(intent);
                        break;

                    case 1:
                        FindForemanActivity.luncher(getActivity(), "找工长", 101);
                        break;

                    case 2:
                        FindForemanActivity.luncher(getActivity(), "找设计师", 100);
                        break;

                    case 3:
                        OtherServiceActivity.luncher(getActivity(), 102);
                        break;

                    case 4:
                        OtherServiceActivity.luncher(getActivity(), 100);
                        break;

                    case 5:
                        OtherServiceActivity.luncher(getActivity(), 101);
                        break;

                    case 6:
                        JoiningServiceActivity.luncher(getActivity());
                        break;

                    case 7:
                        OfficeFurnitureActivity.luncher(getActivity());
                        break;

                    case 8:
                        BoutiqueGalleryActivity.luncher(getActivity());
                        break;
                    case 9:
                        // Inviting partners needs a non-empty session token. With a null or empty
                        // token the user is sent to the login screen instead.
                        if (!TextUtils.isEmpty(Session.getInstance().getToken())) {
                            showShareDialog();
                        } else {
                            Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(mIntent);
                        }
                        break;
                }

            }
        });

        // 找工长
        find_gongzhang_rv = (RemoteImageView) contentView.findViewById(R.id.find_gongzhang_rv);
        find_gongzhang_rv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FindForemanActivity.luncher(getActivity(), "找工长", 101);
            }
        });

        // 找设计师
        find_sjs_rv = (RemoteImageView) contentView.findViewById(R.id.find_sjs_rv);
        find_sjs_rv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FindForemanActivity.luncher(getActivity(), "找设计师", 100);
            }
        });

        // 投标预算
        find_tbys_rv = (RemoteImageView) contentView.findViewById(R.id.find_tbys_rv);
        find_tbys_rv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OtherServiceActivity.luncher(getActivity(), 102);
            }
        });

        // 消防工头
        find_xfgt_rv = (RemoteImageView) contentView.findViewById(R.id.find_xfgt_rv);
        find_xfgt_rv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OtherServiceActivity.luncher(getActivity(), 100);
            }
        });

        // 工程保险
        find_gcbx_rv = (RemoteImageView) contentView.findViewById(R.id.find_gcbx_rv);
        find_gcbx_rv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OtherServiceActivity.luncher(getActivity(), 101);
            }
        });

        // 资质服务
        find_zzqy_rv = (RemoteImageView) contentView.findViewById(R.id.find_zzqy_rv);
        find_zzqy_rv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JoiningServiceActivity.luncher(getActivity());
            }
        });

        //商家推荐
        shop_logo = (RemoteImageView) contentView.findViewById(R.id.shop_logo);
        // Looks up the same id as the bound idHorizontalScrollView, so both fields refer to one
        // view; flash-sale replies load their goods through this one.
        mHorizontalScrollView = (MyHorizontalScrollView) contentView
                .findViewById(R.id.id_horizontalScrollView);


        //技师推荐
        technicians_recommend_sg = (NoScrollGridView) contentView.findViewById(R.id.technicians_recommend_sg);
        technicians_recommend_sg.setAdapter(recommendationAdapter);

        // Four colours cycle in the spinner. The offset moves it from -160 px to 0, so it slides
        // in from above the top edge.
        refreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayout.setProgressBackgroundColor(R.color.swipe_background_color);
        refreshLayout.setProgressViewOffset(false, -160, 0);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the 401 reply or onRequestFailed sets refreshing back to false; the other
                // replies leave the spinner running.
                refreshLayout.setRefreshing(true);
                reqeustApi(false);
                getServiceRecommend();
                getAdvert();
                getRecommandGoods();
                getPhotoLib(false);
            }
        });

        cityTv = (TextView) contentView.findViewById(R.id.city_tv);
        // While a finger drags the banner, pull-to-refresh is switched off so that a partly
        // vertical swipe on the pager does not start a refresh. Lifting or cancelling switches it
        // back on. Returning false leaves the event for the pager to handle.
        homePager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        refreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        refreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        refreshLayout.setEnabled(true);
                        break;
                }
                return false;
            }
        });
        refreshLayout.setRefreshing(false);

        List<RecommendationEntry> recommendList = new ArrayList<RecommendationEntry>();
        recommendList.add(new RecommendationEntry("壁纸维修", "壁纸维修", getResources().getDrawable(R.mipmap.bizhi_100_100)));
        recommendList.add(new RecommendationEntry("乳胶漆维修", "乳胶漆维修", getResources().getDrawable(R.mipmap.bizhi_100_100_2)));

        // Each scroll step passes the new vertical offset to titleAnim, which fades the title bar
        // in.
        scrollView.setScrollViewListener(new MyScollerView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                titleAnim(oldy, y);
            }
        });
        // A picked city changes only the label text; currentCity keeps its previous value.
        cityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaPicker picker = new AreaPicker(getActivity());
                picker.show();
                picker.setListener(new AreaPicker.AreaPickerListener() {
                    @Override
                    public void onPicked(Area province, Area city, Area area) {
                        cityTv.setText(city.getCirclename());
                    }

                });
            }
        });
        more_img_tv = (TextView) contentView.findViewById(R.id.more_img_tv);
        more_img_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoutiqueGalleryActivity.luncher(getActivity());
            }
        });
    }


    /**
     * Above 100 px the bar turns green with alpha y/200, so y=150 gives 0.75 and y=200 gives 1. At
     * 100 or less the bar only gets a transparent background, and its alpha stays at whatever was
     * last set.
     */
    private void titleAnim(int oldy, int y) {
        if (y > 100) {
            titleBarView.setBackgroundResource(R.color.green_text);
            float alpha = (y / 200f);
            titleBarView.setAlpha(alpha);
            if (alpha == 0) {
                titleBarView.setClickable(false);
            } else {
                titleBarView.setClickable(true);
            }
        } else {
            titleBarView.setBackgroundResource(R.color.transparent);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }


    @Override
    public void doStuffWithResult(final ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);

        if (request.getMethod().equals("401")) {
            final Response<FlashSaleResponse> response = (Response<FlashSaleResponse>) result;
            // A reply with no rows hides the section and stops the spinner. The countdown and any
            // earlier adapter are left untouched.
            if (response.getPage().getRows() == 0) {
                panic_buying_ll.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                return;
            }
            mAdapter = new HorizontalScrollViewAdapter(getActivity(), response.getData().getGoods());
            panic_buying_ll.setVisibility(View.VISIBLE);
            mHorizontalScrollView.initDatas(mAdapter);
            // A positive start value counts down to the start, otherwise the countdown runs to
            // expiry. Both values are multiplied by 1000, so a start of 90 runs a countdown of
            // 90000.
            if (response.getData().getInfo().getStart() > 0) {
                cvCountdownView.start(response.getData().getInfo().getStart() * 1000);
            } else {
                cvCountdownView.start(response.getData().getInfo().getExpired() * 1000);
            }
            // Each reply installs a new listener that replaces the earlier one. It reads the
            // captured response's start value, which it clears when the count to the start ends,
            // so the following end hides the section.
            cvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    if (response.getData().getInfo().getStart() > 0) {
                        response.getData().getInfo().setStart(0);
                        cvCountdownView.start(response.getData().getInfo().getExpired() * 1000);
                    } else {
                        panic_buying_ll.setVisibility(View.GONE);
                    }
                }
            });
            refreshLayout.setRefreshing(false);

        } else if (request.getMethod().equals("900")) {
            Response<List<AdverResponse>> response = (Response<List<AdverResponse>>) result;

            // Each reply gets a new adapter that holds the reply's own list.
            homePagerAdapter = new HomePagerAdapter(response.getData());

            homePager.setAdapter(homePagerAdapter);
            homePagerIndicator.setViewPager(homePager);

            // getChildCount counts pager views that are already attached, not adverts. With more
            // than one, the pager jumps to that count plus one (3 children give item 4), and
            // rotation starts unless it is already running.
            if (homePager.getChildCount() > 1) {
                homePager.setCurrentItem(homePager.getChildCount() + 1);
                if (!isPlay) {
                    start();
                }
            }
        } else if (request.getMethod().equals("200")) {
            Response<List<RecommandGoodsResponse>> response = (Response<List<RecommandGoodsResponse>>) result;
            // Clearing before addAll replaces the goods on each refresh instead of appending to
            // them.
            recommendationAdapter.clear();
            recommendationAdapter.addAll(response.getData());

        } else if (request.getMethod().equals("709")) {
            final Response<List<PhotoLibResponse>> response = (Response<List<PhotoLibResponse>>) result;
            // Only the first album and its first photo are shown. With no album, or none in the
            // first album, the picture keeps its placeholder.
            if (response.getData().isEmpty() || response.getData().get(0).getPhotos().isEmpty()) {
                return;
            }
            home_bimg_rv.setImageUri(R.mipmap.loading_660x350, response.getData().get(0).getPhotos().get(0).getLarge().getFile());
            bimg_title_tv.setText(response.getData().get(0).getName());
            // The listener captures the reply. A click stores the first album's photos in the
            // static Constants.Photos, then opens ImagePagerActivity with image_index 0.
            home_bimg_rv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constants.Photos = response.getData().get(0).getPhotos();
                    Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                    intent.putExtra("image_index", 0);
                    startActivity(intent);
                }
            });
        }
        if (request.getMethod().equals("710")) {
            Response<?> response = (Response<?>) result;

        }

    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast("" + error.getCauseMessage());
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * Stops the location client, which otherwise repeats every 5000 ms until it gets a city ending
     * in 市, and stops the countdown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (cvCountdownView != null) {
            cvCountdownView.stop();
        }
    }

    /**
     * Present because the fragment implements the interface. Countdown ends are handled by the
     * listener installed with each 401 reply.
     */
    @Override
    public void onEnd(CountdownView cv) {

    }

    /**
     * Shared handler for four ids; the binder also routes those views' clicks here.
     */
    @OnClick({R.id.pre_iv, R.id.next_iv, R.id.cart_iv, R.id.mark_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pre_iv:
                // Like the next arrow, pages only a page the entry list holds.
                if (positon - 4 >= 0 && positon <= lisEntry.size()) {
                    List<FlashSaleEntry> lists = new ArrayList<FlashSaleEntry>();
                    int num = mAdapter.getCount();
                    // When the adapter holds fewer than 4 items, the window shifts by that count.
                    // With positon 10 and 2 items it takes entries 5 to 8 and moves positon to 9.
                    if (num < 4) {
                        lists.addAll(lisEntry.subList(positon - num - 3, positon - num + 1));
                        if (positon - num - 3 == 0) {

                        } else {
                            positon = positon - num + 1;
                        }
                        break;
                    }
                    // From positon 10 this takes entries 6 to 9 and steps back to 7, then takes 3
                    // to 6 and steps back to 4. At 4 it takes 0 to 3 and stays there, so positon
                    // never falls below 4.
                    lists.addAll(lisEntry.subList(positon - 4, positon));
                    if (positon - 4 == 0) {

                    } else {
                        positon = positon - 3;
                    }
                }

                break;

            case R.id.next_iv:
                // With 10 entries and positon 4, the first press takes entries 3 to 6 and sets
                // positon to 7, and the next takes 6 to 9 and sets it to 10. After that positon
                // equals the size, so further presses do nothing. When fewer than three entries
                // remain, the window is cut at the end and positon jumps to the size.
                if (positon < lisEntry.size()) {
                    index = index + 1;
                    List<FlashSaleEntry> lists = new ArrayList<FlashSaleEntry>();
                    if (positon + 3 <= lisEntry.size()) {
                        lists.addAll(lisEntry.subList(positon - 1, positon + 3));
                        positon += 3;
                    } else {
                        lists.addAll(lisEntry.subList(positon - 1, lisEntry.size()));
                        positon = lisEntry.size();
                    }
                    mAdapter = null;
                }

                break;
            case R.id.cart_iv:
                CartActivity.launch(getActivity());
                break;
            case R.id.mark_iv:
                Utils.callPhone(getActivity(), "4000000000");
                break;
        }
    }

    @OnClick(R.id.search_tv)
    public void onClick() {
        Intent mIntent = new Intent(getActivity(), SearchActivity.class);
        startActivity(mIntent);
    }

    /**
     * Binds the views on the root as soon as the base class builds it; onInflateView binds again
     * on the content view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts rotation only when an adapter with more than one advert exists. On first
        // display the 900 reply starts it instead.
        if (null != homePager && null != homePager.getAdapter()) {
            if (homePager.getAdapter().getCount() > 1) {
                start();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The client is kept in mLocationClient so that both onDestroyView and the listener can stop
     * it. Each fix is delivered to MyLocationListener.
     */
    private void locationCity() {
        BDLocationListener myListener = new MyLocationListener();
        mLocationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");// 设置返回值的坐标类型
        option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
    }

    // 暂停广告轮播
    @Override
    public void onPause() {
        super.onPause();
        // Clears the flag and drops the callback already posted, so a quick resume starts only
        // one rotation.
        stop();
    }

    /**
     * While isPlay holds, each run schedules the next one 5000 ms later and advances the banner by
     * one page. Once isPlay is false, a pending run neither advances nor reposts.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isPlay) {
                handler.postDelayed(this, 5000);
                homePager.setCurrentItem(homePager.getCurrentItem() + 1);
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment; start
     * and stop share it.
     */
    private Handler handler = new Handler();
    private boolean isPlay;

    /**
     * Runs the runnable at once, so the banner advances one page immediately and then every 5000
     * ms.
     */
    public void start() {
        this.isPlay = true;
        runnable.run();
    }

    public void stop() {
        this.isPlay = false;
        handler.removeCallbacks(runnable);
    }


    /**
     * Anchored at the bottom centre, and dismissed by back or by a tap outside. The friends and
     * moments buttons each open the share editor for their WeChat target; any other id does
     * nothing.
     */
    private void showShareDialog() {
        ShareGoodsDialog shareGoodsDialog = new ShareGoodsDialog(getActivity());
        shareGoodsDialog.setCancelable(true);
        shareGoodsDialog.setCanceledOnTouchOutside(true);
        shareGoodsDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shareGoodsDialog.show();
        shareGoodsDialog.setShareDialogListener(new ShareGoodsDialog.ShareDialogListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.weixin_friends_tv) {
                    showShare(getActivity(),
                            Wechat.NAME, true);
                } else if (v.getId() == R.id.circle_friends_tv) {
                    showShare(getActivity(),
                            WechatMoments.NAME, true);
                }
            }
        });
    }

    /**
     * silent is the inverse of showContentEdit, so passing true shows the edit page. A null
     * platform skips setPlatform. The link is the session's Qrc value converted to a string.
     */
    public void showShare(Context context, String platformToShare, boolean showContentEdit) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!showContentEdit);
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);

        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();

        // 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize();

        oks.setTitle("旋风鸟");
        oks.setTitleUrl("http://mob.com");
        oks.setText("我在用旋风鸟,你也来用吧");
        oks.setImageUrl("http://www.app.example/logo.jpg");
        oks.setUrl("" + Session.getInstance().getQrc());
        oks.setVenueName("ShareSDK");
        oks.setVenueDescription("This is a beautiful place!");
        // Adds a custom entry that uses the launcher icon; its click handler has an empty body.
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        String label = "ShareSDK";
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {

            }
        };
        oks.setCustomerLogo(logo, label, listener);
        oks.show(context);
    }

    /**
     * Serves one RemoteImageView per advert. Each page's key object is its own view, which
     * isViewFromObject compares by identity.
     */
    class HomePagerAdapter extends PagerAdapter {

        List<AdverResponse> bannerList = new ArrayList<AdverResponse>();
        private int mChildCount = 0;

        public HomePagerAdapter(List<AdverResponse> bannerList) {
            this.bannerList = bannerList;
        }

        /**
         * Clears and refills the list held since construction, which is the same list the
         * constructor received, then triggers the rebuild below.
         */
        public void addAllList(List<AdverResponse> bannerList) {
            this.bannerList.clear();
            this.bannerList.addAll(bannerList);
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            homePager.removeView((View) object);
        }

        /**
         * Records the current count so that getItemPosition can force that many pages to be
         * rebuilt.
         */
        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        /**
         * Answers POSITION_NONE once per recorded page, so after a change the pager drops and
         * recreates each existing page instead of keeping stale images. Later calls fall back to
         * the default, which reports the page as unchanged.
         */
        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return bannerList.size();
        }

        /**
         * Adds the image to the container and returns it as the page key; destroyItem removes it
         * from homePager.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            RemoteImageView item = new RemoteImageView(getActivity());
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            item.setImageUri(R.mipmap.loading_home_page, bannerList.get(position).getImg() + "");
            ((LoopViewPager) container).addView(item);
            return item;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Receives each fix from the client set up in locationCity.
     */
    public class MyLocationListener implements BDLocationListener {


        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                String city = location.getCity();
                // Strips a trailing 市, so 深圳市 becomes 深圳, matching the default currentCity, and
                // stops further updates. A null or empty city keeps the label.
                if (!TextUtils.isEmpty(city) && String.valueOf(city.charAt(city.length() - 1)).equals("市")) {
                    currentCity = city.substring(0, city.length() - 1);
                    mLocationClient.stop();
                } else {
                    currentCity = cityTv.getText().toString();
                }
                if (!TextUtils.isEmpty(city)) {
                    cityTv.setText(currentCity);
                }
            }
        }
    }
}
