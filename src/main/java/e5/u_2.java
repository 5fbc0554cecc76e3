package e5;

/**
 * A type qualified by an annotation class; two are equal when both classes are.
 */
public final class u_2 {
    public final Class qualifier;
    public final Class type;

    public u_2(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof u_2)) {
            return false;
        }
        u_2 that = (u_2) other;
        return qualifier.equals(that.qualifier) && type.equals(that.type);
    }

    @Override
    public int hashCode() {
        // Neither field may be null, since equals and hashCode call them unchecked. Hash is
        // qualifier hash × 31 + type hash, e.g. 2 × 31 + 5 = 67.
        return qualifier.hashCode() * 31 + type.hashCode();
    }
}
