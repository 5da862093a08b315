/*
 * Shows one status's pages of held projects in a list with pull-to-refresh and load-more. The
 * status comes from the fragment arguments and the user from the local database on each resume.
 * getData posts both together with pageIndex, and handleMsg takes the reply and replaces or
 * extends the shared list before telling the adapter. onRefresh and onLoadMore only move pageIndex
 * before asking again. findViews must have run in onCreateView before a reply arrives, because
 * handleMsg uses the empty-state views it finds.
 */
package com.melladex.yingpu.view.activity.myinvestment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.api.UserApi;
import com.melladex.yingpu.model.HoldProjectBean;
import com.melladex.yingpu.model.NewsResponse;
import com.melladex.yingpu.model.UserBean;
import com.melladex.yingpu.util.Urls;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.adapter.HoldProjectAdapter;
import com.melladex.yingpu.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HoldProjectFragment extends AbsBaseFragment implements XRecyclerView.LoadingListener {


    @Bind(R.id.recly_view)
    XRecyclerView reclyView;

    private RecyclerAdapter recyclerAdapter;
    /**
     * Backing rows for the adapter built in onInitView. handleMsg changes this same instance, so
     * the list is cleared and filled rather than replaced.
     */
    private List<HoldProjectBean> list = new ArrayList<HoldProjectBean>();
    private TextView tv_cumula_shouyi;
    NewsResponse<String> result;
    private ImageView list_no_data_imv;
    private TextView list_no_data_tv;
    private View list_no_data_lay;
    private HashMap map;
    private String status;
    private UserBean user;
    /**
     * The 1-based page to request. onRefresh sets it to 1, onLoadMore raises it and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_recycle, container, false);
        // findViews looks up the empty-state layout and its children directly. They have no
        // bindings, so handleMsg relies on this call.
        findViews(view);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        status = getArguments().getString("Status");
        // The user is re-read on every resume. getData dereferences it, so a null user throws
        // there. The list starts again from page 1, so coming back after a load more does not
        // append the last page twice.
        user = new UserDBUtils(getActivity()).getDbUserData();
        onRefresh();
    }

    private void getData() {
        map = new HashMap();
        // projectStatus is the Status argument, "1" or "2" when the fragment comes from
        // MyTouZiActivity's tabs.
        map.put("userId", user.getId());
        map.put("projectStatus", status);
        map.put("isUser", "是");
        map.put("pageIndex", pageIndex);
        UserApi.postMethod(handler, mContext, 1, map, null, Urls.DELE_HOLD_PROJECT);
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            //请求数据接口返回范围
            case HandlerCode.SUCCESS:
                hideProgress();
                // ButterKnife.unbind in onDestroyView sets reclyView to null, so a reply that
                // arrives after the view is gone skips every list update.
                if (reclyView != null) {
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    switch (msg.arg1) {
                        case 1:
                            // Only arg1 1 is parsed, the same number getData passes to
                            // UserApi.postMethod. GsonUtil turns the payload's data string into
                            // beans.
                            result = (NewsResponse<String>) msg.obj;
                            List<HoldProjectBean> resp = GsonUtil.getHoldProjectBeanList(result.getData());
                            if (resp == null || resp.size() == 0) {
                                reclyView.setVisibility(View.GONE);
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                list_no_data_imv.setVisibility(View.GONE);
                                list_no_data_tv.setText("暂无数据");
                            } else {
                                // Example: page 1 returning 5 rows clears the list and shows those
                                // 5 rows. A following page 2 with 5 rows appends them, giving 10.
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
                            // Load-more is turned on only while the reply's page says another page
                            // exists, so XRecyclerView stops calling onLoadMore after the last
                            // page.
                            if (result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(true);
                            } else {
                                reclyView.setLoadingMoreEnabled(false);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;

            //错误信息返回范围
            case HandlerCode.FAIL:
                // On error, the indicators stop and the message is shown. The list is left as it
                // was, and a failed load-more steps pageIndex back so the next one asks again.
                hideProgress();
                if (msg.arg1 == 1 && pageIndex > 1) {
                    pageIndex--;
                }
                if (reclyView != null) {
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    if (msg.obj != null) {
                        showMessage(msg.obj.toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Starting again at page 1 makes the next SUCCESS replace the list instead of appending to
        // it.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The index is raised before the request; a failed load-more steps it back in handleMsg.
        pageIndex = pageIndex + 1;
        getData();
    }

    @Override
    protected void onInitView() {

        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        // Pull-to-refresh and load-more on the list call back into onRefresh and onLoadMore here.
        reclyView.setLoadingListener(this);
        recyclerAdapter = new HoldProjectAdapter(getActivity(), handler, R.layout.item_hole_project, list);
        reclyView.setAdapter(recyclerAdapter);

    }

    protected void findViews(View view) {
        // The cast requires recly_no_data_lay to be a RelativeLayout. The image and the text are
        // looked up inside it.
        list_no_data_lay = (RelativeLayout) view.findViewById(R.id.recly_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here pairs with the bind in onCreateView, so each new view gets a fresh
        // binding.
        ButterKnife.unbind(this);
    }
}
