/*
 * Gesture unlock screen: onCreate inflates the layout, binds views, reads the caller's type extra
 * and loads the saved gesture from ACache. The pattern listener checks each finished drawing
 * against those bytes and passes the result to updateStatus. A correct gesture leads to
 * loginGestureSuccess, which uses type to choose where control goes before the activity finishes.
 * The forget and reset buttons lead to the login or gesture reset screens instead.
 */
package com.melladex.yingpu.view.activity.Gesture;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.R;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.yeb.TTCBZRTwoActivity;
import com.melladex.yingpu.view.activity.project.ProjectCalculationSureActivity;
import com.melladex.yingpu.widget.MyTitleView;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import java.util.List;

/**
 * 手势登陆
 */
public class GestureLoginActivity extends AppCompatActivity{
    private static final String TAG = "LoginGestureActivity";
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @Bind(R.id.messageTv)
    TextView messageTv;
    @Bind(R.id.forgetGestureBtn)
    Button forgetGestureBtn;
    @Bind(R.id.resetBtn)
    Button resetBtn;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.lay_btn)
    RelativeLayout layBtn;

    /**
     * Holds the gesture under key GesturePassword; it is read in init and onResume and overwritten
     * when the user chooses forget.
     */
    private ACache aCache;

    private byte[] gesturePassword; //设置的手势密码

    //延时清除操作
    private static final long DELAYTIME = 600L;

    /**
     * Values 3 and 4 notify a waiting screen's handler, 5 just closes, and any other value,
     * including the default 0, opens TabActivity.
     */
    private int type = 0;//来源类型，决定解锁成功后的去向

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_login);
        ButterKnife.bind(this);
        // Read before init, so a missing extra leaves 0 and success takes the TabActivity branch.
        type = getIntent().getIntExtra("type", 0);
        init();
    }

    private void init() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setTitle("手势解锁");
        topTitle.setLeftButtonVisibility(View.GONE);
        topTitle.setRightButtonVisibility(View.GONE);
        layBtn.setVisibility(View.VISIBLE);

        aCache = ACache.get(this);
        gesturePassword = aCache.getAsBinary("GesturePassword");
        // The listener is attached before the first status, so every drawing result goes through
        // updateStatus.
        lockPatternView.setOnPatternListener(patternListener);
        updateStatus(Status.DEFAULT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on return, so a gesture changed meanwhile ("修改手势密码") is the one checked.
        gesturePassword = aCache.getAsBinary("GesturePassword");
    }

    @OnClick({R.id.resetBtn, R.id.forgetGestureBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetGestureBtn:
                //退出登录
                if (UserUtil.isLogin(this)) {
                    new UserDBUtils(this).userCreateUpdate(true, new UserBean(), false);
                    UserUtil.inintJiPush(this);
                    aCache.put("GesturePassword", "");
                    Intent it = new Intent(this, LoginActivity.class);
                    it.putExtra("login_type", 2);
                    startActivity(it);
                }else{
                    Intent it = new Intent(this, LoginActivity.class);
                    it.putExtra("login_type", 2);
                    startActivity(it);
                }
                finish();
                break;
            case R.id.resetBtn:
                // Reset does not finish this screen, so on return onResume reloads whatever
                // gesture is then stored.
                Intent itt = new Intent(this, GestureResetActivity.class);
                startActivity(itt);
                break;
            default:
                break;
        }
    }

    //图案监听器
    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            // Cancels a clear still pending from an earlier ERROR, so the 600 ms timer cannot wipe
            // the pattern being drawn now.
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // A null pattern is ignored and the status stays as it was.
            if (pattern != null) {
                if (LockPatternUtil.checkPattern(pattern, gesturePassword)) {
                    updateStatus(Status.CORRECT);
                } else {
                    updateStatus(Status.ERROR);
                }
            }
        }
    };

    //更新状态
    private void updateStatus(Status status) {
        // Each Status carries its own string and colour resources, so the message text and its
        // colour change together.
        messageTv.setText(status.strId);
        messageTv.setTextColor(getResources().getColor(status.colorId));

        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The red pattern stays for DELAYTIME, 600 ms, then clears, unless onPatternStart
                // removes that runnable first.
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                loginGestureSuccess();
                break;
            default:
                break;
        }
    }

    //手势码正确回调
    private void loginGestureSuccess() {
        // Types 3 and 4 post a submit message to the other screen's static handler and skip it if
        // that handler is null; for example, type 3 sends SUBMIT_INVESTMENT and the screen then
        // closes.
        if (type == 3){
            if (ProjectCalculationSureActivity.handler_ != null){
                Message msg = ProjectCalculationSureActivity.handler_.obtainMessage(ProjectCalculationSureActivity.SUBMIT_INVESTMENT);
                msg.sendToTarget();
            }
        }else if (type == 4){
            if (TTCBZRTwoActivity.handler_ != null){
                Message msg = TTCBZRTwoActivity.handler_.obtainMessage(TTCBZRTwoActivity.SUBMIT_TRANSFER_IN);
                msg.sendToTarget();
            }
        }else if (type == 5){
            finish();
        } else{
            Intent it = new Intent(this, TabActivity.class);
            it.putExtra("tab_type", 1);
            startActivity(it);
        }
        // Reached on every branch, so after success the unlock screen is not left on the back
        // stack.
        finish();
    }

    //使用枚举表示当前的各个状态
    private enum Status {
        //默认的状态
        DEFAULT(R.string.gesture_default, R.color.grey_a5a5a5),
        /**
         * Only ERROR uses the red colour; DEFAULT and CORRECT share the grey one.
         */
        ERROR(R.string.gesture_error, R.color.red_f4333c),
        CORRECT(R.string.gesture_correct, R.color.grey_a5a5a5);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;


    }

}
