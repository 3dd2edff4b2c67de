package com.lanletra;

import android.app.Application;
import android.content.Context;

/** The application: static services that the whole code base calls. */
public class App extends Application {
    public static Context context;
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }
}
