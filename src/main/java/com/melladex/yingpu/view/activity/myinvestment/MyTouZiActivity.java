/*
 * Hosts two tabs of the held-project list, one for each project status, under a title bar whose
 * left button closes the screen. onCreate sets the layout first, then init sets up the title, and
 * then a pager adapter built from the tab list is joined to the tab strip.
 */
package com.melladex.yingpu.view.activity.myinvestment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.Bind;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MyTouZiActivity extends AppCompatActivity implements MyTitleView.LeftBtnListener {
    @Bind(R.id.top_title)
    MyTitleView topTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touzi);
        init();
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout)
                findViewById(R.id.viewpagertab);
        // Both tabs use the same fragment class and differ only in the Status argument.
        // HoldProjectFragment reads that argument in onResume and sends it as projectStatus.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("投资中", HoldProjectFragment.class, new Bundler().putString("Status", "1").get())
                .add("已还款", HoldProjectFragment.class, new Bundler().putString("Status", "2").get())
                .create());
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
    }

    private void init() {
        // The field is looked up here rather than bound, so init must follow setContentView or
        // findViewById returns null.
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("我的投资");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }
}
