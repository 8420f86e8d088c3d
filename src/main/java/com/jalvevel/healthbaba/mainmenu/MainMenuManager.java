package com.jalvevel.healthbaba.mainmenu;

import android.content.Context;

/**
 * 总管理类: holds the application context for the main menu.
 */
public class MainMenuManager {
    private final Context context;

    public MainMenuManager(Context context) {
        this.context = context;
    }
}
