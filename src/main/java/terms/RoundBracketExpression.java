package terms;

import java.util.TreeSet;

/**
 * A parenthesised term, printed as its body inside "(" and ")".
 */
public class RoundBracketExpression extends Term {

//body

    Term t;

    public RoundBracketExpression() {
        t = null;
    }

    public RoundBracketExpression(Term t) {
        this.t = t;
    }

    public String toString() {
        return "(" + t + ")";
    }

    public Term getT() {
        return t;
    }

    public void setT(Term t) {
        this.t = t;
    }

    // returns the set of variables occuring within the term
    // returns null if there is no such variable

    public TreeSet variables() {
        // Its variables are exactly the body's; the body must not be null.
        return t.variables();
    }
}
