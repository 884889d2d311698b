/*
 * Fetches XML text over HTTP or from a stream, parses it into a DOM document and reads single tag
 * values from its elements. Read failures come back as an empty string, not as an exception. Parse
 * failures surface as a DOMException, so a caller chaining getXmlFromUrl, getDomElement and
 * getValue has only that one exception to catch.
 */
package orbit.global;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLParser {

    // The body of a GET of the url, or "" when it can't be had.
    public String getXmlFromUrl(String url) {
        try {
            // HttpURLConnection throws IOException from getInputStream on an error status (400 and
            // above). That lands in the outer catch and returns "", the same as an unreachable
            // host.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                return getXmlFromInputStream(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return "";
        }
    }

    // The stream's text, or "" when it can't be read.
    public String getXmlFromInputStream(InputStream is) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the stream in 8 KB chunks until read returns -1. The bytes are decoded only
            // at the end, so a multi-byte UTF-8 character split across two chunks still decodes
            // correctly.
            for (int n; (n = is.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            is.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    // Text that doesn't parse ends in a DOMException, which the callers catch.
    public Document getDomElement(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            // Parser-configuration, SAX and I/O failures are all reported as SYNTAX_ERR. Only the
            // message is carried; the cause exception is not attached.
            throw new DOMException(DOMException.SYNTAX_ERR, e.getMessage());
        }
    }

    // The text of the item's first element of that tag, or "" when it has none.
    public String getValue(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        // getElementsByTagName searches all descendants in document order, not just direct
        // children, so a nested element with the same tag can be the match.
        if (nodes.getLength() == 0) {
            return "";
        }
        // getTextContent joins all text beneath that first match, including text inside any child
        // elements.
        return nodes.item(0).getTextContent();
    }
}
