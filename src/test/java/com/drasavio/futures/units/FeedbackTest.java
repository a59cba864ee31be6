/*
 * Opens the feedback unit as a guest through FromStart, waits for the contact list to load from
 * the stub server, then taps each contact button and checks the intent it starts. It then submits
 * feedback twice: whitespace-only text is refused with a toast, and real text closes the page and
 * becomes the first entry of the server's feedback array.
 */
package com.drasavio.futures.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.units.user_feedback.page.UserFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Feedback, opened by a guest as the app opens it (openUnit user_feedback).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final AppDriver app = new AppDriver();

    @Test
    public void feedbackIsSentUnlessBlankAndTheContactButtonsHandTheirIntentsOn() {
        StubServer server = AppDriver.newServer();
        UserFeedbackActivity page = (UserFeedbackActivity) FromStart.open(app, FromStart.asGuest(app), "user_feedback", null);
        RecyclerView contacts = FromStart.list(page.findViewById(R.id.erv_btn));
        // Passing the list through FromStart.list again measures and lays it out at 480 by 4000,
        // so rows for the loaded data are bound before their texts are read.
        AppDriver.waitFor(() -> AppDriver.texts(FromStart.list(contacts)).contains("400-800-1234"));
        assertFalse(AppDriver.texts(contacts).contains("学员交流二群"));

        FromStart.tap(FromStart.withText(contacts, "QQ交谈"));
        // getNextStartedActivity takes the oldest intent not yet read, so each check sees only the
        // intent from the tap just before it.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", shadowOf(page).getNextStartedActivity().getDataString());
        FromStart.tap(FromStart.withText(contacts, "加入群聊"));
        assertTrue(shadowOf(page).getNextStartedActivity().getDataString().endsWith("k%3Dand0123456789abcdef"));
        FromStart.tap(FromStart.withText(contacts, "拨打"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        EditText text = page.findViewById(R.id.et_feedback);
        // Three spaces count as blank, so the submit is refused and only a toast appears.
        text.setText("   ");
        FromStart.tap(page.findViewById(R.id.ll_topbar_right));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        text.setText("希望增加错题导出功能");
        FromStart.tap(page.findViewById(R.id.ll_topbar_right));
        // The toast is read only after the page starts finishing, because it follows the server's
        // reply.
        AppDriver.waitFor(page::isFinishing);
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // Index 0 holds only if the stub server's feedback array started empty, since the refused
        // blank submit adds nothing.
        assertEquals("希望增加错题导出功能", server.data.getJSONArray("feedback").getJSONObject(0).getString("content"));
    }
}
