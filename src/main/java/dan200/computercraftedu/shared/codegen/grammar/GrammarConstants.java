package dan200.computercraftedu.shared.codegen.grammar;

/**
 * Token literal values and constants.
 */
public interface GrammarConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int NUMBER = 5;
  /** RegularExpression Id. */
  int QUOTED_STRING = 6;

  /** Lexical state. */
  int DEFAULT = 0;

  /** Literal token values. */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\r\"",
    "\"\\n\"",
    "<NUMBER>",
    "<QUOTED_STRING>",
    "\"if\"",
    "\"then\"",
    "\"elseIf\"",
    "\"else\"",
    "\"end\"",
    "\"while\"",
    "\"do\"",
    "\"for\"",
    "\"assign\"",
    "\"to\"",
    "\"*\"",
    "\"variable\"",
    "\"true\"",
    "\"false\"",
    "\"number\"",
    "\"and\"",
    "\"or\"",
    "\"plus\"",
    "\"minus\"",
    "\"times\"",
    "\"dividedBy\"",
    "\"equalTo\"",
    "\"notEqualTo\"",
    "\"lessThan\"",
    "\"lessThanOrEqualTo\"",
    "\"greaterThan\"",
    "\"greaterThanOrEqualTo\"",
    "\"not\"",
    "\"moveForward\"",
    "\"moveBack\"",
    "\"moveUp\"",
    "\"moveDown\"",
    "\"turnLeft\"",
    "\"turnRight\"",
    "\"dig\"",
    "\"digUp\"",
    "\"digDown\"",
    "\"detect\"",
    "\"detectUp\"",
    "\"detectDown\"",
    "\"place\"",
    "\"placeUp\"",
    "\"placeDown\"",
    "\"attack\"",
    "\"attackUp\"",
    "\"attackDown\"",
    "\"equipLeft\"",
    "\"equipRight\"",
    "\"drop\"",
    "\"dropUp\"",
    "\"dropDown\"",
    "\"suck\"",
    "\"suckUp\"",
    "\"suckDown\"",
    "\"compare\"",
    "\"compareUp\"",
    "\"compareDown\"",
    "\"getItemCount\"",
    "\"queryRedstone\"",
    "\"random\"",
    "\"programDisk\"",
    "\"select\"",
    "\"setRedstone\"",
    "\"comment\"",
  };

}
