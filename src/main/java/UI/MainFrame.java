package UI;

import Function.MainModel;
import Function.STConstant;

import Util.WebAppRes;

import java.awt.Color;

import javax.swing.JFrame;

/**
 * <p>Main Frame: MainFrame</p>
 * <p>Specification : Main window and start of the program</p>
 *
 */
public class MainFrame extends JFrame
{
	MainModel	model = null;

	public MainFrame()
	{
		super(WebAppRes.GetString("IDS_TITLE"));

		setSize(STConstant.FRAME_WIDTH, STConstant.FRAME_HEIGHT);
		// Closing the main window ends the program, including any open set windows.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		getContentPane().setBackground(new Color(247,247,247));

		// The model lays out the toolbar, the list and the language box in this frame.
		model = new MainModel(this);
	}

	public static void main(String[] args)
	{
		MainFrame frame = new MainFrame();
		frame.setVisible(true);

		// The first search; Auto-set and Connect stay disabled until a row is chosen.
		frame.model.control.clickRefresh();
	}
}
