package com.jalvevel.healthbaba.init;

import android.app.Application;

/**
 * Start-up steps of the app that run before the third-party SDKs.
 */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();
    private Application application;

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
