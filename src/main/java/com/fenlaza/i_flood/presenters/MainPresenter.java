/*
 * Gives the main screen access to the cached login session: the user's name and email, logout, and
 * a logged-out check. All of it is read from or written to AppSessionManager.
 */
package com.fenlaza.i_flood.presenters;

import android.content.Context;

import com.fenlaza.i_flood.utils.AppSessionManager;

public class MainPresenter extends BasePresenter {
    private MainPresenterListener listener;

    public MainPresenter(Context context, MainPresenterListener listener) {
        super(context);
        this.listener = listener;
    }

    public String getNamaUser() {
        // Builds a fresh User from preferences on every call. Returns null when no user has been
        // cached.
        return appSessionManager.getDataUser().getNama();
    }

    public String getEmailUser() {
        return appSessionManager.getDataUser().getEmail();
    }

    public void logoutUser() {
        appSessionManager.clearDataUser();
    }

    public boolean isUserLoggedOut() {
        return !appSessionManager.isUserLoggedIn();
    }

    public AppSessionManager getSession() {
        return appSessionManager;
    }

    public interface MainPresenterListener { }
}
