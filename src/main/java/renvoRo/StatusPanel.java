package renvoRo;

import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import obsaRio.NodeInfo;

/** A row under the tree: for each state its icon and how many nodes are in it */
public class StatusPanel extends JPanel
{
    JLabel[] labels = new JLabel[5];

    public StatusPanel(Icon nonvalidIcon, Icon validIcon, Icon buggyIcon, Icon dontknowIcon, Icon trustedIcon)
    {
	super(new FlowLayout(FlowLayout.LEFT));
	Icon[] icons = {dontknowIcon, validIcon, nonvalidIcon, trustedIcon, buggyIcon};
	for (int i = 0; i < labels.length; i++)
	{
	    labels[i] = new JLabel(icons[i]);
	    add(labels[i]);
	}
	setCounts(new int[5]);
    }

    // counts[s] is the number of nodes in the state s
    public void setCounts(int[] counts)
    {
	for (int i = 0; i < labels.length; i++)
	    labels[i].setText(NodeInfo.getStateString(i) + ": " + counts[i]);
    }
}
