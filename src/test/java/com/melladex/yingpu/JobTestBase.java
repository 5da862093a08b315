package com.melladex.yingpu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.RegisteActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.AppParamsDBUtils;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.ConfigParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.html.TWActivity;
import com.melladex.yingpu.view.activity.myinfo.chongzhi.ChongZhiActivity;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one server stand-in for the whole run (Urls reads the base address once),
 * its state seeded anew before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("yingpu.base_url", server.baseUrl());
        }
        server.reset();
        // The app keeps its DAOs and tab state in statics, which outlive a test's application.
        UserDBUtils.dao = null;
        AppParamsDBUtils.dao = null;
        CommonParamsDBUtils.dao = null;
        ConfigParamsDBUtils.dao = null;
        TabActivity.tab_type = 0;
        // Glide too keeps one instance per process, on the cache folder of the test that made it.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** Runs what the test's last click left queued (ButterKnife re-enables clicks in a posted task). */
    @After
    public void idleAfter() {
        idle();
    }

    /** A user made on the server and stored as the logged-in user, as LoginActivity stores it. */
    protected static UserBean signedIn(String phone) {
        State.User user;
        synchronized (server.state) {
            user = server.state.addUser(phone, "abc123", null);
        }
        Gson gson = new Gson();
        UserBean bean = gson.fromJson(gson.toJson(user), UserBean.class);
        new UserDBUtils(RuntimeEnvironment.getApplication()).userCreateUpdate(true, bean, true);
        return bean;
    }

    protected static void click(Activity activity, int id) {
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
        idle();
    }

    /** Types the text and waits for what the typing asks of the server, as a user reads before going on. */
    protected static void type(Activity activity, int id, String text) {
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).isShown());
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    /** Runs the main looper until none of the app's requests is in flight and nothing is left to run. */
    protected static void idle() {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            boolean busy = requestsInFlight();
            shadowOf(Looper.getMainLooper()).idle();
            if (!busy && !requestsInFlight()) {
                return;
            }
            assertTrue("requests still in flight", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);   // real time: SystemClock.sleep would move the looper's clock
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether UserApi's client is running a call (its reply is posted before the call ends). */
    private static boolean requestsInFlight() {
        try {
            Field field = UserApi.class.getDeclaredField("client");
            field.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) field.get(null)).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (replies come from OkHttp's threads). */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor(done, null);
    }

    private static void waitFor(Callable<Boolean> done, Activity shown) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.call()) {
                return;
            }
            assertTrue("timed out" + (shown == null ? "" : "; the screen shows " + allText(shown.getWindow().getDecorView())),
                    System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits until the screen shows the text. */
    protected static void waitForText(final Activity activity, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return allText(activity.getWindow().getDecorView()).contains(text);
            }
        }, activity);
    }

    /** Every text the view tree shows, joined by "|". */
    protected static String allText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Starts the activity that the app last asked for, as the system would. */
    protected static <T extends Activity> T startNext(Class<T> expected) throws Exception {
        T activity = startNextController(expected).get();
        idle();
        return activity;
    }

    /** Starts the activity that the app last asked for, kept with its controller (to pause and resume it). */
    protected static <T extends Activity> ActivityController<T> startNextController(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** A waitFor condition: the latest toast shows the text. */
    protected static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** A waitFor condition: the activity is finishing. */
    protected static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /** The text of the screen's TextView with that id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view under root that shows exactly the text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the clickable view that holds the text, as a tab of the bottom bar or a card's button. */
    protected static void clickText(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Clicks a tab of the launcher's bottom bar: 0 我的账户, 1 首页, 2 更多. */
    protected static void tab(Activity a, int index) {
        ((ViewGroup) a.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)).getChildAt(index).performClick();
        idle();
    }

    /** The launcher, the account tab, then the entry with that id: the screen it opens. */
    protected static <T extends Activity> T openFromAccountTab(int entry, Class<T> screen) throws Exception {
        T activity = openControllerFromAccountTab(entry, screen).get();
        idle();
        return activity;
    }

    /** As openFromAccountTab, the screen kept with its controller (to leave it and come back). */
    protected static <T extends Activity> ActivityController<T> openControllerFromAccountTab(int entry, Class<T> screen) {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        tab(tab, 0);
        click(tab, entry);
        return startNextController(screen);
    }

    /** Leaves the screen for another one and comes back to it, as the user does. */
    protected static void comeBack(ActivityController<?> screen) {
        screen.pause().stop();
        screen.restart().start().resume();
        idle();
    }

    /** The account tab's login gate, as a logged-out user meets it. */
    protected static LoginActivity openLogin() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        clickText(tab, "我的账户");
        waitForText(tab, "未登录");
        click(tab, R.id.iv_user_header);
        return startNext(LoginActivity.class);
    }

    /** Types the phone and the password on the login screen and submits them. */
    protected static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.edit_login_phone, phone);
        type(login, R.id.edit_login_pwd, password);
        click(login, R.id.btn_login_submit);
    }

    /**
     * On the register (or reset-password) form: asks for the SMS code, then types it (or, if wrongCode,
     * another one) and the password.
     */
    protected static void fillSmsForm(RegisteActivity registe, String phone, boolean wrongCode, String password) throws Exception {
        type(registe, R.id.edit_registe_phone, phone);
        click(registe, R.id.tv_get_code);
        waitFor(toastIs("验证码已以短信形式发送给您，请注意查收"));
        String code = server.lastSmsCode(phone);
        type(registe, R.id.edit_registe_code, wrongCode ? (code.charAt(0) == '9' ? "0" : "9") + code.substring(1) : code);
        type(registe, R.id.edit_apply_address, password);
    }

    /** A user signed in as 13800000001, real-name verified, with these balances, stored as the login stores it. */
    protected static State.User verifiedUser(double balance, double yeb) {
        return verifiedUser("是", balance, yeb);
    }

    /** A user signed in as 13800000001 with this real-name state ("是" or "否") and balances, stored as the login stores it. */
    protected static State.User verifiedUser(String isIdCard, double balance, double yeb) {
        UserBean bean = signedIn("13800000001");
        synchronized (server.state) {
            State.User user = server.state.user(bean.getId());
            user.isIdCard = isIdCard;
            user.caBalance = balance;
            user.yebBalance = yeb;
            bean = new Gson().fromJson(new Gson().toJson(user), UserBean.class);   // as the login stores it
            new UserDBUtils(RuntimeEnvironment.getApplication()).userCreateUpdate(true, bean, true);
            return user;
        }
    }

    /** The user made verified with 500 on the server: account tab, the entry (充值 or 提现), the balance shown. */
    protected static ChongZhiActivity openChongZhi(int userId, int entry) throws Exception {
        synchronized (server.state) {
            server.state.user(userId).caBalance = 500;
            server.state.user(userId).isIdCard = "是";
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        tab(tab, 0);
        waitForText(tab, "500.00");
        click(tab, entry);
        ChongZhiActivity screen = startNext(ChongZhiActivity.class);
        waitForText(screen, "500.0");
        return screen;
    }

    /** Presses the custodian stand-in page's button, which calls window.android.appsend("close"). */
    protected static void closeCustodianPage(TWActivity page) {
        WebView web = page.findViewById(R.id.webview);
        ((TWActivity.JavaScript) shadowOf(web).getJavascriptInterface("android")).appsend("close");
        idle();
    }

    /** The text of the page at the address, as a browser fetches it. */
    protected static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The hash of the cells (0-8, row by row), as CreateGestureActivity stores a gesture. */
    protected static byte[] patternHash(int... cells) {
        List<LockPatternView.Cell> pattern = new ArrayList<>();
        for (int c : cells) {
            pattern.add(LockPatternView.Cell.of(c / 3, c % 3));
        }
        return LockPatternUtil.patternToHash(pattern);
    }

    /** A gesture the user set earlier, stored as CreateGestureActivity stores it. */
    protected static void storeGesture(int... cells) {
        ACache.get(RuntimeEnvironment.getApplication()).put("GesturePassword", patternHash(cells));
    }

    /** Draws the cells (0-8, row by row) on the pattern view as a finger would. */
    protected static void draw(LockPatternView view, int... cells) {
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        assertTrue("pattern view not laid out", cell > 0);
        float left = (view.getWidth() - 3 * cell) / 2 + cell / 2;
        float top = (view.getHeight() - 3 * cell) / 2 + cell / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, left + cell * (c % 3), top + cell * (c / 3), 0));
        }
        idle();
    }

    /**
     * Scrolls the list from its top to its end as the user does and returns the texts of its rows' titleId views
     * in order; taps the rowId view of the row whose title is tap, and then returns null.
     */
    protected static String scrolledRows(RecyclerView list, int titleId, int rowId, String tap) {
        list.scrollToPosition(0);
        idle();
        TreeMap<Integer, CharSequence> shown = new TreeMap<>();
        for (int step = 0; step < 500; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = (TextView) list.getChildAt(i).findViewById(titleId);
                if (title != null && title.getText().toString().equals(tap)) {
                    list.getChildAt(i).findViewById(rowId).performClick();
                    idle();
                    return null;
                }
                if (title != null) {
                    shown.put(list.getChildAdapterPosition(list.getChildAt(i)), title.getText());
                }
            }
            if (!list.canScrollVertically(1)) {
                return "|" + TextUtils.join("|", shown.values()) + (shown.isEmpty() ? "" : "|");
            }
            list.scrollBy(0, 200);
            idle();
        }
        throw new AssertionError("the list has no end");
    }

    /** Scrolls the screen's list to the row showing text and clicks its view id (0: the row). */
    protected static void clickRow(Activity activity, String text, int id) {
        RecyclerView list = activity.findViewById(R.id.recly_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                if (allText(row).contains(text) && (id == 0 || row.findViewById(id) != null)) {
                    (id == 0 ? row : row.findViewById(id)).performClick();
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Once the list's page is in, scrolls it to its end with the network down (the server stopped), so that its
     * load-more fails; then brings the server back with its state and scrolls to the top.
     */
    protected static void failedLoadMore(RecyclerView list) throws IOException {
        idle();
        State kept = server.state;
        server.stop();
        try {
            list.scrollBy(0, 100000);
            idle();
        } finally {
            server = StubServer.start(new URL(server.baseUrl()).getPort());
            server.state = kept;
        }
        list.scrollToPosition(0);
        idle();
    }
}
