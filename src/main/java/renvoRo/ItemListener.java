/*
 * Carries out each menu item by comparing its action command with fixed texts and calling the tree
 * or the oracle. State and strategy items pass their position in a local array as the number;
 * Open, Reload, Save and Save As go to load and save on the current or chosen files; the rest
 * prune the tree, move the selection or show text in a small window. Items that need a selected
 * node show an error dialog when none is selected.
 */
package renvoRo;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.tree.DefaultMutableTreeNode;

import obsaRio.NodeInfo;
import obsaRio.ObsaRio;

/** Does the job of each menu item, found by its text */
public class ItemListener implements ActionListener
{
    ObsaRio tree;
    Oracle oracle;

    public ItemListener(ObsaRio tree, Oracle oracle)
    {
	this.tree = tree;
	this.oracle = oracle;
    }

    public void actionPerformed(ActionEvent event)
    {
	String item = event.getActionCommand();
	// Read once before dispatch; null when no node is selected.
	DefaultMutableTreeNode selected = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
	// The position of each name is passed to setState as the state number, so this order must stay
	// that of the states, the same one MyRenderer and StatusPanel use for their icons.
	String[] states = {"Unknown", "Valid", "Non-Valid", "Trusted", "Buggy"};
	// Positions are strategy numbers for Oracle.setStrategy, where 3 closes the oracle panel and
	// the others open it and ask.
	String[] strategies = {"Top-Down", "Divide & Query", "Combine Strategies", "No Strategy"};
	for (int i = 0; i < states.length; i++)
	    if (item.equals(states[i]))
	    {
		if (selected == null)
		    noSelection();
		else
		    tree.setState(selected, i);
	    }
	for (int i = 0; i < strategies.length; i++)
	    if (item.equals(strategies[i]))
		oracle.setStrategy(i);

	if (item.equals("Open"))
	{
	    JFileChooser chooser = chooser();
	    // The entailment file is the chosen path with "Entail" appended, so /data/tree gives
	    // /data/treeEntail; when load fails the shown tree stays.
	    if (chooser.showOpenDialog(tree) == JFileChooser.APPROVE_OPTION)
		tree.load(chooser.getSelectedFile().getPath(), chooser.getSelectedFile().getPath() + "Entail");
	}
	else if (item.equals("Reload"))
	    tree.load(tree.getTreeRoute(), tree.getEntailsRoute());
	else if (item.equals("Save"))
	    tree.save(tree.getTreeRoute());
	else if (item.equals("Save As"))
	{
	    JFileChooser chooser = chooser();
	    // A successful save makes the chosen file the current one, so later Save and Reload use
	    // it.
	    if (chooser.showSaveDialog(tree) == JFileChooser.APPROVE_OPTION)
		tree.save(chooser.getSelectedFile().getPath());
	}
	else if (item.equals("Exit"))
	    System.exit(0);
	else if (item.equals("Expand Tree"))
	    tree.expandTree();
	else if (item.equals("Collapse Tree"))
	    tree.collapseTree();
	else if (item.equals("Remove Trusted Nodes"))
	    tree.removeNodes(NodeInfo.TRUSTED, NodeInfo.TRUSTED);
	else if (item.equals("Remove Valid &Trusted Nodes"))
	    tree.removeNodes(NodeInfo.VALID, NodeInfo.TRUSTED);
	else if (item.equals("Deepest Non-Valid Node"))
	    select(tree.deepestNonValid());
	else if (item.equals("Center of the Tree"))
	    select(oracle.center());
	else if (item.equals("Tree"))
	{
	    int[] counts = tree.countStates();
	    DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
	    // Shows depth 0 both for a lone root and when no tree is loaded.
	    String text = "Nodes: " + tree.nodes().size() + "\nDepth: " + (root == null ? 0 : root.getDepth());
	    for (int i = 0; i < counts.length; i++)
		text += "\n" + NodeInfo.getStateString(i) + ": " + counts[i];
	    showInformation("Tree", text);
	}
	else if (item.equals("History"))
	{
	    String text = "";
	    for (int i = 0; i < tree.getHistory().size(); i++)
		text += tree.getHistory().elementAt(i) + "\n";
	    showInformation("History", text);
	}
	else if (item.equals("Clear History"))
	    tree.getHistory().clear();
	else if (item.equals("About"))
	    showInformation("About", "DDT Navigator\n\nFinds the buggy node of a declarative debugger's computation tree.");
	else if (item.equals("Remove Selected Node Subtree") || item.equals("Make Selected Node New Root")
		 || item.equals("Deepest Desc. with the Same Rule") || item.equals("Selected Node"))
	{
	    if (selected == null)
		noSelection();
	    else if (item.equals("Remove Selected Node Subtree"))
		tree.removeSubtree(selected);
	    else if (item.equals("Make Selected Node New Root"))
		tree.makeRoot(selected);
	    else if (item.equals("Deepest Desc. with the Same Rule"))
		select(tree.deepestSameRule(selected));
	    else
	    {
		NodeInfo info = ObsaRio.info(selected);
		// load never sets the entailed facts of the root, so a null list is shown as none.
		Vector entails = info.getEntails() == null ? new Vector() : info.getEntails();
		String text = "Fact: " + info + "\nFunction: " + info.getFunctionName() + "\nRule: "
		    + info.getFunctionNumber() + "\nState: " + NodeInfo.getStateString(info.getNodeState())
		    + "\nEntailed facts:";
		for (int i = 0; i < entails.size(); i++)
		    text += "\n    " + entails.elementAt(i);
		showInformation("Selected Node", text);
	    }
	}
    }

    // a file chooser in the folder of the current tree file
    private JFileChooser chooser()
    {
	// getAbsoluteFile gives a bare route such as "tree" the working directory as parent; without
	// it getParentFile would be null.
	return new JFileChooser(new File(tree.getTreeRoute()).getAbsoluteFile().getParentFile());
    }

    private void noSelection()
    {
	JOptionPane.showMessageDialog(null, "There is no selected node", "DDT Information", JOptionPane.ERROR_MESSAGE);
    }

    private void select(DefaultMutableTreeNode node)
    {
	// The searches behind select return null when nothing fits, for example when no node is
	// Non-Valid.
	if (node == null)
	    JOptionPane.showMessageDialog(tree, "There is no node to select", "DDT Information", JOptionPane.INFORMATION_MESSAGE);
	else
	    tree.selectNode(node);
    }

    // a small window with the text and an OK button that closes it
    private void showInformation(String title, String text)
    {
	JFrame frame = new JFrame(title);
	JTextArea area = new JTextArea(text);
	area.setEditable(false);
	frame.getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);
	JButton ok = new JButton("OK");
	ok.addActionListener(new ButtonListener(frame));
	frame.getContentPane().add(ok, BorderLayout.SOUTH);
	frame.setSize(400, 250);
	// Centred on the tree; being a frame, it does not block the menu.
	frame.setLocationRelativeTo(tree);
	frame.setVisible(true);
    }
}
