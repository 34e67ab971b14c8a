/*
 * Holds one plate entry: the database id plus the abbreviation, place text, derivation and state.
 * DBHelper fills it from cursor rows and writes it to the table, and MainActivity builds it from
 * XML records.
 */
package de.syderia.kennzeichende;

public class Kennzeichen {

    private long id; //Primärschlüssel
    private String abk;
    private String text;
    private String abgel;
    private String buLand;

    /**
     * DBHelper never writes this id to the table and lets SQLite assign one instead; the XML
     * import passes 0.
     */
    public Kennzeichen(long id, String abk, String text, String abgel, String buLand){
        this.id = id;
        this.abk = abk;
        this.text = text;
        this.abgel = abgel;
        this.buLand = buLand;
    }

    /**
     * Leaves the id at 0 and every string null; the cursor loops use this form and then set all
     * five fields.
     */
    public Kennzeichen() {
        this(0L, null, null, null, null);
    }

    public long getId() {
        return id;
    }

    public void setId(long id){
        this.id = id;
    }

    public String getAbk() {
        return abk;
    }

    public void setAbk(String abk) {
        this.abk = abk;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAbgel() {
        return abgel;
    }

    public void setAbgel(String abgel) {
        this.abgel = abgel;
    }

    public String getBuLand() {
        return buLand;
    }

    public void setBuLand(String buLand) {
        this.buLand = buLand;
    }

    @Override
    public String toString() {
        // Joins the five fields with " + " in declaration order; a null field prints as the word
        // null.
        return this.id + " + " + this.abk + " + " + this.text + " + " + this.abgel + " + " + this.buLand;
    }
}
