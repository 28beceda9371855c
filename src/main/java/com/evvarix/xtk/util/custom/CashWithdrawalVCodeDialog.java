/*
 * Asks the user for a verification code before a cash withdrawal and shows the stored phone
 * number, masked, in a locked field. ButterKnife binds the taps, and fast repeats are filtered
 * out. The send button reports code 1 with the unmasked phone to the listener; confirm reports
 * code 2 with the typed code and then closes the dialog. The caller drives the send button's
 * countdown through setSendCode, so the sending and the timing both happen outside this class.
 */
package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.evvarix.xtk.R;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.PreferencesUtils;

public class CashWithdrawalVCodeDialog extends Dialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_regiser_account)
    EditText etRegiserAccount;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.tv_cw_ok)
    TextView tv_cw_ok;
    /**
     * Kept from the constructor for the dp conversion and screen-width sizing in onStart.
     */
    private Context context;
    /**
     * Holds the number as read from preferences; only the on-screen copy is masked, so listener
     * code 1 receives it unmasked.
     */
    private String phone;
    /**
     * Optional; without it, send and confirm taps notify no one, though confirm with a code still
     * dismisses.
     */
    private OnCashWithdrawalVCodeListener listener;

    public interface OnCashWithdrawalVCodeListener {
        /**
         * position is 1 for a send-code request, with data as the phone, and 2 for a confirmation,
         * with data as the typed code.
         */
        void onOnCashWithdrawalVCode(int position, String data);
    }

    public void setListener(OnCashWithdrawalVCodeListener listener) {
        this.listener = listener;
    }

    public CashWithdrawalVCodeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cw_vc);
        // Binding has to follow setContentView, since the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        //手机号
        phone = PreferencesUtils.getString(getContext(), "phone");

        if (!TextUtils.isEmpty(phone)) {
            StringBuilder sb = new StringBuilder();
            sb.append(phone);
            // Characters 3 to 6 become asterisks, so an 11-character number keeps its first three
            // and last four. The number needs at least 3 characters or replace throws; between 3
            // and 6 characters, the masking runs to the end.
            sb.replace(3, 7, "****");
            etRegiserAccount.setEnabled(false);
            etRegiserAccount.setText(sb.toString());
        }
        etVerCode.setText("");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setWindowAnimations(R.style.bottomShow);
        WindowManager.LayoutParams windowparams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        windowparams.height = dip2px(context, 360f);
        windowparams.width = getScreenWH(context).first;
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(windowparams);
    }

    public void setSendCode(boolean isEnabled, long millisUntilFinished) {
        // While disabled, the button shows a gray countdown; once enabled, it reads 重新获取 in yellow
        // and can be tapped again.
        if (!isEnabled) {
            tvSendCode.setEnabled(false);
            // Integer division truncates, so 59999 ms remaining shows as 59.
            tvSendCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            tvSendCode.setTextColor(getContext().getResources().getColor(R.color.colorgray8));
        } else {
            tvSendCode.setEnabled(true);
            tvSendCode.setText("重新获取");
            tvSendCode.setTextColor(getContext().getResources().getColor(R.color.coloryellow4));
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_send_code, R.id.tv_cw_ok})
    public void onViewClicked(View view) {
        // ButtonUtils decides per view id; a tap it reports as a fast repeat is dropped before any
        // case runs.
        if (ButtonUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_send_code:
                if (listener != null) {
                    listener.onOnCashWithdrawalVCode(1, phone);
                }
                break;
            case R.id.tv_cw_ok:
                String code = etVerCode.getText().toString();
                // Only an empty string is rejected, with a toast and the dialog left open;
                // whitespace is passed through as a code.
                if (code.isEmpty()) {
                    ToastUtils.showLongToast(getContext(), "请输入验证码");
                } else {
                    if (listener != null) {
                        listener.onOnCashWithdrawalVCode(2, code);
                    }
                    // Dismisses after notifying, even when no listener is set.
                    dismiss();
                }
                break;
        }


    }

    public Pair<Integer, Integer> getScreenWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new Pair<Integer, Integer>(screenWidth, screenHeight);
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
