/*
 * Plain AppCompat screen that only inflates the qualification layout on creation, with no further
 * logic.
 */
package com.dorvenix.sxd.user.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorvenix.sxd.R;

public class QualificationActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification);
    }
}
