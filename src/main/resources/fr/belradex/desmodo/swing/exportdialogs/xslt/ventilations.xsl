<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the ventilations written by VentilationXMLPart into an HTML list; each term shows its
     libelle in the language of the Lang parameter, else its URI. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="html" encoding="UTF-8"/>
    <xsl:param name="Lang" select="'fr'"/>

    <xsl:template match="/ventilations">
        <html>
            <head><meta http-equiv="Content-Type" content="text/html; charset=UTF-8"/><title>Ventilations</title></head>
            <body>
                <xsl:for-each select="ventilation">
                    <h2><xsl:call-template name="libelle"/></h2>
                    <ul>
                        <xsl:for-each select="secteur">
                            <li><b><xsl:call-template name="libelle"/></b>
                                <ul>
                                    <xsl:for-each select="liaison">
                                        <li><xsl:call-template name="libelle"/></li>
                                    </xsl:for-each>
                                </ul>
                            </li>
                        </xsl:for-each>
                    </ul>
                </xsl:for-each>
            </body>
        </html>
    </xsl:template>

    <xsl:template name="libelle">
        <xsl:choose>
            <xsl:when test="libelle[@lang = $Lang]"><xsl:value-of select="libelle[@lang = $Lang]"/></xsl:when>
            <xsl:otherwise><xsl:value-of select="@uri"/></xsl:otherwise>
        </xsl:choose>
    </xsl:template>

</xsl:stylesheet>
