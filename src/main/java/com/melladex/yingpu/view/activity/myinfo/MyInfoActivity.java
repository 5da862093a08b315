/*
 * Shows and edits the signed-in user's profile: header image, nickname, sex, masked phone, invite
 * code and two third-party account bindings. On each resume the user is read from the local
 * database and shown, then fetched again from the server. Every server or upload reply comes back
 * through handleMsg, which saves and redisplays a fetched profile and fetches again after each
 * successful change. The shared map field holds the parameters of the latest request.
 * umengLoginType records which account a pending third-party login is for, so the reply under code
 * 10002 is sent as wxCode or qqCode.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.core.control.Glides;
import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.ImageUrl;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.PreferencesManager;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.UmengLoginUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.popwindow.SexChoosePopupWindow;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.melladex.yingpu.widget.photo.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also serves as the title bar's left-button listener, which closes the screen.
 */
public class MyInfoActivity extends AbsBaseActivity implements MyTitleView.LeftBtnListener {

    @Bind(R.id.iv_user_heade)
    ImageView ivUserHeade;
    @Bind(R.id.lay_myinfo_heade)
    RelativeLayout layMyinfoHeade;
    @Bind(R.id.lay_myinfo_nickname)
    RelativeLayout layMyinfoNickname;
    @Bind(R.id.iv_myinfo_sex)
    TextView ivMyinfoSex;
    @Bind(R.id.lay_myinfo_sex)
    RelativeLayout layMyinfoSex;
    @Bind(R.id.iv_bind_phone)
    TextView ivBindPhone;
    @Bind(R.id.lay_bind_phone)
    RelativeLayout layBindPhone;
    @Bind(R.id.lay_set_pay_pwd)
    RelativeLayout laySetPayPwd;
    @Bind(R.id.lay_info_main)
    LinearLayout layInfoMain;
    @Bind(R.id.iv_myinfo_nickname)
    TextView ivMyinfoNickname;
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_myinfo_yqm)
    TextView tvMyinfoYqm;
    @Bind(R.id.tv_myinfo_wx)
    TextView tvMyinfoWx;
    @Bind(R.id.tv_myinfo_qq)
    TextView tvMyinfoQq;

    PreferencesManager manager = PreferencesManager.getInstance();
    private SexChoosePopupWindow popSex;
    ImagePicker imagePicker;
    private static final int IMAGE_PICKER_HEADER = 101;

    /**
     * Current profile, replaced from the database on resume and from each server reply, and read
     * for its id by every request.
     */
    private UserBean user;
    /**
     * Request parameters, rebuilt before each post rather than reused, so no key from an earlier
     * request carries into the next.
     */
    private HashMap map;
    private UMShareAPI mShareAPI;
    /**
     * 1 selects wxCode and any other value selects qqCode; it is 0 until a binding login starts
     * and keeps its last value afterwards.
     */
    private int umengLoginType;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_myinfo_myinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Kept for deleting the third-party authorization once a binding login replies.
        mShareAPI = UMShareAPI.get(this);
    }

    /**
     * Shows the cached database profile at once, then asks the server for a fresh copy, so coming
     * back from another screen redisplays the current profile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        user = new UserDBUtils(mContext).getDbUserData();
        setData();
        getData();
    }

    /**
     * Posts the user id as request code 1, and the reply reaches handleMsg with arg1 set to 1.
     * user must already be loaded, which onResume does first.
     */
    private void getData() {
        hideProgress();
        map = new HashMap<String, Object>();
        map.put("id", user.getId());
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_MYINFO);
    }

    /**
     * msg.what gives the kind of reply. For plain successes, arg1 carries the request code passed
     * to postMethod: 1 is the profile fetch, 2 the header change, 3 the sex change and 4 a binding
     * change.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                switch (msg.arg1) {
                    case 1:
                        NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                        if(result!=null && result.getData()!=null){
                            // The profile arrives as JSON text in the data field; it is parsed,
                            // written to the database so the next resume shows it, then displayed.
                            user = (UserBean) GsonUtil.getObject(result.getData().toString(), UserBean.class);
                            new UserDBUtils(mContext).userCreateUpdate(true, user, true);
                            setData();
                        }
                        break;
                    // Codes 2 to 4 all end the same way, with a success message and a new fetch,
                    // so the screen shows what the server now holds.
                    case 2:
                        showMessage("成功");
                        getData();
                        break;
                    case 3:
                        showMessage("成功");
                        getData();
                        break;
                    case 4:
                        showMessage("成功");
                        getData();
                        break;
                }
                break;
            // Upload reply as JSON text. The upload is over, so its progress is hidden. Any of these
            // ends as an upload failure and nothing is sent: an empty body, a body that does not
            // parse, no URLs, or a first URL that does not start with "http".
            case HandlerCode.UPLOAD_FILE_SUCCESS:
                hideProgress();
                if(StringUtil.isNullOrEmpty(msg.obj.toString())){
                    showMessage("上传失败");
                    return;
                }
                ImageUrl imgbean = (ImageUrl) GsonUtil.getObject(msg.obj.toString(), ImageUrl.class);
                if(imgbean==null){
                    showMessage("上传失败");
                    return;
                }

                List<String> url = imgbean.getUrl();
                if (url != null && url.size() > 0) {
                    if (url.get(0).startsWith("http")) {
                        // The new header is shown before the server records it; request code 2
                        // then saves the URL to the profile.
                        Glides.getInstance().loadCircle(MyInfoActivity.this, url.get(0), ivUserHeade, R.drawable.default_head_img);

                        map = new HashMap<String, Object>();
                        map.put("id", user.getId());
                        map.put("header", url.get(0));
                        UserApi.postMethod(handler, mContext, 2, map, null, Urls.GET_MODIFY);
                    } else {
                        showMessage("上传失败");
                    }

                }else {
                    showMessage("上传失败");
                }
                break;
            case HandlerCode.UPLOAD_FILE_FAIL:
                hideProgress();
                showMessage(msg.obj.toString());
                break;
            // The chosen value arrives as msg.obj and is posted as request code 3, whose success
            // triggers a new fetch of the profile.
            case HandlerCode.CHANGE_USER_INFO:
                String sex = msg.obj.toString();
                map = new HashMap<String, Object>();
                map.put("id", user.getId());
                map.put("sex", sex);
                UserApi.postMethod(handler, mContext, 3, map, null, Urls.GET_MODIFY);
                break;
            // msg.obj is read as a map holding wxCode or qqCode; a null obj does nothing.
            case 10002:
                if (msg.obj != null) {
                    // With a login type set, the third-party authorization is deleted first; the
                    // code already received is still sent below.
                    if (umengLoginType > 0)
                        new UmengLoginUtil(mContext, mShareAPI, 10002, handler).deleteOauth(umengLoginType);
                    showProgress("请稍等...");
                    HashMap<String, Object> map0 = (HashMap<String, Object>) msg.obj;
                    map = new HashMap<String, Object>();
                    map.put("id", user.getId());
                    // Type 1 sends wxCode; any other type, including 0, sends qqCode.
                    if (umengLoginType == 1) {
                        map.put("wxCode", map0.get("wxCode"));
                    } else {
                        map.put("qqCode", map0.get("qqCode"));
                    }
                    UserApi.postMethod(handler, mContext, 4, map, null, Urls.GET_MODIFY);
                }
                break;

            // A failure from any request ends the progress display and shows the message text when
            // there is one.
            case HandlerCode.FAIL:
                hideProgress();
                if (msg.obj != null)
                    showMessage(msg.obj.toString());
                break;
        }
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Fills every field from user; with a null user the screen keeps what it showed before. An
        // empty name, sex or invite code shows as blank text, and each binding shows as bound or
        // unbound depending on whether its code is non-empty.
        if (user != null) {
            Glides.getInstance().loadCircle(MyInfoActivity.this, user.getHeader(), ivUserHeade, R.drawable.default_head_img);
            if(!StringUtil.isEmpty(user.getPhone())) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < user.getPhone().length(); i++) {
                    char c = user.getPhone().charAt(i);
                    // Keeps the first three and last four characters and replaces the rest with
                    // stars. An 11-character phone such as 12345678901 masks indices 3 to 6 and
                    // shows 123****8901. At length 7 or less nothing is starred.
                    if (i >= 3 && i <= user.getPhone().length() - 5) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }

                ivBindPhone.setText(sb.toString()); // 电话号码处理
            }else {
                ivBindPhone.setText(""); // 电话号码处理
            }
            ivMyinfoNickname.setText(user.getName() != null ? user.getName() : "");
            ivMyinfoSex.setText(user.getSex() != null ? user.getSex() : "");
            tvMyinfoYqm.setText(user.getInviteCode() != null ? user.getInviteCode() : "");
            if (!StringUtil.isNullOrEmpty(user.getWxCode()))
                tvMyinfoWx.setText("已绑定");
            else
                tvMyinfoWx.setText("未绑定");
            if (!StringUtil.isNullOrEmpty(user.getQqCode()))
                tvMyinfoQq.setText("已绑定");
            else
                tvMyinfoQq.setText("未绑定");
        }
    }

    /**
     * Sets up the title bar with a back button wired to onLeftBtnClick and no right button.
     */
    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("个人资料");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }


    /**
     * One handler for all seven rows, told apart by id. The sex, wx and qq rows finish through
     * handleMsg, and the header row through onActivityResult.
     */
    @OnClick({R.id.lay_myinfo_heade, R.id.lay_myinfo_sex, R.id.lay_myinfo_nickname, R.id.lay_bind_phone, R.id.lay_set_pay_pwd, R.id.lay_myinfo_wx, R.id.lay_myinfo_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_myinfo_sex: //设置性别
                popSex = new SexChoosePopupWindow(this, handler);
                // The popup is given the activity's handler, and its drop-down is anchored to the
                // main info layout.
                popSex.showAsDropDown(layInfoMain, 0, 0);
                break;
            case R.id.lay_myinfo_heade: //设置头像
                // The picker is a shared instance, so its settings are set again here each time:
                // camera shown, one image, no crop. Request code 100 must match the check in
                // onActivityResult.
                imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());
                imagePicker.setShowCamera(true);
                imagePicker.setSelectLimit(1);
                imagePicker.setCrop(false);
                Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.lay_myinfo_nickname: //设置昵称
                Intent intent1 = new Intent(MyInfoActivity.this, AlterNameActivity.class);
                // Passes the displayed nickname, not user.getName(), as the starting text.
                intent1.putExtra("nick_name", ivMyinfoNickname.getText().toString());
                startActivity(intent1);
                break;
            case R.id.lay_myinfo_wx: // 微信绑定
                // A non-empty code means the account is already bound, so the row offers
                // unbinding; otherwise it starts a third-party login whose reply arrives as
                // message 10002.
                if (!StringUtil.isNullOrEmpty(user.getWxCode())) {
                    showUnbindDialog(1, "微信解绑");
                } else {
                    // Remembered so that the 10002 reply sends wxCode.
                    umengLoginType = 1;
                    new UmengLoginUtil(mContext, mShareAPI, 10002, handler).umengLogin(umengLoginType);
                }
                break;
            case R.id.lay_myinfo_qq: // QQ绑定
                if (!StringUtil.isNullOrEmpty(user.getQqCode())) {
                    showUnbindDialog(2, "QQ解绑");
                } else {
                    umengLoginType = 2;
                    new UmengLoginUtil(mContext, mShareAPI, 10002, handler).umengLogin(umengLoginType);
                }
                break;
        }
    }

    /**
     * 绑定上传处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first passed to UMShareAPI, which the third-party login needs in order
        // to deliver its reply.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only the picker's result code leads to an upload; with that code, a request code other
        // than 100 or missing data gives a toast instead.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ArrayList<File> files = new ArrayList<>();
                // With the select limit of 1, only the first picked image is used.
                files.add(new File(images.get(0).path));
                // The user id goes in the query string, and the handler receives the upload reply.
                String urls = Urls.SAVE_IMG + "?userId=" + user.getId();
                showProgress("正在上传图片");
                UserApi.uploadFile(mContext,urls, files, handler);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 解绑提示
     */
    private void showUnbindDialog(final int type, String title) {
        // Type 1 clears wxCode and any other type clears qqCode. Only the positive button sends,
        // as request code 4, so its success fetches the profile again and the row then shows
        // unbound.
        new MaterialDialog.Builder(this)
                .title(title)
                .titleGravity(GravityEnum.START)
                .titleColorRes(R.color.text_332828)
                .content("是否确定解绑？")
                .positiveText("确定")
                .positiveColor(Color.parseColor("#735b5b"))
                .negativeText("取消")
                .negativeColor(Color.parseColor("#735b5b"))
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Compares the enum constant's name, so only the positive action posts;
                        // negative or any other button leaves the binding untouched.
                        if (which.name().equals("POSITIVE")) {
                            map = new HashMap<String, Object>();
                            map.put("id", user.getId());
                            if (type == 1) {
                                map.put("wxCode", "");
                            } else {
                                map.put("qqCode", "");
                            }
                            UserApi.postMethod(handler, mContext, 4, map, null, Urls.GET_MODIFY);
                        } else if (which.name().equals("NEGATIVE")) {
                        }
                    }
                }).show();
    }
}
