package com.lanvedor.space.animated.main.basic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

/**
 * Base of the app's screens: a light status bar over the screen's own background, and reading of
 * the extras that the router (ConnectorSource) puts into the intent.
 */
public class BaseActivity extends AppCompatActivity {

    public void setupWindow() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * The extra under key as the given type. Objects the router sent as JSON (withObject) are
     * read back with Gson; anything else must already have that type. Null when absent.
     */
    public static <T> T readIntentExtra(Intent intent, String key, Class<T> type) {
        Bundle extras = intent == null ? null : intent.getExtras();
        Object value = extras == null ? null : extras.get(key);
        if (value instanceof String && type != String.class) {
            return new Gson().fromJson((String) value, type);
        }
        return type.cast(value);
    }
}
