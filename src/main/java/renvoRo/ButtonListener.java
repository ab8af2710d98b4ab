package renvoRo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/** Disposes the given frame when the action is performed */
class ButtonListener implements ActionListener
{
    JFrame frame;

    public ButtonListener(JFrame f)
    {
	frame = f;
    }

    public void actionPerformed(ActionEvent event)
    {
	frame.dispose();
    }
}
