/*
 * Checks WordListDb's prefix lookup by handing it three plain views and reading them back as
 * left|middle|right, so an empty view shows as an empty slot. Each test gets a fresh application,
 * so the database is seeded from WordList on first use.
 */
package pad.tamilwritepad.tamilwritepadapp;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WordListDbTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final WordListDb wordListDb = new WordListDb(context);
    private final TextView sugMiddle = new TextView(context);
    private final TextView sugLeft = new TextView(context);
    private final TextView sugRight = new TextView(context);

    private String suggestions(String prefix) {
        wordListDb.findWord(prefix, sugMiddle, sugLeft, sugRight);
        return sugLeft.getText() + "|" + sugMiddle.getText() + "|" + sugRight.getText();
    }

    @Test
    public void firstUseSeedsWordListAndFindWordFillsUpToThreeViews() {
        assertEquals("அப்பா|அம்மா|அன்பு", suggestions("அ"));
        assertTrue(context.getDatabasePath(WordListDb.DATABASE_NAME).exists());
        // One match fills only the middle view, and no match leaves all three empty.
        assertEquals("|பூ|", suggestions("பூ"));
        assertEquals("||", suggestions("ஓ"));
    }

    @Test
    public void updateWordAddsNewWordOnce() {
        wordListDb.updateWord("பூனை");
        wordListDb.updateWord("பூனை");
        // The second updateWord adds no copy, so பூனை appears once beside the seed word பூ.
        assertEquals("பூ|பூனை|", suggestions("பூ"));
    }
}
