// Stands in for the TitleBar library's (com.hjq:titlebar) OnTitleBarListener.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
