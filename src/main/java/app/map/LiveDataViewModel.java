package app.map;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.v0_2;

/**
 * Exposes mutableLiveData through liveData; both fields refer to the same instance.
 */
public final class LiveDataViewModel extends v0_2 {
    public final b0_2 liveData;
    public final b0_2 mutableLiveData = new b0_2();

    public LiveDataViewModel() {
        this.liveData = this.mutableLiveData;
    }
}
