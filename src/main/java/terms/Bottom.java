package terms;

import java.util.TreeSet;

/**
 * Printed as "_"; it holds no variables, so variables() always returns null.
 */
public class Bottom extends Term {

    public Bottom() {
    }

    @Override
    public String toString() {
        String s = "_";

        return s;
    }

    // returns the set of variables occuring within the term
    // returns null if there is no such variable

    public TreeSet variables() {
        return null;
    }
}
