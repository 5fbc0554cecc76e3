/*
 * Stores header names and values as alternating entries in one list. Even indexes hold names and
 * odd indexes hold values. `set` replaces every existing entry whose name matches, ignoring case,
 * with one entry appended at the end.
 */
package app.viewmodel;

import g7.t_2;

import java.util.ArrayList;

public final class HeaderList {
    /**
     * Starts with room for ten pairs; the even/odd pairing must hold for `removeAll` to step
     * correctly.
     */
    public final ArrayList pairs = new ArrayList(20);

    public final void add(String str, String str2) {
        ArrayList arrayList = this.pairs;
        arrayList.add(str);
        // Only the value is trimmed, and a null value throws here; names are kept as given.
        arrayList.add(str2.trim());
    }

    public final void removeAll(String name) {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.pairs;
            if (i < arrayList.size()) {
                if (name.equalsIgnoreCase((String) arrayList.get(i))) {
                    arrayList.remove(i);
                    arrayList.remove(i);
                    // Subtracting 2 and then adding 2 keeps `i` at the same index, which now holds
                    // the next pair. For example, `[A,1,b,2,a,3]` with `"a"` first drops `A,1`,
                    // then rechecks index 0 (`b`), then drops `a,3`, leaving `[b,2]`.
                    i -= 2;
                }
                i += 2;
            } else {
                return;
            }
        }
    }

    public final void set(String str, String str2) {
        t_2.a(str);
        t_2.b(str2, str);
        // Removing first and then adding means repeated calls never leave duplicates for that
        // name.
        removeAll(str);
        add(str, str2);
    }
}
