/*
 * Keys of the user settings that DesmodoConf keeps in the user's home.
 */
package fr.belradex.desmodo.conf;

public interface DesmodoConfKeys {

    public final static String XMLEXPORT_TYPE_KEY = "user.xmlexport.type";
    public final static String XMLEXPORT_XSLT_KEY_KEY = "user.xmlexport.xslt.key";
    public final static String XMLEXPORT_XSLT_FILE_KEY = "user.xmlexport.xslt.file";

}
