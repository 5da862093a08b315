/*
 * Shows a confirmation dialog built from the custom two-button layout, and starts the dialler only
 * when the user confirms.
 */
package com.melladex.yingpu.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melladex.yingpu.R;

public class Util {

    /**
     * Asks before dialling: the dialog shows title, and "确定" opens the dialler on tel.
     */
    public static void dialPhoneDialog(final Context context, final String tel, String title) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // AlertDialog sets up its own content when it is first shown, so the custom layout is set
        // after show() or it would be replaced.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.common_dialog_two_btn);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText(title);
        Button left = (Button) window.findViewById(R.id.btn_left);
        Button right = (Button) window.findViewById(R.id.btn_right);
        left.setText("取消");
        right.setText("确定");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only dismisses the dialog; nothing is dialled.
                dlg.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // ACTION_DIAL only fills in the number in the dialler, so the user still has to
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                // NEW_TASK lets the dialler start even when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
