/*
 * Runs the app's main screen: a three-item bottom navigation bar decides which tab fragment is
 * visible in a single frame layout. onCreate builds the bar with refresh, shows the home fragment
 * through initFragmen, and installs a static handler that other code can use to switch tabs or
 * close this activity. Tab fragments are created the first time they are selected and recorded in
 * list. Each switch hides every recorded fragment before it shows or adds the chosen one. On
 * resume, a logged-in user with a stored gesture password is sent to the gesture login screen
 * unless tab_type is 1. Leaving the app takes two back presses within two seconds.
 */
package com.melladex.yingpu.view.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.android.core.AppManager;
import com.android.core.control.ToastUtil;
import com.ashokvarma.bottomnavigation.BadgeItem;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.GestureLoginActivity;
import com.melladex.yingpu.view.fragment.AFragment;
import com.melladex.yingpu.view.fragment.MoreFragment;
import com.melladex.yingpu.view.fragment.MyInfoFragment;
import com.melladex.yingpu.view.fragment.test.HomeFragment4;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TabActivity extends AppCompatActivity implements View.OnClickListener, BottomNavigationBar.OnTabSelectedListener {

    /**
     * Comes from the launching intent's "tab_type" extra and defaults to 0; the value 1 makes
     * onResume skip the gesture-lock check. It is static, so the last created instance sets it for
     * all.
     */
    public static int tab_type = 0;
    private HomeFragment4 homeFragment;
    private MyInfoFragment myInfoFragment;
    private MoreFragment moreFragment;
    /**
     * True only during the two-second window after the first back press; onBackPressed uses it to
     * tell a first press from a second.
     */
    private boolean isExit;

    BadgeItem numberBadgeItem;
    BottomNavigationBar bottomNavigationBar;

    List<Fragment> mFragments;
    private ACache aCache;
    /**
     * After onCreate this is the same list object as mFragments, and it holds every fragment that
     * hideFragment must hide.
     */
    List<Fragment> list;

    private HomeReceiver homeReceiver;
    private IntentFilter homeFilter;
    /**
     * Position of the home item in refresh's order (0 account, 1 home, 2 more), so the bar starts
     * on the same tab that initFragmen shows.
     */
    int lastSelectedPosition = 1;
    /**
     * Static so other screens can post CHANGE or FINISH here. It is assigned in onCreate and reset
     * to null in onDestroy, so senders must check it for null first.
     */
    public static Handler handler_ = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main2);
        aCache = ACache.get(this);
        tab_type = getIntent().getIntExtra("tab_type", 0);
        // Both fields point to one list, so fragments added through either one are seen by
        // hideFragment.
        list = mFragments = new ArrayList();
        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setTabSelectedListener(this);

        // The receiver listens for system-dialog-close, screen on/off, user switch and
        // user-present broadcasts; onDestroy unregisters it.
        homeReceiver = new HomeReceiver();
        homeFilter = new IntentFilter();
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        homeFilter.addAction(Intent.ACTION_SCREEN_ON);
        homeFilter.addAction(Intent.ACTION_SCREEN_OFF);
        homeFilter.addAction(Intent.ACTION_USER_BACKGROUND);
        homeFilter.addAction(Intent.ACTION_USER_FOREGROUND);
        homeFilter.addAction(Intent.ACTION_USER_PRESENT);

        registerReceiver(homeReceiver, homeFilter);
        refresh();
        initFragmen();
        UserUtil.inintJiPush(this);
        // CHANGE selects tab arg2 only when arg1 is 200, and other arg1 values are ignored. The
        // bar then reports the selection to onTabSelected, which swaps the fragments. FINISH
        // closes this activity. Returning false lets the Handler's own handleMessage run as well.
        handler_ = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case HandlerCode.CHANGE:
                        if (msg.arg1 == 200) {
                            bottomNavigationBar.selectTab(msg.arg2);
                        }

                        break;
                    case HandlerCode.FINISH:
                        finish();
                }
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tab_type 1 bypasses the lock entirely; any other value locks only a logged-in user.
        if (tab_type == 1) {
        } else {
            if (UserUtil.isLogin(this)) {
                Lock();
            }
        }
    }

    /**
     * A null or empty "GesturePassword" entry means no gesture has been set, so nothing happens.
     * Otherwise the gesture login screen opens and this activity finishes, so the tabs must be
     * started again after the gesture is checked.
     */
    private void Lock() {
        aCache = ACache.get(this);
        String json = aCache.getAsString("GesturePassword");
        if (json == null || "".equals(json)) {
        } else {
            Intent intent = new Intent(this, GestureLoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * clearAll runs first, so calling this again rebuilds the bar instead of appending to it. The
     * order of the addItem calls fixes the positions that onTabSelected's switch relies on.
     */
    private void refresh() {
        bottomNavigationBar.clearAll();
        bottomNavigationBar.setMode(bottomNavigationBar.MODE_FIXED);
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.myzh_selected, "我的账户")
                        .setInActiveColorResource(R.color.text_no_selected)
                        .setActiveColorResource(R.color.tab_selected).setBadgeItem(numberBadgeItem))
                .addItem(new BottomNavigationItem(R.drawable.home_seleced, "首页")
                        .setInActiveColorResource(R.color.text_no_selected)
                        .setActiveColorResource(R.color.tab_selected))
                .addItem(new BottomNavigationItem(R.drawable.gdhd_selected, "更多")
                        .setInActiveColorResource(R.color.text_no_selected)
                        .setActiveColorResource(R.color.tab_selected))
                .setFirstSelectedPosition(lastSelectedPosition).initialise();
    }


    /**
     * Set the initial Fragment
     */
    private void initFragment() {
        // setting the Fragment list for the BottomBar
        mFragments = new ArrayList<>();
        mFragments.clear();
        mFragments.add(new MyInfoFragment());
        mFragments.add(new HomeFragment4());
        mFragments.add(new MoreFragment());

        // initiating the transaction and committing
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frameLayout, mFragments.get(1));
        transaction.commit();

    }

    private void initFragmen() {
        //开启事务  并没有commit任何  只是准备
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After a recreation the framework has restored the tabs' fragments: they are found again
        // by their tags and, with all restored fragments, listed and hidden, so none is added twice
        // and the home tab shows alone.
        myInfoFragment = (MyInfoFragment) fm.findFragmentByTag("我的账户");
        homeFragment = (HomeFragment4) fm.findFragmentByTag("首页");
        moreFragment = (MoreFragment) fm.findFragmentByTag("更多");
        list.addAll(fm.getFragments());
        hideFragment(transaction);
        // On a fresh start no fragment carries the "首页" tag yet, so one is created. It is added
        // under that tag so a later lookup can find it, and recorded so it gets hidden on the next
        // switch.
        if (homeFragment == null) {
            homeFragment = new HomeFragment4();
            transaction.add(R.id.frameLayout, homeFragment, "首页");
            list.add(homeFragment);
        } else {
            transaction.show(homeFragment);
        }
        //   提交事务
        transaction.commit();
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Only queues hide operations on the caller's transaction; nothing changes on screen until
     * that transaction is committed. A null or empty list leaves the transaction untouched.
     */
    public void hideFragment(FragmentTransaction transaction) {

        if (list != null && list.size() > 0) {
            for (Fragment fragment : list) {
                transaction.hide(fragment);
            }
        }
    }

    /**
     * Hides every recorded fragment, then shows the selected one, or creates and adds it under the
     * same tag that initFragmen looks up. For the account tab (0) and the more tab (2), a
     * RELOAD_USER message is posted to the fragment's handler, but only if that handler is already
     * non-null. Any other position leaves every fragment hidden.
     */
    @Override
    public void onTabSelected(int position) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0://我的账户
                if (myInfoFragment == null) {
                    myInfoFragment = new MyInfoFragment();
                    transaction.add(R.id.frameLayout, myInfoFragment, "我的账户");
                    list.add(myInfoFragment);
                } else {
                    transaction.show(myInfoFragment);
                }
                if (myInfoFragment.handler_ != null) {
                    Message msg = myInfoFragment.handler_.obtainMessage(MyInfoFragment.RELOAD_USER);
                    msg.sendToTarget();
                }

                break;
            case 1://首页
                if (homeFragment == null) {
                    homeFragment = new HomeFragment4();
                    transaction.add(R.id.frameLayout, homeFragment, "首页");
                    list.add(homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 2://更多
                if (moreFragment == null) {
                    moreFragment = new MoreFragment();
                    transaction.add(R.id.frameLayout, moreFragment, "更多");
                    list.add(moreFragment);
                } else {
                    transaction.show(moreFragment);
                }
                if (moreFragment.handler_ != null) {
                    Message msg = moreFragment.handler_.obtainMessage(MoreFragment.RELOAD_USER);
                    msg.sendToTarget();
                }

                break;
        }

        // commitAllowingStateLoss lets a switch go through even after the state has been saved,
        // for example when it is triggered through handler_ while the activity is in the
        // background. If that happens, the change may be missing after a recreation.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Builds an AFragment whose arguments bundle carries the given text under the key "content".
     */
    private Fragment createFragment(String content) {
        AFragment fragment = new AFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate. Clearing the static handler keeps other
        // screens from posting to a destroyed activity.
        unregisterReceiver(homeReceiver);
        handler_ = null;
    }

    //================双击返回退出应用程序===================
    @Override
    public void onBackPressed() {
        // The first press sets isExit, shows a prompt, and schedules a timer task that clears the
        // flag 2000 ms later. For example, a second press at 1.5 s exits through AppManager, while
        // a press at 2.5 s finds the flag cleared and only prompts again.
        if (!isExit) {
            isExit = true;
            ToastUtil.show("再按一次退出程序");
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后发送任务
        } else {
            AppManager.getAppManager().AppExit(this);
            finish();
        }

    }


}
