/*
 * Gives every fragment one lifecycle contract: onAttach records the context and screen width,
 * onCreateView inflates the subclass layout, and onViewCreated then calls onInitView. Messages on
 * the shared handler reach handleMsg on the main thread. At most one progress dialog is kept, and
 * onDestroyView dismisses it.
 */
package com.melladex.yingpu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.text.DecimalFormat;

/**
 * Base of the app's fragments: inflates getLayoutResource() (subclasses bind the returned view
 * themselves) and calls onInitView once the view exists. Every message sent to handler goes to
 * handleMsg.
 */
public abstract class AbsBaseFragment extends Fragment {

    /**
     * Null until onAttach; showMessage relies on it, so toasts only work while attached.
     */
    protected Context mContext;
    protected DecimalFormat df = new DecimalFormat("######0.00");
    /** Screen width in pixels. */
    protected int displayWidth;
    private ProgressDialog progressDialog;

    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Read once at attach time from the attaching context's display metrics.
        displayWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 means the fragment has no view; with a null view the framework does not
        // call onViewCreated, so onInitView is skipped.
        if (getLayoutResource() == 0) {
            return null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView();
    }

    protected abstract int getLayoutResource();

    protected abstract void onInitView();

    protected abstract void handleMsg(Message msg);

    public void showMessage(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress(String msg) {
        hideProgress();
        // A dialog needs an activity window, so the host activity is used here rather than
        // mContext.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes away so the dialog does not outlive the screen it belongs
        // to.
        hideProgress();
        super.onDestroyView();
    }
}
