package app.calllogs;

import app.calllog.model.CallLogEntry;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Static helpers for narrowing call log lists; nothing here keeps state between calls.
 */
public abstract class CallLogFilters {

    /**
     * Returns a [MutableList] containing only those elements of the receiver
     * that potentially match the [phoneNumber] specified
     *
     * @param [listToFilterFrom] The unfiltered list of CallLogEntry objects
     * @param [phoneNumber] The number to match stuff in the list with
     * @param [matchStart] Weather or not to match from the start of the string
     * @param [matchEnd] Weather or not to match from the end of the string
     * @param [matchContains] Weather or not to match whether any part of the same exists within the string
     * @param [exactMatch] Whether this has to match exactly
     * @param [defaultsMask] Bit mask; every set bit resets the matching flag (1, 2, 4, 8 in flag order) to false
     * returns [MutableList] list of those matching call log entity objects
     */
    public static List filter( boolean matchStart, boolean matchEnd, boolean matchContains, boolean exactMatch, List listToFilterFrom, String phoneNumber, int defaultsMask ) {
        // Flags are reset before anything else, so a masked flag is false even when the caller
        // passed true. A mask of 15 clears all four.
        if ( ( defaultsMask & 1 ) != 0 ) {
            matchStart = false;
        }

        if ( ( defaultsMask & 2 ) != 0 ) {
            matchEnd = false;
        }

        if ( ( defaultsMask & 4 ) != 0 ) {
            matchContains = false;
        }

        if ( ( defaultsMask & 8 ) != 0 ) {
            exactMatch = false;
        }

        Intrinsics.checkNotNullParameter( listToFilterFrom, "listToFilterFrom" );

        Intrinsics.checkNotNullParameter( phoneNumber, "phoneNumber" );

        // The result is a new list and listToFilterFrom is left unchanged. An empty input gives an
        // empty result.
        List newList = new ArrayList();

        for ( Object element : listToFilterFrom ) {
            // Every element must be a CallLogEntry, otherwise this cast throws.
            CallLogEntry callLogEntry = (CallLogEntry) element;

            String searchableNumber = callLogEntry.phoneNumberSearchable;

            if ( searchableNumber == null || StringsKt.isBlank( searchableNumber ) ) {

                // no searchable number stored: build it from the digits of the phone number
                String rawNumber = callLogEntry.phoneNumber;

                Intrinsics.checkNotNullParameter( rawNumber, "content" );

                // Example: "+1 (555) 010-2000" becomes "15550102000". phoneNumber itself is not
                // stripped, so it should already be digits only to match entries built this way.
                String nonDigits = "[^0-9]";

                Intrinsics.checkNotNullParameter( nonDigits, "pattern" );

                Pattern pattern = Pattern.compile( nonDigits );

                Intrinsics.checkNotNullExpressionValue( pattern, "Pattern.compile(pattern)" );

                Intrinsics.checkNotNullParameter( pattern, "nativePattern" );

                Intrinsics.checkNotNullParameter( rawNumber, "input" );

                Intrinsics.checkNotNullParameter( "", "replacement" );

                String digits = pattern.matcher( rawNumber ).replaceAll( "" );

                Intrinsics.checkNotNullExpressionValue( digits, "nativePattern.matcher(in…).replaceAll(replacement)" );

                searchableNumber = digits.toLowerCase();

                Intrinsics.checkNotNullExpressionValue( searchableNumber, "(this as java.lang.String).toLowerCase()" );
            } else {
                searchableNumber = callLogEntry.phoneNumberSearchable;
            }

            // Only the first set flag among exactMatch, matchStart, matchEnd and matchContains
            // decides. With none set, no entry is added.
            if ( exactMatch ? Intrinsics.areEqual( searchableNumber, phoneNumber ) :
                    matchStart ? StringsKt.startsWith( searchableNumber, phoneNumber, false ) && !Intrinsics.areEqual( searchableNumber, phoneNumber ) :
                            matchEnd ? StringsKt.endsWith( searchableNumber, phoneNumber, false ) && !StringsKt.startsWith( searchableNumber, phoneNumber, false ) :
                                    matchContains && StringsKt.contains( searchableNumber, phoneNumber, false ) && !StringsKt.startsWith( searchableNumber, phoneNumber, false ) && !StringsKt.endsWith( searchableNumber, phoneNumber, false ) ) {
                newList.add( element );
            }
        }
        return newList;
    }
}
