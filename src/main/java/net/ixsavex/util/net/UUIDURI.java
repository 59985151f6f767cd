/*
 * A URI made of a scheme and id parts: "scheme:part1/part2". It is absolute when the parts are
 * preceded by "//" and the identifier of another atlas, as in "scheme://uuid/part1".
 */
package net.ixsavex.util.net;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public final class UUIDURI {

    private String scheme;
    private String uuid;
    private String[] idParts;

    private UUIDURI(String scheme, String uuid, String[] idParts) {
        this.scheme = scheme;
        this.uuid = uuid;
        this.idParts = idParts;
    }

    /**
     * The scheme is made of lowercase letters; each id part must be non-empty.
     */
    public static UUIDURI parse(String uri) throws ParseException {
        int idx = uri.indexOf(':');
        if (idx < 1) {
            throw new ParseException(uri, 0);
        }
        String scheme = uri.substring(0, idx);
        if (!scheme.matches("[a-z]+")) {
            throw new ParseException(uri, 0);
        }
        String rest = uri.substring(idx + 1);
        String uuid = null;
        if (rest.startsWith("//")) {
            int slash = rest.indexOf('/', 2);
            if (slash < 3) {
                throw new ParseException(uri, idx + 1);
            }
            uuid = rest.substring(2, slash);
            rest = rest.substring(slash + 1);
        }
        List<String> partList = new ArrayList<String>();
        for (String part : rest.split("/", -1)) {
            if (part.length() == 0) {
                throw new ParseException(uri, idx + 1);
            }
            partList.add(part);
        }
        return new UUIDURI(scheme, uuid, partList.toArray(new String[partList.size()]));
    }

    public static String toString(String scheme, String... idParts) {
        return scheme + ":" + String.join("/", idParts);
    }

    public String getScheme() {
        return scheme;
    }

    public int getIdPartCount() {
        return idParts.length;
    }

    public String getIdPart(int index) {
        return idParts[index];
    }

    public boolean isAbsolute() {
        return (uuid != null);
    }

}
