package com.melladex.yingpu.view.activity.project;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.util.UIUtil;

public class ProjectIntroduceFragment extends AbsBaseFragment {


    @Bind(R.id.tv_introduce_hini)
    TextView tvIntroduceHini;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    private String descr;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_project_introduce;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds against the view the base class returns, so the @Bind fields are only
        // set between here and onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getArguments() must be non-null, so the fragment needs an arguments Bundle; a missing
        // "descr" key gives null, which shows as empty text.
        descr = getArguments().getString("descr");
        setData();
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void handleMsg(Message msg) {


    }


    /**
     * After filling the text, posts what 123456123 to ProjectDetailActivity.handler_ with the
     * height in pixels (200dp twice) as a String in obj. This is the same message code
     * ProjectListFragment uses to report its height.
     */
    private void setData() {
        tvIntroduce.setText(descr != null ? descr : "");
        // The height does not depend on the text: if dip2px maps 200 to 400, obj is "800" whatever
        // descr holds.
        int height = UIUtil.dip2px(getActivity(), 200) * 2;
        Message message = ProjectDetailActivity.handler_.obtainMessage(ProjectDetailActivity.HEIGHT_CUSTOM);
        message.obj = height + "";
        message.sendToTarget();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
