/*
 * Runs the oracle panel under each questioning strategy and checks which facts it asks and in what
 * order. answerTruthfully picks a strategy and answers with the first or second oracle button
 * while the first is enabled, treating every length fact except the empty-list one as wrong, until
 * the panel names length [ b ] -> 2 as buggy. Other tests cover the third button, which passes on
 * a question, the fourth, which marks the asked fact trusted, and the Strategy menu's check marks
 * and its closing of the panel.
 */
package renvoRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;

import obsaRio.NodeInfo;

import org.junit.Rule;
import org.junit.Test;

public class OracleTest
{
    @Rule
    public Fixture f = new Fixture();

    // picks the strategy, then answers each question truthfully for the wrong rule of length
    private List<String> answerTruthfully(String strategy) throws Exception
    {
	List<String> asked = new ArrayList<String>();
	f.click("Strategy", strategy);
	// The first button is disabled once nothing is left to ask, and that ends the loop.
	while (f.window.oracle.buttons[0].isEnabled())
	{
	    String fact = f.window.oracle.fact.getText();
	    // Each question also selects its fact in the tree.
	    assertEquals(fact, f.selected());
	    asked.add(fact);
	    // length [  ] -> 0 is the only correct length fact, so the search must end at length [ b ]
	    // -> 2.
	    boolean valid = !fact.startsWith("length") || fact.equals("length [  ] -> 0");
	    f.click(f.window.oracle.buttons[valid ? 0 : 1]);
	}
	assertEquals("Buggy node: length [ b ] -> 2", f.window.oracle.question.getText());
	assertEquals("Buggy node: length [ b ] -> 2", f.tree.getHistory().lastElement());
	assertEquals(NodeInfo.BUGGY, f.state("length [ b ] -> 2"));
	assertEquals("length [ b ] -> 2", f.selected());
	return asked;
    }

    @Test
    public void topDownAsksTheFirstChildOfTheDeepestNonValidNode() throws Exception
    {
	// Top-Down asks from the top of the wrong length chain downward and needs four questions here.
	assertEquals(Arrays.asList("length [ a, b, b ] -> 6", "length [ b, b ] -> 4", "length [ b ] -> 2", "length [  ] -> 0"),
		     answerTruthfully("Top-Down"));
    }

    @Test
    public void divideAndQueryAsksTheCenter() throws Exception
    {
	// Divide & Query starts at the center, length [ b, b ] -> 4, and saves one question.
	assertEquals(Arrays.asList("length [ b, b ] -> 4", "length [ b ] -> 2", "length [  ] -> 0"),
		     answerTruthfully("Divide & Query"));
    }

    @Test
    public void combineStrategiesAsksTheDeepestNodeWithTheSameRuleFirst() throws Exception
    {
	// This strategy needs only two questions, and length [ b, b ] -> 4 ends non-valid even though
	// it was never asked.
	assertEquals(Arrays.asList("length [ b ] -> 2", "length [  ] -> 0"), answerTruthfully("Combine Strategies"));
	assertEquals(NodeInfo.NONVALID, f.state("length [ b, b ] -> 4"));
    }

    @Test
    public void dontKnowSkipsTheNodeUntilNothingMoreCanBeAsked() throws Exception
    {
	f.click("Strategy", "Divide & Query");
	// Each don't-know answer moves the question on to another fact, in this order.
	for (String fact : new String[] {"length [ b, b ] -> 4", "length [ b ] -> 2", "length [ a, b, b ] -> 6"})
	{
	    assertEquals(fact, f.window.oracle.fact.getText());
	    f.click(f.window.oracle.buttons[2]);
	}
	assertEquals("length [  ] -> 0", f.window.oracle.fact.getText());
	// The fourth button marks the last candidate trusted; the others stay unknown and no question
	// is left.
	f.click(f.window.oracle.buttons[3]);
	assertEquals(NodeInfo.TRUSTED, f.state("length [  ] -> 0"));
	assertEquals(NodeInfo.DONTKNOW, f.state("length [ b, b ] -> 4"));
	assertEquals("Nothing more can be asked", f.window.oracle.question.getText());
	assertTrue(!f.window.oracle.buttons[0].isEnabled());
    }

    @Test
    public void theStrategyMenuChecksTheStrategyAndNoStrategyClosesThePanel() throws Exception
    {
	String[] items = {"Top-Down", "Divide & Query", "Combine Strategies", "No Strategy"};
	for (int i = 0; i < items.length; i++)
	{
	    f.click("Strategy", items[i]);
	    assertEquals(i, f.window.oracle.getStrategy());
	    // Only No Strategy, at index 3, moves the divider to its maximum and so hides the oracle
	    // panel. Every item's index is also the value getStrategy returns.
	    assertEquals(i == 3, f.window.panel.getDividerLocation() == f.window.panel.getMaximumDividerLocation());
	    f.menu("Strategy").setSelected(true);
	    f.menu("Strategy").setSelected(false);
	    for (String other : items)
		assertEquals(other, other.equals(items[i]), ((JCheckBoxMenuItem)f.item("Strategy", other)).getState());
	}
    }
}
