/*
 * A plain mutable holder for four strings: an original value and three variants named gras, italic
 * and souligne. The constructor sets all four together, and each can then be read or replaced on
 * its own through its getter and setter.
 */
package orbit.entities;

public class F_L_Detail {

    private String original;
    private String gras;
    private String italic;
    private String souligne;

    public F_L_Detail(String original, String gras, String italic, String souligne) {
        // An explicit call to Object's constructor, which would run implicitly anyway.
        super();
        this.original = original;
        this.gras = gras;
        this.italic = italic;
        this.souligne = souligne;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getGras() {
        return gras;
    }

    public void setGras(String gras) {
        this.gras = gras;
    }

    public String getItalic() {
        return italic;
    }

    public void setItalic(String italic) {
        this.italic = italic;
    }

    public String getSouligne() {
        return souligne;
    }

    public void setSouligne(String souligne) {
        this.souligne = souligne;
    }
}
