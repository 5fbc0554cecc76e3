package app.map;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Exposes mutableLiveData through liveData; both fields refer to the same instance.
 */
public final class LiveDataViewModel extends ViewModel {
    public final MutableLiveData liveData;
    public final MutableLiveData mutableLiveData = new MutableLiveData();
    /** The same data under the name MapFragment reads: true once the device's location is known. */
    public final MutableLiveData<Boolean> locationData = mutableLiveData;

    public LiveDataViewModel() {
        this.liveData = this.mutableLiveData;
    }
}
