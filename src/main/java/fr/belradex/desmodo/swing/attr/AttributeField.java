/*
 * A form line editing one attribute of a holder. newInstance picks the subclass from the
 * definition's format type; the subclass builds its widgets in addTo and reports each edit with
 * fireAttributeRemoved, fireAttributeChanged or fireAttributeError. getChangeState compares the
 * edit with the start attribute, and getChangeAttributeHolder gives the change to apply.
 */
package fr.belradex.desmodo.swing.attr;

import fr.belradex.desmodo.conf.DesmodoConf;

import java.awt.Component;

import net.ixsavex.util.attr.Attribute;
import net.ixsavex.util.attr.AttributeDef;
import net.ixsavex.util.attr.AttributeKey;
import net.ixsavex.util.attr.AttributeUtils;
import net.ixsavex.util.attr.ChangeAttributeHolder;
import net.ixsavex.util.display.GridBagLayoutBuilder;
import net.ixsavex.util.langinteger.LangInteger;
import net.ixsavex.util.text.Libelle;

public abstract class AttributeField {

    private final static int FR = LangInteger.toLangInteger("fr");
    private AttributeDef attributeDef;
    private DesmodoConf desmodoConf;
    private Attribute startAttribute;
    /**
     * The last valid edit; null when the field is blank.
     */
    private Attribute currentAttribute;
    private int changeState = 0;

    AttributeField(AttributeDef attributeDef) {
        this.attributeDef = attributeDef;
    }

    /**
     * Only the "color" format has a field; any other throws IllegalArgumentException. The start
     * attribute may be null.
     */
    public static AttributeField newInstance(AttributeDef attributeDef, DesmodoConf desmodoConf, Attribute startAttribute) {
        AttributeField attributeField;
        if ("color".equals(attributeDef.getFormatType())) {
            attributeField = new ColorAttributeField(attributeDef);
        } else {
            throw new IllegalArgumentException("no field for format: " + attributeDef.getFormatType());
        }
        attributeField.desmodoConf = desmodoConf;
        attributeField.startAttribute = startAttribute;
        attributeField.currentAttribute = startAttribute;
        return attributeField;
    }

    public AttributeKey getAttributeKey() {
        return attributeDef.getAttributeKey();
    }

    public DesmodoConf getDesmodoConf() {
        return desmodoConf;
    }

    public Attribute getStartAttribute() {
        return startAttribute;
    }

    public String getFocusName() {
        return getAttributeKey().toString();
    }

    /**
     * The definition's French libelle, else the key's local name.
     */
    public String getLabelText() {
        if (attributeDef.getLibelleHolder() != null) {
            Libelle libelle = attributeDef.getLibelleHolder().getLibelle(FR);
            if (libelle != null) {
                return libelle.getLibelleString();
            }
        }
        return getAttributeKey().getLocalName();
    }

    /**
     * -1 error, 0 unchanged, 1 changed.
     */
    public int getChangeState() {
        return changeState;
    }

    /**
     * Empty unless the state is 1: then the new attribute put, or its key removed.
     */
    public ChangeAttributeHolder getChangeAttributeHolder() {
        ChangeAttributeHolder changeAttributeHolder = new ChangeAttributeHolder();
        if (changeState == 1) {
            if (currentAttribute == null) {
                changeAttributeHolder.putRemovedAttributeKey(getAttributeKey());
            } else {
                changeAttributeHolder.putAttribute(currentAttribute);
            }
        }
        return changeAttributeHolder;
    }

    protected void fireAttributeRemoved() {
        currentAttribute = null;
        changeState = (startAttribute == null) ? 0 : 1;
    }

    protected void fireAttributeChanged(Attribute attribute) {
        currentAttribute = attribute;
        changeState = ((startAttribute != null) && (AttributeUtils.isEqual(startAttribute, attribute))) ? 0 : 1;
    }

    protected void fireAttributeError() {
        changeState = -1;
    }

    public abstract void setEnabled(boolean enabled);

    public abstract Component getFocusComponent();

    public abstract void addTo(GridBagLayoutBuilder gridBagLayoutBuilder);

}
