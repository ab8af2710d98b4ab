/*
 * Builds the window from three path arguments or defaults, shows it at 700 by 400, then collapses
 * the oracle panel.
 */
import renvoRo.DDTWindow;

public class Navigator
{
    public static void main(String[] args)
    {

	DDTWindow ddt = null;

	if (args.length >= 3) {
	    ddt = new DDTWindow(args[0], args[1], args[2]);
	} else {
	    // default settings
	    ddt = new DDTWindow(".", "tree", "treeEntail");
	}

	ddt.setSize(700, 400);
	ddt.setVisible(true);

	ddt.closeOraclePanel();
    }
}
