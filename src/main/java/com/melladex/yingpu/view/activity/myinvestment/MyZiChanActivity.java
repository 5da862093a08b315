/*
 * Shows three asset tabs in a pager under a title bar whose left button closes the screen.
 * onCreate sets the layout, init sets up the title, and an adapter built from the three fragment
 * classes is joined to the tab strip.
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
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MyZiChanActivity extends AppCompatActivity implements MyTitleView.LeftBtnListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        init();
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout)
                findViewById(R.id.viewpagertab);
        // Each tab is a different fragment class, added without an argument bundle.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("累计收益", ZiChanLeiJiFragment.class)
                .add("资产总额", ZiChanZongErFragment.class)
                .add("预期收益", ZiChanYuQiFragment.class)
                .create());
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
        // Index 1 is the second tab, so the screen opens on the middle of the three tabs rather
        // than the first.
        viewPager.setCurrentItem(1);
    }

    private void init() {
        // The field is assigned by findViewById, so init must follow setContentView.
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("我的资产");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }
}
