package app.map;

import a4.h_2;
import app.collections2.m_2;
import app.collections2.p_2;
import z6.e_2;

/**
 * Supplies a log tag taken from the runtime class name.
 */
public final class LogTag {
    public static final e_2[] PROPERTIES;

    static {
        e_2[] properties = new e_2[1];
        m_2 reference = new m_2(LogTag.class);
        p_2.a.getClass();
        properties[0] = reference;
        PROPERTIES = properties;
    }

    public final String tagName() {
        h_2.i(PROPERTIES[0], "property");
        // The tag is always the simple class name, so it reads "LogTag" for this class.
        return getClass().getSimpleName();
    }
}
