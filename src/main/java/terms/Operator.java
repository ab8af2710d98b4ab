package terms;

import java.util.TreeSet;

/**
 * A function or operator name such as "f" or "/=", printed as itself; it holds no variables.
 */
public class Operator extends Term {

    private String op;

    public Operator(String op) {
        this.op = op;
    }

    public String getOp() {
        return op;
    }

    public String toString() {
        return op;
    }

    // returns null: an operator holds no variable

    public TreeSet variables() {
        return null;
    }
}
