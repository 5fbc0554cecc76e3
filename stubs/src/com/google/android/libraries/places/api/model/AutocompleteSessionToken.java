// Stand-in for Google Places' AutocompleteSessionToken: the app's token for one search session (the stand-in keeps no sessions).
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
