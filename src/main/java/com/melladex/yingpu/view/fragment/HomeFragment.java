/*
 * Home screen fragment. Whenever it resumes, it sends three requests: carousel ads, configuration
 * and term list. The responses reach handleMsg, keyed by msg.arg1 (3, 2 and 4), which fill the
 * banner, store the configuration in the local database and rebuild the tabbed pager. Title-bar
 * buttons start a QR scan or open the online-service page, and the three layout rows open notice,
 * invitation (login required) and security screens. The scan result comes back through
 * onActivityResult.
 */
package com.melladex.yingpu.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.widget.CustomViewpager;
import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.GoodBeanResp;
import com.melladex.yingpu.model.LineBean;
import com.melladex.yingpu.model.LunboBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.repo.beanResp;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.home.InvitActivity;
import com.melladex.yingpu.view.activity.home.NoticeActivity;
import com.melladex.yingpu.view.activity.html.TWActivity;
import com.melladex.yingpu.view.activity.project.ContractActivity;
import com.melladex.yingpu.view.activity.saoyisao.ToolbarCaptureActivity;
import com.melladex.yingpu.view.fragment.home.LineFragment;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.melladex.yingpu.widget.photo.GlideImageLoaderBanner;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends AbsBaseFragment implements XRecyclerView.LoadingListener {
    @Bind(R.id.banner_home)
    Banner banner;

    NewsResponse<String> result;

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.lay_notice)
    LinearLayout layNotice;
    @Bind(R.id.lay_invitation)
    LinearLayout layInvitation;
    @Bind(R.id.lay_security)
    LinearLayout laySecurity;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager_bottom)
    ViewPager viewpager;
    private List<beanResp.DataBean> classifys = new ArrayList<>();
    private int page = 1;
    private String areaId = "150602";


    private int cureentPage_ = 1;
    private List<GoodBeanResp.DataBean> list = new ArrayList<>();
    private String totalCount_ = "";
    private String cityId = "410100";
    private int totalPageCount_;

    private List<LunboBean> lunboData;
    private CustomViewpager mViewpage;
    /**
     * Shared by the request methods; each one assigns a fresh map, so one request's parameters
     * never carry over into another.
     */
    private HashMap map;
    private List<LineBean> LineData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onRefresh only requests the carousel, and onResume requests it again, so on first start
        // the banner request goes out twice.
        onRefresh();
    }

    List<String> adList;

    @Override
    public void onResume() {
        super.onResume();
        getLunbo();
        getSys();
        getProjectLine();
    }

    private void getLunbo() {
        map = new HashMap();
        map.put("cityId", cityId);
        map.put("position", "1");
        // The 3 pairs this request with case 3 in handleMsg. Getters 2 and 4 below match cases 2
        // and 4 in the same way.
        UserApi.postMethod(handler, mContext, 3, map, null, Urls.GET_LUNBO);
    }

    /**
     * 获取配置表数据
     */
    private void getSys() {
        map = new HashMap();
        UserApi.postMethod(handler, mContext, 2, map, null, Urls.GET_SYS);
    }

    /**
     * 获取年利率
     */
    private void getProjectLine() {
        map = new HashMap();
        UserApi.postMethod(handler, mContext, 4, map, null, Urls.GET_PROJECT_LINE);
    }

    @Override
    protected void handleMsg(Message msg) {
        // Success and failure both hide the progress indicator. A failure changes nothing else, so
        // the banner and pager keep their previous content.
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                switch (msg.arg1) {
                    //获取配置表的参数回调
                    case 2:
                        result = (NewsResponse<String>) msg.obj;
                        // The configuration JSON is parsed into a CommonParameterBean and written
                        // to the local database. This step needs getActivity() to still be
                        // non-null.
                        CommonParameterBean commonParameterBean = (CommonParameterBean) GsonUtil.getObject(result.getData(), CommonParameterBean.class);
                        CommonParamsDBUtils commonParamsDBUtils = new CommonParamsDBUtils(getActivity());
                        commonParamsDBUtils.commonParmeterCreateUpdate(true, commonParameterBean);
                        break;
                    //广告轮播
                    case 3:
                        result = (NewsResponse<String>) msg.obj;
                        if (result.getData() != null) {
                            // adList must already exist, since onInitView creates it. It is
                            // cleared before refilling so that repeated responses replace the
                            // images instead of adding to them: two responses of 3 ads each leave
                            // 3 URLs, not 6.
                            adList.clear();
                            lunboData = GsonUtil.getScrollAdBeanList(result.getData());
                            for (int i = 0; i < lunboData.size(); i++) {
                                adList.add(lunboData.get(i).getImage());
                            }
                            setLunBoData();
                        }
                        break;
                    //获取年利率
                    case 4:
                        result = (NewsResponse<String>) msg.obj;
                        // Unlike case 3, this case also checks result for null before parsing the
                        // term list.
                        if (result != null && result.getData() != null) {
                            LineData = GsonUtil.getLineBeanList(result.getData());
                            setmViewpage();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                break;
            default:
                break;
        }
    }

    private void setmViewpage() {
        // Builds the tab list. A fixed first tab has no arguments, then each LineBean adds a tab
        // labelled with its deadline plus "个月" and a "line" argument holding that deadline as a
        // string. For example, deadlines 3 and 6 give three tabs: the fixed one, "3个月" and "6个月",
        // the last two carrying "3" and "6".
        FragmentPagerItems.Creator creatorF = FragmentPagerItems.with(getActivity());
        creatorF.add("天天存吧", LineFragment.class);
        for (int i = 0; i < LineData.size(); i++) {
            creatorF.add(LineData.get(i).getDeadline()+"个月", LineFragment.class, new Bundler().
                    putString("line", LineData.get(i).getDeadline()+"").get());
        }

        // getActivity() returns null once the fragment is detached, and the bound views are null
        // once its view is destroyed. In either case the adapter is not built and the existing
        // pages stay.
        if (getActivity() != null && viewpager != null) {
            // The child fragment manager nests the LineFragment pages inside this fragment. Each
            // term-list response builds a new adapter that replaces the old pages.
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creatorF.create());

            viewpager.setAdapter(adapter);
            // Attached after setAdapter so the tab strip can read the page titles from the
            // adapter.
            viewpagertab.setViewPager(viewpager);

            viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });
        }
    }


    @Override
    protected void onInitView() {
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
            }
        });
        topTitle.setTitle("营普金服");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setRightButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.kf);
        topTitle.setRightBackGround(R.drawable.saoyisao_bg);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                // Starts the ZXing scanner with a custom capture screen; onActivityResult below
                // parses the result when it is delivered.
                new IntentIntegrator(getActivity()).setCaptureActivity(ToolbarCaptureActivity.class).initiateScan();
             }
        });
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                // hasBtn is passed as the string "false", not a boolean, together with the page
                // URL and title.
                Intent intent = new Intent(getContext(), ContractActivity.class);
                intent.putExtra("hasBtn", "false");
                intent.putExtra("url", "http://chat.looyuoms.com/chat/chat/p.do?c=YOUR_COMPANY_ID&f=YOUR_FORM_ID&g=YOUR_GROUP_ID");
                intent.putExtra("title", "在线客服");
                startActivity(intent);
            }
        });

        // These lists must exist before the first carousel response, because handleMsg case 3
        // clears and refills adList without creating it.
        lunboData = new ArrayList<>();
        adList = new ArrayList<>();
        View view = View.inflate(getActivity(), R.layout.abc_viewpager_view, null);
    }

    private void setLunBoData() {
        // banner is null once the view is unbound, so a response that arrives after onDestroyView
        // does not touch the banner.
        if (banner != null) {
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoaderBanner());

            //设置图片网址或地址的集合
            banner.setImages(adList);
            //设置点击banner的监听器
            banner.setOnBannerClickListener(new OnBannerClickListener() {

                @Override
                public void OnBannerClick(int position) {

                    // A click shows only the tapped position, which counts from the banner's first
                    // image.
                    showMessage("position " + position);
                    for (int i = 0; i < adList.size(); i++) {
                    }
                }
            });
            //开始进入轮播
            banner.start();
        }
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and load-more only refetch the carousel.
        getLunbo();
    }

    @Override
    public void onLoadMore() {
        getLunbo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which makes the null checks in setLunBoData and setmViewpage
        // skip late responses.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.lay_notice, R.id.lay_invitation, R.id.lay_security})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_notice://通知公告
                Intent intent = new Intent(getActivity(), NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_invitation://好友邀请
                // Guests are sent to the login screen; only a logged-in user reaches the
                // invitation screen.
                if (!UserUtil.isLogin(getActivity())) {
                    Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent2);

                } else {
                    Intent myintent = new Intent(getActivity(), InvitActivity.class);
                    startActivity(myintent);
                }
                break;
            case R.id.lay_security://安全保障
                Intent intent4 = new Intent(getActivity(), TWActivity.class);
                // The security page is opened with an empty URL and only its title.
                intent4.putExtra("url", "");
                intent4.putExtra("title", "安全保障");
                startActivity(intent4);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not from a scan, and those
        // go to super. A null getContents() inside a result means the scan was cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if(result.getContents() == null) {
                Log.d("MainActivity", "Cancelled scan");
                Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                Log.d("MainActivity", "Scanned");
                Toast.makeText(getActivity(), "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
