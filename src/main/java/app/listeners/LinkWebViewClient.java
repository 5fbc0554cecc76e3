package app.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.syberel.terremoto.R;

/**
 * WebViewClient of WebActivity: links open inside the same web view, and the activity's progress
 * indicator shows while a page loads.
 */
public final class LinkWebViewClient extends WebViewClient {
    public final Activity activity;

    public LinkWebViewClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * With a client set, the web view loads clicked links itself, so only page start and end are
     * handled.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.findViewById(R.id.linearProgressIndicator).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // GONE rather than INVISIBLE, so the indicator takes no space once the page has loaded.
        activity.findViewById(R.id.linearProgressIndicator).setVisibility(View.GONE);
    }
}
