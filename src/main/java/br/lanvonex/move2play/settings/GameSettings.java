/*
 * Holds a game's descriptive and configuration settings and persists them as JSON with Gson in a
 * file named game-settings.json. saveSettings and loadSettings resolve the file through
 * getSettingsFilePath, which probes the directory of the owner class's code source first, then the
 * working directory. Loading parses a separate GameSettings and copies its fields into this one
 * through update, so callers keep the same reference and the same ownerClass. IOExceptions during
 * saving or loading are logged rather than thrown.
 */
package br.lanvonex.move2play.settings;

import br.lanvonex.move2play.exception.IllegalAttributeException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class to store the Game settings
 *
 */
public class GameSettings
{

  // Not part of the JSON file; Gson cannot serialize a Class
  private transient Class ownerClass;
  /**
   * Gson reads and writes these fields by name, so the JSON keys match them exactly, including the
   * capitalised UUID.
   */
  private String gameName, UUID, version, description, instructions, classPath, gameImage;
  private int minPlayers, maxPlayers, defaultGameTime;
  private String[] screenshots;
  private boolean allowNewPlayersWhileRunning;

  private int[] gameTimes;

  // Game custom settings
  private GameSettingAttribute[] gameSpecificSettings;

  /**
   * Static, so Gson leaves it out of the JSON; it is also the relative path used when neither
   * probed location has the file.
   */
  final static String settingsFilename = "game-settings.json";

  /**
   * All settings stay at Java defaults (null, 0, false) until loadSettings or the setters fill
   * them.
   */
  public GameSettings(Class ownerClass)
  {
    this.ownerClass = ownerClass;
  }

  /**
   * Arrays are stored by reference, so later changes to the caller's arrays show through this
   * object.
   */
  public GameSettings(Class ownerClass, String gameName, String UUID, String version, String description, String instructions, String classPath, int minPlayers, int maxPlayers, String gameImage, String[] screenshots, boolean allowNewPlayersWhileRunning, int[] gameTimes, int defaultGameTime, GameSettingAttribute[] gameSpecificSettings)
  {
    this.ownerClass = ownerClass;
    this.gameName = gameName;
    this.UUID = UUID;
    this.version = version;
    this.description = description;
    this.instructions = instructions;
    this.classPath = classPath;
    this.minPlayers = minPlayers;
    this.maxPlayers = maxPlayers;
    this.gameImage = gameImage;
    this.screenshots = screenshots;
    this.allowNewPlayersWhileRunning = allowNewPlayersWhileRunning;
    this.gameTimes = gameTimes;
    this.defaultGameTime = defaultGameTime;
    this.gameSpecificSettings = gameSpecificSettings;
  }

  // Looks for the settings file next to the owner class location first, then in
  // the working directory, falling back to the bare filename.
  public String getSettingsFilePath()
  {
    // Starts empty so the catch messages can print whatever path had been built before the
    // failure.
    String settingsPath = "";

    try {

      // Location of the jar or class directory the owner class was loaded from; a null ownerClass
      // or code source throws here and is handled by the catch below.
      String ownerLocation = ownerClass.getProtectionDomain().getCodeSource().getLocation().getPath();
      // URL paths escape characters such as spaces (%20), so decoding is needed before building a
      // File from the path.
      String decodedPath = URLDecoder.decode(ownerLocation, "UTF-8");

      File execPath = new File(decodedPath);

      // For a jar at /app/game.jar this gives /app/game-settings.json; for a class directory
      // /app/classes/ the parent is /app, so the file is looked for beside that folder.
      settingsPath = execPath.getParent() + File.separator + settingsFilename;
      
      File f = new File(settingsPath);

      // Missing or a directory: retry with the bare filename, which resolves against the working
      // directory.
      if (!f.exists() || f.isDirectory()) {
        System.out.println("Não existe " + settingsPath);
        f = new File(settingsFilename);
        
        if (!f.exists() || f.isDirectory()) {
          // Thrown only to jump into the catch block and run the second probe.
          throw new Exception();
        }
        else {
          return settingsFilename;
        }
      }
      else {
        return settingsPath;
      }

    }
    catch (Exception e) {
      System.out.println("Exceção exec...  ao achar " + settingsPath);
      try {
        File callPath = new File(".");
        // The absolute path of "." ends in a dot, e.g. /home/u/.; dropping the last character
        // leaves /home/u/, whose trailing separator lets the filename be appended directly.
        String execPathStr = callPath.getAbsolutePath().substring(0, callPath.getAbsolutePath().length() - 1);

        settingsPath = execPathStr + settingsFilename;

        File f = new File(settingsPath);

        // When absent the bare filename is still returned, so saving creates the file in the
        // working directory while loading hits a logged FileNotFoundException.
        if (!f.exists() || f.isDirectory()) {
          System.out.println("Não existe " + settingsPath);
          return settingsFilename;
        }
        else {
          return settingsPath;
        }
      }
      catch (Exception ex) {
        // This fallback too returns the bare filename, so no exception from either probe reaches
        // the caller.
        System.out.println("Exceção call...  ao achar " + settingsPath);
        return settingsFilename;
      }
    }

  }

  public void saveSettings()
  {
    // Writes wherever getSettingsFilePath points; if no file exists yet, that is the bare filename
    // in the working directory.
    saveSettings(getSettingsFilePath());
  }

  public void loadSettings()
  {
    loadSettings(getSettingsFilePath());
  }

  private void saveSettings(String filePath)
  {
    // try-with-resources closes the writer, which flushes the JSON to disk even if serialization
    // throws part way.
    try (Writer writer = new FileWriter(filePath)) {
      Gson gson = new GsonBuilder().create();
      // ownerClass is transient and settingsFilename static, so neither is written; null fields
      // are left out because the builder does not enable serializeNulls.
      gson.toJson(this, writer);
    }
    catch (IOException ex) {
      Logger.getLogger(GameSettings.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  private void loadSettings(String filePath)
  {
    try (Reader reader = new FileReader(filePath)) {
      Gson gson = new GsonBuilder().create();
      // Gson fills a new instance whose transient ownerClass is not read; keys missing from the
      // JSON stay null, 0 or false there and then overwrite the current values through update.
      update(gson.fromJson(reader, this.getClass()));
    }
    catch (IOException ex) {
      // Only IOException is caught here; malformed JSON raises Gson's unchecked exception to the
      // caller.
      Logger.getLogger(GameSettings.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * Linear search with case-sensitive equals, returning the first match, so among duplicate names
   * only the earliest entry can be found.
   */
  public GameSettingAttribute getSpecificSetting(String name) throws IllegalAttributeException
  {
    for (GameSettingAttribute setting : gameSpecificSettings)
      if (setting.attribute.equals(name))
        return setting;
    // Also reached when the array is empty.
    throw new IllegalAttributeException("Unkown parameter: " + name);
  }

  /**
   * Copies every persisted field but ownerClass, replacing arrays by reference instead of merging
   * them.
   */
  private void update(GameSettings gameSettings)
  {
    
    gameName = gameSettings.gameName;
    UUID = gameSettings.UUID;
    version = gameSettings.version;
    description = gameSettings.description;
    instructions = gameSettings.instructions;
    classPath = gameSettings.classPath;
    minPlayers = gameSettings.minPlayers;
    maxPlayers = gameSettings.maxPlayers;
    gameImage = gameSettings.gameImage;
    screenshots = gameSettings.screenshots;
    allowNewPlayersWhileRunning = gameSettings.allowNewPlayersWhileRunning;
    gameTimes = gameSettings.gameTimes;
    defaultGameTime = gameSettings.defaultGameTime;
    gameSpecificSettings = gameSettings.gameSpecificSettings;
  }

  public String getGameName()
  {
    return gameName;
  }

  public String getUUID()
  {
    return UUID;
  }

  public String getVersion()
  {
    return version;
  }

  public String getDescription()
  {
    return description;
  }

  public String getInstructions()
  {
    return instructions;
  }

  public String getClassPath()
  {
    return classPath;
  }

  public int getMinPlayers()
  {
    return minPlayers;
  }

  public int getMaxPlayers()
  {
    return maxPlayers;
  }

  public String getGameImage()
  {
    return gameImage;
  }

  public String[] getScreenshots()
  {
    return screenshots;
  }

  public boolean isAllowNewPlayersWhileRunning()
  {
    return allowNewPlayersWhileRunning;
  }

  public int[] getGameTimes()
  {
    return gameTimes;
  }

  public int getDefaultGameTime()
  {
    return defaultGameTime;
  }

  public void setGameName(String gameName)
  {
    this.gameName = gameName;
  }

  public void setUUID(String UUID)
  {
    this.UUID = UUID;
  }

  public void setVersion(String version)
  {
    this.version = version;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void setInstructions(String instructions)
  {
    this.instructions = instructions;
  }

  public void setClassPath(String classPath)
  {
    this.classPath = classPath;
  }

  public void setMinPlayers(int minPlayers)
  {
    this.minPlayers = minPlayers;
  }

  public void setMaxPlayers(int maxPlayers)
  {
    this.maxPlayers = maxPlayers;
  }

  public void setGameImage(String gameImage)
  {
    this.gameImage = gameImage;
  }

  public void setScreenshots(String[] screenshots)
  {
    this.screenshots = screenshots;
  }

  public void setAllowNewPlayersWhileRunning(boolean allowNewPlayersWhileRunning)
  {
    this.allowNewPlayersWhileRunning = allowNewPlayersWhileRunning;
  }

  public void setGameTimes(int[] gameTimes)
  {
    this.gameTimes = gameTimes;
  }

  public void setDefaultGameTime(int defaultGameTime)
  {
    this.defaultGameTime = defaultGameTime;
  }

  public void setGameSpecificSettings(GameSettingAttribute[] gameSpecificSettings)
  {
    this.gameSpecificSettings = gameSpecificSettings;
  }

  public GameSettingAttribute[] getGameSpecificSettings()
  {
    return gameSpecificSettings;
  }

  @Override
  public String toString()
  {

    // One line per attribute follows this header; with a null array only the header remains.
    String specific = "Specific Settings\n";

    if (gameSpecificSettings != null)
      for (GameSettingAttribute setting : gameSpecificSettings)
        specific += setting + "\n";

    // Arrays.toString prints array contents, or "null" for a null array, instead of an object
    // reference.
    return "GameSettings{"
            + "gameName=" + gameName
            + ", UUID=" + UUID
            + ", version=" + version
            + ", description=" + description
            + ", instructions=" + instructions
            + ", classPath=" + classPath
            + ", minPlayers=" + minPlayers
            + ", maxPlayers=" + maxPlayers
            + ", gameImage=" + gameImage
            + ", screenshots=" + java.util.Arrays.toString(screenshots)
            + ", allowNewPlayersWhileRunning=" + allowNewPlayersWhileRunning
            + ", gameTimes=" + java.util.Arrays.toString(gameTimes)
            + ", defaultGameTime=" + defaultGameTime
            + ", gameSettings=" + specific
            + '}';
  }

}
