package app.calllog.data.xmlparse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class XmlParsingUtils {
    /**
     * Shared converter instance reached through this class.
     */
    public static final CallLogsXmlConverter companion = new CallLogsXmlConverter((DefaultConstructorMarker) null);
}
