/*
 * Runs a profile form where the user uploads a head image, enters a real name, optionally a
 * nickname and sex, and picks a city. The head area opens an image picker, onActivityResult
 * uploads the chosen file, and handleMsg stores the returned URL, shows it and posts it as a
 * header update. The OK button runs getData, which needs that URL plus a name and a city, and
 * posts the full record. A successful reply clears the saved city, parses the user and opens
 * gesture setup or the tab screen. City and sex come back through preferences read in onResume and
 * a CHANGE_USER_INFO message.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.cache.ACache;
import com.melladex.yingpu.view.activity.Gesture.CreateGestureActivity;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.RegisteActivity;
import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.city.OpenCityActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.popwindow.SexChoosePopupWindow;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.melladex.yingpu.widget.photo.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资料认证
 */
public class MyinfoAuthenActivity extends AbsBaseActivity implements
        MyTitleView.LeftBtnListener {


    @Bind(R.id.top_title)
    MyTitleView topTitle;

    @Bind(R.id.lay_authen_heade)
    RelativeLayout layAuthenHeade;

    @Bind(R.id.edt_real_name)
    EditText edtRealName;
    @Bind(R.id.lay_myinfo_city)
    RelativeLayout layMyinfoCity;
    @Bind(R.id.edt_nick_name)
    EditText edtNickName;
    @Bind(R.id.bt_ok)
    Button btOk;
    @Bind(R.id.iv_user_heade)
    ImageView ivUserHeade;

    ImagePicker imagePicker;
    /**
     * Read from the launching Intent's "userId" extra, and 0 when it is absent. It is sent as "id"
     * in both update requests and as a query parameter on the image upload.
     */
    private int userId;
    private UserBean user;
    public static final int COMPLETE_LOGIN = 123456123;
    public static final int FINISH_CUSTOM=123456124;
    /**
     * 0 means no city is chosen; getData refuses to submit while city_id is 0 or city_name is
     * empty.
     */
    private int city_id;
    private String city_name;
    /**
     * This is static so other screens can post to this activity. It is replaced on every onCreate
     * and cleared in onDestroy.
     */
    public static Handler handler_ = null;
    private HashMap map;
    /**
     * Set only when an upload reply parses. getData takes a first entry starting with "http" as
     * the sign that a head image was uploaded.
     */
    List<String> url;
    NewsResponse<String> result;
    UserBean userBean;
    PreferencesManager manager=PreferencesManager.getInstance();

    @Bind(R.id.lay_myinfo_sex)
    RelativeLayout layMyinfoSex;
    @Bind(R.id.lay_main)
    LinearLayout layMain;

    @Bind(R.id.tv_authen_cityname)
    TextView tvAuthenCityname;
    @Bind(R.id.tv_authen_sex)
    TextView tvAuthenSex;
    String gesturePassword;
    private ACache aCache;
    private String sex;
    private SexChoosePopupWindow popSex;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_info_authen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        user=new UserDBUtils(mContext).getDbUserData();
        userId=getIntent().getIntExtra("userId",0);
        // COMPLETE_LOGIN closes the login and register screens if their handlers exist, stores
        // userBean, and opens the tab screen on tab 1. Send it only after the arg1 == 2 response
        // has set userBean, because before that it is still null.
        handler_=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case COMPLETE_LOGIN:
                        if (LoginActivity.handler_ != null) {
                            Message finish = LoginActivity.handler_.obtainMessage(LoginActivity.FINISH_LOGIN);
                            finish.sendToTarget();
                        }
                        if (RegisteActivity.handler_ != null) {
                            Message finish = RegisteActivity.handler_.obtainMessage(HandlerCode.FINISH);
                            finish.sendToTarget();
                        }
                        new UserDBUtils(mContext).userCreateUpdate(true,userBean,true);
                        Intent intent = new Intent(MyinfoAuthenActivity.this,TabActivity.class);
                        intent.putExtra("tab_type",1);
                        startActivity(intent);
                        finish();
                        break;
                }
                return false;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a city stored under these keys by another screen shows up on
        // return. The label keeps its previous text when the stored name is empty. Both keys are
        // removed again after a successful case 2 submission.
        city_id = manager.getInt("city_id",0);
        city_name=manager.getString("city_name","");
        if (!StringUtil.isNullOrEmpty(city_name)) {
            tvAuthenCityname.setText(city_name);
        }
    }


    /**
     * Receives the outcomes of the requests and the popup this screen starts with handler. Each
     * upload and request outcome hides the progress dialog first, so it does not stay up after a
     * reply.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.FAIL://错误信息
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;

            case HandlerCode.SUCCESS:

                hideProgress();
                switch (msg.arg1) {

                    // Header-only update sent after an upload: the reply is kept and a success
                    // toast is shown.
                    case 1:
                        result=(NewsResponse<String>)msg.obj;
                        showMessage("成功");
                        break;
                    case 2:
                        showMessage("成功");
                        if(msg.obj!=null){
                            manager.clearData("city_id");
                            manager.clearData("city_name");
                            result=(NewsResponse<String>)msg.obj;
                            // The reply's data field is turned back into text and parsed as a
                            // UserBean, which the tab-screen path saves to the local user table.
                            userBean=(UserBean) GsonUtil.getObject(result.getData().toString(),UserBean.class);
                            aCache.put("GesturePassword","");
                            gesturePassword = aCache.getAsString("GesturePassword");
                            // A non-empty stored gesture password leads straight to the tab
                            // screen; otherwise CreateGestureActivity opens with type 3.
                            if(gesturePassword!=null&&!"".equals(gesturePassword)){
                                new UserDBUtils(mContext).userCreateUpdate(true,userBean,true);
                                Intent intent = new Intent(this,TabActivity.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(this,CreateGestureActivity.class);
                                intent.putExtra("type",3);
                                startActivity(intent);
                            }

                        }
                        break;
                }
                break;
            //上传图片
            case HandlerCode.UPLOAD_FILE_SUCCESS:
                hideProgress();
                // An empty upload reply and a reply that does not parse to ImageUrl both end with
                // the same failure toast and leave url unchanged.
                if(StringUtil.isNullOrEmpty(msg.obj.toString())){
                    showMessage("上传失败");
                    return;
                }
                ImageUrl imgbean=(ImageUrl)GsonUtil.getObject(msg.obj.toString(),ImageUrl.class);
                if(imgbean==null){
                    showMessage("上传失败");
                    return;
                }
                url=imgbean.getUrl();
                // url has already been replaced just above. So a reply whose first entry does not
                // start with "http" also makes getData ask for a head image again.
                if(url!=null&&url.size()>0&&url.get(0).startsWith("http")){
                    Glides.getInstance().loadCircle(this, url.get(0),
                            ivUserHeade, R.drawable.default_head_img);
                    map=new HashMap<>();
                    map.put("id",userId);
                    map.put("header",url.get(0));
                    // Saves the new header right away with tag 1, separate from the full
                    // submission that getData sends with tag 2.
                    UserApi.postMethod(handler, mContext,1, map,null, Urls.GET_MODIFY);
                }else{
                    showMessage("上传失败");
                }
                break;

            case HandlerCode.UPLOAD_FILE_FAIL:
                hideProgress();
                showMessage(msg.obj.toString());
                break;
            // The sex popup is given handler in onClick. A CHANGE_USER_INFO message puts its text
            // on the sex label, which getData later reads back.
            case HandlerCode.CHANGE_USER_INFO:
                sex=msg.obj.toString();
                if(!StringUtil.isNullOrEmpty(sex)){
                    tvAuthenSex.setText(sex);
                }
                break;
        }
    }

    @Override
    protected void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("资料认证");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
        // aCache is created here, and a case 2 success in handleMsg uses it, so it must exist
        // before that reply arrives.
        aCache = ACache.get(this);
    }


    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super, so other screens that check handler_ for null stop posting to this
        // finished activity.
        handler_ = null;
        super.onDestroy();
    }


    @OnClick({R.id.bt_ok,R.id.lay_myinfo_sex,R.id.lay_authen_heade,R.id.lay_myinfo_city})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_ok://下一步
                getData();
                break;
            case R.id.lay_authen_heade:
                // Sets up the shared picker for one image, with a camera option and no cropping.
                // Request code 100 is the one onActivityResult checks.
                imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());
                imagePicker.setShowCamera(true);
                imagePicker.setSelectLimit(1);
                imagePicker.setCrop(false);
                Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.lay_myinfo_city:
                //所在地区
                jumpToPage(OpenCityActivity.class);
                break;
            case R.id.lay_myinfo_sex:
                //性别
                popSex = new SexChoosePopupWindow(MyinfoAuthenActivity.this, handler);
                popSex.showAsDropDown(layMain, 0, 0);
                break;
        }
    }


    private void getData() {
        // Checks run in order: head image, real name, city. The first one missing shows its toast
        // and stops. For example, with a head image and a name but city_id 0, the user sees the
        // city prompt and nothing is sent.
        if(url!=null&&url.size()>0&&url.get(0).startsWith("http")){
            if(StringUtil.isNullOrEmpty(edtRealName.getText().toString())){
                showMessage("请填写您的真实姓名");
                return;
            }


            if(city_id==0||StringUtil.isNullOrEmpty(city_name)){
                showMessage("请您选择城市");
                return;
            }

            showProgress("正在开启");
            map=new HashMap<>();
            map.put("id",userId);
            map.put("realName",edtRealName.getText().toString());
            if(city_id!=0){
                map.put("cityId",city_id);
            }
            if(!StringUtil.isNullOrEmpty(city_name)){
                map.put("cityName",city_name);
            }
            // Nickname and sex are optional. Each is added only when filled, and the sex label's
            // placeholder prompt is never sent as a value.
            if(!StringUtil.isNullOrEmpty(edtNickName.getText().toString())){
                map.put("name",edtNickName.getText().toString());
            }
            if(!StringUtil.isNullOrEmpty(tvAuthenSex.getText().toString())&&!"请选择您的性别（选填）".equals(tvAuthenSex.getText().toString())){
                map.put("sex",tvAuthenSex.getText().toString());
            }
            // Tag 2 marks the full submission; its success path in handleMsg parses the user and
            // opens the next screen.
            UserApi.postMethod(handler, mContext,2, map,null, Urls.GET_MODIFY);
        }else{
            showMessage("请上传头像");
        }



    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled; any other result code, such as a cancelled picker, is
        // ignored without a message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                ArrayList<File> files=new ArrayList<File>();
                // Only the first picked image is uploaded, which matches the selection limit of 1,
                // and userId is added as a query parameter.
                files.add(new File(images.get(0).path));
                String urls=Urls.SAVE_IMG+"?userId="+userId;
                showProgress("正在上传图片");
                UserApi.uploadFile(mContext, urls, files, handler);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
