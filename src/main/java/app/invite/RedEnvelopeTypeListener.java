/*
 * Switches the red-envelope type shown on the give screen when the type option is clicked, then
 * closes the popup and puts focus on the amount input. A checked button selects type 1 with the
 * normal balance in green. An unchecked one selects type 2 with the withdrawal balance in red.
 */
package app.invite;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.user.activity.GiveRedEnvelopeActivity;
import com.dorvenix.sxd.utils.CommonPopWindow;

/**
 *     @desc   : 红包类型的点击事件
 */
public class RedEnvelopeTypeListener implements View.OnClickListener {

    private final GiveRedEnvelopeActivity activity;
    private final RadioButton typeButton;

    public RedEnvelopeTypeListener(GiveRedEnvelopeActivity activity, RadioButton typeButton) {
        this.activity = activity;
        this.typeButton = typeButton;
    }

    @SingleClick
    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View v) {
        // Both branches clear the amount, so a figure typed against one balance is not kept for
        // the other, and both show the give-all control.
        if (typeButton.isChecked()) {
            GiveRedEnvelopeActivity.setRedEnvelopeType(activity, 1);
            activity.tvNowRedEnvelope.setText("当前常用红包" + GiveRedEnvelopeActivity.getNormalRedEnvelope(activity) + "元");
            activity.tvRedEnvelopeType.setText("常用红包");
            activity.tvRedEnvelopeType.setTextColor(ContextCompat.getColor(activity.activityContext, R.color.green_3dac4c));
            activity.tvGiveAwayAll.setVisibility(View.VISIBLE);
            activity.etRedEnvelope.setText("");
        } else {
            GiveRedEnvelopeActivity.setRedEnvelopeType(activity, 2);
            activity.tvNowRedEnvelope.setText("当前提现红包" + GiveRedEnvelopeActivity.getWithdrawalRedEnvelope(activity) + "元");
            activity.tvRedEnvelopeType.setText("提现红包");
            activity.tvRedEnvelopeType.setTextColor(ContextCompat.getColor(activity.activityContext, R.color.red_ff2f10));
            activity.tvGiveAwayAll.setVisibility(View.VISIBLE);
            activity.etRedEnvelope.setText("");
        }
        CommonPopWindow.dismiss();
        // The input is made focusable before requestFocus, because requestFocus has no effect on a
        // view that cannot take focus.
        activity.etRedEnvelope.setFocusable(true);
        activity.etRedEnvelope.setFocusableInTouchMode(true);
        activity.etRedEnvelope.requestFocus();
    }

}
