/*
 * A game activity that reports the open flag as false and turns off the "base_pay" setting for one
 * package name. It sends Back presses to exitGame and supplies no second payment handler.
 */
package com.game.main;

import android.content.SharedPreferences;
import android.view.KeyEvent;

public class GameMain extends BaseMain {
public GameMain() {
}

@Override
public boolean isOpen() {
    return false;
}
@Override
public void putSwitch(SharedPreferences settings) {
    if ("com.dallevel.saga.bubblebubble".equalsIgnoreCase(getPackageName())) {
        settings.edit().putBoolean("base_pay", false).commit();
    }

}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        exitGame();
        // Returning false after exitGame keeps the default Back handling from running.
        return false;
    }
    return super.onKeyDown(keyCode, event);
}

@Override
public IPay getPay2() {
    return null;
}

}
