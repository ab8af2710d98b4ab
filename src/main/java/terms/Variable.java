package terms;

import java.util.TreeSet;

/**
 * A logic variable such as "X" or "_Y", printed as its id.
 */
public class Variable extends Term {

    private String id;

    public Variable(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String toString() {
        return id;
    }

    // returns the set holding the variable's id

    public TreeSet variables() {
        TreeSet result = new TreeSet();

        result.add(id);

        return result;
    }
}
