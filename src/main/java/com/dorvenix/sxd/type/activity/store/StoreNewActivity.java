/*
 * Shows the new-products store screen by inflating activity_store_new; it keeps no state and wires
 * no views of its own.
 */
package com.dorvenix.sxd.type.activity.store;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorvenix.sxd.R;

/**
 * 新品热卖
 */
public class StoreNewActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_new);
    }
}
