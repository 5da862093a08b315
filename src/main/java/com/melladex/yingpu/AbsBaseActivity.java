/*
 * Gives every screen the same start-up order: the subclass layout is set, ButterKnife binds its
 * annotated views, and only then does onInitView run, so views are ready inside it. Replies posted
 * to the shared handler reach the subclass through handleMsg on the main thread. The progress
 * helpers keep at most one dialog alive, and onDestroy dismisses it and drops queued messages.
 */
package com.melladex.yingpu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.text.DecimalFormat;

/**
 * Base of the app's screens: sets the layout, binds the views, then calls onInitView. Every
 * message sent to handler (server replies included) goes to handleMsg.
 */
public abstract class AbsBaseActivity extends AppCompatActivity {

    protected Context mContext = this;
    /**
     * Two decimals with at least one integer digit, so 3.456 formats as "3.46" and 0.5 as "0.50".
     */
    protected DecimalFormat df = new DecimalFormat("######0.00");
    private ProgressDialog progressDialog;

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * delivers on the main looper and handleMsg may touch views.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks views up in it;
        // onInitView comes last so it sees bound fields.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        onInitView();
    }

    protected abstract int getLayoutResource();

    protected abstract void onInitView();

    protected abstract void handleMsg(Message msg);

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress(String msg) {
        // Dismissing first means a second call replaces the dialog instead of leaving an earlier
        // one on screen with no reference to it.
        hideProgress();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so hideProgress can be called any number
        // of times.
        progressDialog = null;
    }

    public void jumpToPage(Class<?> cls) {
        jumpToPage(cls, null, false);
    }

    /**
     * The bundle goes in as intent extras; isFinish also closes this screen.
     */
    public void jumpToPage(Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // The new screen is started first; finishing afterwards closes this one behind it.
        if (isFinish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        // The null token removes every queued message and callback, so replies already waiting are
        // not handed to handleMsg after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
