package com.melladex.yingpu;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melladex.yingpu.view.activity.Contents;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.myinfo.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 38: SetActivity shows the size of the cache folders, and "清除缓存" empties them. */
public class Job38ClearCacheTest extends JobTestBase {

    @Test
    public void showsTheSizeThenEmptiesTheCache() throws Exception {
        signedIn("13800000038");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        File temp = write(Contents.TEMP_FILE_PATH + "a.tmp", 1024 * 1024);
        File pic = write(Contents.TEMP_PIC_PATH + "b.jpg", 2 * 1024 * 1024);
        clickText(tab, "我的账户");
        click(tab, R.id.iv_account_set);
        SetActivity set = startNext(SetActivity.class);
        waitForText(set, "3.00MB");

        click(set, R.id.lay_clear_cach);
        waitFor(() -> ShadowToast.showedToast("清除成功"));
        assertEquals("0M", ((TextView) set.findViewById(R.id.tv_set_cach)).getText().toString());
        assertTrue(!temp.exists() && !pic.exists());
    }

    private static File write(String path, int size) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** Clicks the clickable view that holds the text (a tab, a row). */
    private static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
