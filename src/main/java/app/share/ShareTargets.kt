/*
 * The set is empty, so no package is named for exclusion.
 */
package app.share

/** Packages whose activities are left out of the backup file's share chooser. */
object ShareTargets {
    val packageNames: Set<String> = setOf()
}
