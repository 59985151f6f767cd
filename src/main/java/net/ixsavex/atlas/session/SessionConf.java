/*
 * Configuration shared by the sessions of one SessionSource. It holds no option yet: the atlas
 * itself carries the working languages.
 */
package net.ixsavex.atlas.session;

public class SessionConf {

    public SessionConf() {
    }

}
