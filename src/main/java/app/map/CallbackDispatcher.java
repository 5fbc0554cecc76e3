/*
 * Adapts a Kotlin one-argument function to a Play services OnSuccessListener, so the result of a
 * completed Task, such as an App Check token, goes straight to that function. QuakeService pairs
 * each App Check token task with one dispatcher: kind 3 wraps the register action and kind 0 wraps
 * the set-filter action. Both are attached on the main-thread executor.
 */
package app.map;

import kotlin.jvm.functions.Function1;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.reflect.KProperty;
import org.syberel.terremoto.MainActivity;

public final class CallbackDispatcher implements OnSuccessListener {
    public final int kind;
    public final Function1 callback;

    public CallbackDispatcher(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Every branch, including default, passes the result unchanged to the same callback and
        // returns; kind only picks which branch runs.
        switch (kind) {
            case 0:
                {
                    callback.invoke(result);
                    return;
                }
            case 1:
                {
                    callback.invoke(result);
                    return;
                }
            case 2:
                {
                    callback.invoke(result);
                    return;
                }
            case 3:
                {
                    callback.invoke(result);
                    return;
                }
            case 4:
                {
                    KProperty[] properties = MainActivity.$$delegatedProperties;
                    callback.invoke(result);
                    return;
                }
            case 5:
                {
                    callback.invoke(result);
                    return;
                }
            default:
                {
                    callback.invoke(result);
                    return;
                }
        }
    }
}
