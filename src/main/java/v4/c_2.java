package v4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifier of one of the shared executors ExecutorFactory looks up.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface c_2 {
}
