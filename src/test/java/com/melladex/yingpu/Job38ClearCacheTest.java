/*
 * Writes files into the two cache folders, checks that SetActivity shows their total size and that
 * clearing the cache deletes them. The files are written after the launcher is set up and before
 * the settings screen opens.
 */
package com.melladex.yingpu;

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

/** Job 38: SetActivity shows the size of the cache folders, and "清除缓存" empties them. */
public class Job38ClearCacheTest extends JobTestBase {

    @Test
    public void showsTheSizeThenEmptiesTheCache() throws Exception {
        signedIn("13800000038");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The two files hold 1 MiB and 2 MiB, so 1048576 plus 2097152 bytes gives the 3.00MB the
        // screen must show.
        File temp = write(Contents.TEMP_FILE_PATH + "a.tmp", 1024 * 1024);
        File pic = write(Contents.TEMP_PIC_PATH + "b.jpg", 2 * 1024 * 1024);
        tab(tab, 0);
        click(tab, R.id.iv_account_set);
        SetActivity set = startNext(SetActivity.class);
        waitForText(set, "3.00MB");

        click(set, R.id.lay_clear_cach);
        waitFor(() -> ShadowToast.showedToast("清除成功"));
        // After clearing, the size text reads 0M.
        assertEquals("0M", text(set, R.id.tv_set_cach));
        assertTrue(!temp.exists() && !pic.exists());
    }

    /**
     * Writes a file of size zero bytes at path, creating its parent folders first;
     * try-with-resources closes the stream even if the write fails.
     */
    private static File write(String path, int size) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }
}
