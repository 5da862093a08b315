/*
 * Shows, in a pull-to-refresh list, the invitees of the partner whose id and month arrive as
 * intent extras. onResume and onRefresh call getData, which posts the id and month with request
 * code 1. handleMsg receives the reply through the shared handler, matches that code in msg.arg1,
 * and fills the shared list that the adapter reads. pageIndex decides whether a reply replaces or
 * extends the list, and the empty-state layout found in findViews takes the list's place when
 * there is nothing to show.
 */
package com.melladex.yingpu.view.activity.partner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.InviteBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.CommonParamsDBUtils;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.html.HtmlContentActivity;
import com.melladex.yingpu.view.adapter.PartnerListAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.melladex.yingpu.widget.YearMonthView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartnerSubActivity extends AbsBaseActivity implements
        XRecyclerView.LoadingListener, MyTitleView.LeftBtnListener, YearMonthView.OnMonthChangeListener {


    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    private RecyclerAdapter recyclerAdapter;
    /**
     * Handed to the adapter by reference; handleMsg changes it in place and then notifies the
     * adapter.
     */
    private List<InviteBean> list = new ArrayList<>();
    private String id;
    private String date;
    /**
     * Partner depth as a string; only "2" to "6" change the title.
     */
    private String level;
    private Map map;
    /**
     * 1 means the next reply replaces the list, above 1 means it is appended; getData does not
     * send it.
     */
    private int pageIndex = 1;
    private UserBean userBean;
    /**
     * Empty-state views, looked up in findViews rather than bound by annotation.
     */
    private View list_no_data_lay;
    private ImageView list_no_data_imv;
    private TextView list_no_data_tv;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews reads views by id from the current content, so the placeholder fields are set
        // before the first request starts in onResume.
        findViews();
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        date = getIntent().getStringExtra("date");
        level = getIntent().getStringExtra("level");
        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        reclyView.setLoadingListener(this);
        // Passing list itself, not a copy, lets later clear and addAll calls show up after
        // notifyDataSetChanged.
        recyclerAdapter = new PartnerListAdapter(this, handler, R.layout.item_partner_list, list, date);
        reclyView.setAdapter(recyclerAdapter);

        // Any other level, or none, leaves the title already on the view; for example "7" keeps
        // it.
        if (level != null) {
            if ("2".equals(level)) {
                topTitle.setTitle("二级合伙人");
            } else if ("3".equals(level)) {
                topTitle.setTitle("三级合伙人");
            } else if ("4".equals(level)) {
                topTitle.setTitle("四级合伙人");
            } else if ("5".equals(level)) {
                topTitle.setTitle("五级合伙人");
            } else if ("6".equals(level)) {
                topTitle.setTitle("六级合伙人");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getData reads the stored user again and uses it only as a null check.
        userBean = new UserDBUtils(this).getDbUserData();
        getData();
    }


    private void getData() {

        // A new map for each call, so no key carries over from an earlier request.
        map = new HashMap();
        userBean = new UserDBUtils(PartnerSubActivity.this).getDbUserData();
        // Without a stored user no request is sent, so handleMsg is not reached and the list keeps
        // what it showed.
        if (userBean != null) {
            // userId carries the partner id from the intent, not the stored user's id; request
            // code 1 comes back as msg.arg1.
            map.put("userId", id);
            map.put("month", date);
            UserApi.postMethod(handler,mContext,1,map,null,Urls.USER_PARTNER_LIST);
        }
    }

    private void getMoneyInfo() {
    }


    @Override
    protected void handleMsg(Message msg) {
        // Progress is hidden for any message, including one whose what matches neither case.
        hideProgress();
        switch (msg.what) {
            case HandlerCode.SUCCESS:

                hideProgress();
                if (reclyView != null) {
                    // Both the refresh and the load-more indicators are stopped, whichever gesture
                    // started the request.
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    switch (msg.arg1) {
                        case 1:
                            NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                            List<InviteBean> resp = GsonUtil.getInviteBeanList(result.getData());
                            // A null parse and an empty list are treated alike: the list is hidden
                            // and the placeholder shows text with no image.
                            if (resp == null || resp.size() == 0) {
                                reclyView.setVisibility(View.GONE);
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                list_no_data_imv.setVisibility(View.GONE);
                                list_no_data_tv.setText("暂无邀请人");
                            } else {
                                // Example: after onRefresh pageIndex is 1, so a 5-item reply
                                // replaces the list; with pageIndex at 2 the same 5 items would be
                                // added after the current ones.
                                if (pageIndex == 1 && resp.size() > 0) {
                                    list.clear();
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                if (pageIndex > 1 && resp.size() > 0) {
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                reclyView.setVisibility(View.VISIBLE);
                                list_no_data_lay.setVisibility(View.GONE);
                            }
                            // Load-more is switched off after every successful reply, and no
                            // paging information from the reply is checked here.
                            reclyView.setLoadingMoreEnabled(false);
                            break;

                    }
                }

                break;

            case HandlerCode.FAIL:
                hideProgress();
                if (reclyView != null) {
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    // The error text is shown only when the message carries one.
                    if (msg.obj != null) {
                        showMessage(msg.obj.toString());
                    }
                    // On this path the placeholder is shown the same way as for an empty result,
                    // after the error text.
                    reclyView.setVisibility(View.GONE);
                    list_no_data_lay.setVisibility(View.VISIBLE);
                    list_no_data_imv.setVisibility(View.GONE);
                    list_no_data_tv.setText("暂无邀请人");
                }


                break;

        }
    }

    @Override
    public void returnDate() {

    }

    @Override
    protected void onInitView() {

        // Sets the default title and both buttons; the right one opens the partner instructions.
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("我的合伙人");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.VISIBLE);
        topTitle.setRightBackGround(R.drawable.iv_question);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                // The common parameters are read from the local database at click time, so the
                // latest stored instruction text is used.
                CommonParameterBean commonParameterBean = new CommonParamsDBUtils(PartnerSubActivity.this).getDbData();
                String html = commonParameterBean.getPartnerInstruction();
                Intent intent = new Intent(PartnerSubActivity.this, HtmlContentActivity.class);
                // The html extra is left out when the text is null or empty; the name extra is
                // always sent.
                if (!StringUtil.isNullOrEmpty(html)) {
                    intent.putExtra("html", html);
                }
                intent.putExtra("name", "我的合伙人");
                startActivity(intent);
            }
        });
    }

    protected void findViews() {
        // The image and text are searched inside the placeholder layout, so that layout has to be
        // present in activity_recycle.
        list_no_data_lay = (RelativeLayout) findViewById(R.id.recly_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
    }


    @Override
    public void onRefresh() {
        // Reset so the reply replaces the list; the progress shown here is hidden again in
        // handleMsg.
        pageIndex = 1;
        showProgress("请稍候...");
        getData();
    }

    @Override
    public void onLoadMore() {
        // Moves on a page so the reply is appended; the request itself carries no page number.
        pageIndex++;
        getData();
    }

    @Override
    public void onLeftBtnClick() {
        // The left title button closes the screen.
        finish();
    }

}
