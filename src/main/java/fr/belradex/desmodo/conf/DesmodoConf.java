/*
 * Configuration of the program: the French texts of its windows, read from the desmodo
 * properties bundle, and the user settings, kept in .desmodo.properties in the user's home and
 * saved at each change.
 */
package fr.belradex.desmodo.conf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.ResourceBundle;

public class DesmodoConf implements DesmodoConfKeys {

    private ResourceBundle resourceBundle = ResourceBundle.getBundle("fr.belradex.desmodo.conf.desmodo");
    private Properties userProperties = new Properties();
    private File userFile;

    /**
     * A missing or unreadable settings file gives empty settings.
     */
    public DesmodoConf() {
        userFile = new File(System.getProperty("user.home"), ".desmodo.properties");
        if (userFile.exists()) {
            try (InputStream inputStream = new FileInputStream(userFile)) {
                userProperties.load(inputStream);
            } catch (IOException ioe) {
                System.err.println(ioe.getMessage());
            }
        }
    }

    /**
     * The key itself when the bundle has no text for it.
     */
    public String locFenetre(String key) {
        if (resourceBundle.containsKey(key)) {
            return resourceBundle.getString(key);
        } else {
            return key;
        }
    }

    public String getString(String key) {
        return userProperties.getProperty(key);
    }

    /**
     * A null value removes the setting.
     */
    public void setString(String key, String value) {
        if (value == null) {
            userProperties.remove(key);
        } else {
            userProperties.setProperty(key, value);
        }
        try (OutputStream outputStream = new FileOutputStream(userFile)) {
            userProperties.store(outputStream, null);
        } catch (IOException ioe) {
            System.err.println(ioe.getMessage());
        }
    }

    public File getFile(String key) {
        String path = getString(key);
        return (path == null) ? null : new File(path);
    }

    public void setFile(String key, File file) {
        setString(key, (file == null) ? null : file.getAbsolutePath());
    }

}
