package stacktrace;

import java.lang.reflect.Method;

/**
 * The three reflective methods that give a class's module name; all null where modules are absent.
 */
public final class StackTraceHolder {
    public final Method getModuleMethod;
    public final Method getDescriptorMethod;
    public final Method nameMethod;

    /**
     * Stored as given; nothing here checks that the three are all set or all null.
     */
    public StackTraceHolder(Method getModuleMethod, Method getDescriptorMethod, Method nameMethod) {
        this.getModuleMethod = getModuleMethod;
        this.getDescriptorMethod = getDescriptorMethod;
        this.nameMethod = nameMethod;
    }
}
