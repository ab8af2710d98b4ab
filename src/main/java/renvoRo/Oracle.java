package renvoRo;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

import obsaRio.NodeInfo;
import obsaRio.ObsaRio;

/**
 * Asks the user about the nodes of the tree, in the order of its strategy: 0 Top-Down,
 * 1 Divide & Query, 2 Combine Strategies, 3 No Strategy.
 */
public class Oracle extends JPanel implements ActionListener
{
    int strategy;
    DDTWindow window;
    ObsaRio tree;
    DefaultMutableTreeNode asked;
    JLabel question = new JLabel();
    JLabel fact = new JLabel();
    JButton[] buttons;

    public Oracle(int strategy, ImageIcon nonvalidIcon, ImageIcon validIcon, ImageIcon dontknowIcon,
		  ImageIcon trustedIcon, DDTWindow window, ObsaRio tree)
    {
	super(new BorderLayout());
	this.strategy = strategy;
	this.window = window;
	this.tree = tree;
	JPanel texts = new JPanel(new GridLayout(2, 1));
	texts.add(question);
	texts.add(fact);
	add(texts, BorderLayout.CENTER);
	JPanel row = new JPanel();
	buttons = new JButton[] {new JButton("Valid", validIcon), new JButton("Non-Valid", nonvalidIcon),
				 new JButton("Don't Know", dontknowIcon), new JButton("Trusted", trustedIcon)};
	for (int i = 0; i < buttons.length; i++)
	{
	    buttons[i].addActionListener(this);
	    row.add(buttons[i]);
	}
	add(row, BorderLayout.SOUTH);
    }

    public int getStrategy()
    {
	return strategy;
    }

    // No Strategy closes the panel; any other opens it and asks
    public void setStrategy(int strategy)
    {
	this.strategy = strategy;
	if (strategy == 3)
	    window.closeOraclePanel();
	else
	{
	    window.openOraclePanel();
	    ask();
	}
    }

    public void actionPerformed(ActionEvent event)
    {
	String answer = event.getActionCommand();
	if (answer.equals("Valid"))
	    tree.setState(asked, NodeInfo.VALID);
	else if (answer.equals("Non-Valid"))
	    tree.setState(asked, NodeInfo.NONVALID);
	else if (answer.equals("Trusted"))
	    tree.setState(asked, NodeInfo.TRUSTED);
	else
	    ObsaRio.info(asked).setMark(true);
	ask();
    }

    // asks the strategy's next question; with none left, the buggy node when it is known
    void ask()
    {
	asked = next();
	if (asked != null)
	{
	    tree.selectNode(asked);
	    show("Is this fact valid?", ObsaRio.info(asked).toString(), true);
	    return;
	}
	DefaultMutableTreeNode top = tree.deepestNonValid();
	for (int i = 0; top != null && i < top.getChildCount(); i++)
	{
	    int state = ObsaRio.info(top.getChildAt(i)).getNodeState();
	    if (state != NodeInfo.VALID && state != NodeInfo.TRUSTED)
		top = null;
	}
	if (top == null)
	{
	    show("Nothing more can be asked", "", false);
	    return;
	}
	ObsaRio.info(top).setNodeState(NodeInfo.BUGGY);
	tree.getHistory().addElement("Buggy node: " + ObsaRio.info(top));
	tree.selectNode(top);
	tree.updatePaint();
	show("Buggy node: " + ObsaRio.info(top), "", false);
    }

    private void show(String questionText, String factText, boolean enabled)
    {
	question.setText(questionText);
	fact.setText(factText);
	for (int i = 0; i < buttons.length; i++)
	    buttons[i].setEnabled(enabled);
    }

    // the node that the strategy asks about next, or null
    DefaultMutableTreeNode next()
    {
	DefaultMutableTreeNode top = tree.deepestNonValid();
	if (top == null)
	    return null;
	Vector questions = questions(top);
	if (strategy == 0)
	{
	    for (int i = 0; i < questions.size(); i++)
		if (((DefaultMutableTreeNode)questions.elementAt(i)).getParent() == top)
		    return (DefaultMutableTreeNode)questions.elementAt(i);
	    return null;
	}
	DefaultMutableTreeNode sameRule = strategy == 2 ? tree.deepestSameRule(top) : null;
	if (questions.contains(sameRule))
	    return sameRule;
	return divideAndQuery(top, questions);
    }

    // the node that Divide & Query would ask about, or null
    public DefaultMutableTreeNode center()
    {
	DefaultMutableTreeNode top = tree.deepestNonValid();
	return top == null ? null : divideAndQuery(top, questions(top));
    }

    // the question whose weight is nearest to half the weight of top, the first on a tie
    private DefaultMutableTreeNode divideAndQuery(DefaultMutableTreeNode top, Vector questions)
    {
	DefaultMutableTreeNode best = null;
	int bestDistance = 0;
	int total = weight(top);
	for (int i = 0; i < questions.size(); i++)
	{
	    DefaultMutableTreeNode node = (DefaultMutableTreeNode)questions.elementAt(i);
	    int distance = Math.abs(2 * weight(node) - total);
	    if (best == null || distance < bestDistance)
	    {
		best = node;
		bestDistance = distance;
	    }
	}
	return best;
    }

    // the Unknown, unmarked suspects below top, in preorder
    private Vector questions(DefaultMutableTreeNode top)
    {
	Vector all = new Vector();
	Vector questions = new Vector();
	suspects(top, all);
	for (int i = 1; i < all.size(); i++)
	{
	    NodeInfo info = ObsaRio.info(all.elementAt(i));
	    if (info.getNodeState() == NodeInfo.DONTKNOW && !info.getMark())
		questions.addElement(all.elementAt(i));
	}
	return questions;
    }

    // how many suspects the subtree of the node holds
    private int weight(DefaultMutableTreeNode node)
    {
	Vector all = new Vector();
	suspects(node, all);
	return all.size();
    }

    // the node and its descendants in preorder, leaving out each Valid or Trusted node with its subtree
    private void suspects(DefaultMutableTreeNode node, Vector all)
    {
	int state = ObsaRio.info(node).getNodeState();
	if (state == NodeInfo.VALID || state == NodeInfo.TRUSTED)
	    return;
	all.addElement(node);
	for (int i = 0; i < node.getChildCount(); i++)
	    suspects((DefaultMutableTreeNode)node.getChildAt(i), all);
    }
}
