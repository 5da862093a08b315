/*
 * Builds a home screen with three parts: a title bar whose right button starts a barcode scan, a
 * one-tab pager of child fragments, and three rows that each open NoticeActivity. Views are bound
 * in onCreateView and released in onDestroyView. onInitView dereferences them, so the binding must
 * be in place before it runs. handleMsg ignores every message, since this fragment sends no
 * requests.
 */
package com.melladex.yingpu.view.fragment.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.view.activity.home.NoticeActivity;
import com.melladex.yingpu.view.activity.myinvestment.demo.DemoFragment;
import com.melladex.yingpu.view.activity.saoyisao.ToolbarCaptureActivity;
import com.melladex.yingpu.widget.MyTitleView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.youth.banner.Banner;

public class HomeFragment2 extends AbsBaseFragment {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager_bottom)
    ViewPager viewpager;

    @Bind(R.id.banner)
    Banner banner;

    @Bind(R.id.lay_notice)
    LinearLayout layNotice;

    @Bind(R.id.lay_invitation)
    LinearLayout layInvitation;

    @Bind(R.id.lay_security)
    LinearLayout laySecurity;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onInitView() {

        topTitle.setVisibility(View.VISIBLE);
        // The left button gets an empty listener and is hidden just below, so tapping it does
        // nothing.
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {

            }
        });
        topTitle.setTitle("首页");
        topTitle.setLeftButtonVisibility(View.GONE);
        topTitle.setRightButtonVisibility(View.VISIBLE);
        topTitle.setRightBackGround(R.drawable.saoyisao_bg);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {

            @Override
            public void onRightBtnClick() {

                // IntentIntegrator is built with the host activity and told to use
                // ToolbarCaptureActivity instead of its default scanner. The scan result therefore
                // returns to the activity, not to this fragment.
                IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
                intentIntegrator.setCaptureActivity(ToolbarCaptureActivity.class);
                intentIntegrator.initiateScan();
            }
        });

        /**
         * 品台产品分频道
         */
        FragmentPagerItems.Creator creatorF = FragmentPagerItems.with(getActivity());
        // One tab titled lizi1 that hosts DemoFragment. Each further add call would add another
        // tab.
        creatorF.add("lizi1", DemoFragment.class);

        // getChildFragmentManager ties the page fragments to this fragment, so they are torn down
        // with it rather than with the activity.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), creatorF.create());
        viewpager.setAdapter(adapter);
        // The tab strip is given the pager after the adapter is set, because it builds its tabs
        // from the adapter's pages and titles.
        viewpagertab.setViewPager(viewpager);

        viewpager.setAdapter(adapter);
        viewpagertab.setViewPager(viewpager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.lay_notice,R.id.lay_invitation,R.id.lay_security})
    public void onClick(View view) {
        // All three rows open the same NoticeActivity. Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.lay_notice:
                Intent intent = new Intent(getActivity(), NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_invitation:
                Intent intent2 = new Intent(getActivity(), NoticeActivity.class);
                startActivity(intent2);
                break;
            case R.id.lay_security:
                Intent intent3 = new Intent(getActivity(), NoticeActivity.class);
                startActivity(intent3);
                break;
        }
    }

}
