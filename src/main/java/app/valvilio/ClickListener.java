package app.valvilio;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A row's click listener: hands the row's item to onClick. kind 1: place search results.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 onClick;
    public final Object item;

    public ClickListener(int kind, Function1 onClick, Object item) {
        this.kind = kind;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // kind is never read here. Every kind hands item to onClick unchanged, so a null item
        // reaches onClick as null.
        onClick.invoke(item);
    }
}
