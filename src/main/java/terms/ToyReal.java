package terms;

import java.util.TreeSet;

/**
 * A real number kept as its integer and decimal digit strings.
 */
public class ToyReal extends Term {

//sign not implemented

    private String intPart, decPart;

    public ToyReal() {
        this.intPart = decPart = null;
    }

    public ToyReal(String intPart, String decPart) {
        this.intPart = intPart;
        this.decPart = decPart;
    }

    public void setIntPart(String intPart) {
        this.intPart = intPart;
    }

    public String getIntPart() {
        return intPart;
    }

    public void setDecPart(String decPart) {
        this.decPart = decPart;
    }

    public String getDecPart() {
        return decPart;
    }

    public String toString() {
        String s = intPart;
        int ndec = Term.getNumDecimals(); //number of decimals

        // Decimals are omitted when decPart is null or exactly "0", and truncated, not rounded:
        // intPart "3", decPart "14159" with 3 decimals prints "3.141".
        if ((decPart != null) && (!decPart.equals("0"))) {
            s += "." + ((ndec < decPart.length()) ? decPart.substring(0, ndec) : decPart);
        }

        return s;
    }

    // returns the set of variables occuring within the term
    // returns null if there is no such variable

    public TreeSet variables() {
        return null;
    }
}
