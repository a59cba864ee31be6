package com.drasavio.futures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.units.portal.page.PortalActivity;
import com.drasavio.futures.units.startup.page.StartupActivity;
import com.drasavio.futures.utils.SharedPreferencesHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Runs the app as a phone would under Robolectric: one server stand-in for the whole run (the
 * app's "pdu.server" setting points at it), pages started from the intents the app itself
 * starts, and the main looper idled while the server answers.
 */
public class AppDriver {
    private static StubServer server;
    public final List<ActivityController<? extends Activity>> pages = new ArrayList<>();

    /** A fresh server stand-in (new users, data.json as shipped) for each test. */
    public static StubServer newServer() {
        try {
            if (server != null) {
                server.stop();
            }
            server = new StubServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("pdu.server", server.base());
        return server;
    }

    public static StubServer server() {
        return server;
    }

    public <T extends Activity> T start(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        pages.add(controller);
        settle();
        return controller.get();
    }

    public <T extends Activity> T start(Class<T> page) {
        return start(page, new Intent(RuntimeEnvironment.getApplication(), page));
    }

    /** A later start: the pool has synced once and the guide was seen for this version. */
    public static void startedBefore() {
        Pdu.dp.set("c.dpstatus.updated", "1700000000");
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "common").put("versionCode", 17);
    }

    /** A later start up to the portal, whose "先随便看看" the user taps; gives the portal. */
    public PortalActivity tryAsGuest() {
        startedBefore();
        start(StartupActivity.class);
        PortalActivity portal = (PortalActivity) follow();
        waitFor(() -> texts(portal).contains("先随便看看"));
        portal.findViewById(R.id.tv_user_try).performClick();
        settle();
        return portal;
    }

    /** The guest's record on the server stand-in. */
    public static JSONObject guestUser(StubServer server) {
        for (JSONObject user : server.users.values()) {
            if (user.getBooleanValue("guest")) {
                return user;
            }
        }
        throw new AssertionError("no guest");
    }

    /** Starts the page that the app started last, waiting for it up to 10 s. */
    @SuppressWarnings("unchecked")
    public Activity follow() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            return start((Class<Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets pending answers of the server arrive (the looper stays quiet for 200 ms). */
    public static void settle() {
        long quiet = System.currentTimeMillis() + 200;
        while (System.currentTimeMillis() < quiet) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = System.currentTimeMillis() + 200;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts that the page shows, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
