/*
 * Shows a web page in a WebView, taking the URL and title from the launching intent's extras.
 * onCreate inflates activity_web, looks up the progress indicator and the WebView, and throws if
 * either is missing. It then enables JavaScript, installs LinkWebViewClient and loads the URL if
 * one was passed. The action bar shows the title when one is given and is hidden otherwise, and
 * the home button closes the activity with a slide-down exit.
 */
package org.syberel.terremoto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import d.e_2;

import app.listeners.LinkWebViewClient;

import maps.init.MapsInitializer;

public final class WebActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate only after both required child views are found.
     */
    public e_2 binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent, so no layout params are generated for the root until
        // setContentView attaches it.
        View root = layoutInflater.inflate(R.layout.activity_web, null, false);
        // id reported when a required child view is missing
        int missingId = R.id.linearProgressIndicator;
        LinearProgressIndicator progressIndicator = (LinearProgressIndicator) MapsInitializer.findChildViewById(root, R.id.linearProgressIndicator);
        if (progressIndicator != null) {
            // Updated before each lookup so the exception below names whichever view was absent
            // first.
            missingId = R.id.webview;
            WebView webView = (WebView) MapsInitializer.findChildViewById(root, R.id.webview);
            if (webView != null) {
                // The cast expects activity_web's root to be a RelativeLayout; any other root type
                // fails here with ClassCastException.
                RelativeLayout layout = (RelativeLayout) root;
                binding = new e_2(layout, progressIndicator, webView, 20);
                setContentView(layout);
                // Either extra may be absent; a null URL skips the load and a null title leads to
                // the bar being hidden.
                String url = getIntent().getStringExtra("extra_url");
                String title = getIntent().getStringExtra("extra_title");
                ((WebView) binding.h).getSettings().setJavaScriptEnabled(true);
                ((WebView) binding.h).setWebViewClient(new LinkWebViewClient(this));
                if (url != null) {
                    ((WebView) binding.h).loadUrl(url);
                }
                if (title != null) {
                    ActionBar supportActionBar = getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setTitle(title);
                        // Returning here keeps the bar visible with the title; every other path
                        // falls through and hides it.
                        return;
                    }
                }
                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.hide();
                }
                return;
            }
        }
        // The resource name is looked up only on failure, giving a readable id such as
        // package:id/webview in the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        // android.R.id.home is the action bar's home button; here it finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            // 0 gives the incoming activity no enter animation while this one slides out downward.
            overridePendingTransition(0, R.anim.slide_out_down);
        } else retVal = super.onOptionsItemSelected(item);
        return retVal;
    }
}
