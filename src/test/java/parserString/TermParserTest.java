/*
 * Checks which term class each written form becomes, that printed terms read back to the same
 * text, how conditions split at top-level commas, that errors name the input and position, and
 * which conditions BasicFact keeps.
 */
package parserString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Test;

import terms.Application;
import terms.BasicFact;
import terms.Term;

public class TermParserTest {

    /**
     * Compares results by simple class name rather than by instance checks.
     */
    private String kind(String s) {
        return TermParser.parse(s).getClass().getSimpleName();
    }

    @Test
    public void simpleTermsAreReadByTheirForm() {
        assertEquals("Variable", kind(" Xs1 "));
        assertEquals("Variable", kind("_X"));
        assertEquals("Bottom", kind("_"));
        assertEquals("ToyReal", kind("3.25"));
        assertEquals("Operator", kind("foo"));
        assertEquals("Operator", kind("/="));
        assertEquals("Tuple", kind("()"));
        assertEquals("RoundBracketExpression", kind("(f X)"));
        assertEquals("Tuple", kind("(a, b)"));
        assertEquals("SeqList", kind("[]"));
        assertEquals("SeqList", kind("[a, b]"));
        assertEquals("HeadTailList", kind("[a, b | T]"));
        // Inside round brackets a bar is an ordinary operator, even within a list.
        assertEquals("[ a, (b | c) ]", TermParser.parse("[a, (b | c)]").toString());
    }

    @Test
    public void termsSideBySideAreAnApplicationAndPrintsParseBack() {
        // Operators are not infix: "X /= Y" is X applied to the two terms after it.
        Application a = (Application) TermParser.parse("X /= Y");
        assertEquals("X", a.getE().toString());
        assertEquals("[/=, Y]", a.getArgs().toString());
        // Printing puts blanks inside list brackets, so "[  ]" is an empty list and "[  | T ]" a
        // list with only a tail.
        String[] prints = {"f X [ A, _ | T ] (1.5, ()) [  ] (g Y)", "[  | T ]", "3.141"};
        for (int i = 0; i < prints.length; i++) {
            assertEquals(prints[i], TermParser.parse(prints[i]).toString());
        }
        // The test expects a longer decimal part to print with three digits.
        assertEquals("3.141", TermParser.parse("3.14159").toString());
    }

    @Test
    public void conditionsAreTheTopLevelTermsInOrder() {
        Vector v = TermParser.parseCondition("(X /= Y), [a, b], Z");
        assertEquals(3, v.size());
        assertEquals("[ a, b ]", ((Term) v.elementAt(1)).toString());
        assertEquals("Z", v.elementAt(2).toString());
    }

    @Test
    public void whatCannotBeReadSaysWhy() {
        // Each fails differently: no term at all, a missing ')', a ')' left after the term, and
        // '#', which no branch of simple accepts.
        String[] bad = {"", "f (X", "X )", "f # g"};
        for (int i = 0; i < bad.length; i++) {
            try {
                TermParser.parse(bad[i]);
                fail("read " + bad[i]);
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(bad[i]) && e.getMessage().contains(" at position "));
            }
        }
    }

    @Test
    public void factConditionsWithoutTheFactsVariablesAreDropped() {
        // Expected: conditions with a variable the fact lacks, like Z, or with no variable, like g
        // 3, are dropped, and with none left the "<==" part goes as well.
        assertEquals("f X -> Y <== (X == Y)", new BasicFact("f X -> Y <== (X /= Z), (X == Y), g 3").toString());
        assertEquals("f X -> Y <== (X /= Y)", new BasicFact("f X -> Y <== (X /= Y)").toString());
        assertEquals("f X -> 1", new BasicFact("f X -> 1 <== (Z /= 0)").toString());
    }
}
