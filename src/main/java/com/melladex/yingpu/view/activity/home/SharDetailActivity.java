/*
 * Shows one invitee's detail: a header filled from the InviteBean passed in the intent, above a
 * paged list of SharDetailBean rows fetched from the server. onInitView sets up the XRecyclerView,
 * an adapter over the shared list, and the inflated header whose views setData fills. Each page
 * request leaves through getData and returns in handleMsg, which replaces the rows for page 1 and
 * appends them for later pages. Load-more stays enabled only while the server reports another
 * page, and the LoadingListener callbacks just move pageIndex and fetch.
 */
package com.melladex.yingpu.view.activity.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.Glides;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.AbsBaseActivity;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.InviteBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.SharDetailBean;
import com.melladex.yingpu.util.StringUtil;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.adapter.SharDetailAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.melladex.yingpu.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharDetailActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener,
        MyTitleView.LeftBtnListener {

    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    @Bind(R.id.top_title)
    MyTitleView topTitle;


    private Map map;
    private RecyclerAdapter recyclerAdapter;
    /**
     * Owned by this activity and shared with the adapter; handleMsg changes it and then notifies
     * the adapter.
     */
    private List<SharDetailBean> list = new ArrayList<SharDetailBean>();
    /**
     * Page last requested, starting at 1; onRefresh resets it, onLoadMore advances it and a failed
     * load-more moves it back.
     */
    private int pageIndex = 1;
    /**
     * Views inside the list header, found in onInitView; they are null until then, and setData
     * writes to them.
     */
    private ImageView iv_main_bg;
    private ImageView iv_share_detail_header;
    private TextView tv_share_detail_nickname;
    private TextView tv_share_detail_phone;
    private TextView tv_share_detail_money;
    private InviteBean invit_bean;
    private String fenxiao_id;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        fenxiao_id = getIntent().getStringExtra("id");
        invit_bean = (InviteBean) getIntent().getSerializableExtra("invit_bean");
        // From page 1, so coming back after a load-more does not append a page twice.
        onRefresh();
        setData();
    }

    private void getData() {
        map = new HashMap();
        map.put("userId", fenxiao_id);
        map.put("fenxiaoUserId", fenxiao_id);
        map.put("pageIndex", pageIndex);

        // The third argument, 1, is the arg1 value handleMsg switches on.
        UserApi.postMethod(handler, mContext, 1,
                map, null, Urls.DELE_MY_SHARE_DETAIL);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                // Both completion calls run whichever request finished, so any refresh or
                // load-more spinner stops.
                if (reclyView != null) {
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    switch (msg.arg1) {
                        case 1:
                            NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                            List<SharDetailBean> resp = GsonUtil.getSharDetailBeanList(result.getData());
                            if (resp != null && resp.size() != 0) {
                                if (pageIndex == 1 && resp.size() > 0) {
                                    list.clear();
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                if (pageIndex > 1 && resp.size() > 0) {
                                    list.addAll(resp);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                                // An empty or null page leaves the existing rows as they are; the
                                // list is made visible in both branches.
                                reclyView.setVisibility(View.VISIBLE);
                            } else  {
                                reclyView.setVisibility(View.VISIBLE);
                            }

                            // The page info's hasNext flag decides whether reaching the end of the
                            // list triggers onLoadMore again.
                            if (result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(true);
                            } else {
                                reclyView.setLoadingMoreEnabled(false);
                            }
                            break;
                    }
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                if (reclyView != null) {
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    // A failed load-more asks for the same page next time.
                    if (msg.arg1 == 1 && pageIndex > 1) {
                        pageIndex--;
                    }
                    if (msg.obj != null) {
                        showMessage(msg.obj.toString());
                    }
                }
                break;
        }
    }

    /**
     * Fills the header from invit_bean, so the intent must carry that extra and onInitView must
     * already have found the header views.
     */
    private void setData() {
        // The same header image URL feeds a blurred background and a circular avatar, each with
        // its own default drawable.
        Glides.getInstance().loadBlur(this, invit_bean.getHeader(), iv_main_bg, R.drawable.ic_default_image);
        Glides.getInstance().loadCircle(this, invit_bean.getHeader(), iv_share_detail_header, R.drawable.default_head_img);
        tv_share_detail_nickname.setText(StringUtil.copyXing(invit_bean.getName()));
        if (!StringUtil.isEmpty(invit_bean.getPhone())) {

            // keep the first three and last four digits, mask the rest
            StringBuilder builder = new StringBuilder();
            // For example, 13812345678 (length 11) keeps indexes 0-2 and 7-10, giving 138****5678.
            // With seven or fewer characters every index passes one of the two tests, so nothing
            // is masked.
            for (int i = 0; i < invit_bean.getPhone().length(); i++) {
                char c = invit_bean.getPhone().charAt(i);
                if (i < 3 || i > invit_bean.getPhone().length() - 5) {
                    builder.append(c);
                } else {
                    builder.append('*');
                }
            }
            tv_share_detail_phone.setText(builder.toString());
        } else {
            tv_share_detail_phone.setText("");
        }
        // A positive amount is shown with a leading '+'; zero and negative amounts both show the
        // fixed text 0.0.
        tv_share_detail_money.setText(invit_bean.getMoney() > 0 ? "+" + invit_bean.getMoney() : "0.0");
    }

    @Override
    protected  void onInitView() {
        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("详情");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);
        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        reclyView.setLoadingListener(this);
        // The adapter is given the list itself, so rows added in handleMsg appear after
        // notifyDataSetChanged.
        recyclerAdapter = new SharDetailAdapter(this, handler,
                R.layout.item_yeb_detail_list, list);
        reclyView.setAdapter(recyclerAdapter);

        // Inflated without a parent and added as the list's header, so it scrolls with the rows.
        // Its child views are looked up in the header, not in the activity layout.
        View header = View.inflate(this, R.layout.activity_share_detail_header,null);
        iv_main_bg = (ImageView) header.findViewById(R.id.iv_main_bg);
        iv_share_detail_header = (ImageView) header.findViewById(R.id.iv_share_detail_header);
        tv_share_detail_nickname = (TextView) header.findViewById(R.id.tv_share_detail_nickname);
        tv_share_detail_phone = (TextView) header.findViewById(R.id.tv_share_detail_phone);
        tv_share_detail_money = (TextView) header.findViewById(R.id.tv_share_detail_money);
        reclyView.addHeaderView(header);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Advances before fetching; handleMsg undoes the step if that request fails.
        pageIndex++;
        getData();
    }


    @Override
    public void onLeftBtnClick() {
        finish();
    }
}
