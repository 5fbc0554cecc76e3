package app.map;

import kotlin.jvm.internal.Intrinsics;
import app.collections2.m_2;
import app.collections2.p_2;
import z6.KProperty;

/**
 * Supplies a log tag taken from the runtime class name.
 */
public final class LogTag {
    public static final KProperty[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[1];
        m_2 reference = new m_2(LogTag.class);
        p_2.a.getClass();
        properties[0] = reference;
        PROPERTIES = properties;
    }

    public final String getTag() {
        Intrinsics.checkNotNullParameter(PROPERTIES[0], "property");
        // The tag is always the simple class name, so it reads "LogTag" for this class.
        return getClass().getSimpleName();
    }
}
