package app.backup;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import java.util.logging.Logger;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public abstract class BaseDestroyableFragment<E> extends BaseFragment {
    // What the screens read, set by each screen from the application component.
    public ViewModelProvider.Factory viewModelFactory;
    public SharedPreferences preferences;
    public Logger logger;
    public Long clock;
    // Work runs on dispatcher, its results come back on scheduler (the main thread).
    public CoroutineDispatcher dispatcher = Dispatchers.getIO();
    public CoroutineDispatcher scheduler = Dispatchers.getMain();
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @Override
    public void onDestroyCleanup() {
        // Work started for the view that is going away is cancelled.
        JobKt.cancelChildren(scope.getCoroutineContext(), null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleanup runs only after the superclass has torn down the view.
        onDestroyCleanup();
    }
}
