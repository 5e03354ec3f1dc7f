import br.lanvonex.move2play.exception.IllegalAttributeException;
import br.lanvonex.move2play.game.Move2PlayConsole;
import br.lanvonex.move2play.game.Move2PlayGame;
import br.lanvonex.move2play.model.Player;
import br.lanvonex.move2play.settings.GameSettings;

/**
 * ExampleGame: players score points with move(name, points); the first to reach the target wins.
 * Its main plays the console's part: names on the command line are players, name:points are moves.
 */
public class ExampleGame implements Move2PlayGame
{

  private final GameSettings settings = new GameSettings(ExampleGame.class);
  /**
   * Insertion order keeps printed scores in the order players joined.
   */
  private final java.util.Map<String, Integer> scores = new java.util.LinkedHashMap<>();
  private final Move2PlayConsole console;
  private GameState state = GameState.outGame;
  private int target;
  private String winner;

  public ExampleGame(Move2PlayConsole console)
  {
    this.console = console;
  }

  public GameState getState()
  {
    return state;
  }

  public boolean initGame()
  {
    state = GameState.loading;
    settings.loadSettings();
    try {
      // A missing "target" setting makes init fail, leaving state at loading.
      target = Integer.parseInt(settings.getSpecificSetting("target").getValue());
    }
    catch (IllegalAttributeException ex) {
      return false;
    }
    return reset();
  }

  public boolean closeGame()
  {
    scores.clear();
    state = GameState.outGame;
    return true;
  }

  public boolean startMatch()
  {
    // Refused unless players are being awaited and at least the minimum have joined.
    if (state != GameState.waitingPlayers || scores.size() < settings.getMinPlayers())
      return false;
    state = GameState.inGame;
    return true;
  }

  public boolean finishMatch()
  {
    if (state != GameState.inGame)
      return false;
    state = GameState.waitingPlayers;
    console.gameOver();
    return true;
  }

  public boolean addPlayer(Player player)
  {
    // The cap is checked first, and a duplicate name is refused without resetting its score.
    return scores.size() < settings.getMaxPlayers() && scores.putIfAbsent(player.getName(), 0) == null;
  }

  public boolean removePlayer(Player player)
  {
    return scores.remove(player.getName()) != null;
  }

  public boolean move(String player, int move)
  {
    if (state != GameState.inGame || !scores.containsKey(player))
      return false;
    // Points add to the total, and reaching the target wins: with target 10, score 7 and move 3,
    // the total is 10.
    if (scores.merge(player, move, Integer::sum) >= target) {
      winner = player;
      // Puts the game back to waitingPlayers, so later moves are refused.
      finishMatch();
    }
    return true;
  }

  public boolean reset()
  {
    // Players stay joined; only their scores go back to zero.
    scores.replaceAll((name, score) -> 0);
    winner = null;
    state = GameState.waitingPlayers;
    return true;
  }

  public static void main(String[] args)
  {
    ExampleGame game = new ExampleGame(() -> System.out.println("Console: game over"));
    System.out.println("Game initialized: " + game.initGame() + ", " + game.settings);
    // Players join before any move, whatever the argument order.
    for (String arg : args)
      if (!arg.contains(":") && !game.addPlayer(new Player(arg)))
        System.out.println("Player " + arg + " refused");
    System.out.println("Match started: " + game.startMatch() + ", state " + game.getState());
    for (String arg : args)
      if (arg.contains(":")) {
        String[] move = arg.split(":");
        boolean taken = game.move(move[0], Integer.parseInt(move[1]));
        System.out.println("Move " + arg + (taken ? " taken " + game.scores : " refused") + ", state " + game.getState());
      }
    System.out.println("Winner: " + game.winner);
    game.closeGame();
  }

}
