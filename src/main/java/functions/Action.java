package functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An action without arguments (a Kotlin () -> Unit). */
public interface Action extends Function0<Unit> {
}
