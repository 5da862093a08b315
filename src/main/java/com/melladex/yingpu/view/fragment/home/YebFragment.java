/*
 * Shows a rate fetched from the server as an animated ring and as text, and its button sends the
 * user either to log in or to YebActivity. Each onResume reloads the stored user and posts a rate
 * request. The reply comes back through handleMsg, which takes the first record's rate and hands
 * it to setData. Views are bound in onCreateView and unbound in onDestroyView, so setData checks
 * the ring before touching any view.
 */
package com.melladex.yingpu.view.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.model.YebDetailBean;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.util.UserUtil;
import com.melladex.yingpu.view.activity.LoginActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.YebActivity;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.circledisplay.CircleDisplay;

import java.util.HashMap;
import java.util.List;

public class YebFragment extends AbsBaseFragment {

    @Bind(R.id.tv_pro_header_name)
    TextView tvProHeaderName;
    @Bind(R.id.pro_header_circle)
    CircleDisplay mCircleDisplay;
    @Bind(R.id.tv_niahua_rate)
    TextView tvNiahuaRate;
    @Bind(R.id.tv_nianhua_huti)
    TextView tvNianhuaHuti;
    @Bind(R.id.iv_one)
    ImageView ivOne;
    @Bind(R.id.tv_rongzi_money)
    TextView tvRongziMoney;
    @Bind(R.id.tv_wan_danwei)
    TextView tvWanDanwei;
    @Bind(R.id.lay_rongzi)
    LinearLayout layRongzi;
    @Bind(R.id.tv_touzi_qixian)
    TextView tvTouziQixian;
    @Bind(R.id.tv_yue_danwei)
    TextView tvYueDanwei;
    @Bind(R.id.bt_header_touzi)
    Button btHeaderTouzi;
    /**
     * Read from the local database on each resume. Its id keys the rate request.
     */
    private UserBean user;
    /**
     * Request parameters, rebuilt for every call.
     */
    private HashMap map;
    /**
     * Holds the last successful reply. In this class it is read only inside handleMsg.
     */
    NewsResponse<String> result;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_project_yeb_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than once at creation picks up a login or logout made on another
        // screen before this fragment comes back.
        user = new UserDBUtils(getActivity()).getDbUserData();
        getRateData();
    }

    private void getRateData() {
        map = new HashMap();
        map.put("userId", user.getId());
        // Only one record is requested, since handleMsg reads just the first entry of the list.
        map.put("pageSize", 1);
        // handleMsg only handles a success whose arg1 is 1, the same code passed here.
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_YEB_RATE);
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                // Only arg1 1 is handled. Any other success code just hides the progress
                // indicator.
                switch (msg.arg1) {
                    case 1:
                        result = (NewsResponse) msg.obj;
                        List<YebDetailBean> resp = GsonUtil.getYebDetailBeanList(result.getData());
                        // A null or empty list, or a rate of zero or less, leaves the ring and
                        // text as the layout set them.
                        if (resp != null && resp.size() > 0) {
                            float rate = (float) resp.get(0).getRate();
                            if (rate > 0) {
                                setData(rate);
                            }
                        }
                        break;
                }
                break;
            case HandlerCode.FAIL://失败
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }

                break;
        }

    }

    /**
     * Configures and animates the ring against a maximum of 100, so a rate of 6.5 fills 6.5
     * percent of the circle, and writes the same number beside it.
     */
    private void setData(float rate) {
        // unbind sets mCircleDisplay to null, so a reply that arrives after onDestroyView does
        // nothing instead of touching a released view.
        if (mCircleDisplay != null) {
            mCircleDisplay.setAnimDuration(2000);
            mCircleDisplay.setValueWidthPercent(4f);
            mCircleDisplay.setColor(Color.parseColor("#f05151"));
            mCircleDisplay.setDrawingCacheBackgroundColor(Color.parseColor("#999999"));
            mCircleDisplay.setFormatDigits(1);
            mCircleDisplay.setDimAlpha(80);
            mCircleDisplay.setTouchEnabled(false);
            mCircleDisplay.setUnit("%");
            mCircleDisplay.setStepSize(0.5f);
            mCircleDisplay.showValue(rate, 100f, true);
            // The ring's own text is turned off, so the value appears only in tvNiahuaRate; for
            // example, 6.5f becomes "6.5".
            mCircleDisplay.setDrawText(false);
            tvNiahuaRate.setText("" + rate);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.bt_header_touzi)
    public void onClick() {
        // A logged-out user goes to the login screen; a logged-in user goes straight to
        // YebActivity.
        if (!UserUtil.isLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), YebActivity.class);
            startActivity(intent);
        }
    }
}
