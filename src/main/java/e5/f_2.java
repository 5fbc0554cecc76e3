package e5;

import i.d4_2;

/**
 * Creates a component instance from the container holding its dependencies.
 */
public interface f_2 {
    /**
     * Dependencies come from the container, not as arguments, so the factory fetches each one
     * itself.
     */
    Object a(d4_2 container);
}
