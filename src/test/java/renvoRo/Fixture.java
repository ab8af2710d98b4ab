/*
 * Runs the whole navigator on copies of the example files in a temporary folder and shuts it down
 * afterwards. A Swing timer answers file choosers with the file in choose and closes message
 * dialogs, keeping their text in messages, so actions that open modal dialogs can finish inside
 * click. Helpers find menus, items, nodes and information windows by their text and throw an
 * AssertionError when one is absent.
 */
package renvoRo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;

import obsaRio.ObsaRio;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the navigator through Navigator.main on a copy of the example tree in a new folder, answers its file
 * choosers with {@link #choose} and closes its message dialogs, keeping their messages.
 */
class Fixture extends ExternalResource
{
    TemporaryFolder folder = new TemporaryFolder();
    DDTWindow window;
    ObsaRio tree;
    File treeFile;
    File choose;
    List<String> messages = new ArrayList<String>();
    /**
     * Fires on the event thread every 50 ms and keeps firing while a modal dialog waits, which
     * lets closeDialogs end dialogs opened during a click.
     */
    Timer closer = new Timer(50, e -> closeDialogs());

    protected void before() throws Throwable
    {
	folder.create();
	treeFile = new File(folder.getRoot(), "tree");
	// The copies keep the pair of names tree and treeEntail because start derives the entailment
	// route by appending "Entail"; saves then write into the temporary folder.
	Files.copy(new File("example/tree").toPath(), treeFile.toPath());
	Files.copy(new File("example/treeEntail").toPath(), new File(folder.getRoot(), "treeEntail").toPath());
	closer.start();
	start(treeFile.getPath());
    }

    void start(String treeRoute) throws Exception
    {
	// A second start replaces the window of the first.
	if (window != null)
	    window.dispose();
	// Navigator is reached by reflection because a class in the unnamed package cannot be imported
	// from a named one.
	Class.forName("Navigator").getMethod("main", String[].class)
	    .invoke(null, (Object)new String[] {"example", treeRoute, treeRoute + "Entail"});
	for (Frame frame : Frame.getFrames())
	    if (frame instanceof DDTWindow && frame.isShowing())
		window = (DDTWindow)frame;
	tree = window.tree;
    }

    protected void after()
    {
	closer.stop();
	for (Frame frame : Frame.getFrames())
	    frame.dispose();
	folder.delete();
    }

    private void closeDialogs()
    {
	for (Window w : Window.getWindows())
	    if (w instanceof JDialog && w.isVisible())
	    {
		JFileChooser chooser = find((Container)w, JFileChooser.class);
		if (chooser != null)
		{
		    // Approving returns from the chooser's show call with the file in choose as the
		    // selection.
		    chooser.setSelectedFile(choose);
		    chooser.approveSelection();
		}
		else
		{
		    // Any other dialog is taken to hold a JOptionPane; disposing it returns from the call
		    // that showed it.
		    messages.add(String.valueOf(find((Container)w, JOptionPane.class).getMessage()));
		    w.dispose();
		}
	    }
    }

    /**
     * Depth-first search of the component tree for the first instance of type, null when there is
     * none.
     */
    static <T> T find(Container c, Class<T> type)
    {
	for (Component child : c.getComponents())
	{
	    if (type.isInstance(child))
		return type.cast(child);
	    if (child instanceof Container && find((Container)child, type) != null)
		return find((Container)child, type);
	}
	return null;
    }

    JMenu menu(String text)
    {
	for (int i = 0; i < window.menuBar.getMenuCount(); i++)
	    if (window.menuBar.getMenu(i).getText().equals(text))
		return window.menuBar.getMenu(i);
	throw new AssertionError("no menu " + text);
    }

    JMenuItem item(String menu, String item)
    {
	// JMenu.getItem gives null for separators, hence the null check.
	for (int i = 0; i < menu(menu).getItemCount(); i++)
	    if (menu(menu).getItem(i) != null && menu(menu).getItem(i).getText().equals(item))
		return menu(menu).getItem(i);
	throw new AssertionError("no item " + menu + " > " + item);
    }

    void click(String menu, String item) throws Exception
    {
	click(item(menu, item));
    }

    void click(AbstractButton button) throws Exception
    {
	// Runs the click on the event thread and waits until its action has finished.
	SwingUtilities.invokeAndWait(() -> button.doClick(0));
    }

    // the node whose fact prints as the given text
    DefaultMutableTreeNode node(String fact)
    {
	// The first match in preorder.
	for (Object node : tree.nodes())
	    if (ObsaRio.info(node).toString().equals(fact))
		return (DefaultMutableTreeNode)node;
	throw new AssertionError("no node " + fact);
    }

    int state(String fact)
    {
	return ObsaRio.info(node(fact)).getNodeState();
    }

    String selected()
    {
	return ObsaRio.info(tree.getLastSelectedPathComponent()).toString();
    }

    // the text of the information window open, which its OK button then closes
    String information() throws Exception
    {
	for (Frame frame : Frame.getFrames())
	    if (frame.isShowing() && !(frame instanceof DDTWindow))
	    {
		String text = find((Container)frame, JTextArea.class).getText();
		for (Component c : ((JFrame)frame).getContentPane().getComponents())
		    if (c instanceof JButton)
			click((JButton)c);
		// Checks that the OK button's listener closed the window.
		if (frame.isShowing())
		    throw new AssertionError("OK left the window open");
		return text;
	    }
	throw new AssertionError("no information window");
    }
}
