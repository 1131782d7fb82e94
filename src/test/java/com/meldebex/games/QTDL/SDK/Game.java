package com.meldebex.games.QTDL.SDK;

import com.herosdk.HeroSdk;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: starts the game activity, and reads what reached Unity and the SDK stand-ins.
 */
final class Game {

    static MainSDKConnector start() {
        // A new, fully set-up activity on each call; the SDKs start in its setup.
        return Robolectric.buildActivity(MainSDKConnector.class).setup().get();
    }

    /**
     * Messages for the tag in the order they were logged, or an empty list.
     */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    static String lastUnityMessage() {
        List<String> messages = log("Unity");
        // Null when nothing has reached Unity yet.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The listener that the game registered with the HeroSdk stand-in, to play SDK-started events. */
    @SuppressWarnings("unchecked")
    static <T> T listener(String name) throws ReflectiveOperationException {
        // The name must match a declared field of HeroSdk exactly, or getDeclaredField throws
        // NoSuchFieldException.
        Field field = HeroSdk.class.getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked, so a wrong T shows up only as a ClassCastException where the
        // caller uses the result.
        return (T) field.get(HeroSdk.getInstance());
    }
}
