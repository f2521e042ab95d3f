// Stands in for PhotoDraweeView 1.1 (me.relex.photodraweeview): told of a single tap on the view.
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
