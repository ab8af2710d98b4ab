/*
 * Represents a list with a fixed head of terms and a tail term, printed as "[ a, b | T ]". Its
 * variable set joins the tail's variables with those of each head element.
 */
package terms;

import java.util.TreeSet;
import java.util.Vector;

public class HeadTailList extends Term {
//head

    private Vector head; //list of terms

//tail

    private Term tail;

    public HeadTailList() {
        head = null;
        tail = null;
    }

    public HeadTailList(Vector head, Term tail) {
        this.head = head;
        this.tail = tail;
    }

    public String toString() {
        String s = "[ ";

        // head must be non-null; an empty head prints "[  | T ]", and commas appear only between
        // head elements.
        for (int i = 0; i < head.size(); i++) {
            Term e = (Term) head.elementAt(i);

            s += "" + e;

            if (i < head.size() - 1) {
                s += ", ";
            }
        }

        return s + " | " + tail + " ]";
    }

    public Vector getHead() {
        return head;
    }

    public void setHead(Vector head) {
        this.head = head;
    }

    public Term getTail() {
        return tail;
    }

    public void setTail(Term tail) {
        this.tail = tail;
    }

    // returns the set of variables occuring within the term
    // returns null if there is no such variable

    public TreeSet variables() {
        Term t;
        TreeSet tmp;
        // The tail's set is the starting result, so the outcome is null only when neither the tail
        // nor any head element has variables.
        TreeSet result = tail.variables();

        for (int i = 0; i < head.size(); i++) {
            t = (Term) head.elementAt(i);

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
