/*
 * Mutable holder that is filled field by field during parsing. Every field is a String and stays
 * null until it is read.
 */
package app.calllog.model;

/**
 * The fields of one call log read so far from a backup file, before it becomes a CallLogEntry.
 */
public final class CallLogDraft {
    public String id;
    public String isRead;
    public String contactName;
    public String phoneNumber;
    public String callType;
    public String timestamp;
    public String duration;
}
