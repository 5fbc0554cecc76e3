package com.google.android.material.datepicker;

import android.location.Location;
import android.view.View;

import app.util.BuildConfig;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * Click listeners; kind picks the action. 4: the map's my-location button (fab_mylocaton) moves
 * the camera to the cached location. Branch settings holds this class with its own kinds: the two
 * join by their cases.
 */
public final class m_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                GoogleMap map = (GoogleMap) target;
                Location location = BuildConfig.lastLocation;
                if (location != null) {
                    map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                }
                return;
            }
            default:
                throw new IllegalArgumentException("unknown kind " + kind);
        }
    }
}
