/*
 * Represents a parenthesised tuple of terms, printed as "(a, b)", and reports the union of its
 * elements' variables.
 */
package terms;

import java.util.TreeSet;
import java.util.Vector;

public class Tuple extends Term {

//body

    private Vector v;

    public Tuple() {
        v = null;
    }

    public Tuple(Vector v) {
        this.v = v;
    }

    public void setV(Vector v) {
        this.v = v;
    }

    public Vector getV() {
        return v;
    }

    public String toString() {
        // v must be non-null; an empty tuple prints "()", with commas only between elements.
        String s = "(";

        for (int i = 0; i < v.size(); i++) {
            Term t = (Term) v.elementAt(i);

            s += "" + t;

            if (i < v.size() - 1) {
                s += ", ";
            }
        }

        return s + ")";
    }

    // returns the set of variables occuring within the term
    // returns null if there is no such variable

    public TreeSet variables() {
        Term t;
        TreeSet tmp;
        // Left null until an element returns a non-null set, so a tuple without variables yields
        // null rather than an empty set.
        TreeSet result = null;

        for (int i = 0; i < v.size(); i++) {
            t = (Term) v.elementAt(i);

            tmp = t.variables();

            if (tmp != null) {
                if (result == null) {
                    result = new TreeSet();
                }

                result.addAll(tmp);
            }
        }

        return result;
    }
}
