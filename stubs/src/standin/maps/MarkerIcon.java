// Part of the stand-in Google Maps renderer (see StandInMaps): what BitmapDescriptorFactory made
// (kind and source), turned into a Bitmap with the map's context when the renderer needs one.
package standin.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.model.BitmapDescriptor;

import java.io.IOException;
import java.io.InputStream;

public final class MarkerIcon {
    /** defaultMarker, hue, asset, bitmap, file, path, pin or resource. */
    public final String kind;
    /** The hue, asset/file name, path, Bitmap, PinConfig or resource id given to the factory. */
    public final Object source;

    MarkerIcon(String kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    /** The delegate behind BitmapDescriptorFactory (IBitmapDescriptorFactoryDelegate). */
    public static zzi factory() {
        return StandInMaps.delegate(zzi.class, (n, a) -> {
            String kind;
            switch (n) {
                case "zzd": kind = "defaultMarker"; break;
                case "zze": kind = "hue"; break;
                case "zzf": kind = "asset"; break;
                case "zzg": kind = "bitmap"; break;
                case "zzh": kind = "file"; break;
                case "zzi": kind = "path"; break;
                case "zzj": kind = "pin"; break;
                case "zzk": kind = "resource"; break;
                default: return StandInMaps.UNKNOWN;
            }
            return ObjectWrapper.wrap(new MarkerIcon(kind, a.length > 0 ? a[0] : null));
        });
    }

    static MarkerIcon of(BitmapDescriptor d) {
        return d == null ? new MarkerIcon("defaultMarker", null) : of(d.zza());
    }

    static MarkerIcon of(Object wrapper) {
        return wrapper == null ? new MarkerIcon("defaultMarker", null) : (MarkerIcon) ObjectWrapper.unwrap((IObjectWrapper) wrapper);
    }

    /** The icon's picture, read the way the renderer would read it. */
    public Bitmap bitmap(Context context) {
        try {
            switch (kind) {
                case "bitmap": return (Bitmap) source;
                case "resource": return draw(context.getDrawable((int) source));
                case "path": return BitmapFactory.decodeFile((String) source);
                case "asset": try (InputStream in = context.getAssets().open((String) source)) { return BitmapFactory.decodeStream(in); }
                case "file": try (InputStream in = context.openFileInput((String) source)) { return BitmapFactory.decodeStream(in); }
                default: return pin(context, kind.equals("hue") ? (float) source : 0f);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("marker icon " + kind + " " + source + " cannot be read", e);
        }
    }

    private static Bitmap draw(Drawable d) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        return b;
    }

    /** The default marker: a dot of the given hue. */
    private static Bitmap pin(Context context, float hue) {
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.HSVToColor(new float[] {hue, 1f, 1f}));
        new Canvas(b).drawCircle(size / 2f, size / 2f, size / 2f, p);
        return b;
    }
}
