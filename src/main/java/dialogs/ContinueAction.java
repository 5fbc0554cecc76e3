package dialogs;

import functions.Action;

/** What a dialog's continue button runs. */
public interface ContinueAction extends Action {
}
