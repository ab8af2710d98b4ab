/*
 * Holds the list of condition terms of a fact, prints them comma-separated and collects their
 * variables. simplify deletes each term that is a "/=" test on a variable absent from a given set,
 * or that shares no variable with that set; BasicFact calls it with the variables of both sides.
 */
package terms;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

public class Condition {

//list of terms

    private Vector conds; //each condition is a term
//conds = null implies no condition

    public Condition() {
        conds = null;
    }

    public Condition(Vector conds) {
        this.conds = conds;
    }

    public boolean empty() {
        // A null list and a list without terms both count as empty.
        return ((conds == null) || (conds.size() == 0));
    }

    public String toString() {
        String s = "";

        for (int i = 0; i < conds.size(); i++) {
            Term t = (Term) conds.elementAt(i);

            s += "" + t;

            if (i < conds.size() - 1) {
                s += ", ";
            }
        }

        return s;
    }

    public Vector getConds() {
        return conds;
    }

    public void setConds(Vector conds) {
        this.conds = conds;
    }

    // returns the set of variables occuring within the term
    // returns null if there is no such variable

    public TreeSet variables() {
        // result is created lazily, so it stays null for an empty list or when no term has
        // variables; conds itself must be non-null.
        TreeSet result = null;
        TreeSet tmp;
        Term t;

        for (int i = 0; i < conds.size(); i++) {
            t = (Term) conds.elementAt(i);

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

//simplify the condition RoundBracket(Application(Operator("/="), [Variable(V)])),
//where V is not present in the left hand side and the rigth hand side of a BF

    public void simplify(TreeSet v) {
        Term t;
        TreeSet tmpVar;
        int i = 0;

        // i advances only when the term is kept, because removeElementAt shifts the next term into
        // position i; advancing after a removal would skip it.
        while (i < conds.size()) {
            t = (Term) conds.elementAt(i);

            tmpVar = t.variables();

            if (firstSimplifyCondition(v, t) || secondSimplifyCondition(v, tmpVar)) {
                conds.removeElementAt(i);

                continue;
            }

            i++;
        }
    }

    private boolean firstSimplifyCondition(TreeSet v, Term t) {
        boolean result = false;

        if (t.getClass().getName().equals("terms.RoundBracketExpression")) {
            t = ((RoundBracketExpression) t).getT();

            if (t.getClass().getName().equals("terms.Application")) {
                Application alpha = (Application) t;
                Term alphaFun = alpha.getE();
                Vector alphaArgs = alpha.getArgs();

                // Only an Application with exactly two arguments whose first is an Operator is
                // tested, e.g. e = X with args [Operator("/="), Variable(Y)].
                if ((alphaArgs.size() == 2) && alphaArgs.elementAt(0).getClass().getName().equals("terms.Operator")) {
                    if (((Operator) alphaArgs.elementAt(0)).getOp().equals("/=") && alphaArgs.elementAt(1).getClass().getName().equals("terms.Variable")) {
                        String var = ((Variable) alphaArgs.elementAt(1)).getId();

                        // With v = {X}, a second argument Y is missing from v, so the term is
                        // removed; a null v removes it too.
                        if ((v == null) || (!v.contains(var))) {
                            result = true;
                        }
                    }

                    // Reached when the "/=" test did not match; the term is also removable when
                    // the function position is a Variable absent from v.
                    if ((!result) && alphaFun.getClass().getName().equals("terms.Variable")) {
                        String var = ((Variable) alphaFun).getId();

                        if ((v == null) || (!v.contains(var))) {
                            result = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    private boolean secondSimplifyCondition(TreeSet v, TreeSet tmpVar) {
        String s;
        Iterator j;
        // Returns true when the term has no variables or none of them is in v, and for any term
        // when v is null. For example, v = {X} with term variables {Y, Z} gives true, while {X, Y}
        // gives false.
        boolean result = true;

        if (tmpVar != null) {
            j = tmpVar.iterator();

            while (result && j.hasNext()) {
                s = (String) j.next();

                if ((v != null) && (v.contains(s))) {
                    result = false;
                }
            }
        }

        return result;
    }
}
