/*
 * Starts the application behind a splash screen that names each step as it runs. Configuration is
 * loaded first, because the language bundle, the data store and auto saving all read from it. Then
 * the look and feel is set and the main window is built and shown in place of the splash.
 */
package controller;

import gui.MainWindow;
import gui.SplashScreen;

import io.InvalidXML;

import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.zalvetix.rock.ExceptionDialog;
import org.zalvetix.rock.laf.RockLookAndFeel;

/**
 * a static ApplicationController with a main function
 * 
 * (re)initiate all other controller
 * 
 */
public class ApplicationController {
	public static SplashScreen splash = new SplashScreen();

	/**
	 * main function of mira
	 * 
	 * (re)initiate all controller
	 * 
	 * @param args
	 *            no effect
	 */
	public static void main(String[] args) {
		splash.setVisible(true);
		
		// more init
		try {
			splash.setSteps(8);

			splash.nextStep("initialize configuration");
			ConfigurationController.init();

			splash.nextStep("initialize language");
			LanguageController.init();

			splash.nextStep("initialize data structure");
			DataIOController.init();

			splash.nextStep("load Look And Feel");
			// If the look and feel is not supported, the error is only printed and start-up goes
			// on.
			try {
				UIManager.setLookAndFeel(new RockLookAndFeel());
			} catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}

			splash.nextStep("initialize AutoSaving");
			AutoSaveController.init();

			splash.nextStep("constructing gui");
			// mainframe
			JFrame mainWindow = new MainWindow();
			splash.nextStep("DEL FIN");
			splash.setVisible(false);
			mainWindow.setVisible(true);

		} catch (IOException e) {
			// An IOException or InvalidXML skips the remaining steps, so the splash stays visible
			// and no main window opens.
			e.printStackTrace();
		} catch (InvalidXML e) {
			e.printStackTrace();
		}
		
		// The handler is set only after start-up, so later uncaught exceptions on any thread are
		// shown in a dialog.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable ex) {
				ExceptionDialog.showExceptionDialog(ex);
			}
		});
	}

	private static void splashtest() {
		int steps = 100;
		splash.setSteps(steps);
		try {
			for(int i = 0; i < steps; i++) {
				// With 100 steps, each step sleeps 100 ms, about ten seconds in all.
				Thread.sleep(10000/steps);
				splash.nextStep(Integer.valueOf(i).toString());
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}
}
