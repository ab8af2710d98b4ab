/*
 * Drives the navigator's menus through the Fixture rule and checks what they do to the ten-node
 * example tree: node states and how they carry along entailments, pruning and re-rooting,
 * selection, information text, and saving and reopening. JUnit builds a new instance for each
 * test, so each test gets a new Fixture. The helper set selects a node by its fact text and then
 * clicks the Node menu item for the wanted state. Expected facts and counts come from the tree the
 * fixture starts with.
 */
package renvoRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JCheckBoxMenuItem;

import obsaRio.NodeInfo;
import obsaRio.ObsaRio;

import org.junit.Rule;
import org.junit.Test;

public class MenuTest
{
    @Rule
    public Fixture f = new Fixture();

    /**
     * The node is selected first because Node items act on the current selection; with nothing
     * selected they only report a message, as the second test shows.
     */
    private void set(String fact, String state) throws Exception
    {
	f.tree.selectNode(f.node(fact));
	f.click("Node", state);
    }

    @Test
    public void nodeItemsSetTheStateRecordItAndCarryItThroughTheEntailment() throws Exception
    {
	set("dup [ a, b ] -> [ a, a, b, b ]", "Valid");
	// The Valid mark reaches dup [ b ] -> [ b, b ] through the entailment from the marked fact,
	// but it does not reach dup [  ] -> [  ].
	assertEquals(NodeInfo.VALID, f.state("dup [ b ] -> [ b, b ]"));
	assertEquals(NodeInfo.DONTKNOW, f.state("dup [  ] -> [  ]"));
	set("length [ b ] -> 2", "Non-Valid");
	// Non-Valid goes the other way, to length [ b, b ] -> 4, whose entailed facts list length [ b
	// ] -> 2 (see the information test).
	assertEquals(NodeInfo.NONVALID, f.state("length [ b, b ] -> 4"));
	// History holds both the chosen and the carried changes in that order, and it writes Non-Valid
	// as Non Valid.
	assertEquals(Arrays.asList("dup [ a, b ] -> [ a, a, b, b ]: Valid", "dup [ b ] -> [ b, b ]: Valid",
				   "length [ b ] -> 2: Non Valid", "length [ b, b ] -> 4: Non Valid"), f.tree.getHistory());
	// The node cycles through the other states; ending on Non-Valid restores the state for the
	// check after the loop.
	String[] items = {"Unknown", "Trusted", "Buggy", "Non-Valid"};
	for (int i = 0; i < items.length; i++)
	{
	    set("length [ b ] -> 2", items[i]);
	    // The Node menu is toggled as a user opening it would, so the check marks read below are
	    // the ones the open menu shows, and exactly one of them must be ticked.
	    f.menu("Node").setSelected(true);
	    f.menu("Node").setSelected(false);
	    for (String other : new String[] {"Valid", "Non-Valid", "Unknown", "Trusted", "Buggy"})
		assertEquals(other, other.equals(items[i]), ((JCheckBoxMenuItem)f.item("Node", other)).getState());
	}
	assertEquals(NodeInfo.NONVALID, f.state("length [ b ] -> 2"));
    }

    @Test
    public void itemsThatNeedASelectedNodeSayWhenThereIsNone() throws Exception
    {
	// Every one of these items needs a selection, and none has been made, so each must add one
	// message and change nothing.
	String[][] items = {{"Node", "Valid"}, {"Tree", "Remove Selected Node Subtree"}, {"Tree", "Make Selected Node New Root"},
			    {"Select", "Deepest Desc. with the Same Rule"}, {"Information", "Selected Node"}};
	for (String[] item : items)
	    f.click(item[0], item[1]);
	assertEquals(items.length, f.messages.size());
	for (String message : f.messages)
	    assertEquals("There is no selected node", message);
	// All ten nodes remain, so the removal and re-rooting items did nothing without a selection.
	assertEquals(10, f.tree.nodes().size());
    }

    @Test
    public void treeItemsExpandCollapseAndRemoveNodes() throws Exception
    {
	f.click("Tree", "Collapse Tree");
	// Collapsed, only the root row shows; expanding brings back all ten rows.
	assertEquals(1, f.tree.getRowCount());
	f.click("Tree", "Expand Tree");
	assertEquals(10, f.tree.getRowCount());
	set("member X [ a, b ] -> false <== (X /= a), (X /= b)", "Trusted");
	set("dup [ a, b ] -> [ a, a, b, b ]", "Valid");
	// The node count falls from 10 to 9 to 6 to 3 as trusted nodes, then valid-or-trusted nodes,
	// then a subtree are removed, and it ends at 1 after re-rooting.
	f.click("Tree", "Remove Trusted Nodes");
	assertEquals(9, f.tree.nodes().size());
	f.click("Tree", "Remove Valid &Trusted Nodes");
	assertEquals(6, f.tree.nodes().size());
	f.tree.selectNode(f.node("length [ b, b ] -> 4"));
	f.click("Tree", "Remove Selected Node Subtree");
	assertEquals(3, f.tree.nodes().size());
	f.tree.selectNode(f.node("length [ a, b, b ] -> 6"));
	f.click("Tree", "Make Selected Node New Root");
	assertEquals("length [ a, b, b ] -> 6", f.tree.getModel().getRoot().toString());
	// One node left means the new root has no descendants in this tree.
	assertEquals(1, f.tree.nodes().size());
    }

    @Test
    public void selectItemsSelectTheirNodeOrSayThereIsNone() throws Exception
    {
	f.click("Select", "Deepest Non-Valid Node");
	// In the example, the deepest non-valid node is length [ a, a, b, b ] -> 8, and below it the
	// deepest node using the same rule is length [ b ] -> 2.
	assertEquals("length [ a, a, b, b ] -> 8", f.selected());
	f.click("Select", "Deepest Desc. with the Same Rule");
	assertEquals("length [ b ] -> 2", f.selected());
	f.click("Select", "Center of the Tree");
	assertEquals("length [ b, b ] -> 4", f.selected());
	// length [  ] -> 0 has no descendant with its rule, so the item reports that and leaves the
	// selection unchanged.
	f.tree.selectNode(f.node("length [  ] -> 0"));
	f.click("Select", "Deepest Desc. with the Same Rule");
	assertEquals(Arrays.asList("There is no node to select"), f.messages);
	assertEquals("length [  ] -> 0", f.selected());
    }

    @Test
    public void informationItemsShowTheNodeTheTreeAndTheHistory() throws Exception
    {
	set("length [ b, b ] -> 4", "Trusted");
	f.click("Information", "Selected Node");
	assertEquals("Fact: length [ b, b ] -> 4\nFunction: length\nRule: 2\nState: Trusted\nEntailed facts:\n    length [ b ] -> 2",
		     f.information());
	f.click("Information", "Tree");
	// The counts add up to 10. One Trusted mark turns the 8 unknown nodes the tree starts with
	// into 7.
	assertEquals("Nodes: 10\nDepth: 5\nUnknown: 7\nValid: 0\nNon Valid: 2\nTrusted: 1\nBuggy: 0", f.information());
	f.click("Information", "History");
	assertEquals("length [ b, b ] -> 4: Trusted\n", f.information());
	f.click("Information", "Clear History");
	f.click("Information", "History");
	assertEquals("", f.information());
	f.click("Help", "About");
	assertTrue(f.information().startsWith("DDT Navigator"));
    }

    @Test
    public void savedTreesOpenAgainTheSame() throws Exception
    {
	set("dup [ a, b ] -> [ a, a, b, b ]", "Valid");
	// choose is the file the fixture hands back when a file dialog is used, so it sets where Save
	// As writes.
	f.choose = new File(f.folder.getRoot(), "saved");
	f.click("File", "Save As");
	// The example entailment file is copied next to the saved tree as savedEntail, mirroring
	// example/tree and example/treeEntail, so reopening saved brings its entailments back (see the
	// getEntails check).
	Files.copy(new File("example/treeEntail").toPath(), new File(f.folder.getRoot(), "savedEntail").toPath());
	set("dup [  ] -> [  ]", "Trusted");
	// Save writes to the path chosen last. The Trusted change therefore goes into saved, and the
	// original file, reopened next, still shows dup [ b ] -> [ b, b ] as unknown.
	f.click("File", "Save");
	f.choose = f.treeFile;
	f.click("File", "Open");
	assertEquals(NodeInfo.DONTKNOW, f.state("dup [ b ] -> [ b, b ]"));
	f.choose = new File(f.folder.getRoot(), "saved");
	f.click("File", "Open");
	// The sixth line still matches the example file, while the fifth is the rewritten record of
	// the dup fact marked Trusted.
	String[] lines = new String(Files.readAllBytes(f.choose.toPath())).split("\n");
	assertEquals(Files.readAllLines(new File("example/tree").toPath()).get(5), lines[5]);
	assertEquals("3#dup [  ] -> [  ]#dup#1#3", lines[4]);
	assertEquals(NodeInfo.VALID, f.state("dup [ b ] -> [ b, b ]"));
	assertEquals(NodeInfo.TRUSTED, f.state("dup [  ] -> [  ]"));
	assertEquals(Arrays.asList("length [ b ] -> 2"), ObsaRio.info(f.node("length [ b, b ] -> 4")).getEntails());
	// A directory cannot be written, so Save As reports the system error and keeps saved as the
	// tree's route.
	f.choose = f.folder.getRoot();
	f.click("File", "Save As");
	assertEquals(Arrays.asList("Cannot write " + f.folder.getRoot() + ": " + f.folder.getRoot() + " (Is a directory)"), f.messages);
	assertEquals(new File(f.folder.getRoot(), "saved").getPath(), f.tree.getTreeRoute());
    }
}
