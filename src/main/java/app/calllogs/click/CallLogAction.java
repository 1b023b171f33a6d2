package app.calllogs.click;

/**
 * Marker type with no members; click listeners cast it to the row binding.
 */
public interface CallLogAction {
}
