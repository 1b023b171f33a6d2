package app.base.entity;

/**
 * Base of the records the app backs up.
 */
public abstract class BaseEntity {
}
