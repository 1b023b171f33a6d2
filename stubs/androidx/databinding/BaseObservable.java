// Stand-in for androidx.databinding.BaseObservable of the data-binding runtime library (not served here):
// keeps property-change callbacks and notifies them, through the served CallbackRegistry.
package androidx.databinding;

public class BaseObservable implements Observable {
    private final CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks =
            new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender, int fieldId, Void unused) {
                    callback.onPropertyChanged(sender, fieldId);
                }
            });

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * There is no notifyChange() here; the library's BaseObservable has one, which notifies every
     * property with field id 0.
     */
    public void notifyPropertyChanged(int fieldId) {
        callbacks.notifyCallbacks(this, fieldId, null);
    }
}
