/*
 * Shows one investment's detail as two swipeable pages, built from MyTouZiDetailFragment and
 * TouziPactFragment, with a pair of tab labels above them. Swiping fires onPageSelected and
 * tapping a label calls onClick, and both end in setOnPageSelect, which colors the chosen label
 * and shows its indicator while dimming the other. Views are bound in onCreate after
 * super.onCreate, and onInitView builds the title bar and the pager from those fields.
 */
package com.melladex.yingpu.view.activity.myinvestment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.view.fragment.MyTouZiDetailFragment;
import com.melladex.yingpu.view.fragment.TouziPactFragment;
import com.melladex.yingpu.widget.MyTitleView;

import java.util.ArrayList;

public class MyTouZiDetailActivity extends AbsBaseActivity {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.iv_one)
    TextView ivOne;
    @Bind(R.id.ll_one)
    LinearLayout llOne;
    @Bind(R.id.tv_two)
    TextView tvTwo;
    @Bind(R.id.iv_two)
    TextView ivTwo;
    @Bind(R.id.ll_two)
    LinearLayout llTwo;
    @Bind(R.id.viewPagerInner)
    ViewPager viewPagerInner;
    /**
     * Pages in order: index 0 is fragment1 and index 1 is fragment2, matching the tab indices that
     * setOnPageSelect and onClick use.
     */
    private ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
    private Fragment fragment1;
    private Fragment fragment2;
    private int type;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds views in the content view, which only super.onCreate can have set
        // here. The fields stay null until this line runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_touzi_details;
    }

    /**
     * The title bar's back button closes this screen.
     */
    @Override
    protected void onInitView() {
        topTitle.setTitle("投资详情");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(2);
        fragment1 = MyTouZiDetailFragment.newInstance(1);
        fragment2 = TouziPactFragment.newInstance(2);
        fragmentlist.add(fragment1);
        fragmentlist.add(fragment2);
        viewPagerInner.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragmentlist));
        // A limit of 2 with only two pages keeps both fragments alive, so swiping back does not
        // rebuild either one.
        viewPagerInner.setOffscreenPageLimit(2);
        // setOnPageChangeListener replaces any earlier listener. Only onPageSelected does work,
        // keeping the labels in step with swipes.
        viewPagerInner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int select) {
                setOnPageSelect(select);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /*******
     * 当界面滑动一页时 设置
     **********/
    private void setOnPageSelect(int select) {
        // The two color lists are the highlighted and the dimmed text colors. select 0 highlights
        // the first label and 1 the second; any other index changes nothing.
        ColorStateList mainColor = getResources().getColorStateList(
                R.color.tab_selected);
        ColorStateList mianHui = getResources().getColorStateList(
                R.color.text_735b5b);
        switch (select) {
            case 0: {
                tvOne.setTextColor(mainColor);
                ivOne.setVisibility(View.VISIBLE);
                tvTwo.setTextColor(mianHui);
                ivTwo.setVisibility(View.INVISIBLE);

                break;
            }

            case 1: {

                tvOne.setTextColor(mianHui);
                ivOne.setVisibility(View.INVISIBLE);
                tvTwo.setTextColor(mainColor);
                ivTwo.setVisibility(View.VISIBLE);

                break;
            }
        }
    }

    @OnClick({R.id.ll_one, R.id.ll_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                setOnPageSelect(0);
                // A tap sets the colors directly and then the page. setCurrentItem also fires
                // onPageSelected when the page actually changes, so the colors are applied twice,
                // which is harmless, and a tap on the current tab still sets them once.
                viewPagerInner.setCurrentItem(0);
                break;
            case R.id.ll_two:
                setOnPageSelect(1);
                viewPagerInner.setCurrentItem(1);
                break;

        }
    }


    /**
     * Serves pages straight from the given list; getItem returns the same instance each time
     * rather than creating a new one.
     */
    public class MyFragmentAdapter extends FragmentStatePagerAdapter {

        private FragmentManager fm;
        private ArrayList<Fragment> fragmentlist;

        public MyFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragmentlist) {
            super(fm);
            this.fm = fm;
            this.fragmentlist = fragmentlist;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentlist.get(position);
        }

        @Override
        public int getCount() {
            return fragmentlist.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }


        /**
         * POSITION_NONE makes every notifyDataSetChanged drop and re-add all pages, so a changed
         * list is shown in full.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }


        public void setFragments(ArrayList<Fragment> fragments) {
            if (fragmentlist != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : fragmentlist) {
                    ft.remove(f);
                }
                ft.commit();
                fm.executePendingTransactions();
            }
            this.fragmentlist = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

    }
}
