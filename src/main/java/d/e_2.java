package d;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.Api;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.syberel.terremoto.R;

import maps.init.MapsInitializer;

/**
 * View binding of activity_web: the root, its progress indicator and its web view (h). kind is the
 * code of the merged binding it stands for. The same class binds infowindow (A): root f, title h,
 * snippet g. Built from a name, client builder and key instead, it is a Play services Api (api; the
 * location client's "LocationServices.API") and holds no views.
 */
public final class e_2 {
    public final View root;
    public final LinearProgressIndicator progressIndicator;
    public final View h;
    public final int kind;
    public final View f;
    public final View g;
    public final Api api;

    /**
     * f holds the root here as in the infowindow binding. Slots this layout lacks stay null.
     */
    public e_2(View root, LinearProgressIndicator progressIndicator, WebView webView, int kind) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.h = webView;
        this.kind = kind;
        this.f = root;
        this.g = null;
        this.api = null;
    }

    private e_2(LinearLayout root, View snippet, View title) {
        this.root = root;
        this.progressIndicator = null;
        this.h = title;
        this.kind = 0;
        this.f = root;
        this.g = snippet;
        this.api = null;
    }

    /** Inflates infowindow without a parent. */
    public static e_2 A(LayoutInflater inflater) {
        // Inflating with no parent ignores the root tag's layout_ attributes. The caller places
        // the view itself.
        View root = inflater.inflate(R.layout.infowindow, null, false);
        // id reported when a required child view is missing
        int missingId = R.id.snippet;
        View snippet = MapsInitializer.findChildViewById(root, R.id.snippet);
        if (snippet != null) {
            // missingId moves on only once snippet is found, so the error names the first view
            // that is absent.
            missingId = R.id.title;
            View title = MapsInitializer.findChildViewById(root, R.id.title);
            if (title != null) {
                // The cast fails if infowindow's root is not a LinearLayout.
                return new e_2((LinearLayout) root, snippet, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public e_2(String name, k2.b_2 builder, m5.d_2 key) {
        this.root = null;
        this.progressIndicator = null;
        this.h = null;
        this.kind = key.kind;
        this.f = null;
        this.g = null;
        // A new ClientKey is made for each object. From key, only its kind is used.
        this.api = new Api(name, builder, new Api.ClientKey());
    }
}
