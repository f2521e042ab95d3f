// Stands in for MultiImageSelector 1.2 (me.nereo.multi_image_selector): opens the image picker for a result.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {
    private int maxCount = 9;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    /** The chosen paths come back as MultiImageSelectorActivity.EXTRA_RESULT with RESULT_OK. */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
