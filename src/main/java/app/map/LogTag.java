/*
 * Supplies a log tag. getTag returns the runtime simple class name, which for this final class is
 * always "LogTag". The static property reference is only passed as an argument on each getTag
 * call.
 */
package app.map;

import a4.h_2;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LogTag {
    public static final KProperty[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(LogTag.class, "tag", "getTag()Ljava/lang/String;", 0);
        Reflection.property1(reference);
        properties[0] = reference;
        PROPERTIES = properties;
    }

    public final String getTag() {
        h_2.i(PROPERTIES[0], "property");
        return getClass().getSimpleName();
    }
}
