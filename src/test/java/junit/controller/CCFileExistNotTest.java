/*
 * Checks that the configuration controller copes with a missing configuration directory. The
 * directory tree is deleted before init and again before store, and uninit resets the shared state
 * after each test.
 */
package junit.controller;

import controller.ConfigurationController;

import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Wenn Konfigurationsfile nicht vorhanden ist, dann wird es angelegt
 *
 */
public class CCFileExistNotTest extends TestCase {

    @Before
    public void setUp() throws IOException{
        // Deleting first makes init run against a directory that does not exist.
        recDelete(new File(ConfigurationController.getMiraPath()));
        ConfigurationController.init();
    }

    @Test
    public void testStore() throws IOException{
        // store runs with the directory gone again, so the test passes only if store does not
        // throw.
        recDelete(new File(ConfigurationController.getMiraPath()));
        ConfigurationController.store();
    }

    @After
    public void tearDown(){
        ConfigurationController.uninit();
    }

    /**
     * Deletes depth-first, because File.delete only removes empty directories; each delete result
     * is ignored.
     */
    private void recDelete(File path){
        File[] files = path.listFiles();
        // listFiles() returns null when the directory does not exist
        if(files != null){
            for(File file: files){
                if(file.isDirectory()){
                    recDelete(file);
                }
                file.delete();
            }
        }
        // The root is removed last, once its contents are gone.
        path.delete();
    }

}
