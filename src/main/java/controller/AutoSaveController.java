package controller;

import data.Review;

import java.io.File;

public class AutoSaveController {
	static AutoSaveThread autoSaveThread;

	/**
	 * Must run before addAutoSave, removeAutoSave, resume or stop, which all use the thread
	 * created here.
	 */
	public static void init() {
		// create directory for AutoSaveBackUp
		new File(ConfigurationController.getMiraPath() + "autosave").mkdirs();	
		autoSaveThread = new AutoSaveThread();
		autoSaveThread.start();
	}
	
	/**
	 * registers a review for auto saving
	 */
	public static void addAutoSave(Review review) {
		autoSaveThread.addReview(review);
	}

	/**
	 * unregisters a review from auto saving
	 */
	public static void removeAutoSave(Review review) {
		autoSaveThread.removeReview(review);
	}
	
	/**
	 * This has an effect only while the thread is waiting because auto save is off.
	 */
	public static void resume() {
		autoSaveThread.threadNotify();
	}
	
	public static void stop() {
		autoSaveThread.stopThread();
	}

}
