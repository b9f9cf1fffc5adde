/*
 * Base for presenters that keeps the caller's Context. Each presenter gets its own
 * AppSessionManager over the same shared preference file.
 */
package com.fenlaza.i_flood.presenters;

import android.content.Context;

import com.fenlaza.i_flood.utils.AppSessionManager;

public class BasePresenter {
    protected AppSessionManager appSessionManager;
    protected Context context;

    public BasePresenter(Context context) {
        this.context = context;
        appSessionManager = new AppSessionManager(context);
    }
}
