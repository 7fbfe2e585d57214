/*
 * Routes a PreferenceActivity's content view, title and lifecycle through one lazily created
 * AppCompatDelegate, so subclasses get a support ActionBar from the delegate. Each lifecycle
 * override calls the framework first and then forwards the same event to the delegate. onCreate is
 * the exception: it prepares the delegate before the framework creates the activity.
 */
package com.tellenix.panereta.pfilms;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * PreferenceActivity que passa el seu contingut i la barra d'accio al delegat d'AppCompat, aixi
 * getSupportActionBar() dona la barra del tema (SettingsTheme).
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

    private AppCompatDelegate mDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The delegate's view factory has to be installed before super.onCreate inflates anything,
        // otherwise AppCompat views are not substituted.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only the resource-id overload goes to the delegate; the View overloads still use the
        // framework window.
        getDelegate().setContentView(layoutResID);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    private AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            // Created on first use with no callback; every override above shares this one
            // instance.
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }
}
