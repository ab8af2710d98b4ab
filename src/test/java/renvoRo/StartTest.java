/*
 * Checks the window the fixture starts with: the example tree with its state icons and status
 * counts, a right click moving a node on to its next state, and the errors for a tree file that is
 * missing or holds a malformed line. icon draws a node with the tree's cell renderer to read its
 * icon, and status reads the status panel label for a NodeInfo state constant.
 */
package renvoRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import obsaRio.NodeInfo;

import org.junit.Rule;
import org.junit.Test;

public class StartTest
{
    @Rule
    public Fixture f = new Fixture();

    private Object icon(String fact)
    {
	// The node is drawn as unselected, expanded, not a leaf, row 0 and without focus, and only the
	// icon is kept.
	return ((JLabel)f.tree.getCellRenderer().getTreeCellRendererComponent(f.tree, f.node(fact), false, true, false, 0, false)).getIcon();
    }

    private String status(int state)
    {
	// The status labels are indexed by the NodeInfo state constants.
	return Fixture.find(f.window.getContentPane(), StatusPanel.class).labels[state].getText();
    }

    @Test
    public void startShowsTheTreeWithStateIconsAndCountsAndTheOracleClosed() throws Exception
    {
	// All ten rows show at start, so the tree opens fully expanded, and the eighth row is length [
	// b, b ] -> 4.
	assertEquals(10, f.tree.getRowCount());
	assertEquals("length [ b, b ] -> 4", f.tree.getPathForRow(7).getLastPathComponent().toString());
	assertSame(f.window.nonvalidIcon, icon("length [ a, a, b, b ] -> 8"));
	assertSame(f.window.dontknowIcon, icon("dup [ b ] -> [ b, b ]"));
	assertEquals("Unknown: 8", status(NodeInfo.DONTKNOW));
	assertEquals("Non Valid: 2", status(NodeInfo.NONVALID));
	// A divider at its maximum means the oracle panel starts closed.
	assertEquals(f.window.panel.getMaximumDividerLocation(), f.window.panel.getDividerLocation());
    }

    @Test
    public void aRightClickMovesTheSelectedNodeToItsNextState() throws Exception
    {
	f.tree.selectNode(f.node("dup [ b ] -> [ b, b ]"));
	// A right-button press and then a left one; after both, the selected unknown node must be
	// Valid, its icon and the Valid count must follow, and the left press must not move it
	// further.
	for (int button : new int[] {MouseEvent.BUTTON3, MouseEvent.BUTTON1})
	    SwingUtilities.invokeAndWait(() -> f.tree.dispatchEvent(
		new MouseEvent(f.tree, MouseEvent.MOUSE_PRESSED, 0, 0, 300, 300, 1, false, button)));
	assertEquals(NodeInfo.VALID, f.state("dup [ b ] -> [ b, b ]"));
	assertSame(f.window.validIcon, icon("dup [ b ] -> [ b, b ]"));
	assertEquals("Valid: 1", status(NodeInfo.VALID));
    }

    @Test
    public void aFileThatCannotBeReadShowsAnErrorNamingItAndAnEmptyTree() throws Exception
    {
	String missing = new File(f.folder.getRoot(), "missing").getPath();
	// Starting on a path that does not exist must report an error naming that path and leave an
	// empty tree with zero counts.
	f.start(missing);
	assertTrue(f.messages.get(0), f.messages.get(0).startsWith("Cannot read " + missing));
	assertEquals(0, f.tree.getRowCount());
	assertEquals("Unknown: 0", status(NodeInfo.DONTKNOW));
    }

    @Test
    public void aLineThatDoesNotFitShowsAnErrorAndTheTreeStays() throws Exception
    {
	String good = new String(Files.readAllBytes(f.treeFile.toPath()));
	String[] bad = {"7#f X -> Y#f#1#0", "1#f X -> Y#f#1", "1#f X -> Y#f#1#5", "1#f ( -> Y#f#1#0",
			"1#f X#f#1#0", "0#f X -> Y#f#1#0", "x#f X -> Y#f#1#0"};
	for (int i = 0; i < bad.length; i++)
	{
	    FileWriter out = new FileWriter(f.treeFile);
	    out.write(good + bad[i] + "\n");
	    out.close();
	    // Reload reads the file again; every failed read adds exactly one message, and the tree
	    // keeps its ten nodes.
	    f.click("File", "Reload");
	    assertEquals(i + 1, f.messages.size());
	    assertTrue(f.messages.get(i), f.messages.get(i).startsWith("Cannot read " + f.treeFile + ", line 11 \"" + bad[i]));
	    assertEquals(10, f.tree.nodes().size());
	}
    }
}
