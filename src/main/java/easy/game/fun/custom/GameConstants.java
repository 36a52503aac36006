/*
 * Holds the names, numbers and puzzle titles the game shares: the preference file and its keys,
 * the ad identifiers, the strike line style, and a list of movie titles filled once by a static
 * block when the class is first loaded. Each title spells its letters apart with single spaces and
 * joins its words with commas, so "H O M E,A L O N E" is two words of four and five letters.
 */
package easy.game.fun.custom;

import java.util.ArrayList;

public class GameConstants {

    /**
     * Preference file name; the congrats screen opens it in private mode to read and save the coin
     * total.
     */
    public static final String SHARED_PREF_NAME = "HOLLYWOOD";
    public static final String CURRENT_LEVEL_KEY = "CURRENT_LEVEL";
    public static final String MOVIE_KEY = "MOVIE";
    public static final String GUESSED_LETTERS_KEY = "GUESSED_LETTERS";
    /**
     * Preference key for the coin total, read with a default of 0 and rewritten after an ad
     * reward.
     */
    public static final String CURRENT_COINS_KEY = "CURRENT_COINS";
    public static final String SOUND_KEY = "SOUND_STATUS";
    /**
     * In the shown code this is an intent extra name for the coins earned in a level, not a
     * preference key.
     */
    public static final String SCORE_KEY = "SCORE";
    /**
     * Ad unit passed to each rewarded video load request.
     */
    public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    /**
     * Stroke width for the diagonal strike line's paint.
     */
    public static final int STROKE_WIDTH = 5;
    /**
     * ARGB colour of the strike line; alpha ff makes it opaque, with a strong red channel.
     */
    public static final int STROKE_COLOUR = 0xffff4444;
    /**
     * An ArrayList keeps insertion order, so each title's index follows the order of the adds
     * below.
     */
    public static final ArrayList<String> MOVIES_LIST = new ArrayList<String>();

    static {
        MOVIES_LIST.add("S L U M D O G,M I L L I O N A I R E");
        MOVIES_LIST.add("A M E R I C A N,S N I P E R");
        MOVIES_LIST.add("H O M E,A L O N E");
        MOVIES_LIST.add("T H E,S H A W S H A N K,R E D E M P T I O N");
        MOVIES_LIST.add("G U A R D I A N S,O F,T H E,G A L A X Y");
        MOVIES_LIST.add("A V A T A R");
        MOVIES_LIST.add("D E A D P O O L");
        MOVIES_LIST.add("C A S I N O,R O Y A L E");
        MOVIES_LIST.add("P A C I F I C,R I M");
        MOVIES_LIST.add("P E A R L,H A R B O R");
        MOVIES_LIST.add("C O L L A T E R A L,B E A U T Y");
        MOVIES_LIST.add("I N D E P E N D E N C E,D A Y");
        MOVIES_LIST.add("I R O N,M A N");
        MOVIES_LIST.add("T I T A N I C");
        MOVIES_LIST.add("G R A V I T Y");
        MOVIES_LIST.add("L I F E,O F,P I E");
        MOVIES_LIST.add("E D G E,O F,T O M O R R O W");
        MOVIES_LIST.add("I N S I D E,O U T");
        MOVIES_LIST.add("H A N C O C K");
        MOVIES_LIST.add("M I N O R I T Y,R E P O R T");
        MOVIES_LIST.add("A R R I V A L");
        MOVIES_LIST.add("F I G H T,C L U B");
        MOVIES_LIST.add("T H O R");
        MOVIES_LIST.add("L O N E,S U R V I V O R");
        MOVIES_LIST.add("S H U T T E R,I S L A N D");
        MOVIES_LIST.add("C I T I Z E N,K A N E");
        MOVIES_LIST.add("S H O O T E R");
        MOVIES_LIST.add("M Y S T I C,R I V E R");
        MOVIES_LIST.add("S I N,C I T Y");
        MOVIES_LIST.add("P U L P,F I C T I O N");
        MOVIES_LIST.add("G L A D I A T O R");
        MOVIES_LIST.add("T O Y,S T O R Y");
        MOVIES_LIST.add("K U N G,F U,P A N D A");
        MOVIES_LIST.add("D E S P I C A B L E,M E");
        MOVIES_LIST.add("T H E,K A R A T E,K I D");
        MOVIES_LIST.add("G O O D,W I L L,H U N T I N G");
        MOVIES_LIST.add("D I E,H A R D");
        MOVIES_LIST.add("F O R R E S T,G U M P");
        MOVIES_LIST.add("D U N K I R K");
        MOVIES_LIST.add("D E A D,M A N,W A L K I N G");
        MOVIES_LIST.add("L O O P E R");
        MOVIES_LIST.add("Z O O T O P I A");
        MOVIES_LIST.add("O B L I V I O N");
        MOVIES_LIST.add("V A L K Y R I E");
        MOVIES_LIST.add("E L Y S I U M");
        MOVIES_LIST.add("C O C O");
        MOVIES_LIST.add("T R O Y");
        MOVIES_LIST.add("U P");
        MOVIES_LIST.add("F U R Y");
        MOVIES_LIST.add("E L F");
    }
}
