package d;

import android.view.View;
import android.webkit.WebView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding of activity_web: the root, its progress indicator and its web view (h). kind is the
 * code of the merged binding it stands for.
 */
public final class e_2 {
    public final View root;
    public final LinearProgressIndicator progressIndicator;
    public final WebView h;
    public final int kind;

    public e_2(View root, LinearProgressIndicator progressIndicator, WebView webView, int kind) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.h = webView;
        this.kind = kind;
    }
}
