// Stands in for GSYVideoPlayer 6 (com.shuyu.gsyvideoplayer): told when the full-screen lock is switched.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
