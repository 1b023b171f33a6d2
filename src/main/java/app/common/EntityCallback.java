package app.common;

/**
 * Receives the outcome for entities of type T (the third argument of CloudClientAdapter).
 */
public interface EntityCallback<T> {
}
