/*
 * Identifier of a descripteur inside its atlas: a number above zero, written in decimal.
 */
package net.ixsavex.atlas.descripteurs;

public final class Iddesc {

    private int number;

    public Iddesc(int number) {
        if (number < 1) {
            throw new IllegalArgumentException("iddesc < 1");
        }
        this.number = number;
    }

    /**
     * Null when the string is not a number above zero.
     */
    public static Iddesc parse(String string) {
        try {
            int number = Integer.parseInt(string);
            if (number < 1) {
                return null;
            }
            return new Iddesc(number);
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    public int getNumber() {
        return number;
    }

    @Override
    public int hashCode() {
        return number;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Iddesc) && (((Iddesc) obj).number == number);
    }

    @Override
    public String toString() {
        return String.valueOf(number);
    }

}
