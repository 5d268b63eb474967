/*
 * Returns the app's private "app_config" SharedPreferences from App.instance, so every caller
 * reads and writes one store.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldanex.app.app.App;

public class AppConfig {

    public static SharedPreferences getAppConfig() {
        return App.instance.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }
}
