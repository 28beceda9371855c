/*
 * Drives the teacher's wallet screens end to end against the test server: after a course sale,
 * each test opens the wallet from the home screen, reads the balance and works through the
 * withdrawal screen. The first test finds the sale in the ledger, adds a bank card as the payee
 * account, is refused an amount above the balance and withdraws 150 with an SMS code. The second
 * sets up an Alipay account through the API, is refused a wrong code and then has the server
 * expire the sign-in. Both check accounts and the ledger directly in the server's teacher record,
 * keyed by the signed-in uid.
 */
package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.coffers.CoffersView;
import com.evvarix.xtk.teacher.coffers.add.AddAccountView;
import com.evvarix.xtk.teacher.coffers.detailed.CoffersDetailedView;
import com.evvarix.xtk.teacher.coffers.forward.ForwardView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The teacher's wallet: balance, ledger, payee accounts and withdrawing. */
public class WalletJobsTest extends TeacherJobs {

    @Test
    public void incomeIsShownInTheLedgerAndWithdrawnToANewBankCard() throws Exception {
        mine();
        sell("有理数入门", "100");
        click(home, R.id.tv_small_treasury);
        CoffersView wallet = next(CoffersView.class);
        waitUntil("the balance", () -> text(wallet, R.id.tv_money).contains("200"));
        // The filter keeps only digits and dots, so a currency sign or label around the figure
        // drops away and just 200.00 is compared.
        assertEquals("200.00", text(wallet, R.id.tv_new_money).replaceAll("[^0-9.]", ""));

        click(wallet, R.id.tv_details);
        CoffersDetailedView ledger = next(CoffersDetailedView.class);
        waitUntil("the income in the ledger", () -> withText(ledger.getWindow().getDecorView(), "有理数入门系列") != null);

        click(wallet, R.id.tv_put_forward);
        ForwardView forward = next(ForwardView.class);
        settle(300);
        // No payee account exists yet, so submitting only gives the add-account prompt.
        click(forward, R.id.tv_submit);
        assertEquals("请添加账号", lastToast());
        // The add-account screen opens from the title bar's right button, and its result goes back
        // to the withdrawal screen, which then shows the new account as current.
        AddAccountView add = openForResult(forward, forward.findViewById(R.id.tv_right_title), AddAccountView.class);
        click(add, R.id.rb_bank_card);
        type(add, R.id.et_name, "王芳");
        type(add, R.id.et_phone, PHONE);
        type(add, R.id.et_id_number, "11010119900101123X");
        type(add, R.id.et_account_id, "6222020200112233446");
        // The affiliated bank is filled in by a lookup from the card number, so the test waits for
        // it instead of typing it.
        waitUntil("the bank the card lookup names", () -> text(add, R.id.et_affiliated_bank).contains("中国工商银行"));
        click(add, R.id.tv_submit);
        backTo(forward, add);
        JsonArray accounts = server.teachers.get(user().get("uid").getAsInt()).getAsJsonArray("accounts");
        assertEquals(1, accounts.size());
        // Type 2 is what the server stores for an account chosen with rb_bank_card; the Alipay
        // account in the other test is added with type=1.
        assertEquals(2, accounts.get(0).getAsJsonObject().get("type").getAsInt());
        // The current account shows the card number masked, keeping its first three and last four
        // digits.
        waitUntil("the card as the account", () -> text(forward, R.id.tv_current_account).contains("622********3446"));

        type(forward, R.id.et_money, "300");
        settle(1100);
        click(forward, R.id.tv_submit);
        // 300 is above the 200 balance, so submitting is refused with this toast before any SMS
        // step.
        assertEquals("可提现金额不足", lastToast());
        type(forward, R.id.et_money, "150");
        settle(1100);
        click(forward, R.id.tv_submit);
        // 150 fits the balance, so this submit opens the SMS-code dialog, which is the latest
        // dialog shown.
        Dialog sms = ShadowDialog.getLatestDialog();
        sms.findViewById(R.id.tv_send_code).performClick();
        // The code is read from the server's record for this phone and the CASH purpose, once the
        // send request has reached the server.
        waitUntil("the SMS code", () -> server.smsCode(PHONE, "CASH") != null);
        ((android.widget.TextView) sms.findViewById(R.id.et_ver_code)).setText(server.smsCode(PHONE, "CASH"));
        sms.findViewById(R.id.tv_cw_ok).performClick();
        waitUntil("the withdrawal", () -> "提现成功".equals(lastToast()));
        // The withdrawal is appended as the last entry of the server-side ledger.
        JsonObject last = ledgerOf().get(ledgerOf().size() - 1).getAsJsonObject();
        assertEquals("提现", last.get("title").getAsString());

        // The ledger screen is closed and opened again so that its list is loaded anew with the
        // withdrawal in it.
        ledger.finish();
        settle(1100);
        click(wallet, R.id.tv_details);
        CoffersDetailedView again = next(CoffersDetailedView.class);
        View list = again.getWindow().getDecorView();
        waitUntil("the withdrawal in the ledger", () -> withText(list, "提现中") != null);
        // The amount may be formatted with or without decimals, so either text passes.
        assertTrue(withText(list, "-150") != null || withText(list, "-150.00") != null);
    }

    /**
     * Reads the ledger straight from the server's record for the signed-in uid, without going
     * through the app.
     */
    JsonArray ledgerOf() {
        return server.teachers.get(user().get("uid").getAsInt()).getAsJsonArray("ledger");
    }

    @Test
    public void aWrongCodeIsRefusedAndAnExpiredSignInGoesBackToLogin() throws Exception {
        mine();
        sell("有理数入门", "100");
        // Adds an Alipay account (type 1) through the API, so the withdrawal screen opens with it
        // already chosen.
        call(user(), "/api/fund/account/add", "type=1&name=wang&account=13800000000");
        click(home, R.id.tv_small_treasury);
        CoffersView wallet = next(CoffersView.class);
        waitUntil("the balance", () -> text(wallet, R.id.tv_money).contains("200"));
        click(wallet, R.id.tv_put_forward);
        ForwardView forward = next(ForwardView.class);
        waitUntil("the Alipay account", () -> text(forward, R.id.tv_current_account).startsWith("支付宝 138"));
        type(forward, R.id.et_money, "50");
        click(forward, R.id.tv_submit);
        Dialog sms = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) sms.findViewById(R.id.et_ver_code)).setText("000000");
        sms.findViewById(R.id.tv_cw_ok).performClick();
        waitUntil("the server's refusal", () -> "验证码错误".equals(lastToast()));
        // The refused code adds no withdrawal, so the ledger still holds its two entries.
        assertEquals(2, ledgerOf().size());

        // After the server expires this uid's tokens, the next wallet load is answered as signed
        // out: the app toasts and goes to the login screen.
        server.expireTokens(user().get("uid").getAsInt());
        forward.finish();
        wallet.finish();
        settle(1100);
        click(home, R.id.tv_small_treasury);
        next(CoffersView.class);
        waitUntil("the sign-in notice", () -> "您的账号信息已失效，请重新登录".equals(lastToast()));
        next(com.evvarix.xtk.login.LoginView.class);
    }
}
