// Stand-in for the Google Places SDK (see Places): one suggestion, a place of the stand-in server.
package com.google.android.libraries.places.api.model;

import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId, name, address;

    public AutocompletePrediction(String placeId, String name, String address) {
        this.placeId = placeId;
        this.name = name;
        this.address = address;
    }

    public String getPlaceId() {
        return placeId;
    }

    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return name;
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        return address;
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return name + ", " + address;
    }
}
