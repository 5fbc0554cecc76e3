package b0;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.ComplexColorCompat;

/**
 * androidx ComplexColorCompat under its compiled name (that class cannot be built from outside its
 * package): a plain color, or a color state list or gradient shader read from a color resource.
 */
public final class d_2 {
    public final int color;
    public final Shader shader;
    public final ColorStateList colorStateList;

    /** The second int is the value the compiled code passes (always 0); nothing reads it. */
    public d_2(int color, int unused, Shader shader, ColorStateList colorStateList) {
        this.color = color;
        this.shader = shader;
        this.colorStateList = colorStateList;
    }

    /** inflate: a <selector> resource gives a state list, a <gradient> a shader. */
    public static d_2 a(Resources resources, int resId, Resources.Theme theme) {
        ComplexColorCompat complex = ComplexColorCompat.inflate(resources, resId, theme);
        // A resource that cannot be read as a color gives null to the caller, not a default color.
        if (complex == null) {
            return null;
        }
        // The resource is parsed a second time for the state list. colorStateList stays null for
        // plain and gradient colors.
        ColorStateList states = complex.isStateful() ? ColorStateListInflaterCompat.inflate(resources, resId, theme) : null;
        return new d_2(complex.getColor(), 0, complex.getShader(), states);
    }
}
