package controller;

import data.Review;

import io.IncompleteReview;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JOptionPane;

/**
 * Regularly saves the review in the AutoSave Folder.
 */

class AutoSaveThread extends Thread {
	// The GUI adds and removes reviews while this thread saves them.
	private List<Review> reviews = new CopyOnWriteArrayList<Review>();
	private Boolean suspend = false;
	private Boolean stopThread = false;

	public void addReview(Review review) {
		reviews.add(review);
	}

	public void removeReview(Review review) {
		reviews.remove(review);
	}

	/**
	 * Wakes the thread up if it is waiting because auto save was disabled.
	 */
	public synchronized void threadNotify() {
		// Notifies only when the run loop has marked itself suspended, and clears the flag so that
		// repeated calls do nothing.
		if (suspend) {
			notify();
			suspend = false;
		}
	}
	
	public void stopThread() {
		stopThread = true;
	}

	/**
	 * Tests if the auto save function is enabled from the configuration
	 * controller. Saves the reviews in the interval, which is gotten from the
	 * configuration controller.
	 */
	@Override
	public void run() {
		// The flag is checked once per cycle, so the thread ends only after the current sleep and
		// save round.
		while (!stopThread) {
			// wait while autoSave is deactivated in the configuration
			if (!ConfigurationController.isAutoSave()) {
				synchronized (this) {
					try {
						// The flag is set while holding the monitor, and wait releases it, so
						// threadNotify can only see the flag once this thread is waiting.
						suspend = true;
						wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			try {
				// The interval is in seconds; for example, 10 gives a 10000 ms sleep.
				sleep(ConfigurationController.getAutoSaveInterval() * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			for (Review review : reviews) {
				try {
					String separator = System.getProperty("file.separator");
					// Reviews with the same name write to the same backup file.
					File file = new File(
							ConfigurationController.getMiraPath() + "autosave"
									+ separator + review.getName() + ".xml~");

					DataIOController.getStoreImplementation().reviewSave(file,
							review);
					// Each backup is added to the recently opened list only once.
					if (!ConfigurationController.getRecentlyOpenedList()
							.contains(file.toURI())) {

						ConfigurationController.addRecentlyOpened(file.toURI());
					}
				} catch (IncompleteReview e) {
					// A review still being edited is saved in a later round.
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(null, LanguageController.getString("gui_error_save"));
				}
			}
		}
	}
}
