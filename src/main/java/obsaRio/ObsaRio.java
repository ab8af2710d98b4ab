package obsaRio;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import renvoRo.Click;
import renvoRo.Entailment;
import renvoRo.StatusPanel;

/**
 * The computation tree: NodeInfo objects in DefaultMutableTreeNodes, read from a tree file
 * (one node a line, depth#fact#function#rule#state, in preorder) and an entailment file.
 */
public class ObsaRio extends JTree {
	protected JFrame frame;
	protected String treeRoute;
	protected String entailsRoute;
	protected StatusPanel statusPanel;
	protected Entailment entailment;
	protected Vector history = new Vector();

	public ObsaRio(JFrame frame, String iconRoute, String treeRoute,
			String entailsRoute, StatusPanel statusPanel) {
		super(new DefaultTreeModel(null)); // empty until a file is loaded
		this.frame = frame;
		this.statusPanel = statusPanel;
		this.treeRoute = treeRoute;
		this.entailsRoute = entailsRoute;
		addMouseListener(new Click(this));
		load(treeRoute, entailsRoute);
	}

	/**
	 * Shows the tree of the given files, which become the current ones. A file that can't be
	 * read, or a line that does not fit, gives an error dialog and the tree stays as it was.
	 */
	public boolean load(String treeRoute, String entailsRoute) {
		Entailment newEntailment = new Entailment(entailsRoute);
		Vector path = new Vector(); // path.elementAt(d) is the last node read at depth d
		String line = null;
		int number = 0;
		try {
			BufferedReader in = new BufferedReader(new FileReader(treeRoute));
			try {
				while ((line = in.readLine()) != null) {
					number++;
					if (line.trim().length() == 0) continue;
					String[] f = line.split("#", -1);
					if (f.length != 5)
						throw new IllegalArgumentException("five fields separated by # expected");
					int depth = Integer.parseInt(f[0]);
					int state = Integer.parseInt(f[4]);
					if (path.isEmpty() ? depth != 0 : depth < 1 || depth > path.size())
						throw new IllegalArgumentException("depth " + depth + " does not fit here");
					if (state < NodeInfo.DONTKNOW || state > NodeInfo.BUGGY)
						throw new IllegalArgumentException("unknown state " + state);
					NodeInfo info = new NodeInfo(f[1], f[2], f[3], state, null);
					if (!info.isRoot())
						info.setEntails(newEntailment.getEntails(info.toString()));
					DefaultMutableTreeNode node = new DefaultMutableTreeNode(info);
					if (depth > 0)
						((DefaultMutableTreeNode) path.elementAt(depth - 1)).add(node);
					path.setSize(depth);
					path.addElement(node);
				}
			} finally {
				in.close();
			}
			if (path.isEmpty())
				throw new IllegalArgumentException("the file holds no node");
		} catch (IOException e) {
			return error("Cannot read " + treeRoute + ": " + e.getMessage());
		} catch (RuntimeException e) {
			return error("Cannot read " + treeRoute + (line == null ? "" : ", line " + number + " \"" + line + "\"")
					+ ": " + e.getMessage());
		}
		this.treeRoute = treeRoute;
		this.entailsRoute = entailsRoute;
		entailment = newEntailment;
		setModel(new DefaultTreeModel((DefaultMutableTreeNode) path.elementAt(0)));
		expandTree();
		updatePaint();
		return true;
	}

	/**
	 * Writes the tree in the format load reads; the file becomes the current one.
	 */
	public boolean save(String route) {
		try {
			PrintWriter out = new PrintWriter(new FileWriter(route));
			Vector all = nodes();
			for (int i = 0; i < all.size(); i++) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) all.elementAt(i);
				NodeInfo info = info(node);
				out.println(node.getLevel() + "#" + (info.isRoot() ? "$" : info.toString()) + "#"
						+ info.getFunctionName() + "#" + info.getFunctionNumber() + "#" + info.getNodeState());
			}
			out.close();
			if (out.checkError())
				throw new IOException("write failed");
		} catch (IOException e) {
			return error("Cannot write " + route + ": " + e.getMessage());
		}
		treeRoute = route;
		return true;
	}

	private boolean error(String message) {
		JOptionPane.showMessageDialog(frame, message, "DDT Error", JOptionPane.ERROR_MESSAGE);
		return false;
	}

	/**
	 * The nodes of the tree in preorder, none when nothing is loaded.
	 */
	public Vector nodes() {
		Vector v = new Vector();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) getModel().getRoot();
		if (root != null)
			for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements();)
				v.addElement(e.nextElement());
		return v;
	}

	// how many nodes are in each state
	public int[] countStates() {
		int[] counts = new int[5];
		Vector all = nodes();
		for (int i = 0; i < all.size(); i++)
			counts[info(all.elementAt(i)).getNodeState()]++;
		return counts;
	}

	public static NodeInfo info(Object node) {
		return (NodeInfo) ((DefaultMutableTreeNode) node).getUserObject();
	}

	public void updatePaint() {
		DefaultTreeModel model = (DefaultTreeModel) getModel();
		Vector all = nodes();
		for (int i = 0; i < all.size(); i++)
			model.nodeChanged((DefaultMutableTreeNode) all.elementAt(i)); // icons differ in size
		repaint();
		statusPanel.setCounts(countStates());
	}

	/**
	 * Sets the node's state and records it in the history; a Valid node makes its entailed facts
	 * Valid, a Non-Valid one the facts that entail it Non-Valid.
	 */
	public void setState(DefaultMutableTreeNode node, int state) {
		NodeInfo info = info(node);
		info.setNodeState(state);
		history.addElement(info + ": " + NodeInfo.getStateString(info.getNodeState()));
		Vector facts = null;
		if (state == NodeInfo.VALID)
			facts = info.getEntails();
		if (state == NodeInfo.NONVALID)
			facts = entailment.getEntailed(info.toString());
		Vector all = nodes();
		for (int i = 0; facts != null && i < all.size(); i++) {
			DefaultMutableTreeNode other = (DefaultMutableTreeNode) all.elementAt(i);
			if (facts.contains(info(other).toString()) && info(other).getNodeState() != state)
				setState(other, state);
		}
		updatePaint();
	}

	public Vector getHistory() {
		return history;
	}

	public String getTreeRoute() {
		return treeRoute;
	}

	public String getEntailsRoute() {
		return entailsRoute;
	}

	public void expandTree() {
		for (int i = 0; i < getRowCount(); i++)
			expandRow(i);
	}

	public void collapseTree() {
		for (int i = getRowCount() - 1; i >= 0; i--)
			collapseRow(i);
	}

	/**
	 * Removes each node in one of the given states with its subtree; the root stays.
	 */
	public void removeNodes(int state, int otherState) {
		Vector all = nodes();
		for (int i = 1; i < all.size(); i++) {
			int s = info(all.elementAt(i)).getNodeState();
			if (s == state || s == otherState)
				((DefaultMutableTreeNode) all.elementAt(i)).removeFromParent();
		}
		((DefaultTreeModel) getModel()).reload();
		expandTree();
		updatePaint();
	}

	public void removeSubtree(DefaultMutableTreeNode node) {
		if (node.getParent() != null)
			((DefaultTreeModel) getModel()).removeNodeFromParent(node);
		updatePaint();
	}

	public void makeRoot(DefaultMutableTreeNode node) {
		node.removeFromParent();
		setModel(new DefaultTreeModel(node));
		expandTree();
		updatePaint();
	}

	public void selectNode(DefaultMutableTreeNode node) {
		TreePath path = new TreePath(node.getPath());
		setSelectionPath(path);
		scrollPathToVisible(path);
	}

	/**
	 * The deepest Non-Valid node, the first in preorder on a tie; null when there is none.
	 */
	public DefaultMutableTreeNode deepestNonValid() {
		DefaultMutableTreeNode best = null;
		Vector all = nodes();
		for (int i = 0; i < all.size(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) all.elementAt(i);
			if (info(node).getNodeState() == NodeInfo.NONVALID && (best == null || node.getLevel() > best.getLevel()))
				best = node;
		}
		return best;
	}

	/**
	 * The deepest descendant of the node with its function and rule, the first in preorder on a
	 * tie; null when there is none.
	 */
	public DefaultMutableTreeNode deepestSameRule(DefaultMutableTreeNode node) {
		DefaultMutableTreeNode best = null;
		Enumeration e = node.preorderEnumeration();
		e.nextElement(); // the node itself
		while (e.hasMoreElements()) {
			DefaultMutableTreeNode other = (DefaultMutableTreeNode) e.nextElement();
			if (info(other).getFunctionName().equals(info(node).getFunctionName())
					&& info(other).getFunctionNumber().equals(info(node).getFunctionNumber())
					&& (best == null || other.getLevel() > best.getLevel()))
				best = other;
		}
		return best;
	}
}
