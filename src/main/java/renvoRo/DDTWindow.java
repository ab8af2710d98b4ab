/*
 * Main frame: loads the five state icons and the window image from the icon directory, builds a
 * shared status panel, the ObsaRio tree and the oracle, places them in a NavigatorPanel and
 * attaches a menu bar. Menus are written as arrays of rows and turned into Swing components by the
 * createMenu overloads. One ItemListener handles every item's action, while a DDTMenuListener
 * refreshes the Node and Strategy check marks when those menus open. The oracle panel is shown or
 * hidden only by moving the NavigatorPanel's divider.
 */
package renvoRo;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.MenuListener;

import obsaRio.ObsaRio;

public class DDTWindow
    extends JFrame
{
    JMenuBar menuBar;
    NavigatorPanel panel;
    ObsaRio tree;
    Oracle oracle;
    ImageIcon nonvalidIcon;
    ImageIcon validIcon;
    ImageIcon buggyIcon;
    ImageIcon dontknowIcon;
    ImageIcon trustedIcon;
    Image ddtImage;
    
    
    public DDTWindow(String iconRoute, String treeRoute, String entailsRoute)
    {
    	
	// Icons must load first, because the status panel, renderer, oracle and menus all receive
	// these icon objects.
	loadIcons(iconRoute);
	this.setIconImage(ddtImage);

	StatusPanel statusPanel = new StatusPanel(nonvalidIcon, validIcon, buggyIcon, dontknowIcon, trustedIcon);

	tree = new ObsaRio(this, iconRoute, treeRoute, entailsRoute, statusPanel);
	// tree renderer definition
	tree.setCellRenderer(new MyRenderer(nonvalidIcon, validIcon, buggyIcon, dontknowIcon, trustedIcon));

	oracle = new Oracle(3, nonvalidIcon, validIcon, dontknowIcon, trustedIcon, this, tree);

	// creating the output panel
	panel = new NavigatorPanel(tree, statusPanel, oracle);
	getContentPane().add(panel, BorderLayout.CENTER);
	
	// creating the menu bar
	menuBar = createMenu(tree, oracle);
	setJMenuBar(menuBar);

	// Closing the window ends the whole JVM, not just this frame.
	addWindowListener(new
	    WindowAdapter()
	    {
		public void windowClosing(WindowEvent event)
		{
		    System.exit(0);
		}
	    }
		);
  }
    
    public void closeOraclePanel()
    {
	// Pushing the divider to the largest location the panel allows is how the oracle panel is
	// hidden.
	panel.setDividerLocation(panel.getMaximumDividerLocation());
    }
    
    public void openOraclePanel()
    {
	// Integer midpoint between the limits; with minimum 10 and maximum 611 the divider goes to
	// 310.
	int position = (panel.getMinimumDividerLocation() + panel.getMaximumDividerLocation()) / 2;
	panel.setDividerLocation(position);
    }
    
    // ***************************************************************
    //                      Private methods
    // ***************************************************************

    private void loadIcons(String iconRoute)
    {
	// Each path is the icon directory plus a fixed file name, so the default "." gives
	// "./valid.gif".
	nonvalidIcon = new ImageIcon(iconRoute + "/nonvalid.gif");
	validIcon = new ImageIcon(iconRoute + "/valid.gif");
	buggyIcon = new ImageIcon(iconRoute + "/buggy.gif");
	dontknowIcon = new ImageIcon(iconRoute + "/dontknow.gif");
	trustedIcon = new ImageIcon(iconRoute + "/trusted.gif");
	ddtImage = Toolkit.getDefaultToolkit().getImage(iconRoute + "/ddt.gif");

	// Toolkit.getImage loads lazily, so the tracker blocks until the window image is ready; any
	// exception is printed and construction continues.
	MediaTracker tracker = new MediaTracker(this);
	tracker.addImage(ddtImage, 0);
	try
	    {
		tracker.waitForAll();
	    }
	catch (Exception e)
	    {
		e.printStackTrace();
	    }
	// Only three icons are rescaled, to fixed pixel sizes such as 12 by 11 for trusted; valid and
	// non-valid keep their file sizes.
	trustedIcon.setImage(trustedIcon.getImage().getScaledInstance(12, 11, Image.SCALE_SMOOTH));
	buggyIcon.setImage(buggyIcon.getImage().getScaledInstance(18, 16, Image.SCALE_SMOOTH));
	dontknowIcon.setImage(dontknowIcon.getImage().getScaledInstance(14, 14, Image.SCALE_SMOOTH));
    }

    private JMenuBar createMenu(ObsaRio tree, Oracle oracle)
    {
	Boolean enabled = new Boolean(true);
	
	JMenuBar mb = new JMenuBar();
	
	ItemListener intf = new ItemListener(tree,oracle);
	DDTMenuListener mlintf = new DDTMenuListener(tree, oracle);
	
	// Row 0 holds title, mnemonic and an optional MenuListener; later rows hold text, mnemonic,
	// ActionListener, enabled flag and, in five-element rows, an icon; an empty row becomes a
	// separator.
	Object[][] file =
	    {{"File", new Character('F'), null},
	     {"Open", new Character('O'), intf, enabled},
	     {"Reload", new Character('R'), intf, enabled},
	     new Object[0],
	     {"Save", new Character('S'), intf, enabled},
	     {"Save As", new Character('A'), intf, enabled},
	     new Object[0],
	     {"Exit", new Character('X'), intf, enabled}};
		
	Object[][] node =
	    {{"Node", new Character('N'), mlintf},
	     {"Valid", new Character('V'), intf, enabled, validIcon},
	     {"Non-Valid", new Character('N'), intf, enabled, nonvalidIcon},
	     {"Unknown", new Character('U'), intf, enabled, dontknowIcon},
	     {"Trusted", new Character('T'), intf, enabled, trustedIcon},
	     {"Buggy", new Character('B'), intf, enabled, buggyIcon}};

	Object[][] editTree =
	    {{"Tree", new Character('T'), null},
	     {"Expand Tree", new Character('E'), intf, enabled},
	     {"Collapse Tree", new Character('C'), intf, enabled},
	     new Object[0],
	     {"Remove Trusted Nodes", new Character('R'), intf, enabled},
	     {"Remove Valid &Trusted Nodes", new Character('V'), intf, enabled},
	     new Object[0],
	     {"Remove Selected Node Subtree", new Character('S'), intf, enabled},
	     {"Make Selected Node New Root", new Character('M'), intf, enabled}};

	Object[][] select =
	    {{"Select", new Character('S'), null},
	     {"Deepest Non-Valid Node", new Character('D'), intf, enabled},
	     {"Deepest Desc. with the Same Rule", new Character('R'), intf, enabled},
	     {"Center of the Tree", new Character('C'), intf, enabled}};

	Object[][] info =
	    {{"Information", new Character('I'), null},
	     {"Selected Node", new Character('N'), intf, enabled},
	     {"Tree", new Character('T'), intf, enabled},
	     new Object[0],
	     {"History", new Character('H'), intf, enabled},
	     {"Clear History", new Character('C'), intf, enabled}};
	
	// The null fifth elements make these check box items without icons, which DDTMenuListener then
	// ticks.
	Object[][] strategy =
	    {{"Strategy", new Character('R'), mlintf},
	     {"No Strategy", new Character('N'), intf, enabled, null},
	     {"Top-Down", new Character('T'), intf, enabled, null},
	     {"Divide & Query", new Character('D'), intf, enabled, null},
	     {"Combine Strategies", new Character('C'), intf, enabled, null}};

	Object[][] help =
	    {{"Help", new Character('H'), null},
	     {"About", new Character('A'), intf, enabled}};
	
	JMenu fileMenu = createMenu(file);
	JMenu nodeMenu = createMenu(node);
	JMenu treeMenu = createMenu(editTree);
	JMenu selectMenu = createMenu(select);
	JMenu strategyMenu = createMenu(strategy);
	JMenu informationMenu = createMenu(info);
	JMenu helpMenu = createMenu(help);

	mb.add(fileMenu);
	mb.add(nodeMenu);
	mb.add(treeMenu);
	mb.add(selectMenu);
	mb.add(strategyMenu);
	mb.add(informationMenu);
	mb.add(helpMenu);
	
	return mb;
    }
	
    private JMenu createMenu(Object[][] obj)
    {
	JMenu menu = new JMenu();
	ButtonGroup bg = new ButtonGroup();
	
	menu.setText((String)obj[0][0]);
	menu.setMnemonic(((Character)obj[0][1]).charValue());
	if (obj[0][2] != null)
	    menu.addMenuListener((MenuListener)obj[0][2]);
	
	// Starts at 1 because row 0 describes the menu itself.
	for(int i=1; i<obj.length; i++)
	    if (obj[i].length == 0)
		menu.add(new JSeparator());
	    else
		menu.add(createMenuItem(obj[i], bg));
	
	return menu;
    }

    
    private JMenuItem createMenuItem(Object[] f, ButtonGroup bg)
    {
		JMenuItem mi = null;
		// Row length picks the item kind: four elements give a plain item, any other length a
		// check box item; only five-element rows set an icon, even a null one.
		if (f.length == 4)
			mi = new JMenuItem();
		else
		{
			mi = new JCheckBoxMenuItem();
		}
		mi.setText((String)f[0]);
		mi.setMnemonic(((Character)f[1]).charValue());
		mi.addActionListener((ActionListener)f[2]);
		mi.setEnabled(((Boolean)f[3]).booleanValue());
		if (f.length == 5)
	    	mi.setIcon((Icon)f[4]);
		return mi;
    }
}
