/*
 * Creates ViewModels from a map of injected Providers keyed by class. An exact key match is tried
 * first; otherwise the first entry whose class is a subtype of the requested one is used. A
 * missing entry fails with IllegalArgumentException, and provider errors are rethrown wrapped.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class MapViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Try exact match first
        var creator = creators[modelClass]
        if (creator == null) {
            // Fallback to compatible type match
            creator = creators.entries.firstOrNull {
                modelClass.isAssignableFrom(it.key)
            }?.value
        }

        if (creator == null) {
            throw IllegalArgumentException("Unknown ViewModel class $modelClass")
        }

        try {
            // The cast is unchecked, so a provider that returns the wrong type fails later, at the
            // caller.
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
