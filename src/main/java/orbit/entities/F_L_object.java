/*
 * A mutable record for one catalogue entry: an id, a libelle used by the adapters as display label
 * and search key, a type, four seasonal strings and three text fields. DataManager.parseDom builds
 * one per XML element and files it in the shared lists by type. It implements Serializable so
 * instances can go through standard Java serialization.
 */
package orbit.entities;

import java.io.Serializable;

public class F_L_object implements Serializable {

    /**
     * Fixed at 1, so serialized forms stay compatible only while the fields are unchanged;
     * changing the fields without changing this value makes old data load with new fields left at
     * their defaults.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String libelle;
    private String type;
    private String printemps;
    private String ete;
    private String automne;
    private String hiver;
    /**
     * As built by DataManager, composition, interet and savoir hold HTML: the style header, a
     * space, then the XML text with every "||" turned into a line break tag.
     */
    private String composition;
    private String interet;
    private String savoir;

    /**
     * DataManager always passes 0 as id, so entries are told apart by libelle rather than id.
     */
    public F_L_object(int id, String libelle, String type, String printemps, String ete, String automne, String hiver, String composition, String interet, String savoir) {
        this.id = id;
        this.libelle = libelle;
        this.type = type;
        this.printemps = printemps;
        this.ete = ete;
        this.automne = automne;
        this.hiver = hiver;
        this.composition = composition;
        this.interet = interet;
        this.savoir = savoir;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrintemps() {
        return printemps;
    }

    public void setPrintemps(String printemps) {
        this.printemps = printemps;
    }

    public String getEte() {
        return ete;
    }

    public void setEte(String ete) {
        this.ete = ete;
    }

    public String getAutomne() {
        return automne;
    }

    public void setAutomne(String automne) {
        this.automne = automne;
    }

    public String getHiver() {
        return hiver;
    }

    public void setHiver(String hiver) {
        this.hiver = hiver;
    }

    public String getComposition() {
        return composition;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public String getInteret() {
        return interet;
    }

    public void setInteret(String interet) {
        this.interet = interet;
    }

    public String getSavoir() {
        return savoir;
    }

    public void setSavoir(String savoir) {
        this.savoir = savoir;
    }
}
