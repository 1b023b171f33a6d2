/*
 * Holds one shared Anko RowParser that returns a row's first column cast to Number; a column of
 * another type throws ClassCastException.
 */
package unnamed;

import org.jetbrains.anko.db.RowParser;

/**
 * Row parsers for queries that select a single value.
 */
public final class ScalarParsers {
    /**
     * Reads the first column of a row as a number, such as the result of count(*).
     */
    public static final RowParser numberParser = columns -> (Number) columns[0];

    private ScalarParsers() {
    }
}
