package com.melladex.yingpu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.Gson;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.AppParamsDBUtils;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.ConfigParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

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
    }

    /** Runs what the test's last click left queued (ButterKnife re-enables clicks in a posted task). */
    @After
    public void idleAfter() {
        shadowOf(Looper.getMainLooper()).idle();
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
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds (replies come from OkHttp's threads). */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor(done, null);
    }

    private static void waitFor(Callable<Boolean> done, Activity shown) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Class<T> expected) throws Exception {
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), expected.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
