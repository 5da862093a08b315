package com.melladex.yingpu;

import android.view.View;

import com.melladex.yingpu.view.activity.TabActivity;
import com.melladex.yingpu.view.activity.db.UserDBUtils;
import com.melladex.yingpu.view.activity.myinfo.BankCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 27: 银行卡 shows the card the server holds for the user, masked, or nothing when none is bound. */
public class Job27BankCardTest extends JobTestBase {

    @Test
    public void boundCardIsShownMasked() throws Exception {
        BankCardActivity card = openBankCard("13800000027", false);
        waitForText(card, "招商银行");
        assertTrue(allText(card.getWindow().getDecorView()).contains("招商银行|************5678|"));
    }

    @Test
    public void cardUnboundSinceShowsNothing() throws Exception {
        BankCardActivity card = openBankCard("13800000127", true);
        waitFor(() -> new UserDBUtils(card).getDbUserData().getBankId() == 0);
        assertEquals(View.GONE, card.findViewById(R.id.lay_main).getVisibility());
    }

    /** A verified user with a card, seen on the account tab; the card is unbound on the server before 银行卡 if asked. */
    private static BankCardActivity openBankCard(String phone, boolean unbind) throws Exception {
        int id = signedIn(phone).getId();
        State.User user;
        synchronized (server.state) {
            user = server.state.user(id);
            user.isIdCard = "是";
            user.bankId = 3;
            user.bankName = "招商银行";
            user.bankNum = "6225880212345678";
            user.bankLog = server.baseUrl() + "files/logo.png";
        }
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        tab(tab, 0);
        waitFor(() -> new UserDBUtils(tab).getDbUserData().getBankId() == 3);
        if (unbind) {
            synchronized (server.state) {
                user.bankId = 0;
                user.bankName = user.bankNum = user.bankLog = null;
            }
        }
        click(tab, R.id.lay_bank_card);
        return startNext(BankCardActivity.class);
    }
}
