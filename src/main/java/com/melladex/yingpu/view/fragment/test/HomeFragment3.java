/*
 * Shows a screen built as a two-column staggered list whose headers hold a banner, three shortcut
 * rows and a tab strip over a ViewPager of term tabs. Lifecycle callbacks send numbered POST
 * requests through UserApi with the shared handler. handleMsg then routes each reply by msg.arg1
 * to fill the banner, build the tabs, store common parameters or replace the user. Building the
 * tabs starts a chain of project-list requests, one per tab, whose sizes set the ViewPager height
 * once the last tab has answered. onInitView must have created the header views and adList before
 * replies arrive, because the reply cases write into them.
 */
package com.melladex.yingpu.view.fragment.test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.XRecyclerViewHelper;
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
import com.melladex.yingpu.model.ProjectBean;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.model.repo.beanResp;
import com.melladex.yingpu.util.PreferencesManager;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.UIUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.RegisteActivity;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.home.InvitActivity;
import com.melladex.yingpu.view.activity.home.NoticeActivity;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.activity.saoyisao.ToolbarCaptureActivity;
import com.melladex.yingpu.view.adapter.HomeRecyclerAdapter;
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

public class HomeFragment3 extends AbsBaseFragment implements XRecyclerView.LoadingListener {
    @Bind(R.id.recly_view)
    XRecyclerView mRecyclerView;

    @Bind(R.id.top_title)
    MyTitleView topTitle;


    List<String> adList;


    public static final int HEIGHT_CUSTOM = 123456123;
    /**
     * Static and replaced on every onCreateView, so it refers to the handler of the most recently
     * created view; its callback returns false for every message.
     */
    public static Handler handler_ = null;
    private ViewPager viewpager;
    private SmartTabLayout viewpagertab;
    private CustomViewpager mViewpage;
    private List<LineBean> LineData;
    private List<LunboBean> lunboData;
    private LinearLayout main;
    private int positionViewpager;
    private Banner banner;
    private LinearLayout lay_notice, lay_invitation, lay_security;
    private List<beanResp.DataBean> classifys = new ArrayList<>();
    @Bind(R.id.viewpagertab_main_one)
    SmartTabLayout viewpagertabMainOne;
    private int page = 1;
    private String areaId = "150602";
    private int cureentPage_ = 1;
    /**
     * Backing list handed to the adapter; handleMsg clears and refills it for page 1 and appends
     * to it for later pages.
     */
    private List<GoodBeanResp.DataBean> list = new ArrayList<>();
    private int totalPageCount_;
    private String totalCount_ = "";
    private String cityId = "410100";
    private RecyclerAdapter recyclerAdapter;

    private UserBean userBean;
    private HashMap map;
    /**
     * Index in LineData of the tab whose project list was last requested; each 113131 reply
     * advances it by one until it reaches the last tab.
     */
    private int postion;
    /**
     * Minimum ViewPager height in pixels; a project-list reply can only raise it, never lower it.
     */
    private int height = 400;
    CommonParameterBean commonParameterBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class, and ButterKnife.bind must run before anything
        // touches mRecyclerView, topTitle or viewpagertabMainOne.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        handler_ = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {

                }
                return false;
            }
        });
        return rootView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_compete;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化recycleview布局 -- 初始化适配器 --  布局管理器
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), mRecyclerView);
        recyclerAdapter = new HomeRecyclerAdapter(getActivity(), handler, R.layout.item_compete_classitfy, list);
        // Set after the helper's linear layout, this two-column staggered grid is the layout
        // manager the list ends up with.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        //赋值
        mRecyclerView.setAdapter(recyclerAdapter);
        mRecyclerView.setLoadingListener(this);
        // Requests the banner images and the term tabs once per activity creation; their replies
        // are handled later in handleMsg as codes 3 and 4.
        onRefresh();
        getLunbo();
        getProjectLine();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the locally stored user on every resume; getData needs its id, hence the null
        // check before calling it.
        userBean = new UserDBUtils(getActivity()).getDbUserData();
        recyclerAdapter = new HomeRecyclerAdapter(getActivity(), handler, R.layout.item_compete_classitfy, list);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Common parameters are fetched again on every resume, so the security page picks up the
        // protocol text once the code 2 reply lands.
        getSys();
        if (userBean != null && !StringUtil.isNullOrEmpty(userBean.getIsFirst())) {
            if (userBean.getIsFirst().equals("是")) {
            }
        }
        if (userBean != null) {
            getData();
        }

    }

    /**
     * Asks for the banner ads of the fixed cityId at position 1; the reply comes back with arg1 3.
     */
    private void getLunbo() {
        map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("position", "1");
        UserApi.postMethod(handler, mContext, 3, map, null, Urls.GET_LUNBO);
    }

    private void getSys() {
        map = new HashMap<>();
        UserApi.postMethod(handler, mContext, 2, map, null, Urls.GET_SYS);
    }

    /**
     * The reply arrives with arg1 4 and drives setmViewpage.
     */
    private void getProjectLine() {
        map = new HashMap<>();
        UserApi.postMethod(handler, mContext, 4, map, null, Urls.GET_PROJECT_LINE);
    }

    /**
     * Needs a non-null userBean; it sends the user's id with isFirst set to 否, and the code 5
     * reply replaces userBean.
     */
    private void getData() {
        map = new HashMap<>();
        map.put("id", userBean.getId());
        map.put("isFirst", "否");
        UserApi.postMethod(handler, mContext, 5, map, null, Urls.GET_MYINFO);
    }

    /**
     * Holds the most recent string reply and is shared by the handleMsg cases that read a
     * NewsResponse.
     */
    NewsResponse<String> result;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            /** 请求成功 */
            case HandlerCode.SUCCESS:
                hideProgress();
                // After onDestroyView ButterKnife nulls mRecyclerView, so replies arriving later
                // only hide the progress and are otherwise dropped.
                if (null != mRecyclerView) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    // arg1 carries the request code given to UserApi.postMethod and decides how
                    // msg.obj is parsed.
                    switch (msg.arg1) {
                        case 1:
                            GoodBeanResp resp = (GoodBeanResp) GsonUtil.getObject(msg.obj.toString(), GoodBeanResp.class);
                            if (resp.getData() != null && resp.getData().size() != 0) {
                                // Page 1 replaces the list and later pages append to it, so a
                                // refresh never duplicates rows; an empty page leaves the list as
                                // it was.
                                if (cureentPage_ == 1) {
                                    if (resp.getData().size() > 0) {
                                        list.clear();
                                        list.addAll(resp.getData());
                                        recyclerAdapter.notifyDataSetChanged();
                                    }
                                }
                                if (cureentPage_ > 1) {
                                    if (resp.getData().size() > 0) {
                                        list.addAll(resp.getData());
                                        recyclerAdapter.notifyDataSetChanged();
                                    }
                                }
                                mRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                if (cureentPage_ == 1) {
                                }
                            }

//                宝贝数量
                            totalCount_ = "" + resp.getTotalCount();
                            totalPageCount_ = resp.getTotalPageCount();

                            // Load-more stays on only while pages remain. With cureentPage_ 1 and
                            // totalPageCount_ 3 it is enabled, and at 3 of 3 it is switched off.
                            if (cureentPage_ >= totalPageCount_) {
                                //上拉加载
                                mRecyclerView.setLoadingMoreEnabled(false);
                            } else {
                                //上拉加载
                                mRecyclerView.setLoadingMoreEnabled(true);
                            }
                            break;
                        case 2:
                            result = (NewsResponse<String>) msg.obj;
                            /** 获得公共参数bean */
                            commonParameterBean = (CommonParameterBean) GsonUtil.getObject(result.getData(), CommonParameterBean.class);
                            // Writes the parsed parameters to the local database through
                            // CommonParamsDBUtils; lay_security's click handler reads the
                            // in-memory copy instead.
                            new CommonParamsDBUtils(getActivity()).commonParmeterCreateUpdate(true, commonParameterBean);
                            break;
                        case 3:
                            result = (NewsResponse<String>) msg.obj;
                            if (result.getData() != null) {
                                // adList is rebuilt from scratch, one image per ad in lunboData
                                // order. With three ads it holds three image strings before
                                // setLunBoData restarts the banner.
                                adList.clear();
                                lunboData = GsonUtil.getScrollAdBeanList(result.getData());
                                for (int i = 0; i < lunboData.size(); i++) {
                                    adList.add(lunboData.get(i).getImage());
                                }
                                setLunBoData();
                            }
                            break;
                        case 4:
                            result = (NewsResponse<String>) msg.obj;
                            if (null != result && result.getData() != null) {
                                // Replacing LineData rebuilds all the tabs; an empty list yields
                                // no tabs and no project-list request.
                                LineData = GsonUtil.getLineBeanList(result.getData());
                                setmViewpage();
                            }
                            break;
                        case 5:
                            result = (NewsResponse<String>) msg.obj;
                            if (null != result && result.getData() != null) {
                                // Only the in-memory user is replaced; nothing here writes it back
                                // through UserDBUtils.
                                userBean = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                            }
                            break;
                        // Handles one tab's project list per reply, in the same order the tabs
                        // were requested.
                        case 113131:
                            result = (NewsResponse<String>) msg.obj;
                            List<ProjectBean> respList = GsonUtil
                                    .getProjectBeanList(result.getData());
                            if (respList == null || respList.size() == 0) {
                            } else {
                                // The estimate counts 160dp per project plus one extra row, plus
                                // 250 px. At density 2 with 3 projects that gives 320 × 4 + 250 =
                                // 1530 px, which replaces height because it is at least 400.
                                int heightList = UIUtil.dip2px(getActivity(), 160.0F)
                                        * (respList.size() + 1) + 250; //获得listview的高度+头文件的高度 之和
                                if (heightList >= height) {
                                    height = heightList;
                                }
                            }
                            //Viewpager的高度因子条目数量而定 --- 解决Viewpger的高度自适应  不能写死 --
                            if (postion == LineData.size() - 1) {
                                setViewPagerWrapContentHeight(height);
                            }
                            if (postion < LineData.size() - 1) {
                                postion++;
                                getProjectList("" + LineData.get(postion).getDeadline());
                            }

                            break;


                    }
                }
                break;
            /** 请求失败 */
            case HandlerCode.FAIL:
                // A failure only stops the refresh and load-more indicators; no data is changed.
                hideProgress();
                if (null != mRecyclerView) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                }
                break;

        }
    }

    /**
     * Creates one tab per LineData entry, titled with its deadline plus 个月. Each LineFragment gets
     * its index and deadline as arguments, so a deadline of 6 becomes the tab 6个月 with line "6".
     */
    private void setmViewpage() {
        FragmentPagerItems.Creator creatorF = FragmentPagerItems.with(getActivity());
        for (int i = 0; i < LineData.size(); i++) {
            String line = "" + LineData.get(i).getDeadline();
            Bundler bundler = new Bundler();
            bundler.putInt("position", i);
            bundler.putString("line", "" + line);
            creatorF.add(line + "个月", LineFragment.class, bundler.get());
        }

        // Fetches the first tab's projects and starts the per-tab height chain in handleMsg. An
        // empty LineData has no tab to fetch.
        if (LineData.size() > 0) {
            getProjectList("" + LineData.get(0).getDeadline());
        }

        // getChildFragmentManager needs the fragment attached; when getActivity is null the pager
        // keeps whatever adapter it had.
        if (getActivity() != null) {

            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                    getChildFragmentManager(), creatorF.create());
            viewpager.setAdapter(adapter);
            // Linking the strip to the pager keeps tab taps and swipes in step.
            viewpagertab.setViewPager(viewpager);
            viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {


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

    /**
     * Requests every project for one deadline in a single page (index 1, size 10000), so the reply
     * holds the tab's full list for the height estimate. It comes back with arg1 113131.
     */
    private void getProjectList(String line) {
        map = new HashMap<>();
        map.put("isNew", "");
        map.put("deadLine", line);
        map.put("pageIndex", 1);
        map.put("pageSize", "10000");

        UserApi.postMethod(handler, mContext, 113131, map, null,
                Urls.GET_PROJECT_LIST);
    }

    @Override
    protected void onInitView() {
        /**标题*/
        {
            topTitle.setVisibility(View.VISIBLE);
            topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
                @Override
                public void onLeftBtnClick() {

                }
            });
            topTitle.setTitle("示例理财");
            topTitle.setLeftButtonVisibility(View.VISIBLE);
            topTitle.setLeftBackGround(R.drawable.kf);
            topTitle.setRightBackGround(R.drawable.saoyisao_bg);
            topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
                @Override
                public void onRightBtnClick() {
                    IntentIntegrator intentIntegrator = new IntentIntegrator(
                            HomeFragment3.this.getActivity());
                    intentIntegrator.setCaptureActivity(ToolbarCaptureActivity.class)
                            .initiateScan();
                }
            });
            topTitle.setRightButtonVisibility(View.VISIBLE);
            topTitle.setRightBackGround(R.drawable.saoyisao_bg);

        }
        mRecyclerView.setVisibility(View.VISIBLE);

        mRecyclerView.setLoadingListener(this);

        // Both pull gestures start off; the paging reply enables load-more when further pages
        // exist.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);


        // This scan starts through forSupportFragment, so the scan result is delivered to this
        // fragment's onActivityResult.
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                IntentIntegrator.forSupportFragment(HomeFragment3.this)
                        .setCaptureActivity(
                                ToolbarCaptureActivity.class).initiateScan();
            }
        });

        // The first header holds the banner and the three shortcut rows. The second holds the tab
        // strip and the ViewPager that setViewPagerWrapContentHeight resizes. Headers appear in
        // the order they are added.
        View header = View.inflate(getActivity(), R.layout.abc_viewpager_view, null);
        banner = (Banner) header.findViewById(R.id.banner);
        lay_notice = (LinearLayout) header.findViewById(R.id.lay_notice);
        lay_invitation = (LinearLayout) header.findViewById(R.id.lay_invitation);
        lay_security = (LinearLayout) header.findViewById(R.id.lay_security);

        mRecyclerView.addHeaderView(header);

        View header2 = View.inflate(getActivity(), R.layout.activity_home_viewpager_header, null);
        main = (LinearLayout) header2.findViewById(R.id.main);
        viewpagertab = (SmartTabLayout) header2.findViewById(R.id.viewpagertab);
        viewpager = (ViewPager) header2.findViewById(R.id.viewpager_header);
        mRecyclerView.addHeaderView(header2);
        lay_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NoticeActivity.class);
                startActivity(intent);
            }
        });
        lay_invitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in go to the login screen instead of the invitation
                // page.
                if (!UserUtil.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), InvitActivity.class);
                    startActivity(intent);
                }

            }
        });
        lay_security.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before the code 2 reply arrives, or when the protocol text is empty, the page
                // opens with only the name extra.
                String html = commonParameterBean != null ? commonParameterBean.getUserRegisterProtocol() : null;
                Intent intent = new Intent(getActivity(), HtmlContentActivity.class);
                if (!StringUtil.isNullOrEmpty(html)) {
                    intent.putExtra("html", html);
                }
                intent.putExtra("name", "安全保障");
                startActivity(intent);
            }
        });

        // These lists must exist before the banner reply arrives, because that case clears adList
        // and adds to it.
        lunboData = new ArrayList<>();
        adList = new ArrayList<>();
        // Stores the same 400 default as the height field, under the key height.
        PreferencesManager.getInstance().putInt("height", 400);

    }

    private void setLunBoData() {
        // banner stays null until onInitView has inflated the first header; in that case the call
        // does nothing.
        if (banner != null) {
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoaderBanner());
            //设置图片集合
            banner.setImages(adList);
            banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    for (int i = 0; i < adList.size(); i++) {
                    }
                }
            });
            //banner设置方法全部调用完毕时最后调用
            banner.start();

        }
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not a scan, so other results
        // fall through untouched.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
                resultCode, data);
        if (result != null) {

            // Null contents means the scan produced no text. Otherwise the scanned text is passed
            // to registration as inviteCode.
            if (result.getContents() == null) {
                showMessage("数据为空");
            } else {
                Intent intent = new Intent(getActivity(), RegisteActivity.class);
                intent.putExtra("inviteCode", "" + result.getContents());
                startActivity(intent);
            }
        }
    }

    private void setViewPagerWrapContentHeight(int childViewHeight) {
        //Viewpager的高度因子条目数量而定 --- 解决Viewpger的高度自适应  不能写死 --
        int viewPagerIndex = main.indexOfChild(viewpager);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, childViewHeight);
        main.removeView(viewpager);
        main.addView(viewpager, viewPagerIndex, params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the binder's unbind, which is why handleMsg checks
        // mRecyclerView for null.
        ButterKnife.unbind(this);
    }


    /**
     * The content layout is set after show, once the dialog window exists. Tapping the layout's
     * root, or anywhere outside the dialog, dismisses it.
     */
    public void SendMoneyDialog(Context context, String content) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.popwin_home_send_money);
        RelativeLayout main = (RelativeLayout) window.findViewById(R.id.main);
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dlg.dismiss();
            }
        });
    }
}
