package com.google.android.gms.internal.play_billing;

/**
 * Builder of an o2_2: c() gives b a copy of its own before each change once a() has handed b out.
 */
public final class j0_2 {
    public Object b;
    private boolean built;

    public j0_2(o2_2 info) {
        this.b = info;
    }

    public final void c() {
        if (built) {
            // Copies only the two fields o2_2 has, so a field added there must be copied here too.
            o2_2 source = (o2_2) b;
            o2_2 copy = new o2_2();
            copy.version = source.version;
            copy.packageName = source.packageName;
            b = copy;
            built = false;
        }
    }

    public final Object a() {
        built = true;
        return b;
    }
}
