/*
 * Shows a screen with a title bar and two swipeable tabs that both host DemoFragment. onCreate
 * inflates the layout, sets up the title bar in init, then builds a pager adapter and hands the
 * pager to the tab strip. The title bar's left button closes the screen.
 */
package com.melladex.yingpu.view.activity.myinvestment.demo;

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

public class DemovViewPageActivity extends AppCompatActivity implements MyTitleView.LeftBtnListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_text_demo);
        init();
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
         SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // Each add call pairs a tab title with a fragment class, and the adapter creates the
        // fragments through the support fragment manager.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("lizi1", DemoFragment.class)
                .add("lizi12", DemoFragment.class)
                .create());
        viewPager.setAdapter(adapter);
        // This has to run after setAdapter because the tab strip builds its tabs from the pager's
        // adapter.
        viewPagerTab.setViewPager(viewPager);
    }


    private void init(){
        // The field is filled here with findViewById, and the left button listener is this
        // activity.
        topTitle =(MyTitleView)findViewById(R.id.top_title);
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
