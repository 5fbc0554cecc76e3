package d;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.syberel.terremoto.R;

import maps.init.MapsInitializer;

/**
 * View binding of activity_web: the root, its progress indicator and its web view (h). kind is the
 * code of the merged binding it stands for. The same class binds infowindow (A): root f, title h,
 * snippet g.
 */
public final class e_2 {
    public final View root;
    public final LinearProgressIndicator progressIndicator;
    public final View h;
    public final int kind;
    public final View f;
    public final View g;

    public e_2(View root, LinearProgressIndicator progressIndicator, WebView webView, int kind) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.h = webView;
        this.kind = kind;
        this.f = root;
        this.g = null;
    }

    private e_2(LinearLayout root, View snippet, View title) {
        this.root = root;
        this.progressIndicator = null;
        this.h = title;
        this.kind = 0;
        this.f = root;
        this.g = snippet;
    }

    /** Inflates infowindow without a parent. */
    public static e_2 A(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.infowindow, null, false);
        // id reported when a required child view is missing
        int missingId = R.id.snippet;
        View snippet = MapsInitializer.findChildViewById(root, R.id.snippet);
        if (snippet != null) {
            missingId = R.id.title;
            View title = MapsInitializer.findChildViewById(root, R.id.title);
            if (title != null) {
                return new e_2((LinearLayout) root, snippet, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
