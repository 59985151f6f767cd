/*
 * Message keys for problems met while building a SessionSource from a carto document. Each value
 * is the lowercase dotted form of its constant name, and the prefix gives its level: only the
 * greater-version key is a warning, and every other key is severe.
 */
package net.ixsavex.atlas.session;

/**
 * Constantes pour les messages de création de SessionSource
 * 
 */
public interface SessionSourceConstants {

    public final static String SEVERE_CARTO_PARSINGEXCEPTION = "severe.carto.parsingexception";
    public final static String WARNING_CARTO_GREATERVERSION = "warning.carto.greaterversion";
    public final static String SEVERE_CARTO_MISSINGVERSION = "severe.carto.missingversion";
    public final static String SEVERE_CARTO_WRONGXMLROOT = "severe.carto.wrongxmlroot";
    public final static String SEVERE_CARTO_INPUTSTREAMEXCEPTION = "severe.carto.inputstreamexception";
    public final static String SEVERE_CARTO_CONFIGURATIONEXCEPTION = "severe.carto.configurationexception";
    public final static String SEVERE_CARTO_TRANSFORMEREXCEPTION = "severe.carto.transformerexception";
    public final static String SEVERE_CARTO_WRONGFACTORYCLASSNAME = "severe.carto.wrongfactoryclassname";

}
