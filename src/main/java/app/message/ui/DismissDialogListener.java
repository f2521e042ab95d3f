/*
 * Closes the fragment's cancel-order dialog when its close icon is tapped, leaving the order and
 * the stored cancel type unchanged.
 */
package app.message.ui;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener{
  public final OrderItemClickListener itemListener;

  public DismissDialogListener(OrderItemClickListener itemListener) {
    this.itemListener = itemListener;
  }

  @Override public void onClick(View v) {
    itemListener.fragment.getCancelDialog().dismiss();
  }
}
