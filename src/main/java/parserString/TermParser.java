/*
 * Reads a term from a string by recursive descent over one shared position that every method moves
 * forward. term gathers simple terms side by side into an Application, terms splits them at
 * commas, and simple reads one bracket group, number, name or symbol run, calling terms for
 * bracket contents. Both entry points call end afterwards, so text left after a complete term is
 * an error. Every failure is an IllegalArgumentException naming the input and the position
 * reached.
 */
package parserString;

import java.util.Vector;

import terms.Application;
import terms.Bottom;
import terms.HeadTailList;
import terms.Operator;
import terms.RoundBracketExpression;
import terms.SeqList;
import terms.Term;
import terms.ToyReal;
import terms.Tuple;
import terms.Variable;

/**
 * Reads terms in the form the term classes print them; blanks around them are ignored.
 */
public class TermParser {

    /**
     * Characters that run together into one operator name; '|' is among them, so "||" is one
     * operator, and a bar ends a list head only when loneBar finds no symbol after it.
     */
    private static final String SYMBOLS = "+-*/\\=<>:.&|!?@^~";

    /**
     * Index of the next unread character; peek moves it past blanks before each decision.
     */
    private String s;
    private int pos;

    private TermParser(String s) {
        this.s = s;
        this.pos = 0;
    }

    public static Term parse(String str) {
        TermParser p = new TermParser(str);
        Term t = p.term(false);

        p.end();

        return t;
    }

    // the comma-separated terms at the top level, in order

    public static Vector parseCondition(String str) {
        TermParser p = new TermParser(str);
        Vector v = p.terms(false);

        p.end();

        return v;
    }

    // one simple term alone, or an application of the first to the rest;
    // inside a list a lone "|" ends it

    private Term term(boolean inList) {
        Term first = simple();
        Vector rest = new Vector();
        char c = peek();

        // A comma or closing bracket ends the application without being consumed and is left for
        // the caller, so "f X, Y" gives f applied to [X] and stops at the comma.
        while ((c != 0) && (c != ',') && (c != ')') && (c != ']') && !(inList && loneBar())) {
            rest.addElement(simple());
            c = peek();
        }

        return rest.isEmpty() ? first : new Application(first, rest);
    }

    private Vector terms(boolean inList) {
        Vector v = new Vector();

        v.addElement(term(inList));

        while (peek() == ',') {
            pos++;
            v.addElement(term(inList));
        }

        return v;
    }

    private Term simple() {
        char c = peek();
        int start = pos;

        if (c == 0) {
            throw error("a term is missing");
        }

        if ((c == '(') || (c == '[')) {
            char close = (c == '(') ? ')' : ']';
            Vector v = new Vector();
            Term tail = null;

            pos++;

            // Empty brackets read no terms, and neither does a list that opens with its bar, so "[
            // | T ]" becomes a HeadTailList with no head terms.
            if ((peek() != close) && !((c == '[') && loneBar())) {
                v = terms(c == '[');
            }

            if ((c == '[') && loneBar()) {
                pos++;
                tail = term(true);
            }

            if (peek() != close) {
                throw error("'" + close + "' expected");
            }

            pos++;

            if (c == '[') {
                return (tail == null) ? new SeqList(v) : new HeadTailList(v, tail);
            }

            // One term in round brackets is a bracketed expression; any other count, zero
            // included, is a Tuple, so "()" and "(a, b)" are both tuples.
            return (v.size() == 1) ? new RoundBracketExpression((Term) v.elementAt(0)) : new Tuple(v);
        }

        if (Character.isDigit(c)) {
            String intPart = digits();
            String decPart = null;

            // The point counts as decimal only when a digit follows it; in "3.x" the point is left
            // unread and then becomes an operator.
            if ((pos + 1 < s.length()) && (s.charAt(pos) == '.') && Character.isDigit(s.charAt(pos + 1))) {
                pos++;
                decPart = digits();
            }

            return new ToyReal(intPart, decPart);
        }

        if (Character.isLetter(c) || (c == '_')) {
            while ((pos < s.length()) && (Character.isLetterOrDigit(s.charAt(pos)) || (s.charAt(pos) == '_') || (s.charAt(pos) == '\''))) {
                pos++;
            }

            String name = s.substring(start, pos);

            if (name.equals("_")) {
                return new Bottom();
            }

            // The lone name "_" was caught above; other names starting with an upper-case letter
            // or '_' are variables, the rest operators.
            return (Character.isUpperCase(c) || (c == '_')) ? new Variable(name) : new Operator(name);
        }

        while ((pos < s.length()) && (SYMBOLS.indexOf(s.charAt(pos)) >= 0)) {
            pos++;
        }

        if (pos == start) {
            throw error("unexpected '" + c + "'");
        }

        return new Operator(s.substring(start, pos));
    }

    private String digits() {
        int start = pos;

        while ((pos < s.length()) && Character.isDigit(s.charAt(pos))) {
            pos++;
        }

        return s.substring(start, pos);
    }

    // skips blanks; the next character, or 0 at the end

    private char peek() {
        while ((pos < s.length()) && Character.isWhitespace(s.charAt(pos))) {
            pos++;
        }

        return (pos < s.length()) ? s.charAt(pos) : 0;
    }

    private boolean loneBar() {
        // Also true when the bar is the last character; pos+1 is the character right after the bar
        // that peek found.
        return (peek() == '|') && ((pos + 1 == s.length()) || (SYMBOLS.indexOf(s.charAt(pos + 1)) < 0));
    }

    private void end() {
        char c = peek();

        if (c != 0) {
            throw error("unexpected '" + c + "'");
        }
    }

    /**
     * Built, not thrown, so each caller writes throw error(...).
     */
    private IllegalArgumentException error(String why) {
        return new IllegalArgumentException("cannot read \"" + s + "\": " + why + " at position " + pos);
    }
}
