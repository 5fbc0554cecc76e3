// Stand-in for the maps renderer's entry point inside Google Play services (not on this machine).
// play-services-maps 19.0.0 loads this class by name from the Play services context once
// standin.maps.StandInMaps.install() has made Play services present; it answers the ICreator calls.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import standin.maps.MapCamera;
import standin.maps.MapMarker;
import standin.maps.StandInMap;

public final class CreatorImpl extends Binder implements zzf {
    public CreatorImpl() {
        attachInterface(this, "com.google.android.gms.maps.internal.ICreator");
    }

    @Override public IBinder asBinder() { return this; }

    /** Renderer type: 1 is the legacy renderer (no native library to load). */
    @Override public int zzd() { return 1; }

    @Override public ICameraUpdateFactoryDelegate zze() { return MapCamera.factory(); }

    @Override public IMapFragmentDelegate zzf(IObjectWrapper activity) {
        throw new UnsupportedOperationException("stand-in maps renderer: MapFragment (use MapView)");
    }

    /**
     * The options are dropped, so a MapView's initial camera, map type and UI settings from
     * GoogleMapOptions do not apply here.
     */
    @Override public IMapViewDelegate zzg(IObjectWrapper context, GoogleMapOptions options) {
        return new StandInMap((Context) ObjectWrapper.unwrap(context)).viewDelegate();
    }

    @Override public IStreetViewPanoramaFragmentDelegate zzh(IObjectWrapper activity) {
        throw new UnsupportedOperationException("stand-in maps renderer: Street View");
    }

    @Override public IStreetViewPanoramaViewDelegate zzi(IObjectWrapper context, StreetViewPanoramaOptions options) {
        throw new UnsupportedOperationException("stand-in maps renderer: Street View");
    }

    @Override public com.google.android.gms.internal.maps.zzi zzj() { return MapMarker.icons(); }

    /** Module resources and client version: nothing to set up. */
    @Override public void zzk(IObjectWrapper resources, int clientVersion) {}

    @Override public void zzl(IObjectWrapper context, int clientVersion) {}

    @Override public void zzm(IObjectWrapper moduleContext) {}
}
