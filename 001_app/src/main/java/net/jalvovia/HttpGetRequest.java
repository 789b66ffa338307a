/*
 * Performs one HTTPS GET request. The constructor stores the base URL and query parameters, and
 * addHeader collects request headers. execute URL-encodes the parameter values onto the URL and
 * opens an HttpsURLConnection with 10-second timeouts. It then sends the headers, reads the whole
 * body as UTF-8, and returns it with the status code in an HttpResponse. The stream and connection
 * are released in a finally block whether the call succeeds or throws.
 */
package net.jalvovia;

import app.logging.AppLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {

    private final String url;
    private final Map params;
    private final Map headers;

    /**
     * @param url base URL of the GET request
     * @param params key/value pairs appended to the URL as query parameters
     */
    public HttpGetRequest(final String url , final Map params){
        this.url = url;
        this.params = params;
        headers= new HashMap();
    }

    /**
     * Joins the entries as key=value pairs separated by &, in the map's iteration order. Only the
     * values are URL-encoded as UTF-8, while keys are appended raw, and a null value gives an
     * empty value. Values must be Strings or null because of the cast. An empty map gives an empty
     * string; for example {q: "a b"} gives q=a+b.
     */
    private String encodeParams(Map values) throws UnsupportedEncodingException {
        StringBuilder paramBuilder = new StringBuilder();
        Iterator i = values.entrySet().iterator();
        if (!i.hasNext()) {
            return "";
        }
        Map.Entry entry = (Map.Entry) i.next();
        paramBuilder.append(entry.getKey());
        paramBuilder.append("=");
        paramBuilder.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        while (i.hasNext()){
            Map.Entry nextEntry = (Map.Entry) i.next();
            paramBuilder.append("&");
            paramBuilder.append(nextEntry.getKey());
            paramBuilder.append("=");
            paramBuilder.append(nextEntry.getValue() != null ? URLEncoder.encode((String) nextEntry.getValue(), "UTF-8") : "");
        }

        return paramBuilder.toString();
    }

    private String appendQuery(String apiUrl , Map params) throws UnsupportedEncodingException {
        String encodedParams = encodeParams(params);
        if(encodedParams.isEmpty())
            return apiUrl;

        if(apiUrl.contains("?")){
            if(apiUrl.endsWith("&")){
                return apiUrl+encodedParams;
            }
            return apiUrl + "&" + encodedParams;
        }
        return apiUrl + "?" + encodedParams;
    }

    private String readStream(InputStream stream) throws IOException {
        Reader reader = null;
        reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        char[] rawBuffer = new char[8192];
// read method in Reader fills rawBuffer with characters and returns number of characters that have been read
        int readSize;
        StringBuilder bodyBuilder = new StringBuilder();
        while ((readSize = reader.read(rawBuffer)) != -1) {
// Since it is not guaranteed that read method fills the entire buffer, get the buffer partially to String. The
// second parameter shows the starting offset to get in buffer.
            bodyBuilder.append(rawBuffer, 0, readSize);
        }

        return bodyBuilder.toString();
    }

    public HttpResponse execute() throws IOException {

        HttpsURLConnection connection = null;
        InputStream stream = null;
        String receivedContent = null;
        int responseCode;
        try {
            final String requestUrl = appendQuery(url, params);

            AppLogger.getLogger().i("GET Request URL: "+ requestUrl);
            // The cast means the URL must use the https scheme; any other scheme makes the cast
            // throw a ClassCastException.
            connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            // Timeouts are in milliseconds, so connecting and each read wait at most 10 seconds.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            // Headers have to be added before connect, and the casts expect the String keys and
            // values that addHeader stores.
            for (Iterator it = headers.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry headerMapValue = (Map.Entry) it.next();
                connection.addRequestProperty((String) headerMapValue.getKey(), (String) headerMapValue.getValue());
            }

            connection.connect();


            // For error status codes HttpURLConnection's getInputStream throws an IOException, so
            // execute propagates that instead of returning a response with an error code.
            final int response = connection.getResponseCode();
            responseCode = response;
            stream = connection.getInputStream();
            // If no stream is returned, the body stays null in the HttpResponse.
            if (stream != null)
                receivedContent = readStream(stream);
            return new HttpResponse(responseCode, receivedContent);
        } finally {
            if(stream != null){
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }




    /**
     * Returns this so headers can be chained before execute; adding the same key again replaces
     * its earlier value.
     */
    public HttpGetRequest addHeader(String key, String value) {
        headers.put(key,value);
        return this;
    }
}
