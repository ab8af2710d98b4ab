/*
 * Cycles the state of the tree's selected node when a non-primary mouse button is pressed, then
 * repaints the tree. It acts on the last selected node, not on the node under the pointer, and
 * ignores presses with no selection, no basic fact, or a fact printing as root.
 */
package renvoRo;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import obsaRio.NodeInfo;
import obsaRio.ObsaRio;

public class Click implements MouseListener
{
    ObsaRio tree;
    TreePath selPath;

    public Click(JTree tree)
    {
	// The cast requires the given tree to be an ObsaRio; any other JTree throws ClassCastException
	// here.
	this.tree = (ObsaRio)tree;
    }
	
    public void mouseClicked(MouseEvent event)
    {
	
    }

    public void mouseEntered(MouseEvent event)
    {
    }

    public void mouseExited(MouseEvent event)
    {
    }

    public void mouseReleased(MouseEvent event)
    {
    }
    
    public void mousePressed(MouseEvent event)
    {
    	int button = event.getButton();
		DefaultMutableTreeNode tmpNode=(DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
		if(tmpNode==null)
			return;
		NodeInfo info=(NodeInfo)tmpNode.getUserObject();
		if(info.getBasicFact()==null)
			return;
		if(info.getBasicFact().toString().equals("root"))
			return;
	
		if(button != MouseEvent.BUTTON1)
		{
			info.nextState();
			tree.updatePaint();
		}
    }
}
