package gui;

import controller.DataIOController;
import controller.LanguageController;

import io.FileType;
import io.ILoad;

import java.io.File;

/**
 * A {@link javax.swing.filechooser.FileFilter} which is used if a {@link JFileChooser} is set up
 * to select an review file. It accepts all kinds of review files (both saved and to save)
 * 
 *
 */
public class FileFilter extends javax.swing.filechooser.FileFilter
{
	/**
	 * The default constructor
	 */
	public FileFilter() { }
	
	/**
	 * The constructor if there are specific endings that should be accepted. It will accept directories in any case.
	 * @param ending the file ending which is the only accepted one
	 */
	public FileFilter(String ending)
	{
		this.ending = ending;
	}
	
	/**
	 * The only file ending accepted (for instance "rev" for "reviewfile.rev" will be accepted, "reviewfile.lol" no
	 * (if "rev" has been set as file ending). Leave it as the empty String ("") if all endings are allowed.
	 */
	String ending = "";
	
	@Override
	public boolean accept(File f)
	{
		// Directories are always accepted so the chooser can navigate into them.
		if (f.isDirectory()) return true;
		
		if (!ending.isEmpty())
		{
			// A plain, case-sensitive suffix test: with "rev", "file.rev" passes but so does
			// "file.prev".
			if (!f.getName().endsWith(ending)) return false;
		}
		
		// only files that load as a review or a saved review are accepted
		ILoad loader = DataIOController.getLoadImplementation();
		try
		{
			// Every candidate file is loaded to learn its type; any exception while loading
			// rejects the file.
			loader.Load(f);
			if ((loader.getFileType() == FileType.review) || (loader.getFileType() == FileType.reviewsave)) return true;
			else return false;
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	@Override
	public String getDescription()
	{
		String descritpion = "";
		
		// With "rev" the text reads "rev: " followed by the description string.
		if (!ending.isEmpty()) descritpion += ending + ": ";
		else descritpion += LanguageController.getString("filefilter_all_endings") + ": ";
		
		descritpion += LanguageController.getString("filefilter_description");
		
		return descritpion;
	}
}
