/*
 * Runs a server-named command on a page: run picks the page (the context itself, or the newest
 * page AtyManager holds), turns the param text into a JSON object and sends the command to
 * openUnit, openWidget, closeUnit or a same-named public method of the page. openUnit and
 * openWidget build a class name from a package prefix plus the given key, create the class by
 * reflection and call its open method. Any exception thrown on the way is logged and shown to the
 * user as an Alert naming the command.
 */
package cn.net.liantigou.pdu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.Config;
import com.drasavio.futures.pdu.utils.AtyManager;
import com.drasavio.futures.pdu.utils.BaseUnit;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

/**
 * Runs the commands that the server's data names (cmdType + param JSON):
 * openUnit {unitKey, options:{constructParam}}, openWidget {widget, options},
 * closeUnit {action} (the page below gets reload(action)), and any other cmdType is a public
 * method of that name on the page, taking the page: tourist_reg(Activity), upgrade(Activity) ...
 */
public class Command {
    /**
     * openUnit appends "<key>.<Key>" to this prefix, e.g. unitKey "home" gives UNITS +
     * "home.Home".
     */
    public static final String UNITS = "com.drasavio.futures.units.";
    public static final String WIDGETS = "com.drasavio.futures.pdu.widget.";

    public void run(Context context, String cmdType, String param) {
        // An empty or null command does nothing, with no log and no alert.
        if (TextUtils.isEmpty(cmdType)) {
            return;
        }
        // For a non-Activity context this is the newest page AtyManager holds, or null when it
        // holds none.
        Activity activity = context instanceof Activity ? (Activity) context : AtyManager.getInstance().currentActivity();
        JSONObject p = JsonUtil.toJSONObject(param);
        // A missing or unparsable param becomes an empty object, so the key lookups below give
        // null instead of throwing.
        if (p == null) {
            p = new JSONObject();
        }
        try {
            switch (cmdType) {
                case "openUnit":
                    openUnit(activity, p);
                    break;
                case "openWidget":
                    openWidget(activity, p);
                    break;
                case "closeUnit":
                    closeUnit(activity, p.getString("action"));
                    break;
                default:
                    // Any other cmdType is looked up as a method name on the page's class.
                    runMethod(activity, cmdType);
            }
        } catch (Exception e) {
            // Catches everything the branches throw, such as an unknown class, a missing method or
            // a failing invoke.
            LogUtil.e("cmd " + cmdType + " failed: " + e);
            Alert.open("无法执行: " + cmdType);
        }
    }

    /**
     * units.&lt;key&gt;.&lt;Key&gt; gets options.constructParam as its constructParam, then opens
     * with the options text.
     */
    public BaseUnit openUnit(Activity activity, JSONObject param) throws Exception {
        String unitKey = param.getString("unitKey");
        // Only the first character is upper-cased, e.g. "user_center" gives UNITS +
        // "user_center.User_center"; an empty key throws here.
        String className = UNITS + unitKey + "." + Character.toUpperCase(unitKey.charAt(0)) + unitKey.substring(1);
        // Needs a no-argument constructor, and the class must be a BaseUnit or the cast throws.
        BaseUnit unit = (BaseUnit) Class.forName(className).newInstance();
        JSONObject options = JsonUtil.toJSONObject(JsonUtil.getJsonData(param, "options"));
        if (options == null) {
            options = new JSONObject();
        }
        Object constructParam = options.get("constructParam");
        if (constructParam != null) {
            // A string is kept as it is; an object or array is stored as its JSON text, e.g.
            // {"no":5} becomes "{\"no\":5}".
            unit.constructParam = constructParam instanceof String ? (String) constructParam : JSONObject.toJSONString(constructParam);
        }
        // Local unit data the command hands to the page ([{k, v}] over u.<unitKey>) and how it
        // is built.
        if (options.get("unitData") != null) {
            unit.unitDataUpdatdPack = JSONObject.toJSONString(options.get("unitData"));
        }
        // The unit's own construct value stays unless the options give one.
        if (options.getString("construct") != null) {
            unit.construct = options.getString("construct");
        }
        // open is protected in BaseUnit, so getMethod would not find it; find searches declared
        // methods up the class chain, and setAccessible lets it be called.
        Method open = find(unit.getClass(), "open", String.class, Activity.class);
        open.setAccessible(true);
        open.invoke(unit, options.toJSONString(), activity);
        return unit;
    }

    /**
     * pdu.widget.&lt;Name&gt; (the widget name up to its first "_", capitalised): its method open
     * gets the page for an Activity or Context parameter and the option of the same name for each
     * other one.
     */
    private void openWidget(Activity activity, JSONObject param) throws Exception {
        String widget = param.getString("widget");
        // Only the part before the first "_" names the class, e.g. "question_set" gives WIDGETS +
        // "Question".
        String name = widget.split("_")[0];
        Class<?> clazz = Class.forName(WIDGETS + Character.toUpperCase(name.charAt(0)) + name.substring(1));
        JSONObject options = param.getJSONObject("options");
        Method best = null;
        // Of the public open methods whose non-page parameters all have options, the one with the
        // most parameters wins; on a tie the first one found stays.
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals("open") && takes(method, options)
                    && (best == null || method.getParameterCount() > best.getParameterCount())) {
                best = method;
            }
        }
        Parameter[] parameters = best.getParameters();
        Object[] args = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            Class<?> type = parameters[i].getType();
            // A parameter of type Activity, Context or Object gets the page; each other parameter
            // gets the option under its reflected name, converted to its type.
            args[i] = type.isAssignableFrom(Activity.class) ? activity : options.getObject(parameters[i].getName(), type);
        }
        // A static open is called without an instance; otherwise the widget needs a public
        // constructor taking an Activity.
        Object target = java.lang.reflect.Modifier.isStatic(best.getModifiers()) ? null
                : best.getDeclaringClass().getConstructor(Activity.class).newInstance(activity);
        best.invoke(target, args);
    }

    /**
     * A method fits when each parameter is either page-typed or has a key of the same name in
     * options; with null options, only page-typed parameters fit.
     */
    private static boolean takes(Method method, JSONObject options) {
        for (Parameter parameter : method.getParameters()) {
            if (!parameter.getType().isAssignableFrom(Activity.class)
                    && (options == null || !options.containsKey(parameter.getName()))) {
                return false;
            }
        }
        return true;
    }

    private void closeUnit(Activity activity, String action) {
        if (!TextUtils.isEmpty(action)) {
            Intent data = new Intent();
            data.putExtra("action", action);
            // The result is set before finish so that the page below receives it; without an
            // action the page closes with no result.
            activity.setResult(Config.CLOSE_UNIT_CODE, data);
        }
        activity.finish();
    }

    private void runMethod(Activity activity, String name) throws Exception {
        // Only public methods taking exactly one Activity are found, e.g. "upgrade" calls
        // activity.upgrade(activity).
        Method method = activity.getClass().getMethod(name, Activity.class);
        method.invoke(activity, activity);
    }

    private static Method find(Class<?> clazz, String name, Class<?>... types) throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                // The nearest class that declares the method wins, so an override is used before
                // the BaseUnit version.
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        // Reached only when no class up to Object declares the method.
        throw new NoSuchMethodException(name);
    }
}
