/*
 * Dismisses the fragment's current cancelDialog when that dialog's close button is tapped, leaving
 * the order untouched.
 */
package app.message.ui.waitpay;

import android.view.View;

class CloseCancelDialogClickListener implements View.OnClickListener {
    final OrderItemClickListener itemListener;

    CloseCancelDialogClickListener(OrderItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View v) {
        itemListener.fragment.cancelDialog.dismiss();
    }
}
