package com.drasavio.futures.units.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.net.liantigou.pdu.Command;
import cn.net.liantigou.pdu.Pdu;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.AppDriver;
import com.drasavio.futures.R;
import com.drasavio.futures.container.MainPage;
import com.drasavio.futures.utils.CommonUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import stubs.server.StubServer;

/**
 * The way to the course and question-set pages from the app's start: a later start (the pool
 * synced), the portal's "先随便看看", the main page's home tab; then the units the app opens. A
 * guest starts in the stand-in's guest_setting (the tests may put a subject there). The commands
 * the app runs are recorded.
 */
class Shop {
    static final List<String> commands = new ArrayList<>();

    static MainPage guestHome(AppDriver app, StubServer server, String subject) {
        if (subject != null) {
            server.data.getJSONObject("guest_setting").put("subject", subject);
        }
        commands.clear();
        Pdu.cmd = new Command() {
            @Override
            public void run(Context context, String cmdType, String param) {
                commands.add(cmdType + " " + param);
                super.run(context, cmdType, param);
            }
        };
        app.tryAsGuest();
        MainPage main = (MainPage) app.follow();
        RecyclerView home = main.findViewById(R.id.recyclerView);
        AppDriver.waitFor(() -> home.getAdapter() != null && home.getChildCount() > 0);
        AppDriver.settle();
        return main;
    }

    /** The guest's record on the server stand-in. */
    static JSONObject guest(StubServer server) {
        return AppDriver.guestUser(server);
    }

    /** Runs openUnit for the unit with the constructParam and follows the page it starts. */
    static Activity open(AppDriver app, Activity from, String unitKey, String constructParam) {
        Pdu.cmd.run(from, "openUnit", CommonUtil.genClickEventJson(unitKey, "{\"constructParam\":" + constructParam + "}", ""));
        return app.follow();
    }

    static boolean ran(String cmdType, String... parts) {
        return commands.stream().anyMatch(c -> c.startsWith(cmdType + " ") && Arrays.stream(parts).allMatch(c::contains));
    }

    static void waitForText(View root, String... texts) {
        try {
            AppDriver.waitFor(() -> AppDriver.texts(root).containsAll(Arrays.asList(texts)));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + AppDriver.texts(root));
        }
    }

    static void waitForText(Activity page, String... texts) {
        waitForText(page.getWindow().getDecorView(), texts);
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root that shows the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of the id in the row (the nearest enclosing group) that shows the text. */
    static View inRow(View root, String text, int id) {
        View view = withText(root, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** Taps the row (of a list under root) that shows the text, the list laid out first. */
    static void tapRow(View root, String text) {
        layout(root);
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no row " + text + " in " + AppDriver.texts(root));
        }
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            tap(view);
        }
    }

    /** The content of the page's popup (its field popupWindow), laid out. */
    static View popup(Activity page) {
        try {
            java.lang.reflect.Field field = page.getClass().getDeclaredField("popupWindow");
            field.setAccessible(true);
            android.widget.PopupWindow window = (android.widget.PopupWindow) field.get(page);
            if (!window.isShowing()) {
                throw new AssertionError("the popup is not showing");
            }
            View content = window.getContentView();
            layout(content);
            return content;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lays the view tree of the page out on a tall screen, so that lists bind all their rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 6000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
