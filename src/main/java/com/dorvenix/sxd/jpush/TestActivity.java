/*
 * Builds a single TextView in code, with no layout file. It fills the view with the title and
 * alert text taken from the launching intent's extras.
 */
package com.dorvenix.sxd.jpush;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 点击通知后打开的页面，显示通知的标题和内容
 */
public class TestActivity extends AppCompatActivity {
    public TextView message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = new TextView(this);
        setContentView(message);
        Bundle bundle = getIntent().getExtras();
        // With no extras, the text is never set and the screen stays blank. A missing key inside
        // the bundle prints as the word null.
        if (bundle != null) {
            message.setText("title:" + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE") + "\n"
                    + "content:" + bundle.getString("cn.jpush.android.ALERT"));
        }
    }
}
