/*
 * Hosts the zxing scanner view beneath the app's title bar and hands each lifecycle step to a
 * CaptureManager, which runs the camera, the decoding and the reply to the caller. onCreate wires
 * the back button to finish, builds the manager on the scanner view, reads the scan options from
 * the intent and starts decoding. Resume, pause, destroy, state saving and permission results are
 * then passed on, so the camera opens and closes with the screen.
 */
package com.melladex.yingpu.view.activity.saoyisao;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

/**
 * 扫一扫: the zxing scanner under the app's title bar. Started through
 * IntentIntegrator.setCaptureActivity; CaptureManager returns the scanned text to the caller's
 * onActivityResult.
 */
public class ToolbarCaptureActivity extends AppCompatActivity implements MyTitleView.LeftBtnListener {

    MyTitleView topTitle;
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_capture);

        topTitle = (MyTitleView) findViewById(R.id.top_title);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(this);
        topTitle.setTitle("扫一扫");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_left2);
        topTitle.setRightButtonVisibility(View.GONE);

        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        capture = new CaptureManager(this, barcodeScannerView);
        // Options must be read from the intent before decoding starts; the saved state lets a
        // recreated screen restore its settings.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera opens here and is released in onPause, so it is not held while another screen
        // is in front.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager asks for the camera permission itself, so its result has to be passed back
        // to it.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first (its volume keys switch the torch); only keys it
        // does not consume, such as back, reach the default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }
}
