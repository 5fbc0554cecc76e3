package location;

import h2.k_2;

/**
 * Owner of a listener holder: gives it out, swaps it, and releases its registration.
 */
public interface HolderOwner {
    k_2 getHolder();

    void release();

    void replaceHolder(k_2 newHolder);
}
