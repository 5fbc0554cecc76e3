package i;

import e5.u_2;

/**
 * Component container: f gives the instance registered under a qualified type.
 */
public interface d4_2 {
    /**
     * Lookup is by qualifier and type together, as u_2.equals compares both.
     */
    Object f(u_2 qualified);
}
