/*
 * Each getter reads a string resource through the application instance at call time, so
 * HealthbabaApplication.getInstance() must be set before the first call. ApiClient and
 * LiveAnchorHandler read the base URL from here.
 */
package com.jalvevel.healthbaba.netcommon.constant;

import com.jalvevel.healthbaba.HealthbabaApplication;
import com.jalvevel.healthbaba.R;

/**
 * Server and SDK settings, read from the app's resources.
 */
public class Config {
    public static String getLeanCloudAppId() {
        return HealthbabaApplication.getInstance().getString(R.string.leancloud_app_id);
    }

    public static String getLeanCloudAppKey() {
        return HealthbabaApplication.getInstance().getString(R.string.leancloud_app_key);
    }

    public static String getBaseUrl() {
        return HealthbabaApplication.getInstance().getString(R.string.base_url);
    }
}
