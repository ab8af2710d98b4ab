package renvoRo;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import obsaRio.ObsaRio;

/** The tree with its status row on top, the oracle below */
public class NavigatorPanel extends JSplitPane
{
    public NavigatorPanel(ObsaRio tree, StatusPanel statusPanel, Oracle oracle)
    {
	super(JSplitPane.VERTICAL_SPLIT);
	JPanel top = new JPanel(new BorderLayout());
	top.add(new JScrollPane(tree), BorderLayout.CENTER);
	top.add(statusPanel, BorderLayout.SOUTH);
	// so that closing the oracle hides it whole
	oracle.setMinimumSize(new Dimension(0, 0));
	setTopComponent(top);
	setBottomComponent(oracle);
    }
}
