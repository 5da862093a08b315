/*
 * Drives the profile screen reached from the account tab and checks that a new avatar, nickname
 * and sex each reach the stub server's state and appear on screen. The first test writes an 8x8
 * PNG, picks it in the image picker and hands the picker's result back to the profile by hand. It
 * then waits until the server's stored header points at a file whose bytes match the PNG, and
 * until the screen draws an 8-pixel-wide picture. The nickname and sex steps follow on the same
 * profile instance. openProfile returns the controller rather than the activity so the test can
 * pause and resume the profile. Each access to server.state holds its lock, since that state is
 * also touched outside the test thread.
 */
package com.melladex.yingpu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.myinfo.AlterNameActivity;
import com.melladex.yingpu.view.activity.myinfo.MyInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 32: the profile screen from the account tab's avatar: a new avatar (picker, upload, GET_MODIFY header),
 * a new nickname (AlterNameActivity) and a sex from the popup, each saved on the server and shown.
 */
public class Job32ProfileTest extends JobTestBase {

    @Test
    public void avatarNicknameAndSexSaved() throws Exception {
        // The profile is expected to show 用户 plus the last four digits of this number, so
        // 13800000032 gives 用户0032.
        final UserBean bean = signedIn("13800000032");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs makes sure the folder exists before ImageIO.write creates avatar.png inside it.
        pictures.mkdirs();
        final File png = new File(pictures, "avatar.png");
        // An 8x8 picture is used so the avatar on screen can later be recognised by its width of
        // 8.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        ActivityController<MyInfoActivity> controller = openProfile();
        final MyInfoActivity info = controller.get();
        waitForText(info, "用户0032");

        click(info, R.id.lay_myinfo_heade);
        // The request is peeked before startNext so the same intent can be passed to
        // receiveResult, which matches the result to it.
        Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
        ImageGridActivity picker = startNext(ImageGridActivity.class);
        // The picker's image list is taken by position, as the third child of the content root's
        // first child, so a change in that layout breaks this lookup.
        ListView images = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        assertTrue(allText(images.getAdapter().getView(0, null, images)).contains("avatar.png"));
        // Picking the first row sets the picker's result, which the next line delivers to the
        // profile by hand.
        images.performItemClick(null, 0, 0);
        shadowOf(info).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                synchronized (server.state) {
                    // The part of the header after its last '/' is the key into
                    // server.state.files, so a header ending in /x.png is looked up as x.png.
                    String header = server.state.user(bean.getId()).header;
                    return header != null && Arrays.equals(Files.readAllBytes(png.toPath()),
                            server.state.files.get(header.substring(header.lastIndexOf('/') + 1)));
                }
            }
        });
        waitFor(toastIs("成功"));
        // The screen draws the uploaded 8x8 picture as the avatar.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Glide sizes the view on a drawn frame, so let the looper's clock run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // getCurrent unwraps any wrapping drawable, so a placeholder fails the check and
                // only the uploaded picture, 8 pixels wide, passes.
                Drawable avatar = ((ImageView) info.findViewById(R.id.iv_user_heade)).getDrawable().getCurrent();
                return avatar instanceof GlideBitmapDrawable && ((GlideBitmapDrawable) avatar).getBitmap().getWidth() == 8;
            }
        });

        click(info, R.id.lay_myinfo_nickname);
        AlterNameActivity alter = startNext(AlterNameActivity.class);
        assertTrue(allText(alter.getWindow().getDecorView()).contains("当前昵称|用户0032|"));
        type(alter, R.id.et_alter_nickname, "小明");
        click(alter, R.id.btn_login);
        waitFor(finished(alter));
        // Pausing and resuming makes the profile go through its resume path again before the test
        // waits for the new name.
        controller.pause().resume();
        waitForText(info, "小明");

        click(info, R.id.lay_myinfo_sex);
        // The sex choices appear in a popup window rather than a new activity, so the latest popup
        // is looked up on the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_women).performClick();
        // The bars in allText's output separate text pieces, so this matches a piece that is
        // exactly 女.
        waitForText(info, "|女|");
        synchronized (server.state) {
            State.User user = server.state.user(bean.getId());
            assertEquals("小明", user.name);
            assertEquals("女", user.sex);
        }
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        UserBean bean = signedIn("13800000132");
        MyInfoActivity info = openProfile().get();
        waitForText(info, "用户0132");
        click(info, R.id.lay_myinfo_nickname);
        AlterNameActivity alter = startNext(AlterNameActivity.class);
        // Saving is clicked with the field left empty, and the refusal is checked straight away
        // without waiting for a server round trip.
        click(alter, R.id.btn_login);
        assertEquals("请输入新昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(alter.isFinishing());
        synchronized (server.state) {
            // The stored name is still the default, which shows no change reached the server.
            assertEquals("用户0132", server.state.user(bean.getId()).name);
        }
    }

    /** The launcher, the account tab, then the avatar: the profile screen, kept with its controller. */
    private static ActivityController<MyInfoActivity> openProfile() {
        // setup takes the launcher through its lifecycle to a shown state before its tab 0 is
        // selected.
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        tab(tab, 0);
        click(tab, R.id.iv_user_header);
        // The controller is returned so a caller can drive the profile's lifecycle later.
        return startNextController(MyInfoActivity.class);
    }
}
