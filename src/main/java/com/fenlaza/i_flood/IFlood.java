/*
 * Keeps the running Application in a static field, set in onCreate, so code without a Context can
 * reach addToRequestQueue. The queue is built from the application context on first use and then
 * shared by every caller.
 */
package com.fenlaza.i_flood;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Application class: holds the one Volley request queue that every presenter and view uses.
 */
public class IFlood extends Application {
    private static IFlood mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        mInstance = this;
    }

    public static synchronized IFlood getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Made on first use, so start-up does no network set-up.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
