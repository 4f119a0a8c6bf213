/*
 * Runs GameActivity from the command line by handing its arguments to a Robolectric test, because
 * JUnitCore starts the test class itself and can pass it nothing else. The calls travel through
 * the game.calls system property, and Run splits them back apart. For each call, Run finds a
 * public GameActivity method by name and argument count, converts the text arguments to its
 * parameter types and invokes it. The process exits with 0 only when the run succeeded.
 */
package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The start command: Robolectric creates the Application from the manifest and runs GameActivity,
 * then each call given on the command line ("method arg ...") is made on it as the engine's scripts
 * make them, and its result printed; then the activity is paused, stopped and destroyed.
 */
public class GameStart {

    public static void main(String[] args) {
        // Each argument is one whole call, such as "orderPay 3"; newlines keep calls apart while
        // the spaces inside a call survive.
        System.setProperty("game.calls", String.join("\n", args));
        Result result = new JUnitCore().run(Run.class);
        // Failures are printed before exit, so their cause is visible.
        result.getFailures().forEach(f -> f.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
            GameActivity activity = controller.setup().get();
            settle();
            System.out.println("GameActivity resumed");
            // A missing or empty property gives one empty string, which the blank check skips.
            for (String call : System.getProperty("game.calls", "").split("\n")) {
                if (!call.trim().isEmpty()) {
                    // Splits on runs of spaces: "orderPay  3" becomes orderPay and 3, and the line
                    // reads "orderPay 3 -> (void)" if the method returns nothing.
                    System.out.println(call.trim() + " -> " + invoke(activity, call.trim().split(" +")));
                    // Lets one call's background and posted work finish before the next call.
                    settle();
                }
            }
            controller.pause().stop().destroy();
            System.out.println("GameActivity destroyed");
        }

        private static void settle() throws InterruptedException {
            // Unlike Settle.settle, this waits a fixed 200 ms rather than on AsyncRunner, then
            // runs what was posted to the main looper.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }

        private static Object invoke(GameActivity activity, String[] call) throws Exception {
            String[] args = Arrays.copyOfRange(call, 1, call.length);
            List<Method> candidates = new ArrayList<>();
            // getMethods lists only public methods, inherited ones included.
            for (Method m : GameActivity.class.getMethods()) {
                if (m.getName().equals(call[0]) && m.getParameterCount() == args.length) {
                    candidates.add(m);
                }
            }
            // Typed overloads first: "orderPay 3" is the int one
            candidates.sort(Comparator.comparingInt(m -> Arrays.asList(m.getParameterTypes()).indexOf(String.class) < 0 ? 0 : 1));
            for (Method m : candidates) {
                Object[] values = convert(m.getParameterTypes(), args);
                // Null means the text would not convert, so the next candidate is tried.
                if (values != null) {
                    Object value = m.invoke(activity, values);
                    // Object arrays are spelled out element by element; other values are printed
                    // through string concatenation.
                    return m.getReturnType() == void.class ? "(void)"
                            : value instanceof Object[] ? Arrays.toString((Object[]) value) : value;
                }
            }
            // The miss is reported as the result rather than thrown, so later calls still run.
            return "no method " + call[0] + " taking " + args.length + " argument(s)";
        }

        private static Object[] convert(Class<?>[] types, String[] args) {
            Object[] values = new Object[args.length];
            try {
                // types has as many entries as args, since candidates were picked by parameter
                // count.
                for (int i = 0; i < args.length; i++) {
                    Class<?> t = types[i];
                    String a = args[i];
                    // Only these parameter types are supported, and any other returns null.
                    // parseBoolean never throws, so any text but true gives false. A HashMap is
                    // read from JSON object text.
                    if (t == String.class) values[i] = a;
                    else if (t == int.class) values[i] = Integer.parseInt(a);
                    else if (t == long.class) values[i] = Long.parseLong(a);
                    else if (t == float.class) values[i] = Float.parseFloat(a);
                    else if (t == double.class) values[i] = Double.parseDouble(a);
                    else if (t == boolean.class) values[i] = Boolean.parseBoolean(a);
                    else if (t == HashMap.class) values[i] = toMap(new JSONObject(a));
                    else return null;
                }
            } catch (Exception e) {
                // A number-format or JSON error rejects this overload.
                return null;
            }
            return values;
        }

        private static HashMap<String, String> toMap(JSONObject json) {
            HashMap<String, String> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns each value to text, so {"n":1} maps n to "1".
                map.put(key, json.optString(key));
            }
            return map;
        }
    }
}
