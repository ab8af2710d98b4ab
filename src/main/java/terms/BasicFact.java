/*
 * Builds a rewrite fact from text of the form "lhs -> rhs", optionally followed by " <== " and a
 * condition, parsing each part with TermParser and printing it back in the same layout. For a
 * nonempty condition, the variables of both sides are gathered and passed to Condition.simplify,
 * which prunes the condition terms.
 */
package terms;

import java.util.TreeSet;

import parserString.TermParser;

public class BasicFact {

    private Term lhs;
    private Term rhs;
    private Condition condition;

    public BasicFact() {
        this.lhs = null;
        this.rhs = null;
        this.condition = null;
    }

    /**
     * The text must contain " -> "; the search for " <== " starts after the arrow, so an earlier
     * occurrence is not taken as the condition marker.
     */
    public BasicFact(String str) {
        String condS;
        int ia = str.indexOf(" -> ");
        int ib = str.indexOf(" <== ", ia + 4);

//for parsing just a term

        lhs = TermParser.parse(str.substring(0, ia));

//no condition

        if (ib == -1) {
            rhs = TermParser.parse(str.substring(ia + 4, str.length()));
            condition = null;
        }

//empty condition

        else {
            // This holds only when the text ends exactly with " <== ", as in "a -> b <== "; the
            // last four characters are then cut off before rhs is parsed.
            if ((ib + 4) >= (str.length() - 1)) {
                rhs = TermParser.parse(str.substring(ia + 4, str.length() - 4));
                condition = null;
            }

//nonempty condition

            else {
                rhs = TermParser.parse(str.substring(ia + 4, ib));
                condS = str.substring(ib + 4, str.length());
                condition = new Condition(TermParser.parseCondition(condS));
                TreeSet tlhs = lhs.variables();
                TreeSet trhs = rhs.variables();
                TreeSet t = null;

                // A null set means that side has no variables; t stays null when both sides are
                // null, and simplify then removes every condition term.
                if ((tlhs == null) || (trhs == null)) {
                    if (tlhs != null) {
                        t = tlhs;
                    } else {
                        t = trhs;
                    }
                } else {
                    tlhs.addAll(trhs);
                    t = tlhs;
                }

                condition.simplify(t);
            }
        }
    }

    public Term getLhs() {
        return lhs;
    }

    public void setLhs(Term lhs) {
        this.lhs = lhs;
    }

    public Term getRhs() {
        return rhs;
    }

    public void setRhs(Term rhs) {
        this.rhs = rhs;
    }

    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public String toString() {
        String s = lhs + " -> " + rhs;

        // The " <== " part is left out when there is no condition or when simplify removed all its
        // terms.
        if ((condition != null) && (!condition.empty())) {
            s += " <== " + condition;
        }

        return s;
    }

}
