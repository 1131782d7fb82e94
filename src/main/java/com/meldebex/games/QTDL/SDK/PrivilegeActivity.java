package com.meldebex.games.QTDL.SDK;

import android.app.Activity;

/**
 * Filename: PrivilegeActivity.java
 */

public class PrivilegeActivity extends Activity {

}
