package app.core;

import app.common.EntityCallback;

/**
 * Listener of a restore screen, handed to CloudClientAdapter as its entity callback.
 */
public interface RestoreListener<T> extends EntityCallback<T> {
}
