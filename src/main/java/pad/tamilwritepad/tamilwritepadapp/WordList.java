/*
 * Supplies the seed words as an instance list, so every WordList gets its own ArrayList; wrapping
 * Arrays.asList makes the list growable, where asList alone is fixed-size.
 */
package pad.tamilwritepad.tamilwritepadapp;

import java.util.ArrayList;
import java.util.Arrays;

/*
The words that WordListDb seeds WordList.db with, for the suggestions.
Each is written with the letters and signs of DisplayNote's map, in the order the editor writes them.
 */

public class WordList {

    public ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(
            "அம்மா", "அப்பா", "அன்பு", "தமிழ்", "வணக்கம்", "நன்றி", "பள்ளி", "வீடு",
            "நீர்", "பால்", "மரம்", "மாலை", "மழை", "கடல்", "காலை", "கண்",
            "இரவு", "பூ", "உலகம்", "எழுது", "படி", "பெயர்", "தேன்", "வானம்"
    ));
}
