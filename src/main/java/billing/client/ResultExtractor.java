/*
 * Supplies one shared, stateless Function that casts its input to s2_2 and returns its b() result.
 */
package billing.client;

import com.google.android.gms.internal.play_billing.s2_2;

import java.util.function.Function;

public final class ResultExtractor implements Function {
    public static final ResultExtractor INSTANCE = new ResultExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((s2_2) obj).b();
    }
}
