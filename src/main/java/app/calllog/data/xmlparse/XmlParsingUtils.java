/*
 * Holds one shared CallLogsXmlConverter, created once when the class initialises.
 */
package app.calllog.data.xmlparse;

public abstract class XmlParsingUtils {
    public static final CallLogsXmlConverter companion = new CallLogsXmlConverter();
}
