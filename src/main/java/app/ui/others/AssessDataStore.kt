/*
 * Keeps one private string, persisted through PrefsDelegate under the key assess_data.
 */
package app.ui.others

import app.util.PrefsDelegate

object AssessDataStore {
    private var assessDataStr by PrefsDelegate.create<String>(key = "assess_data")
}
