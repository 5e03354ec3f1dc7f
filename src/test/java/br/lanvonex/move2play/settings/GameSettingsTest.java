/*
 * Checks GameSettings against the files it reads and writes. Loading fills every field from a
 * settings file under target in preference to one in the working directory. Loading with no file
 * changes nothing, and saving writes what loading reads back. Named specific settings are either
 * found or refused. Each test builds its own instances, while the two file locations are shared
 * and cleared after every test.
 */
package br.lanvonex.move2play.settings;

import br.lanvonex.move2play.exception.IllegalAttributeException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * GameSettingsTest
 *
 */
public class GameSettingsTest
{

  // Beside target/test-classes, which holds this class, and the working directory
  private final File besideClasses = new File("target", GameSettings.settingsFilename);
  private final File inWorkingDir = new File(GameSettings.settingsFilename);

  /**
   * Builds a fully filled instance owned by this test class; tests call it again for the expected
   * value, so results are compared through toString rather than by identity.
   */
  private static GameSettings sample()
  {
    return new GameSettings(GameSettingsTest.class, "Race", "42", "1.0", "A race", "Run",
            "race.jar", 2, 4, "race.png", new String[] {"a.png", "b.png"}, true,
            new int[] {60, 120}, 60, new GameSettingAttribute[] {new GameSettingAttribute("target", "10")});
  }

  /**
   * Runs after every test so that a file one test writes is never read by the next; delete just
   * returns false when a file is absent.
   */
  @After
  public void removeFiles()
  {
    besideClasses.delete();
    inWorkingDir.delete();
  }

  @Test
  public void loadFillsEveryFieldFromTheFileBesideTheClassesThenFromTheWorkingDirectory() throws Exception
  {
    // The specific settings mix a number, a boolean and a string to show that each becomes a text
    // value; screenshots holds one name, unlike the two in sample.
    Files.writeString(besideClasses.toPath(), "{\"gameName\": \"Race\", \"UUID\": \"42\", \"version\": \"1.0\","
            + " \"description\": \"A race\", \"instructions\": \"Run\", \"classPath\": \"race.jar\","
            + " \"minPlayers\": 2, \"maxPlayers\": 4, \"defaultGameTime\": 60, \"gameImage\": \"race.png\","
            + " \"screenshots\": [\"a.png\"], \"allowNewPlayersWhileRunning\": true, \"gameTimes\": [60, 120],"
            + " \"gameSpecificSettings\": [{\"attribute\": \"target\", \"value\": 10},"
            + " {\"attribute\": \"sound\", \"value\": false}, {\"attribute\": \"map\", \"value\": \"hills\"}]}");
    // Holds only a name, so a read of this file shows as the changed name and a defaulted minimum.
    Files.writeString(inWorkingDir.toPath(), "{\"gameName\": \"Other\"}");

    GameSettings settings = new GameSettings(GameSettingsTest.class);
    settings.loadSettings();
    assertEquals("Race", settings.getGameName());
    assertEquals("42", settings.getUUID());
    assertEquals("1.0", settings.getVersion());
    assertEquals("A race", settings.getDescription());
    assertEquals("Run", settings.getInstructions());
    assertEquals("race.jar", settings.getClassPath());
    assertEquals(2, settings.getMinPlayers());
    assertEquals(4, settings.getMaxPlayers());
    assertEquals(60, settings.getDefaultGameTime());
    assertEquals("race.png", settings.getGameImage());
    assertArrayEquals(new String[] {"a.png"}, settings.getScreenshots());
    assertTrue(settings.isAllowNewPlayersWhileRunning());
    assertArrayEquals(new int[] {60, 120}, settings.getGameTimes());
    assertEquals("10", settings.getSpecificSetting("target").getValue());
    assertEquals("false", settings.getSpecificSetting("sound").getValue());
    assertEquals("hills", settings.getSpecificSetting("map").getValue());

    // With the file under target gone, loading falls back to the working directory; minPlayers
    // drops from 2 to 0, so a load replaces all fields rather than merging into the old ones.
    besideClasses.delete();
    settings.loadSettings();
    assertEquals("Other", settings.getGameName());
    assertEquals(0, settings.getMinPlayers());
  }

  @Test
  public void loadWithoutAFileKeepsTheValues()
  {
    GameSettings settings = sample();
    // The cleanup removes both files, so no file exists here and every field must stay as sample
    // set it.
    settings.loadSettings();
    assertEquals(sample().toString(), settings.toString());
  }

  @Test
  public void saveWritesTheFileThatLoadReadsBack() throws IOException
  {
    sample().saveSettings();
    GameSettings loaded = new GameSettings(GameSettingsTest.class);
    String path = loaded.getSettingsFilePath();
    // The saved file must not record the owner class given to the constructor.
    assertFalse(Files.readString(new File(path).toPath()).contains("ownerClass"));

    loaded.loadSettings();
    assertEquals(sample().toString(), loaded.toString());
  }

  @Test
  public void getSpecificSettingFindsByNameAndRefusesAnUnknownName() throws IllegalAttributeException
  {
    GameSettings settings = sample();
    assertEquals("10", settings.getSpecificSetting("target").getValue());
    try {
      // An unknown name throws, and the message repeats the name after a fixed prefix.
      settings.getSpecificSetting("speed");
      fail("unknown name accepted");
    }
    catch (IllegalAttributeException e) {
      assertEquals("Unkown parameter: speed", e.getMessage());
    }
  }

  @Test
  public void toStringShowsTheContentsOfEveryField()
  {
    // Arrays print in bracket form, and each specific setting follows the Specific Settings label
    // on its own line.
    assertEquals("GameSettings{gameName=Race, UUID=42, version=1.0, description=A race, instructions=Run,"
            + " classPath=race.jar, minPlayers=2, maxPlayers=4, gameImage=race.png, screenshots=[a.png, b.png],"
            + " allowNewPlayersWhileRunning=true, gameTimes=[60, 120], defaultGameTime=60,"
            + " gameSettings=Specific Settings\nGameSettingAttribute{attribute=target, value=10}\n}",
            sample().toString());
  }

}
