/*
 * Represents a plain list of terms, printed as "[ a, b ]", and reports the union of its elements'
 * variables.
 */
package terms;

import java.util.TreeSet;
import java.util.Vector;

public class SeqList extends Term {

    private Vector v; //list of terms

    public SeqList() {
        this.v = null;
    }

    public SeqList(Vector v) {
        this.v = v;
    }

    public String toString() {
        // v must be non-null; an empty list prints "[  ]" and a single element gets no trailing
        // comma.
        String s = "[ ";

        for (int i = 0; i < v.size(); i++) {
            Term e = (Term) v.elementAt(i);

            s += "" + e;

            if (i < v.size() - 1) {
                s += ", ";
            }
        }

        return s + " ]";
    }

    public void setV(Vector v) {
        this.v = v;
    }

    public Vector getV() {
        return v;
    }

    // returns the set of variables occuring within the term
    // returns null if there is no such variable

    public TreeSet variables() {
        Term t;
        // result stays null for an empty list or one whose elements have no variables, since the
        // set is only created at the first non-null element set.
        TreeSet tmp, result = null;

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
