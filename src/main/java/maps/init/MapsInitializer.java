/*
 * Lazily builds and caches a maps renderer from a maps module that Google Play services loads at
 * runtime, and also holds unrelated static helpers for clamping, view lookup, attribute and color
 * loading, file deletion and view-model setup. Obtaining the renderer runs getPreferredRenderer,
 * then createCreator, then loadModuleContext. The module context and the renderer are kept in
 * static fields, so only the first successful call pays for loading and later calls reuse the
 * result. Subclasses supply the abstract hooks declared at the end.
 */
package maps.init;

import com.google.android.gms.common.internal.Preconditions;
import a4.h_2;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;

import d4.v_2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.xmlpull.v1.XmlPullParser;


import v2.m_2;

import kotlin.reflect.KClass;

import app.ipc.i_2;

public abstract class MapsInitializer {
    public static Context appContext;
    /**
     * Cache shared by loadModuleContext and getPreferredRenderer; once set, the module variant
     * argument of later loads is ignored.
     */
    public static Context moduleContext;
    public static Boolean cachedFlag;
    /**
     * Cached renderer; a non-null value makes getPreferredRenderer return at once.
     */
    public static i_2 renderer;

    /**
     * Returns normally for concrete classes and throws UnsupportedOperationException for
     * interfaces or abstract classes, naming the class in the message; interfaces are checked
     * first because they also carry the abstract modifier.
     */
    public static void checkInstantiable(Class type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + type.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + type.getName());
        }
    }

    /**
     * The lower bound is tested first, so if min exceeds max the result is min; for example
     * clampFloat(5, 10, 2) returns 10.
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        }

        if (value > max) {
            return max;
        }

        return value;
    }

    /**
     * Same ordering as clampFloat: clampInt(15, 0, 10) returns 10, clampInt(-3, 0, 10) returns 0.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }

        if (value > max) {
            return max;
        }

        return value;
    }

    /**
     * The arguments reach ViewModelLazy in a different order from this signature: factoryProducer
     * goes second, associatedActivity third and altProducer last.
     */
    public static final ViewModelLazy createFragmentViewModel(Fragment ctx, KClass store, Function0 factoryProducer, Function0 altProducer, Function0 associatedActivity) {
        h_2.i(ctx, "<this>");
        return new ViewModelLazy(store, factoryProducer, associatedActivity, altProducer);
    }

    /**
     * Owners that offer no default factory get the empty extras singleton instead of null.
     */
    public static final CreationExtras getDefaultCreationExtras(ViewModelStoreOwner owner) {
        h_2.i(owner, "owner");
        return owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }

    /**
     * Walks a directory depth first and returns false if any child returns false, or if listFiles
     * gives null, such as for an unreadable directory. A plain file counts as success once delete
     * has been called.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) return false;

            boolean success = true;
            for (File child : files) {
                if (!deleteRecursively(child) || !success) success = false;
            }
            return success;
        } else {
            file.delete();
            return true;
        }
    }

    /**
     * Searches only the children's subtrees, in child order, and returns the first match, so the
     * root view's own id is never matched; a view that is not a ViewGroup gives null.
     */
    public static View findDescendantView(View item, int id) {
        if (!(item instanceof ViewGroup)) return null;

        ViewGroup vg = (ViewGroup) item;
        int len = ((ViewGroup) item).getChildCount();

        for (int i = 0; i < len; i++) {
            View result = vg.getChildAt(i).findViewById(id);
            if (result != null) return result;
        }
        return null;
    }

    /** The name the screens' view bindings call; the same lookup as findDescendantView. */
    public static View findChildViewById(View rootView, int id) {
        return findDescendantView(rootView, id);
    }


    /**
     * Returns a color in one of three ways: a literal color from the attribute, a complex color
     * inflated from the referenced resource, or, when the attribute is absent or inflation fails,
     * a default built with color 0.
     */
    public static b0.d_2 loadComplexColor(TypedArray array, XmlPullParser parser, Resources.Theme theme, String str, int index) {
        if (MapsInitializer.hasAndroidAttribute(parser, str)) {
            TypedValue value = new TypedValue();
            array.getValue(index, value);
            int type = value.type;
            // Plain color values (TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT)
            if (type >= 28 && type <= 31) {
                return new b0.d_2(value.data, 0, null, null);
            }
            b0.d_2 color = null;
            // A resource id of 0 from getResourceId means the value was not a reference; inflation
            // errors are logged rather than thrown.
            Resources resources = array.getResources();
            int resId = array.getResourceId(index, 0);
            try {
                color = b0.d_2.a(resources, resId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
            }
            if (color != null) {
                return color;
            }
        }
        return new b0.d_2(0, 0, null, null);
    }

    /**
     * Only attributes in the android namespace count; an attribute from the app namespace with the
     * same name gives false.
     */
    public static boolean hasAndroidAttribute(XmlPullParser parser, String attr) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attr) != null;
    }

    /**
     * Maps a single-bit flag to its bit position, for example 16 to 4 and 256 to 8; zero, combined
     * flags such as 3, and anything above 256 throw.
     */
    public static int bitToIndex(int type) {
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
        }
        throw new IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + type);
    }

    /**
     * Without a theme the attributes resolve against the plain resources, so theme attributes and
     * styles are not applied.
     */
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attrs, int[] attrsIds) {
        if (theme == null) {
            return resources.obtainAttributes(attrs, attrsIds);
        }
        return theme.obtainStyledAttributes(attrs, attrsIds, 0, 0);
    }

    /**
     * Reads one attribute from the platform activity animation style and returns -1 when it has no
     * resource; the array is recycled before returning.
     */
    public static int getActivityAnimationResId(Context context, int index) {
        TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{index});
        int resId = array.getResourceId(0, -1);
        array.recycle();
        return resId;
    }

    /**
     * Not synchronized: two threads that both see a null renderer can each build one, and the last
     * assignment wins.
     */
    public static i_2 getPreferredRenderer(Context context) throws GooglePlayServicesNotAvailableException {
        Preconditions.checkNotNull(context);
        Log.d("a", "preferredRenderer: " + null);
        if (renderer == null) {
            // Any non-zero status aborts before the renderer field is set, so the next call checks
            // again.
            int status = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context, 13400000);
            if (status != 0) {
                throw new GooglePlayServicesNotAvailableException(status);
            }
            renderer = createCreator(context, 0);
            int v;
            // Transaction 9 returns the renderer kind reported by the creator
            try {
                Parcel obtained = renderer.c(renderer.d(), 9);
                v = obtained.readInt();
                obtained.recycle();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // Kind 2 gets the module context sent through transaction 11. If its native library
            // fails to link, the module cache is cleared and the creator is rebuilt from the
            // legacy module (variant 1).
            if (v == 2) {
                try {
                    Context loaded = loadModuleContext(context, 0);
                    IObjectWrapper wrapped = ObjectWrapper.wrap(loaded);
                    Parcel data = renderer.d();
                    m_2.d(data, wrapped);
                    renderer.f(data, 11);
                } catch (UnsatisfiedLinkError e) {
                    Log.w("a", "Caught UnsatisfiedLinkError attempting to load the LATEST renderer's native library. Attempting to use the LEGACY renderer instead.");
                    moduleContext = null;
                    renderer = createCreator(context, 1);
                } catch (RemoteException exception) {
                    throw new RuntimeRemoteException(exception);
                }
            }
            // Transaction 6 passes the module resources and the client version
            try {
                // Variant 0 is passed here, but because moduleContext is cached, after a legacy
                // fallback this still returns the legacy context loaded by createCreator.
                Context loaded = loadModuleContext(context, 0);
                Resources resources = loaded.getResources();
                IObjectWrapper wrapped = ObjectWrapper.wrap(resources);
                Parcel data = renderer.d();
                m_2.d(data, wrapped);
                data.writeInt(18020000);
                renderer.f(data, 6);
            } catch (RemoteException re) {
                throw new RuntimeRemoteException(re);
            }
            return renderer;
        }
        return renderer;
    }

    /**
     * Variant 1 selects the legacy module and any other value selects the core module. If loading
     * fails it retries with maps_dynamite, and if that also fails it uses the Play services
     * package context, or null when that package is missing.
     */
    public static Context loadModuleContext(Context context, int n) {
        Context moduleContext = MapsInitializer.moduleContext;
        if (moduleContext == null) {
            String moduleName;
            if (n == 1) {
                moduleName = "com.google.android.gms.maps_legacy_dynamite";
            } else {
                moduleName = "com.google.android.gms.maps_core_dynamite";
            }
            try {
                context = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, moduleName).getModuleContext();
            } catch (Exception exception) {
                if (moduleName.equals("com.google.android.gms.maps_dynamite")) {
                    Log.e("a", "Failed to load maps module, use pre-Chimera", exception);
                    try {
                        context = context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                    } catch (PackageManager.NameNotFoundException e) {
                        context = null;
                    }
                    // A null result is stored too, but since the cache test is for null, the next
                    // call tries loading again.
                    MapsInitializer.moduleContext = context;
                    return context;
                }
                try {
                    Log.d("a", "Attempting to load maps_dynamite again.");
                    context = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.maps_dynamite").getModuleContext();
                } catch (Exception exception2) {
                    Log.e("a", "Failed to load maps module, use pre-Chimera", exception2);
                    try {
                        context = context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                    } catch (PackageManager.NameNotFoundException e) {
                        context = null;
                    }
                    MapsInitializer.moduleContext = context;
                    return context;
                }
            }
            MapsInitializer.moduleContext = context;
            return context;
        } else {
            return moduleContext;
        }
    }

    /**
     * Loads the creator class through the module's class loader and builds it with its no-argument
     * constructor. Failures to find or construct it become IllegalStateException.
     */
    public static i_2 createCreator(Context context, int n) {
        Log.i("a", "Making Creator dynamically");
        ClassLoader classLoader = loadModuleContext(context, n).getClassLoader();
        IBinder binder;
        try {
            Preconditions.checkNotNull(classLoader);
            Class moduleClass = classLoader.loadClass("com.google.android.gms.maps.internal.CreatorImpl");
            try {
                binder = (IBinder) moduleClass.newInstance();
            } catch (InstantiationException instantiationException) {
                throw new IllegalStateException("Unable to instantiate the dynamic class ".concat(moduleClass.getName()), instantiationException);
            } catch (IllegalAccessException illegalAccessException) {
                throw new IllegalStateException("Unable to call the default constructor of ".concat(moduleClass.getName()), illegalAccessException);
            }
        } catch(ClassNotFoundException classNotFoundException) {
            throw new IllegalStateException("Unable to find dynamic class com.google.android.gms.maps.internal.CreatorImpl", classNotFoundException);
        }
        if (binder == null) {
            return null;
        } else {
            // When the binder lives in this process, queryLocalInterface returns its own i_2 and
            // no wrapper is made; otherwise the binder is wrapped with the ICreator descriptor.
            IInterface localValue = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator");
            i_2 creator;
            if (localValue instanceof i_2) {
                creator = (i_2) localValue;
                return creator;
            } else {
                creator = new i_2((IBinder) binder, "com.google.android.gms.maps.internal.ICreator", 3);
                return creator;
            }
        }
    }

    /**
     * Abstract hooks with no body here; each subclass provides the behaviour.
     */
    public abstract List collectItems(String str, List list) throws SSLPeerUnverifiedException;

    public abstract void applyOffsets(float f, float f3, v_2 callback);

    public abstract Object createInstance(Class cls) throws IllegalAccessException, InvocationTargetException;

    public abstract void setMapType(int mapType);

    public abstract void setTypeface(Typeface font, boolean bold);

}
