/*
 * Checks that PreferencesStorageUtil keeps every value in one private SharedPreferences file, with
 * stored() counting its entries. Missing keys give the defaults false, "", -1 and null. An empty
 * key or a null context makes each setter log once and store nothing, and makes the getters give
 * false, "", 0 and null.
 */
package com.meldebex.games.QTDL.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PreferencesStorageUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private int stored() {
        // Counts every entry in the file, whatever its type.
        return context.getSharedPreferences("com_games_Tank_android", Context.MODE_PRIVATE).getAll().size();
    }

    @Test
    public void valuesAreStoredInOneFileAndMissingKeysGiveDefaults() {
        Set<String> servers = new HashSet<>(Arrays.asList("s1", "s2"));
        PreferencesStorageUtil.setBoolValue(context, "agreed", true);
        PreferencesStorageUtil.setStringValue(context, "name", "Hero");
        PreferencesStorageUtil.setIntValue(context, "level", 11);
        // Despite its name, setStringMapValue stores a set of strings.
        PreferencesStorageUtil.setStringMapValue(context, "servers", servers);

        assertTrue(PreferencesStorageUtil.getBoolValue(context, "agreed"));
        assertEquals("Hero", PreferencesStorageUtil.getStringValue(context, "name"));
        assertEquals(11, PreferencesStorageUtil.getIntValue(context, "level"));
        assertEquals(servers, PreferencesStorageUtil.getStringMapValue(context, "servers"));
        // All four values landed in the same file.
        assertEquals(4, stored());

        assertFalse(PreferencesStorageUtil.getBoolValue(context, "missing"));
        assertEquals("", PreferencesStorageUtil.getStringValue(context, "missing"));
        // A missing key gives -1 for ints.
        assertEquals(-1, PreferencesStorageUtil.getIntValue(context, "missing"));
        assertNull(PreferencesStorageUtil.getStringMapValue(context, "missing"));
    }

    @Test
    public void anEmptyKeyOrNoContextIsOnlyLogged() {
        PreferencesStorageUtil.setBoolValue(null, "agreed", true);
        PreferencesStorageUtil.setStringValue(context, "", "Hero");
        PreferencesStorageUtil.setIntValue(context, "", 11);
        PreferencesStorageUtil.setStringMapValue(null, "servers", new HashSet<>());
        assertEquals(0, stored());
        // One log entry for each rejected set call, four in all.
        assertEquals(4, Game.log("PreferencesStorageUtil").size());

        assertFalse(PreferencesStorageUtil.getBoolValue(null, "agreed"));
        assertEquals("", PreferencesStorageUtil.getStringValue(context, ""));
        // An empty key gives 0 for ints, not the -1 that a missing key gives.
        assertEquals(0, PreferencesStorageUtil.getIntValue(context, ""));
        assertNull(PreferencesStorageUtil.getStringMapValue(null, "servers"));
    }
}
