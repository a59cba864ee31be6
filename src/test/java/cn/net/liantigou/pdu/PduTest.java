/*
 * These tests drive Pdu's shared entry points directly under Robolectric: the data pool Pdu.dp,
 * the command runner Pdu.cmd and an Api request. The data pool test writes JSON under dotted paths
 * and reads it back as strings, as objects and through templates. The command tests check the
 * intents, result extras and toasts that commands leave behind. The Api test chooses its server
 * through the "pdu.server" system property. It first points at a local port with nothing
 * listening, then at the server from AppDriver.newServer, which also resets that property.
 */
package cn.net.liantigou.pdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.units.portal.page.PortalActivity;
import com.drasavio.futures.units.startup.page.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PduTest {

    @Test
    public void dataPoolPathsAndMissingNodes() {
        // The value is stored as JSON, so later paths walk into it: object keys by name and array
        // items by index. For example, "list.1" reaches the second element, 2, and reads back as
        // the string "2".
        Pdu.dp.set("p.user.setting", "{\"subject\":\"s1\",\"list\":[1,2]}");
        assertEquals("s1", Pdu.dp.get("p.user.setting.subject"));
        assertEquals("2", Pdu.dp.get("p.user.setting.list.1"));
        // A path that runs past the stored data reads as "", not null. getJsonObject on a missing
        // node gives null instead.
        assertEquals("", Pdu.dp.get("p.user.setting.none.deeper"));
        assertNull(Pdu.dp.getJsonObject("p.nothing"));
        // Reading the parent "p.user" as an object shows that the string set above was merged into
        // the tree as nested JSON.
        assertEquals("s1", Pdu.dp.getJsonObject("p.user").getJSONObject("setting").getString("subject"));
        // A whole object reads back as compact JSON text, with its keys in the order they were
        // written.
        assertEquals("{\"subject\":\"s1\",\"list\":[1,2]}", Pdu.dp.get("p.user.setting"));
        // Setting null clears the node, so reading it afterwards gives "".
        Pdu.dp.set("p.user.setting", null);
        assertEquals("", Pdu.dp.get("p.user.setting"));
        Pdu.dp.set("p.user.profile.nickname", "Li");
        // str fills each {path} from the pool. Here "{x}", which names no stored value, is left as
        // written.
        assertEquals("Hi Li{x}", Pdu.dp.str("Hi {p.user.profile.nickname}{x}"));
        // On an empty source, updateNode creates every level of the dotted path and returns the
        // resulting JSON text.
        assertEquals("{\"options\":{\"constructParam\":{\"no\":\"7\"}}}",
                Pdu.dp.updateNode("", "options.constructParam.no", "7"));
        // Each newSubmitQueue call returns a new, empty pool path for queue "all". Two queued
        // submissions therefore do not overwrite each other.
        String entry = Pdu.dp.newSubmitQueue("all");
        assertEquals("", Pdu.dp.get(entry));
        assertNotEquals(entry, Pdu.dp.newSubmitQueue("all"));
    }

    @Test
    public void openUnitFindsTheUnitClassAndHandsItTheConstructParam() throws Exception {
        // The activity is built but not created; it only serves as the Context from which openUnit
        // starts the unit's page.
        Activity from = Robolectric.buildActivity(PortalActivity.class).get();
        // openUnit maps unitKey "portal" to the Portal unit class and starts its page. The unit
        // travels in the intent's "unit" extra, with constructParam held as JSON text.
        BaseUnit unit = Pdu.cmd.openUnit(from, JSONObject.parseObject(
                "{\"unitKey\":\"portal\",\"options\":{\"constructParam\":{\"no\":\"3\"}},\"action\":\"\"}"));
        assertEquals("com.drasavio.futures.units.portal.Portal", unit.getClass().getName());
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(PortalActivity.class.getName(), started.getComponent().getClassName());
        // The extras' class loader is set first so the Bundle can find the BaseUnit subclass when
        // it unparcels the "unit" extra.
        started.setExtrasClassLoader(BaseUnit.class.getClassLoader());
        BaseUnit sent = started.getParcelableExtra("unit");
        assertEquals("{\"no\":\"3\"}", sent.constructParam);

        // An unknown unitKey does not throw. The command reports the failure in a toast that names
        // the command.
        Pdu.cmd.run(from, "openUnit", "{\"unitKey\":\"no_such_unit\"}");
        assertEquals("无法执行: openUnit", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A cmdType that is not built in is run by calling the page's public method of that name, with
     * the page as its argument. closeUnit finishes the page and returns the param's action as a
     * result extra.
     */
    @Test
    public void otherCommandsRunThePageMethodOfThatNameOrCloseThePage() {
        StubPage page = Robolectric.buildActivity(StubPage.class).create().get();
        Pdu.cmd.run(page, "tourist_reg", "{}");
        assertEquals(page, page.calledWith);
        Pdu.cmd.run(page, "closeUnit", "{\"action\":\"reload\"}");
        assertTrue(page.isFinishing());
        assertEquals("reload", shadowOf(page).getResultIntent().getStringExtra("action"));
    }

    /**
     * The page class is public static and its method public so the command runner can find and
     * call it; calledWith records what was passed.
     */
    public static class StubPage extends Activity {
        Activity calledWith;

        public void tourist_reg(Activity activity) {
            calledWith = activity;
        }
    }

    @Test
    public void apiReportsAnUnreachableServerAndAppliesPoolUpdatesBeforeTheAnswer() {
        // The first request goes to a local port where nothing listens, so it ends in onError.
        System.setProperty("pdu.server", "http://127.0.0.1:9");
        // got[0] holds the answer or the error text. got[1] holds l.token as read inside
        // onResponse, which shows that the answer's pool updates were applied before the callback
        // ran.
        final String[] got = new String[2];
        Activity host = Robolectric.buildActivity(StartupActivity.class).get();
        ApiCallBack callBack = new ApiCallBack() {
            @Override
            public void onResponse(String content, boolean flag) {
                got[0] = content;
                got[1] = Pdu.dp.get("l.token");
            }

            @Override
            public void onError(String msg) {
                got[0] = msg;
            }
        };
        new Api("portal", "tourist_reg", "", callBack, host).request();
        // The callbacks are posted to the main looper, which waitFor keeps idling until one of
        // them fires.
        AppDriver.waitFor(() -> got[0] != null);
        assertEquals("网络连接失败，请检查网络后重试", got[0]);
        // two submissions queued while the server was away go with the next request
        Pdu.dp.set(Pdu.dp.newSubmitQueue("all"), "{\"action\":\"submit_location\"}");
        Pdu.dp.set(Pdu.dp.newSubmitQueue("all"), "{\"action\":\"submit_location\"}");

        // newServer also points "pdu.server" at the new server, so the next request reaches it.
        AppDriver.newServer();
        // Cleared so the wait below waits for the second answer, not the earlier error.
        got[0] = null;
        new Api("portal", "tourist_reg", "", callBack, host).request();
        AppDriver.waitFor(() -> got[0] != null);
        assertTrue(got[0].contains("cmd_next"));
        assertTrue(!got[1].isEmpty());
        // Once the request has carried the queued entries, the "l.queue.all" node is left empty.
        assertTrue(Pdu.dp.getJsonObject("l.queue.all").isEmpty());
    }
}
