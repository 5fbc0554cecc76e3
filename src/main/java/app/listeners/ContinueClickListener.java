/*
 * Runs a stored continue action when a dialog button is pressed; the dialog and the button index
 * are ignored, so every button this listener is attached to continues.
 */
package app.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import dialogs.ContinueAction;

import functions.Action;

import org.syberel.terremoto.MainActivity;

import kotlin.reflect.KProperty;

public final class ContinueClickListener implements DialogInterface.OnClickListener {
   public final Action onContinue;

   public ContinueClickListener(ContinueAction onContinue) {
      this.onContinue = onContinue;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
      Action onContinue = this.onContinue;
      // A null action fails here with NullPointerException instead of at invoke.
      Intrinsics.checkNotNullParameter(onContinue, "$onContinue");
      onContinue.invoke();
   }
}
