package com.melladex.yingpu.view.activity.Gesture;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.yingpu.R;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.myinfo.MyinfoAuthenActivity;
import com.melladex.yingpu.view.activity.project.ProjectCalculationSureActivity;
import com.melladex.yingpu.widget.MyTitleView;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import java.util.Arrays;
import java.util.List;

/**
 * 设置手势密码: the pattern is drawn twice, and only two equal draws are stored (ACache
 * "GesturePassword", the bytes GestureLoginActivity checks against).
 */
public class CreateGestureActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before a drawn pattern is wiped for the next draw.
     */
    private static final long DELAYTIME = 600L;

    MyTitleView topTitle;
    TextView messageTv;
    LockPatternView lockPatternView;

    /**
     * Where the user came from, and so where to go once the gesture is stored:
     * 2 GestureResetActivity (change), 3 MyinfoAuthenActivity (end of a third-party sign-up),
     * 4 ProjectCalculationSureActivity (investing without a gesture); no extra (0) just closes.
     */
    private int type;
    /**
     * The first draw, kept until the second one is compared with it.
     */
    private byte[] firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gesture);
        type = getIntent().getIntExtra("type", 0);
        init();
    }

    private void init() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setTitle("设置手势密码");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setRightButtonVisibility(View.GONE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

        messageTv = (TextView) findViewById(R.id.tv_create_gesture_message);
        lockPatternView = (LockPatternView) findViewById(R.id.create_gesture_pattern);
        lockPatternView.setOnPatternListener(patternListener);
        updateStatus(Status.DEFAULT);
    }

    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            // A wipe still pending from the last draw must not clear the new one halfway.
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            if (pattern == null) {
                return;
            }
            byte[] hash = LockPatternUtil.patternToHash(pattern);
            if (firstPattern == null) {
                firstPattern = hash;
                updateStatus(Status.AGAIN);
            } else if (Arrays.equals(firstPattern, hash)) {
                updateStatus(Status.CORRECT);
                createGestureSuccess(hash);
            } else {
                // Two different draws: both have to be drawn again.
                firstPattern = null;
                updateStatus(Status.DIFFER);
            }
        }
    };

    private void updateStatus(Status status) {
        messageTv.setText(status.strId);
        messageTv.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case AGAIN:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case DIFFER:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
        }
    }

    /**
     * Each status pairs a message string resource with its text colour.
     */
    private enum Status {
        /** 第一次绘制 */
        DEFAULT(R.string.create_gesture_default, R.color.grey_a5a5a5),
        /** 再次绘制确认 */
        AGAIN(R.string.create_gesture_again, R.color.grey_a5a5a5),
        /** 两次绘制不一致 */
        DIFFER(R.string.create_gesture_differ, R.color.red_f4333c),
        /** 设置成功 */
        CORRECT(R.string.create_gesture_success, R.color.grey_a5a5a5);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }

    /**
     * Stores the gesture, then continues the flow that asked for it. The waiting screens are
     * reached through their static handlers; when one is null nothing is sent, but this screen
     * still closes.
     */
    private void createGestureSuccess(byte[] hash) {
        ACache.get(this).put("GesturePassword", hash);
        Toast.makeText(this, R.string.create_gesture_success, Toast.LENGTH_SHORT).show();
        if (type == 3) {
            // MyinfoAuthenActivity stores the user as logged in, closes the login and register
            // screens and opens TabActivity (tab_type 1).
            if (MyinfoAuthenActivity.handler_ != null) {
                Message msg = MyinfoAuthenActivity.handler_.obtainMessage(MyinfoAuthenActivity.COMPLETE_LOGIN);
                msg.sendToTarget();
            }
        } else if (type == 4) {
            // ProjectCalculationSureActivity submits the investment on this message.
            if (ProjectCalculationSureActivity.handler_ != null) {
                Message msg = ProjectCalculationSureActivity.handler_.obtainMessage(ProjectCalculationSureActivity.SUBMIT_INVESTMENT);
                msg.sendToTarget();
            }
        }
        // Type 2 (after GestureResetActivity) and no type only close this screen.
        finish();
    }
}
