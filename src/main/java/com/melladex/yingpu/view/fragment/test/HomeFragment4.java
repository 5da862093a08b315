/*
 * Builds a home screen whose scrolling list holds a banner header, a notice strip, shortcut links,
 * a tabbed pager of term filters and a paged list of projects, all filled from server requests.
 * Each request method fills the shared map and posts it through UserApi with a numeric code, and
 * handleMsg switches on msg.arg1 against those same codes to parse each reply and update views,
 * stored database copies and fields. The selected tab's deadline in line and the page number in
 * pageIndex decide every project list request, and tab changes, pull-to-refresh and load-more
 * reset or advance them before asking again. On resume it reloads the stored user and parameters,
 * then asks the server for the app version and offers an update dialog when the installed one is
 * older.
 */
package com.melladex.yingpu.view.fragment.test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.AppParamsBean;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.LineBean;
import com.melladex.yingpu.model.LunboBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.NoticeBean;
import com.melladex.yingpu.model.ProjectBean;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.UIUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.RegisteActivity;
import com.melladex.yingpu.view.activity.db.AppParamsDBUtils;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.home.InvitActivity;
import com.melladex.yingpu.view.activity.home.NoticeActivity;
import com.melladex.yingpu.view.activity.home.NoticeDetailActivity;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.activity.html.TWActivity;
import com.melladex.yingpu.view.activity.more.ProblemActivity;
import com.melladex.yingpu.view.activity.myinfo.RealNameAutenActivity;
import com.melladex.yingpu.view.activity.project.ContractActivity;
import com.melladex.yingpu.view.activity.project.ProjectDetailActivity;
import com.melladex.yingpu.view.activity.saoyisao.ToolbarCaptureActivity;
import com.melladex.yingpu.view.adapter.ProjectHomeAdapter;
import com.melladex.yingpu.view.fragment.home.LineFragment4;
import com.melladex.yingpu.view.fragment.home.YebFragment;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.melladex.yingpu.widget.NoticeAnim;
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

public class HomeFragment4 extends AbsBaseFragment implements XRecyclerView.LoadingListener {
    @Bind(R.id.viewpagertab_main_one)
    SmartTabLayout viewpagertabMainOne;
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    /**
     * Tab strip and pager from the second list header; viewpagertabMainOne is a second strip,
     * bound from the main layout, attached to the same pager and shown instead of this one once
     * the list scrolls past the banner.
     */
    private SmartTabLayout viewpagertab;
    private ViewPager viewpager;
    /**
     * Deadline filter sent with every project list request; "-2" is used while the first, fixed
     * tab is selected, otherwise it holds the selected tab's deadline.
     */
    private String line = "-2";
    /**
     * Term entries from the server; a tab position p above 0 maps to entry p - 1 because the pager
     * puts one fixed tab in front of them.
     */
    private List<LineBean> LineData;
    /**
     * Banner entries and their image addresses are kept index for index, so a banner position maps
     * back to the entry it was built from.
     */
    private List<LunboBean> lunboData = new ArrayList<>();
    List<String> adList = new ArrayList<>();

    /**
     * Rows shown by recyclerAdapter, which is built from this list in onInitView; the code only
     * clears and adds to it, then notifies the adapter.
     */
    private List<ProjectBean> list = new ArrayList<>();
    private RecyclerAdapter recyclerAdapter;
    /**
     * One-based page of the project list; 1 makes the reply replace the rows, higher values make
     * it append.
     */
    private int pageIndex = 1;
    /**
     * Shared by every request method, each of which assigns a fresh HashMap before putting its
     * parameters.
     */
    private HashMap map;
    /**
     * Last reply parsed in handleMsg; each case overwrites it.
     */
    NewsResponse<String> result;
    private String line2;
    @Bind(R.id.recly_view)
    XRecyclerView mRecyclerView;
    private Banner banner;
    private LinearLayout lay_notice;
    private LinearLayout lay_invitation;
    CommonParameterBean commonParameterBean;
    private LinearLayout lay_security;
    private LinearLayout lay_partner;
    private NoticeAnim lay_notice_anim;
    private LinearLayout main;
    private Context context;
    private boolean isStickyTop;
    /**
     * Stored user read in onResume; handleMsg checks it for null before reading it in the reply to
     * getSys.
     */
    private UserBean userBean;
    AppParamsBean configBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_compete;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored term pages would come back outside the pager, which sits in a list header and
        // is not yet shown; setmViewpage builds them anew from the server's reply instead.
        super.onCreate(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        butterknife.ButterKnife.bind(this, rootView);
        context = getActivity();
        // Four requests start as soon as the view exists; each reply is handled by its own case in
        // handleMsg, independent of the others.
        getLunbo();
        getProjectLine();
        getProjectList();
        getNoticeData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored user, parameters and config are loaded before the requests below, because
        // refreshUser reads userBean's id and the reply to getSys checks userBean.
        userBean = new UserDBUtils(getActivity()).getDbUserData();
        commonParameterBean = new CommonParamsDBUtils(getActivity()).getDbData();
        configBean = new AppParamsDBUtils(getActivity()).getDbData();
        getSys();
        getConfig();
        refreshUser();
        // The notice strip lives in a list header created in onInitView, so it may not exist yet;
        // it is stopped in onPause and restarted here.
        if (lay_notice_anim != null) {
            lay_notice_anim.restart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lay_notice_anim != null) {
            lay_notice_anim.stop();
        }
    }

    public void refreshUser() {
        // Only a logged-in user is refreshed; the reply, under code 5, is parsed as a UserBean and
        // stored locally.
        if (UserUtil.isLogin(getActivity())) {
            map = new HashMap();
            map.put("id", userBean.getId());
            UserApi.postMethod(handler, mContext, 5, map, null, Urls.GET_MYINFO);
        }
    }

    private void getProjectList() {
        map = new HashMap();
        // Example: on the second page of a tab whose deadline is 6, this sends deadLine "6" and
        // pageIndex 2.
        map.put("deadLine", line);
        map.put("pageIndex", pageIndex);
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_PROJECT_LIST);
    }

    private void getSys() {
        map = new HashMap();
        UserApi.postMethod(handler, mContext, 2, map, null, Urls.GET_SYS);
    }

    //轮播图
    private void getLunbo() {
        map = new HashMap();
        map.put("position", "1");
        UserApi.postMethod(handler, mContext, 3, map, null, Urls.GET_LUNBO);
    }

    private void getProjectLine() {
        map = new HashMap();
        UserApi.postMethod(handler, mContext, 4, map, null, Urls.GET_PROJECT_LINE);
    }

    /**
     * Sends the user's id with a fixed isFirst value to Urls.GET_MODIFY; it is called from the
     * reply to getSys when the user has a nonzero id, and its reply shares code 5 with
     * refreshUser, so it is parsed and stored as a UserBean too.
     */
    private void getData() {
        map = new HashMap();
        map.put("id", userBean.getId());
        map.put("isFirst", "否");
        UserApi.postMethod(handler, mContext, 5, map, null, Urls.GET_MODIFY);
    }

    //获取版本号
    private void getConfig() {
        map = new HashMap();
        UserApi.postMethod(handler, mContext, 6, map, null, Urls.GET_CONFIG);
    }
    private void getNoticeData() {
        // Asks for the first five notices, which feed the scrolling notice strip.
        map = new HashMap();
        map.put("pageIndex", 1);
        map.put("pageSize", 5);
        UserApi.postMethod(handler, mContext, 7, map, null, Urls.GET_NOTICE);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS: {
                // Every successful reply ends both the pull refresh and the load-more spinner,
                // whichever one started it.
                hideProgress();
                // mRecyclerView is null once ButterKnife.unbind has run in onDestroyView, so
                // replies that arrive after the view is gone are dropped without touching views.
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    switch (msg.arg1) {
                        case 1:
                            result = (NewsResponse<String>) msg.obj;
                            List<ProjectBean> resp = GsonUtil.getProjectBeanList(result.getData());
                            if (resp != null && resp.size() != 0) {
                                // Page 1 replaces the rows, so a tab change or refresh starts
                                // clean; later pages append. Example: with 10 rows shown, a 10-row
                                // page 2 leaves 20 rows.
                                if (pageIndex == 1 && resp.size() > 0) {
                                    list.clear();
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                if (pageIndex > 1 && resp.size() > 0) {
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                mRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // Only an empty page 1 empties the list; an empty later page
                                // keeps the rows already loaded.
                                if (pageIndex == 1) {
                                    list.clear();
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                            }
                            // The reply's page info turns load-more on or off, so onLoadMore is
                            // only triggered while the server reports another page.
                            if (result.getPage().isHasNext()) {
                                mRecyclerView.setLoadingMoreEnabled(true);
                            } else {
                                mRecyclerView.setLoadingMoreEnabled(false);
                            }
                            break;
                        case 2:
                            result = (NewsResponse<String>) msg.obj;
                            commonParameterBean = (CommonParameterBean) GsonUtil.getObject(result.getData(), CommonParameterBean.class);
                            // The parameters are written to the local database so onResume can
                            // read them back before the next reply comes in.
                            new CommonParamsDBUtils(getActivity()).commonParmeterCreateUpdate(true, commonParameterBean);
                            if (userBean != null && !StringUtil.isNullOrEmpty(userBean.getIsFirst())) {
                                if (userBean.getIsFirst().equals("是") && commonParameterBean.getExperienceMoney() != null) {
                                }
                            }
                            // A user id of 0 is taken as no stored user, so no GET_MODIFY request
                            // is sent.
                            if (userBean != null && userBean.getId() != 0) {
                                getData();
                            }
                            break;
                        case 3:
                            result = (NewsResponse<String>) msg.obj;
                            if (result.getData() != null) {
                                // adList is rebuilt from scratch so images from an earlier reply
                                // don't stay in the banner.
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
                            if (result != null && result.getData() != null) {
                                LineData = GsonUtil.getLineBeanList(result.getData());
                                // setmViewpage needs LineData set first, since it builds one tab
                                // per entry.
                                setmViewpage();
                            }
                            break;
                        case 5:
                            result = (NewsResponse<String>) msg.obj;
                            if (result != null && result.getData() != null) {
                                // Replies to both refreshUser and getData land here; the parsed
                                // user replaces userBean and the stored copy.
                                userBean = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                                new UserDBUtils(mContext).userCreateUpdate(true, userBean, true);
                            }
                            break;
                        case 6:
                            if (msg.obj != null) {
                                result = (NewsResponse<String>) msg.obj;
                                if (result != null) {
                                    configBean = (AppParamsBean) GsonUtil.getObject(result.getData(), AppParamsBean.class);
                                    // The config is stored locally so onResume can read it back on
                                    // the next visit.
                                    new AppParamsDBUtils(getActivity()).appParamCreateUpdate(true, configBean);
                                    String versionCurrentName = UserUtil.getAppVersionName(getActivity());
                                    // Versions are compared part by part as whole numbers (see
                                    // isOlder). For example, "1.10" ranks above "1.9".
                                    String versionServiceName = configBean.getAppVersionNumber();
                                    String QzversionServiceName = configBean.getAppVersionQiangzhiNumber();
                                    // The forced version is checked first. Example: with current
                                    // "1.2", forced "1.3" and latest "1.5", hintDialog2 opens;
                                    // with current "1.4", only the latest is newer and hintDialog
                                    // opens; with current "1.5", neither opens.
                                    if (isOlder(versionCurrentName, QzversionServiceName)) {
                                        String title = configBean.getAppExplain();
                                        if (title != null) {
                                            // The server text carries a backslash followed by n
                                            // where a line break is wanted; replace turns each
                                            // such pair into a real line break.
                                            title = title.replace("\\n", "\n");
                                        }
                                        hintDialog2(mContext, versionServiceName + " 正式升级", title, configBean.getApkUrl());
                                    } else if (isOlder(versionCurrentName, versionServiceName)) {
                                        String title = configBean.getAppExplain();
                                        if (title != null) {
                                            title = title.replace("\\n", "\n");
                                        }
                                        hintDialog(mContext, versionServiceName + " 正式升级", title, configBean.getApkUrl());
                                    }
                                }
                            }
                            break;
                        case 7:
                            List<NoticeBean> noticeList = GsonUtil.getNoticeBeanList(((NewsResponse<String>) msg.obj).getData());
                            if (noticeList != null && noticeList.size() != 0) {
                                // displayWidth comes from the base class and is handed to the
                                // notice strip; an empty or missing list leaves the notices shown
                                // before.
                                lay_notice_anim.setNews_beans(noticeList, displayWidth);
                            }
                            break;
                    }
                }
                break;
            }
            case HandlerCode.FAIL: {
                hideProgress();
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (msg.arg1 == 1 && pageIndex > 1) {
                        pageIndex--;
                    }
                    // The failure text is shown only when msg.obj carries non-empty text.
                    if (msg.obj != null && !StringUtil.isNullOrEmpty(msg.obj.toString())) {
                        showMessage(msg.obj.toString());
                    }
                }
                break;
            }
        }

    }

    /**
     * Whether version a is older than version b, comparing the dot-separated parts as whole
     * numbers: "2.9" is older than "2.10" and "2.9.1"; a missing part counts as 0. An empty b is
     * never newer, so no prompt is shown for it. A part that is not a number throws
     * NumberFormatException.
     */
    private static boolean isOlder(String a, String b) {
        if (StringUtil.isNullOrEmpty(b)) {
            return false;
        }
        // split takes a regular expression, so the dot is escaped to split on literal dots.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Example: a "3.0.1" and b "3.0" match on parts 0 and 1, then part 2 gives 1 - 0 = 1,
            // so a is newer and the result is false; equal versions fall through to false.
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d < 0;
            }
        }
        return false;
    }

    private void setmViewpage() {
        // Replies can arrive after the fragment has left its activity; getActivity() is then null
        // and the pager is left as it is.
        if (getActivity() != null) {
            FragmentPagerItems.Creator creatorF = FragmentPagerItems.with( getActivity());
            // The fixed first tab takes position 0 and shows YebFragment with no arguments.
            creatorF.add("天天存吧", YebFragment.class);
            for (int i = 0; i < LineData.size(); i++) {
                line2 = "" + LineData.get(i).getDeadline();
                Bundler bundler = new Bundler();
                bundler.putInt("position", i);
                bundler.putString("line", "" + line2);
                // Each term tab gets its index and deadline as arguments; a deadline of 0 gets its
                // own title, other deadlines get the number followed by a unit suffix.
                if (line2.equals("0")) {
                    creatorF.add("新人专享", LineFragment4.class,
                            bundler.get());
                } else {
                    creatorF.add(line2 + "个月", LineFragment4.class,
                            bundler.get());
                }
            }
            // The child fragment manager holds the tab pages, since they are nested inside this
            // fragment.
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                    getChildFragmentManager(), creatorF.create());
            viewpager.setAdapter(adapter);
            viewpagertab.setViewPager(viewpager);
            // Both strips drive one pager, so a page selected in either strip is also the selected
            // page of the other.
            viewpagertabMainOne.setViewPager(viewpager);
            viewpagertab
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            line2 = "" + LineData.get(0).getDeadline();
                            // Example: deadlines 0, 3 and 6 make tabs at positions 1 to 3;
                            // selecting position 3 reads entry 2 and sets line to "6", position 0
                            // sets "-2", and either way the list restarts at page 1.
                            if (position >= 0) {
                                if (position == 0) {
                                    line = "-2";
                                } else {
                                    line = "" + LineData.get(position - 1).getDeadline();
                                }
                                pageIndex = 1;
                                getProjectList();
                            }
                        }

                        @Override
                        public void onPageScrolled(int position,
                                                   float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
            // Same position-to-deadline mapping as the listener above, for the strip shown once
            // the list has scrolled.
            viewpagertabMainOne
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            if (position >= 0) {
                                if (position == 0) {
                                    line = "-2";
                                } else {
                                    line = "" + LineData.get(position - 1).getDeadline();
                                }
                                pageIndex = 1;
                                getProjectList();
                            }
                        }

                        @Override
                        public void onPageScrolled(int position,
                                                   float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
        }
    }

    private void setLunBoData() {
        // banner comes from the header built in onInitView, so a reply arriving before that leaves
        // the banner unset.
        if (banner != null) {
            banner.setImageLoader(new GlideImageLoaderBanner());
            banner.setImages(adList);
            banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click position is treated as one-based: position 1 opens lunboData entry
                    // 0, matching adList's order.
                    String item = lunboData.get(position - 1).getItem();
                    if (!StringUtil.isNullOrEmpty(item)) {
                        int skipType = lunboData.get(position - 1).getSkipType();
                        // skipType 1 opens item as a web address; 2 and 3 parse item as a
                        // whole-number id for a project or notice page and throw
                        // NumberFormatException if it isn't one; any other type does nothing.
                        switch (skipType) {
                            case 1:
                                Intent intent = new Intent(mContext, TWActivity.class);
                                intent.putExtra("url", lunboData.get(position - 1).getItem());
                                intent.putExtra("title", getResources().getString(R.string.app_name));
                                mContext.startActivity(intent);
                                break;
                            case 2:
                                Intent intent2 = new Intent(mContext, ProjectDetailActivity.class);
                                intent2.putExtra("id", Integer.parseInt(lunboData.get(position - 1).getItem()));
                                mContext.startActivity(intent2);
                                break;
                            case 3:
                                Intent intent3 = new Intent(mContext, NoticeDetailActivity.class);
                                intent3.putExtra("id", Integer.parseInt(lunboData.get(position - 1).getItem()));
                                mContext.startActivity(intent3);
                                break;
                        }
                    }
                }
            });
            banner.start();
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
        topTitle.setTitle("示例理财");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.kf);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                // Opens a chat page in ContractActivity; hasBtn is sent as the string "false", not
                // as a boolean.
                Intent intent = new Intent(getContext(), ContractActivity.class);
                intent.putExtra("hasBtn", "false");
                intent.putExtra("url", "http://chat.looyuoms.com/chat/chat/p.do?c=YOUR_COMPANY_ID&f=YOUR_FORM_ID&g=YOUR_GROUP_ID");
                intent.putExtra("title", "在线客服");
                startActivity(intent);
            }
        });
        topTitle.setRightButtonVisibility(View.VISIBLE);
        topTitle.setRightBackGround(R.drawable.saoyisao_bg);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                // forSupportFragment starts the scan from this fragment, so the scanned text comes
                // back through this fragment's onActivityResult.
                IntentIntegrator.forSupportFragment(HomeFragment4.this).setCaptureActivity(ToolbarCaptureActivity.class).initiateScan();
            }
        });

        XRecyclerViewHelper.init().setLinearLayout(getActivity(), mRecyclerView);
        // This fragment's onRefresh and onLoadMore answer the list's pull and load-more gestures.
        mRecyclerView.setLoadingListener(this);
        recyclerAdapter = new ProjectHomeAdapter(getActivity(), handler, R.layout.item_project_list, list);
        mRecyclerView.setAdapter(recyclerAdapter);


        // The header with the banner, notice strip and links is added first and the tab pager
        // header second, so they show in that order above the projects.
        View header = View.inflate(getActivity(), R.layout.abc_viewpager_view, null);
        banner = (Banner) header.findViewById(R.id.banner);
        lay_notice_anim = (NoticeAnim) header.findViewById(R.id.lay_notice_anim);
        lay_notice = (LinearLayout) header.findViewById(R.id.lay_notice);
        lay_invitation = (LinearLayout) header.findViewById(R.id.lay_invitation);
        lay_security = (LinearLayout) header.findViewById(R.id.lay_security);
        lay_partner = (LinearLayout) header.findViewById(R.id.lay_partner);
        mRecyclerView.addHeaderView(header);

        View header2 = View.inflate(getActivity(), R.layout.activity_home_viewpager_header, null);
        main = (LinearLayout) header2.findViewById(R.id.main);
        viewpagertab = (SmartTabLayout) header2.findViewById(R.id.viewpagertab);
        viewpager = (ViewPager) header2.findViewById(R.id.viewpager_header);
        mRecyclerView.addHeaderView(header2);

        lay_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NoticeActivity.class);
                startActivity(intent);
            }
        });

        lay_invitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Invitations need a logged-in user; otherwise the login page opens instead.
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
            public void onClick(View view) {
                // Opens only when the parameters hold safeguard HTML; until a stored copy or the
                // reply to getSys supplies it, the tap does nothing.
                if (commonParameterBean != null && !StringUtil.isNullOrEmpty(commonParameterBean.getSafeguard())) {
                    String html = commonParameterBean.getSafeguard();
                    Intent intent = new Intent(getActivity(), HtmlContentActivity.class);
                    if (!StringUtil.isNullOrEmpty(html)) {
                        intent.putExtra("html", html);
                    }
                    intent.putExtra("name", "安全保障");
                    startActivity(intent);
                }

            }
        });

        lay_partner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ProblemActivity.class);
                startActivity(intent);
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.findContainingItemView(header) != null) {// 第一个Item是否可见
                    int top = -UIUtil.px2dip(context, recyclerView.findContainingItemView(header).getTop());// -第一个Item距顶部的距离
                    // 滚过轮播图高度后显示悬停在顶部的标签栏
                    int height = UIUtil.px2dip(context, displayWidth * 2 / 3);
                    // Example: with displayWidth 1080 px the banner is taken as 720 px tall; once
                    // the header's top has moved 720 px above the list's top, both sides converted
                    // to dp, the sticky strip shows and the inner one hides. When the header is
                    // fully off screen, findContainingItemView returns null and the strips keep
                    // their last state.
                    if (height <= top) {
                        viewpagertabMainOne.setVisibility(View.VISIBLE);
                        viewpagertab.setVisibility(View.GONE);

                    } else {
                        viewpagertabMainOne.setVisibility(View.GONE);
                        viewpagertab.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh goes back to page 1 and also reloads the tab list, which rebuilds the pager on
        // its first tab, so the filter goes back to that tab's "-2".
        pageIndex = 1;
        line = "-2";
        getProjectLine();
        getProjectList();
    }

    @Override
    public void onLoadMore() {
        // With pageIndex above 1, handleMsg appends the reply to the rows already shown.
        pageIndex++;
        getProjectList();
    }

    /**
     * Shows content in a dialog that closes on a tap anywhere on its face or outside it.
     */
    public void SendMoneyDialog(Context context, String content) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        // The custom layout is set on the window after show(), once the dialog has built its own
        // content, so it replaces the default dialog view.
        window.setContentView(R.layout.popwin_home_send_money);
        RelativeLayout main = (RelativeLayout) window.findViewById(R.id.main);
        TextView tv_send_money = (TextView) window.findViewById(R.id.tv_send_money);
        tv_send_money.setText(content);
        main.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }
    /**
     * Update prompt that can be closed: the close button only dismisses, while the right button
     * dismisses and opens download with an ACTION_VIEW intent; the back key does not cancel it.
     */
    public void hintDialog(final Context context, String title, String content, final String download) {
        final AlertDialog dlg = new AlertDialog.Builder(context).setCancelable(false).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.common_dialog_update);

        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);
        Button close = (Button) window.findViewById(R.id.btn_close);
        Button right = (Button) window.findViewById(R.id.btn_right);

        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        tv_content.setText(content);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(download);
                intent.setData(content_url);
                context.startActivity(intent);
            }
        });
    }
    /**
     * Forced update prompt with the same layout as hintDialog, but the close button is made
     * invisible and the dialog can't be cancelled, so the right button, which opens download, is
     * the only way out.
     */
    public void hintDialog2(final Context context, String title, String content, final String download) {
        final AlertDialog dlg = new AlertDialog.Builder(context).setCancelable(false).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.common_dialog_update);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);
        Button close = (Button) window.findViewById(R.id.btn_close);
        Button right = (Button) window.findViewById(R.id.btn_right);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        tv_content.setText(content);
        close.setVisibility(View.INVISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(download);
                intent.setData(content_url);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what makes handleMsg's mRecyclerView checks skip replies
        // that come in late.
        ButterKnife.unbind(this);
    }

    /**
     * 扫一扫处理与web页面所带的二维码连接
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for a request code that isn't the scanner's, so other
        // results pass through untouched.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            String url = result.getContents();
            // Example: scanned text "a=1&inviteCode=AB12" gives "AB12", the 11 skipping the key
            // itself; text without the key is passed on whole as the invite code.
            if (url.contains("inviteCode=")) {
                url = url.substring(url.indexOf("inviteCode=") + 11, url.length());
            }
            Intent intent = new Intent(getActivity(), RegisteActivity.class);
            intent.putExtra("inviteCode", url);
            startActivity(intent);
        }

    }

    /**
     * 打开实名认证提示对话框，确定后进入实名认证页面
     */
    public static void dialRenzhengDialog(final Context context, String tel, String title) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.common_dialog_two_btn);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);
        Button left = (Button) window.findViewById(R.id.btn_left);
        Button right = (Button) window.findViewById(R.id.btn_right);
        left.setText("取消");
        right.setText("确定");
        // The left button only dismisses; the right one starts RealNameAutenActivity from the
        // given context, then dismisses.
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RealNameAutenActivity.class);
                context.startActivity(intent);
                dlg.dismiss();
            }
        });
    }
}
