/*
 * Stand-in for the QR scanner of lib_zxing (com.uuzuche.lib_zxing.activity.CaptureActivity): there is
 * no camera here, so the screen takes the code's content as text; "确定" returns it like a scan
 * (extras result_type 1 and result_string), an empty text returns result_type 2 (not readable).
 */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText content = new EditText(this);
        content.setHint("二维码内容");
        Button done = new Button(this);
        done.setText("确定");
        root.addView(content);
        root.addView(done);
        setContentView(root);
        done.setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            Intent data = new Intent();
            data.putExtra("result_type", text.isEmpty() ? 2 : 1);
            data.putExtra("result_string", text);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
