/*
 * Every step prints to standard output: "start" for each launched activity, "> " for each call
 * line, "< " with its result, "! " on failure, and "  to Unity:" for each new Unity log entry. A
 * call line's first field splits at its last dot into a class of the SDK package and a method
 * name. A failing line is printed and the run goes on to the next one.
 */
package com.meldebex.games.QTDL.SDK;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start: runs the app under Robolectric and plays Unity's part. It launches the manifest's
 * launcher activity, follows the splash into the activity that it starts, then makes the game's
 * static calls read from the file that -Dcalls names, one a line: {@code Class.Method|arg|arg}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    /**
     * Index of the first Unity log entry not yet printed. Both start and call use it, so each
     * entry is printed once.
     */
    private int unityPrinted;

    @Test
    public void play() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // If there is no launch intent, or the splash started nothing, the intent is null and
        // start throws a NullPointerException.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        start(shadowOf(splash).getNextStartedActivity());
        // Without -Dcalls the property is null and Paths.get throws.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (!line.isBlank() && !line.startsWith("#"))
                call(line);
        }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        System.out.println("start " + name);
        // setup() runs create, start, postCreate and resume, so a splash that ends in onPostCreate
        // has already started its next activity here.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        printUnityMessages();
        return activity;
    }

    private void call(String line) {
        System.out.println("> " + line);
        // The -1 limit keeps trailing empty fields: "A.m|x|" gives ["A.m", "x", ""], which is two
        // arguments.
        String[] parts = line.split("\\|", -1);
        int dot = parts[0].lastIndexOf('.');
        try {
            Class<?> target = Class.forName("com.meldebex.games.QTDL.SDK." + parts[0].substring(0, dot));
            // getMethods has no fixed order, so among overloads that fit, whichever comes first
            // wins.
            for (Method method : target.getMethods()) {
                Object[] args = method.getName().equals(parts[0].substring(dot + 1))
                        && Modifier.isStatic(method.getModifiers()) ? arguments(method.getParameterTypes(), parts) : null;
                if (args != null) {
                    System.out.println("< " + method.invoke(null, args));
                    // Idling the main looper runs whatever the call posted before its Unity
                    // messages are printed.
                    shadowOf(Looper.getMainLooper()).idle();
                    printUnityMessages();
                    return;
                }
            }
            System.out.println("! no method matches");
        } catch (InvocationTargetException e) {
            System.out.println("! " + e.getCause());
        } catch (Exception e) {
            System.out.println("! " + e);
        }
    }

    /**
     * The line's arguments converted to the parameter types as Unity's CallStatic does, the current
     * activity for an Activity or Context; null when they do not fit.
     */
    private static Object[] arguments(Class<?>[] types, String[] parts) {
        Object[] args = new Object[types.length];
        // Fields start at 1 because parts[0] holds Class.Method.
        int next = 1;
        for (int i = 0; i < types.length; i++) {
            // Activity and Context take no field. A number that fails to parse throws, and call
            // prints that error instead of trying another overload.
            if (types[i] == Activity.class || types[i] == Context.class)
                args[i] = UnityPlayer.currentActivity;
            else if (next == parts.length)
                return null;
            else if (types[i] == int.class || types[i] == Integer.class)
                args[i] = Integer.valueOf(parts[next++]);
            else if (types[i] == boolean.class)
                args[i] = Boolean.valueOf(parts[next++]);
            else if (types[i].isAssignableFrom(String.class))
                args[i] = parts[next++];
            else
                return null;
        }
        // Every field must be used: "SDKInfo.GetDeviceNetType" gives parts of length 1 and an
        // empty args array, while an extra field makes the method not fit.
        return next == parts.length ? args : null;
    }

    private void printUnityMessages() {
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
        for (; unityPrinted < messages.size(); unityPrinted++)
            System.out.println("  to Unity: " + messages.get(unityPrinted).msg);
    }
}
