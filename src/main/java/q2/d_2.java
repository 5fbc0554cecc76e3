package q2;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Play services' DynamiteModule under its compiled name: a loaded module's context.
 */
public final class d_2 {
    /** Prefer the module installed with Play services over one bundled in the app. */
    public static final DynamiteModule.VersionPolicy b = DynamiteModule.PREFER_REMOTE;

    public final Context a;

    private d_2(Context moduleContext) {
        this.a = moduleContext;
    }

    /** load: throws DynamiteModule.LoadingException when no version of the module can be loaded. */
    public static d_2 a(Context context, DynamiteModule.VersionPolicy policy, String moduleId) throws DynamiteModule.LoadingException {
        return new d_2(DynamiteModule.load(context, policy, moduleId).getModuleContext());
    }
}
