/*
 * Draws each tree cell as the default renderer does, then swaps its icon for the one of the node's
 * state.
 */
package renvoRo;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import obsaRio.ObsaRio;

/** Draws each node of the tree with the icon of its state */
public class MyRenderer extends DefaultTreeCellRenderer
{
    Icon[] icons;

    public MyRenderer(Icon nonvalidIcon, Icon validIcon, Icon buggyIcon, Icon dontknowIcon, Icon trustedIcon)
    {
	// Indexed by state number, so this order, not the parameter order, decides which icon a state
	// gets.
	icons = new Icon[] {dontknowIcon, validIcon, nonvalidIcon, trustedIcon, buggyIcon};
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
						  boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
	super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
	setIcon(icons[ObsaRio.info(value).getNodeState()]);
	return this;
    }
}
