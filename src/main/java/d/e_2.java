package d;

import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.common.api.Api;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding of activity_web: the root, its progress indicator and its web view (h). kind is the
 * code of the merged binding it stands for. Built from a name, client builder and key instead, it is
 * a Play services Api (api; the location client's "LocationServices.API") and holds no views.
 */
public final class e_2 {
    public final View root;
    public final LinearProgressIndicator progressIndicator;
    public final WebView h;
    public final int kind;
    public final Api api;

    public e_2(View root, LinearProgressIndicator progressIndicator, WebView webView, int kind) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.h = webView;
        this.kind = kind;
        this.api = null;
    }

    public e_2(String name, k2.b_2 builder, m5.d_2 key) {
        this.root = null;
        this.progressIndicator = null;
        this.h = null;
        this.kind = key.kind;
        this.api = new Api(name, builder, new Api.ClientKey());
    }
}
