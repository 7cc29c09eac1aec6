/*
 * Finds the registrable part of a host name using a public suffix list that SuffixListReader loads
 * once. get converts the host to Unicode and splits it into labels. It then triggers the one-time
 * load or waits for it, and searches the rule bytes for an exact rule, a wildcard rule and an
 * exception. The longest matching rule decides how many leading labels are dropped, and null means
 * the host is itself a suffix.
 */
package publicsuffix

import bytesearch.binarySearch
import logging.TaskLogger
import okio.ByteString.Companion.encodeUtf8
import suffixlist.SuffixListReader
import java.io.IOException
import java.io.InterruptedIOException
import java.net.IDN

internal class PublicSuffixDatabase(val reader: SuffixListReader) {

    companion object {
        val WILDCARD_BYTES = "*".encodeUtf8()

        val WILDCARD_LABELS: List<String> = listOf("*")

        val INSTANCE: PublicSuffixDatabase = PublicSuffixDatabase(SuffixListReader(6))

        /**
         * A trailing dot yields an empty last label that is dropped, so "a.com." becomes ["a",
         * "com"].
         */
        fun splitDomain(s: String): List<String> {
            val labels = s.split('.')
            return if (labels.last() == "") labels.dropLast(1) else labels
        }
    }

    /**
     * The first caller reads the list, retrying after interrupts and restoring the
     * interrupt flag afterwards; every other caller waits until the read is done.
     */
    private fun ensureLoaded() {
        // Reading the flag first lets later callers skip the atomic write; only the caller that
        // flips it from false to true reads the list.
        if (!reader.listRead.get() && reader.listRead.compareAndSet(false, true)) {
            var reallyInterrupted = false
            try {
                while (true) {
                    try {
                        reader.readList()
                        break
                    } catch (e: InterruptedIOException) {
                        // Clears the interrupt flag so the retried read can proceed; the flag is
                        // set again in finally.
                        Thread.interrupted()
                        reallyInterrupted = true
                    } catch (e: IOException) {
                        TaskLogger.instance.log(
                            "Failed to read public suffix list",
                            5,
                            e,
                        )
                        break
                    }
                }
            } finally {
                if (reallyInterrupted) {
                    Thread.currentThread().interrupt()
                }
            }
            return
        }

        try {
            // Other callers block here, and an interrupt ends the wait early but sets the flag
            // again.
            reader.readCompleteLatch.await()
        } catch (ignored: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }

    operator fun get(domain: String): String? {
        val unicodeDomain = IDN.toUnicode(domain)
        val domainLabels = splitDomain(unicodeDomain)

        var rule: List<String> = emptyList()

        ensureLoaded()

        val labels = Array(domainLabels.size) { domainLabels[it].encodeUtf8() }

        val rulesTrie = reader.bytes ?: error("Unable to load ${reader.resourceName} resource.")
        var indexOfMatch: String? = null
        var indexOfIncludedWildcard: String? = null
        var indexOfExcludedWildcard: String? = null
        for (i in labels.indices) {
            // The loop stops at the first hit, so the search starting at label 0 (the whole host)
            // is tried first.
            indexOfMatch = rulesTrie.binarySearch(labels, i)
            if (indexOfMatch != null) {
                break
            }
        }

        if (labels.size > 1) {
            // The copy keeps labels unchanged for the exception search. Each pass turns one more
            // leading label into "*" and keeps it, because the copy is never reset.
            val labelsWithWildcard = labels.clone()
            for (labelIndex in 0 until labelsWithWildcard.size - 1) {
                labelsWithWildcard[labelIndex] = WILDCARD_BYTES
                indexOfIncludedWildcard = rulesTrie.binarySearch(labelsWithWildcard, labelIndex)
                if (indexOfIncludedWildcard != null) {
                    break
                }
            }
        }

        // Exceptions are only looked up after a wildcard rule has matched.
        if (indexOfIncludedWildcard != null) {
            for (labelIndex in 0 until labels.size - 1) {
                indexOfExcludedWildcard = reader.exceptionBytes.binarySearch(labels, labelIndex)
                if (indexOfExcludedWildcard != null) {
                    break
                }
            }
        }

        if (indexOfExcludedWildcard != null) {
            // The "!" prefix on the first label marks an exception rule for the checks below.
            rule = ("!" + indexOfExcludedWildcard).split('.')
        } else if (indexOfMatch != null || indexOfIncludedWildcard != null) {
            val ruleLabels = if (indexOfMatch != null) {
                indexOfMatch.split('.')
            } else {
                rule
            }
            val wildcardRuleLabels = if (indexOfIncludedWildcard != null) {
                indexOfIncludedWildcard.split('.')
            } else {
                rule
            }
            // The rule with more labels wins, and a tie takes the wildcard result. For example, an
            // exact rule of 1 label loses to a wildcard rule of 2.
            rule = if (ruleLabels.size > wildcardRuleLabels.size) {
                ruleLabels
            } else {
                wildcardRuleLabels
            }
        } else {
            // With no match, the default "*" treats the last label alone as the suffix.
            rule = WILDCARD_LABELS
        }

        // A host with as many labels as a non-exception rule is a suffix itself, so there is
        // nothing registrable.
        if (domainLabels.size == rule.size && rule[0][0] != '!') {
            return null
        }

        val firstLabelOffset: Int
        // With rule ["com"], "a.b.com" gives an offset of 3 - 2 = 1, which keeps "b.com". An
        // exception rule keeps exactly rule.size labels.
        if (rule[0][0] == '!') {
            firstLabelOffset = domainLabels.size - rule.size
        } else {
            firstLabelOffset = domainLabels.size - (rule.size + 1)
        }

        // Splits the caller's original domain rather than the Unicode form, so the result keeps
        // the input's encoding.
        return splitDomain(domain).drop(firstLabelOffset).joinToString(".")
    }
}
