/*
 * Sets the check marks of the Node and Strategy menus from current state each time one of them
 * opens, choosing the handler by the menu's text. Node reads the selected tree node's state;
 * Strategy reads the oracle's strategy number.
 */
package renvoRo;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.tree.DefaultMutableTreeNode;

import obsaRio.NodeInfo;
import obsaRio.ObsaRio;

public class DDTMenuListener implements MenuListener
{
    ObsaRio tree;
    Oracle oracle;
    
    public DDTMenuListener(ObsaRio tree, Oracle oracle)
    {	
		this.tree = tree;
		this.oracle = oracle;
    }
    
    public void menuDeselected(MenuEvent event)
    {
    }
    
    public void menuCanceled(MenuEvent event)
    {
    }
    
    public void menuSelected(MenuEvent event)
    {
		String menuName = ((JMenuItem)event.getSource()).getText();
		if (menuName.equals("Node"))
			actionNode((JMenu)event.getSource());
		if (menuName.equals("Strategy"))
			actionStrategy((JMenu)event.getSource());
    }

    private void actionNode(JMenu menu)
    {	
		DefaultMutableTreeNode tmpNode;
		tmpNode = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
		// With no selection an error dialog appears and the menu keeps its earlier marks.
		if(tmpNode==null)
		{
	    	JOptionPane.showMessageDialog(null, "There is no selected node", "DDT Information", JOptionPane.ERROR_MESSAGE);
	    	return;
		}
		NodeInfo info = (NodeInfo)tmpNode.getUserObject();
		int nodeState = info.getNodeState();
		// All items are cleared before one is ticked, so a single mark remains; every item must be
		// a JCheckBoxMenuItem for these casts to succeed.
		for (int i=0; i < menu.getItemCount(); i++)
			((JCheckBoxMenuItem)menu.getItem(i)).setState(false);
		((JCheckBoxMenuItem)menu.getItem(stateToItem(nodeState))).setState(true);
    }
    
    // maps a node state to the index of its item in the Node menu
    private int stateToItem(int state)
    {
		// Indexes follow the Node menu built in DDTWindow: Valid 0, Non-Valid 1, Unknown 2,
		// Trusted 3, Buggy 4. Any other state returns -1, which the caller passes straight to
		// getItem.
		int item = -1;
		switch (state)
		{
	    	case NodeInfo.DONTKNOW:
				item = 2;
				break;
	    	case NodeInfo.VALID:
				item = 0;
				break;
	    	case NodeInfo.NONVALID:
				item = 1;
				break;
	    	case NodeInfo.TRUSTED:
				item = 3;
				break;
	    	case NodeInfo.BUGGY:
				item = 4;
				break;
		}
		return item;
    }
    
    private void actionStrategy(JMenu menu)
    {
		int strategy = oracle.getStrategy();
		JCheckBoxMenuItem no = (JCheckBoxMenuItem)menu.getItem(0);
		JCheckBoxMenuItem td = (JCheckBoxMenuItem)menu.getItem(1);
		JCheckBoxMenuItem dq = (JCheckBoxMenuItem)menu.getItem(2);
		JCheckBoxMenuItem cs = (JCheckBoxMenuItem)menu.getItem(3);
		// Strategy numbers are offset from menu positions: 0 ticks Top-Down, 1 Divide & Query, 2
		// Combine Strategies, 3 No Strategy at index 0; other values leave the marks as they were.
		switch (strategy)
		{
	    	case 0:
				no.setState(false);
				td.setState(true);
				dq.setState(false);
				cs.setState(false);
				break;
	    	case 1:
				no.setState(false);
				td.setState(false);
				dq.setState(true);
				cs.setState(false);
				break;
	    	case 2:
				no.setState(false);
				td.setState(false);
				dq.setState(false);
				cs.setState(true);
				break;
	    	case 3:
				no.setState(true);
				td.setState(false);
				dq.setState(false);
				cs.setState(false);
				break;
		}
    }  
}
