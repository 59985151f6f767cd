/*
 * Resolves the url values of an atlas, relative ones against the folder of the carto document
 * the session was loaded from.
 */
package net.ixsavex.util.net;

import java.net.MalformedURLException;
import java.net.URL;

public class URLHandler {

    private URL baseURL;

    public URLHandler(URL baseURL) {
        this.baseURL = baseURL;
    }

    public URL toURL(String spec) throws MalformedURLException {
        return new URL(baseURL, spec);
    }

}
