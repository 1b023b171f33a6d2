/*
 * Checks CallLogFilters.filter on seven numbers searched for "555". The flags pick disjoint kinds
 * of match, tried in this order: exact, then prefix, then suffix, then inside only. The mask bits
 * 1, 2, 4 and 8 switch off start, end, contains and exact.
 */
package app.calllogs

import app.calllog.model.CallLogEntry
import org.junit.Assert.assertEquals
import org.junit.Test

class CallLogFiltersTest {
    // "(555) 0" has no searchable form stored: the filter matches its digits
    private val calls = listOf("555", "5550", "0555", "05550", "777", "5551555").map { CallLogEntry.create("1", null, null, it, "", "1", "0", "0") } +
        CallLogEntry("2", "(555) 0", "", "1", "0", "0", null, null, null)

    /**
     * The search text is always "555". Results are cast back to CallLogEntry and compared by phone
     * number only.
     */
    private fun filter(start: Boolean, end: Boolean, contains: Boolean, exact: Boolean, mask: Int = 0) =
        CallLogFilters.filter(start, end, contains, exact, calls, "555", mask).map { (it as CallLogEntry).phoneNumber }

    @Test
    fun eachFlagMatchesOnlyItsOwnKind() = assertEquals(
        listOf(listOf("555"), listOf("5550", "5551555", "(555) 0"), listOf("0555"), listOf("05550"), emptyList()),
        listOf(filter(false, false, false, true), filter(true, false, false, false), filter(false, true, false, false),
            filter(false, false, true, false), filter(false, false, false, false)))

    /**
     * With every flag set only the exact match wins. Mask 1 or 8 clears start and exact, so end
     * decides and only "0555" comes back.
     */
    @Test
    fun firstSetFlagDecidesAndMaskClearsFlags() = assertEquals(
        listOf(listOf("555"), listOf("0555"), listOf("5550", "5551555", "(555) 0"), listOf("0555"), listOf("05550"), emptyList()),
        listOf(filter(true, true, true, true), filter(false, true, true, false), filter(true, true, true, true, 8),
            filter(true, true, true, true, 1 or 8), filter(true, true, true, true, 1 or 2 or 8), filter(true, true, true, true, 15)))
}
