package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the scanner, which no registry serves: the camera is a device and is not rebuilt.
 * A plain screen where the code to scan is typed; "确定" returns result code 1 with the text under
 * "result", as every caller reads it. Back cancels with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeEdit = new EditText(this);
        codeEdit.setHint("输入条码/二维码内容");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1, new Intent().putExtra("result", codeEdit.getText().toString()));
                finish();
            }
        });
        layout.addView(codeEdit);
        layout.addView(ok);
        setContentView(layout);
    }
}
