/*
 * Abstract ConstraintLayout base implementing w_2 that passes null for both superclass constructor
 * arguments.
 */
package ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import k0.w_2;

public abstract class BaseConstraintLayout extends ConstraintLayout implements w_2 {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseConstraintLayout() {
        super(null, null);
    }
}
