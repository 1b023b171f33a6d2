package app.core.ui

/**
 * Why a permission is asked for, handed to the rationale getters of a permission screen.
 */
class PermissionRationale
