/*
 * Shows the list of open cities, sorted by first letter and indexed by a wave side bar. Each
 * onResume posts a request with request code 1, and handleMsg takes the SUCCESS reply with arg1 1,
 * parses its data into contacts, sorts them and installs a fresh adapter. The side bar listener
 * searches the same contacts field, so it sees whatever the last load stored. The page closes on
 * FINISH_PAGE sent to the static handler_, on HandlerCode.FINISHI sent to the inherited handler,
 * or from the title bar's left button.
 */
package com.melladex.yingpu.view.activity.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.cityBean;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.adapter.ContactsAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 城市选择页面
 */
public class OpenCityActivity extends AbsBaseActivity {


    /**
     * Static, and replaced by each new instance. Any sender posting FINISH_PAGE to it closes this
     * page.
     */
    public static Handler handler_ = null;
    /**
     * Message code checked by handler_; other codes are ignored.
     */
    public static final int FINISH_PAGE = 123456;

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.rv_contacts)
    RecyclerView rvContacts;
    @Bind(R.id.side_bar)
    WaveSideBar sideBar;

    Intent intent;

    List<cityBean> contacts = new ArrayList<cityBean>();
    private int type=1;
    private Context context;
    private HashMap map;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_city;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        intent = getIntent();
        context = this;

        // Attaches the side bar listener; until data arrives contacts is empty, so index taps
        // scroll nothing.
        initView();

        handler_ = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {

                    case FINISH_PAGE:
                        finish();
                        break;
                    default:
                        break;
                }
                // Returning false lets Handler fall through to its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this page reloads the list and rebuilds the
        // adapter.
        getData();
    }

    private void getData() {
        hideProgress();
        map = new HashMap<>();
        // Asks for up to 10000 cities in one page; no later page is requested.
        map.put("pageSize", 10000);
        // The 1 is matched by case 1 of handleMsg's arg1 switch.
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.GET_OPEN_CITY);
    }

    @Override
    protected void handleMsg(Message message) {
        switch (message.what) {

            case HandlerCode.SUCCESS:
                switch (message.arg1) {

                    case 1:

                        NewsResponse<String> result = (NewsResponse) message.obj;

                        if (result !=null) {
                            // Replaces the list that the side bar listener searches.
                            contacts = GsonUtil.getRegionList(result.getData());

                            // An empty result keeps whatever adapter an earlier load set.
                            if (contacts !=null && contacts.size()>0) {
                                Collections.sort(contacts, comparator);

                                // Setting a LinearLayoutManager here is what lets the side bar
                                // listener cast getLayoutManager() to it.
                                rvContacts.setLayoutManager(new LinearLayoutManager(this));
                                rvContacts.setAdapter(new ContactsAdapter(context, handler, 2 ,contacts, R.layout.item_contacts));
                            }
                        }

                        break;

                }
                break;
            // Second close route, through the inherited handler rather than handler_.
            case HandlerCode.FINISHI:
                finish();
                break;
        }

    }

    @Override
    protected void onInitView() {

        topTitle = (MyTitleView) this.findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setTitle("城市选择");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);


    }

    private void initView() {
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // 滚动到首字母与所选索引相同的第一项
                for (int i = 0; i < contacts.size(); i++) {
                    // The whole capital is upper-cased and compared to the index, so a capital of
                    // "b" matches index "B" but "BJ" does not; the first match wins.
                    if (contacts.get(i).getCapital() != null && contacts.get(i).getCapital().toUpperCase().equals(index)) {
                        ((LinearLayoutManager) rvContacts.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });

    }


    /**
     * Orders only by the first character of the capital, so "BJ" and "BD" compare equal and keep
     * their received order, because Collections.sort is stable. A null city or capital on either side
     * gives 0.
     */
    Comparator comparator = new Comparator<cityBean>() {
        @Override
        public int compare(cityBean lhs, cityBean rhs) {

            int flag = 0;

            if (lhs!=null && lhs.getCapital()!=null && rhs!=null && rhs.getCapital()!=null) {
                String c = lhs.getCapital().substring(0, 1);

                String d = rhs.getCapital().substring(0,1);

                // String.compareTo orders by UTF-16 code, so upper case sorts before lower: "B"
                // (66) comes before "b" (98), and "Z" comes before "a".
                flag = c.compareTo(d);

                if (flag == 0) {

                    flag = c.compareTo(d);
                }
            }

            return flag;
        }
    };


}
