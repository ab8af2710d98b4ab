package terms;

import java.util.TreeSet;
import java.util.Vector;

/**
 * An application of the term e to the argument list args, printed as e followed by each argument,
 * each preceded by a space.
 */
public class Application extends Term {

    private Term e;
    private Vector args;

    public Application() {
        this.e = null;
        this.args = null;
    }

    public Application(Term e, Vector args) {
        this.e = e;
        this.args = args;
    }

    public void setE(Term e) {
        this.e = e;
    }

    public Term getE() {
        return e;
    }

    public void setArgs(Vector args) {
        this.args = args;
    }

    public Vector getArgs() {
        return args;
    }

    @Override
    public String toString() {
        String s = "" + e;

        // args must be non-null; with no arguments only e is printed.
        for (int i = 0; i < args.size(); i++) {
            Term t = (Term) args.elementAt(i);

            s += " " + t;
        }

        return s;
    }

    // returns the set of variables occuring within the term
    // returns null if there is no such variable

    public TreeSet variables() {
        Term t = null;
        TreeSet tmp;
        // Starts from the function's own variables, which may be null; argument sets are merged
        // in, and a new set is made only when the first non-null one appears.
        TreeSet result = e.variables();

        for (int i = 0; i < args.size(); i++) {
            t = (Term) args.elementAt(i);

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
