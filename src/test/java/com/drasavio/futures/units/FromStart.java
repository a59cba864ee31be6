package com.drasavio.futures.units;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.liantigou.pdu.Command;
import cn.net.liantigou.pdu.Pdu;

import com.drasavio.futures.AppDriver;
import com.drasavio.futures.units.portal.page.PortalActivity;
import com.drasavio.futures.units.startup.page.StartupActivity;
import com.drasavio.futures.utils.CommonUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The way to the wallet, dashboard, feedback, web and news pages from the app's start (a later
 * start, the pool synced): as a guest (portal, "先随便看看") or as the stand-in's reseller (signed in
 * before, its token in the pool). The next command opens home, then a page opens a unit with
 * the command its callers build. Commands the app runs are recorded.
 */
class FromStart {
    /** "cmdType param" of each command the app ran. */
    static final List<String> commands = new ArrayList<>();

    static Activity asGuest(AppDriver app) {
        begin();
        PortalActivity portal = app.tryAsGuest();
        AppDriver.waitFor(() -> commands.stream().anyMatch(c -> c.contains("\"home\"")));
        return signedIn(portal);
    }

    static Activity asReseller(AppDriver app, StubServer server) {
        begin();
        Pdu.dp.set("l.token", server.login(server.users.get("r901")));
        Activity splash = app.start(StartupActivity.class);
        AppDriver.waitFor(() -> commands.stream().anyMatch(c -> c.contains("\"home\"")));
        return signedIn(splash);
    }

    private static void begin() {
        commands.clear();
        AppDriver.startedBefore();
        Pdu.cmd = new Command() {
            @Override
            public void run(Context context, String cmdType, String param) {
                commands.add(cmdType + " " + param);
                super.run(context, cmdType, param);
            }
        };
    }

    private static Activity signedIn(Activity page) {
        AppDriver.settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // home, when the build has it: the tests go on from the page that ran the command
        }
        return page;
    }

    /** Runs openUnit for the unit with the constructParam (JSON text or null) and follows it. */
    static Activity open(AppDriver app, Activity from, String unitKey, String constructParam) {
        String options = constructParam == null ? null : "{\"constructParam\":" + constructParam + "}";
        Pdu.cmd.run(from, "openUnit", CommonUtil.genClickEventJson(unitKey, options, ""));
        return app.follow();
    }

    static boolean ran(String cmdType, String... parts) {
        return commands.stream().anyMatch(c -> c.startsWith(cmdType + " ")
                && java.util.Arrays.stream(parts).allMatch(c::contains));
    }

    /** Taps the view (a ButterKnife click ignores the next one until the looper has run). */
    static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The view under root that shows the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The list under root (a RecyclerView, e.g. inside an EasyRecyclerView), laid out. */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            return list;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
