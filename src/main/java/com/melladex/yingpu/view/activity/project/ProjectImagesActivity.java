package com.melladex.yingpu.view.activity.project;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.Bind;

import com.melladex.yingpu.R;
import com.melladex.yingpu.model.ProjectBean;
import com.melladex.yingpu.widget.MyTitleView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class ProjectImagesActivity extends AppCompatActivity implements MyTitleView.LeftBtnListener {


    @Bind(R.id.top_title)
    MyTitleView topTitle;
    private ProjectBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_images);
        // The extra must be present, because bean is dereferenced below when the tab arguments are
        // built; a missing "bean" fails inside onCreate.
        bean = (ProjectBean) getIntent().getSerializableExtra("bean");

        init();

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);

        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);

        // Both tabs use the same fragment class and differ only in their "images" argument: the
        // project images for the first tab, the business licence string for the second.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("项目实景", ProjectDataFragment.class, new Bundler()
                        .putString("images", bean.getImages()).get())
                .add("商家资质", ProjectDataFragment.class, new Bundler()
                        .putString("images", bean.getBusinessLicense()).get())
                .create());

        viewPager.setAdapter(adapter);
        // The strip reads its tab titles from the pager's adapter, so the adapter is set first.
        viewPagerTab.setViewPager(viewPager);
    }

    private void init() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        // Passing this routes the back arrow to onLeftBtnClick.
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("项目资料");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }
}
