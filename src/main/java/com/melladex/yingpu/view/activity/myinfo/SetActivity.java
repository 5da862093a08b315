/*
 * Settings screen that switches the user's push setting through a server request, shows and clears
 * the size of two temp folders plus the image disk cache, opens the password and account-security
 * screens, and logs out. The push switch works as a loop: setData reads the stored user's isPush,
 * shows the matching icon and keeps the opposite value in isPush. A tap sends that value with
 * sendMsgSet, and handleMsg saves the returned user and runs setData again. Cache sizes are
 * measured on a background thread in getData and posted to handler_, which adds the image cache
 * folder and shows the total in tvSetCach.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.GlideCacheUtil;
import com.melladex.yingpu.util.PreferencesManager;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Contents;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;

import java.io.File;
import java.util.HashMap;

public class SetActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener{
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.iv_send_mess)
    ImageView ivSendMess;
    @Bind(R.id.textView13)
    TextView textView13;
    @Bind(R.id.lay_send_mess)
    RelativeLayout laySendMess;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.lay_account_security)
    RelativeLayout layAccountSecurity;
    @Bind(R.id.lay_reset_login_pwd)
    RelativeLayout layResetLoginPwd;
    @Bind(R.id.tv_set_cach)
    TextView tvSetCach;
    @Bind(R.id.lay_clear_cach)
    RelativeLayout layClearCach;
    @Bind(R.id.lay_reset_bind_phone)
    RelativeLayout layResetBindPhone;
    @Bind(R.id.btn_ok)
    Button btnOk;
    private Context mContext;
    private ACache aCache;
    private UserBean user;
    /**
     * Value to send on the next toggle, always the opposite of the stored setting; only setData
     * writes it.
     */
    private String isPush;
    private PreferencesManager manager = PreferencesManager.getInstance();
    private HashMap map;
    /**
     * The two temp folders whose sizes are summed for the display and whose entries are deleted on
     * clear.
     */
    private File file1, file2;
    private GlideCacheUtil glideCacheUtil;
    private float size;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getData(2) starts the size query. The user is read from the local database before
        // setData, which needs it to pick the push icon.
        getData(2);
        user = new UserDBUtils(this).getDbUserData();
        setData();
    }



    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();

                // arg1 1 is the request code that sendMsgSet passes, so this branch handles the
                // push-setting reply: the returned user is parsed, written to the local database
                // and shown again by setData, which also flips isPush for the next tap.
                switch (msg.arg1) {
                    case 1:
                        NewsResponse<String> result = (NewsResponse<String>)
                                msg.obj;
                        if (result != null&&result.getData()!=null) {
                            user=(UserBean) GsonUtil.getObject
                                    (result.getData().toString(),UserBean.class);
                            new UserDBUtils(mContext).
                            userCreateUpdate(true,user,true);
                            setData();
                        }
                        // Reset even when the reply has no data, because the switch was disabled
                        // before sending.
                        ivSendMess.setClickable(true);
                        break;
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                // The push toggle's request is the only one here; it can be tapped again.
                ivSendMess.setClickable(true);
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created with the main thread's looper while the activity is built, so messages posted from
     * the thread in getData can update the text view. arg1 carries the type that was passed to
     * getData.
     */
    protected Handler handler_ = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerCode.CLEAR_CACHE:
                    if (msg.arg1==1){//清除
                        showMessage("清除成功");
                        tvSetCach.setText("0M");
                    }else if (msg.arg1==2){//查询
                        // obj holds the summed size of file1 and file2. The image disk cache
                        // folder is added only when its size is positive, and a failure to measure
                        // it leaves it at 0. Example: 1,048,576 bytes in the temp folders plus
                        // 524,288 in the image cache give 1,572,864, which getFormatSize turns
                        // into the displayed text; a total of 0 shows "0MB".
                        size = (float) msg.obj;
                        long gildeSize = 0;
                        try{
                            gildeSize = glideCacheUtil.getFolderSizeLong(new File(mContext.getCacheDir() + "/image_manager_disk_cache"));
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        if (gildeSize>0) {
                            size = gildeSize+size;
                        }
                        if (size>0) {
                            String sizeStr = glideCacheUtil.getFormatSize(size);
                            tvSetCach.setText(sizeStr);
                        } else tvSetCach.setText("0MB");
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Keeps the icon and isPush in step with user.getIsPush(). When it equals "是", the kai
     * drawable is shown and "否" is kept for the next request; any other value shows guan and keeps
     * "是".
     */
    private void setData() {
        if (user.getIsPush().equals("是")) {
            ivSendMess.setBackgroundResource(R.drawable.kai);
            isPush="否";
        } else {
            ivSendMess.setBackgroundResource(R.drawable.guan);
            isPush="是";
        }
    }

    /**
     * Sends the user id and the pending isPush value with request code 1. The progress dialog
     * stays until handleMsg gets SUCCESS or FAIL.
     */
    private void sendMsgSet() {
        showProgress("请稍等...");
        map = new HashMap();
        map.put("id", user.getId());
        map.put("isPush",isPush);
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_MODIFY);
    }



    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(SetActivity.this);
        topTitle.setTitle("设置");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);

        file1 = new File(Contents.TEMP_FILE_PATH);
        file2 = new File(Contents.TEMP_PIC_PATH);
        glideCacheUtil = GlideCacheUtil.getInstance();
        aCache=ACache.get(this);
    }

    @OnClick({R.id.btn_ok, R.id.lay_reset_login_pwd, R.id.iv_send_mess,
            R.id.lay_account_security,R.id.lay_clear_cach})
    public void onClick(View view) {
        switch (view.getId()) {
            // Logout when logged in: the stored user is replaced by an empty UserBean,
            // UserUtil.inintJiPush is called, "GesturePassword" is overwritten in ACache, the
            // image cache is cleared, and TabActivity is sent FINISH if its handler exists. Both
            // branches open LoginActivity and then finish this screen.
            case R.id.btn_ok:
                if (UserUtil.isLogin(mContext)){
                    new UserDBUtils(mContext).
                            userCreateUpdate(true,new UserBean(), false);
                    UserUtil.inintJiPush(mContext);
                    aCache.put("GesturePassword","");
                    glideCacheUtil.clearImageAllCache(mContext);
                    if (TabActivity.handler_!=null) {
                        Message ms = TabActivity.handler_.obtainMessage(HandlerCode.FINISH);
                        ms.sendToTarget();
                    }
                    jumpToPage(LoginActivity.class);
                }else {
                    jumpToPage(LoginActivity.class);
                }
                finish();
                break;
            case R.id.lay_reset_login_pwd:
                Intent intent = new Intent(SetActivity.this, ResetLoginPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_send_mess:
                // Only a logged-in user can toggle. The icon stops taking clicks until handleMsg
                // gets a reply, so no second request starts in the meantime.
                if (UserUtil.isLogin(SetActivity.this)){
                    ivSendMess.setClickable(false);
                    sendMsgSet();
                }
                break;
            case R.id.lay_account_security:
                if (!UserUtil.isLogin(mContext)){
                    Intent intents = new Intent(mContext, LoginActivity.class);
                    startActivity(intents);
                }else {
                    Intent intent2 = new Intent(mContext, SecurityActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.lay_clear_cach:
                // The text is set to 0M at once. Deleting file2 with type 1 then starts a fresh
                // query, whose reply shows the success message.
                glideCacheUtil.clearImageAllCache(mContext);

                deleteFilesByDirectory(file1,0);
                deleteFilesByDirectory(file2,1);
                tvSetCach.setText("0M");
                break;
        }
    }

    /**
     * Deletes the direct entries of a folder and leaves the folder itself; a null, missing or
     * non-folder path is skipped. Type 1 always starts the size query afterwards, so the caller
     * passes it only for the last folder to get a single reply.
     */
    private void deleteFilesByDirectory(File file,int type) {
        if (file != null && file.exists() && file.isDirectory()) {

            for (File item : file.listFiles()) {
                item.delete();
            }
        }

        if (type==1) {
            getData(1);
        }
    }

    /**
     * The type travels in arg1, so handler_ can tell whether the sizes follow a clear (1) or a
     * plain query (2).
     */
    private void getData(final int type) {
        new Thread(){
            @Override
            public void run() {
                float size1 = getFolderSize(file1);
                float size2 = getFolderSize(file2);
                float size = size1+size2;
                Message msg = handler_.obtainMessage();
                msg.obj = size;
                msg.arg1 = type;
                msg.what = HandlerCode.CLEAR_CACHE;
                handler_.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 取得文件夹大小
     * @param file
     * @return
     */
    public static long getFolderSize(File file){
        // Adds file lengths recursively through subfolders. For example, a folder with a 100-byte
        // file and a subfolder holding a 50-byte file gives 150. Any exception, such as listFiles
        // returning null for a missing folder, is printed and the sum reached so far is returned,
        // so a missing folder counts as 0.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList.length!=0) {
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isDirectory())
                    {
                        size = size + getFolderSize(fileList[i]);
                    }else{
                        size = size + fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. A user who is not logged in is then sent to
        // LoginActivity; otherwise finish is called.
        super.onBackPressed();
        if (!UserUtil.isLogin(mContext)){
            jumpToPage(LoginActivity.class);
        }else {
            finish();
        }

    }
}
