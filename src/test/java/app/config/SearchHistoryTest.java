/*
 * Checks that the static search history keeps the five newest keywords, moves a repeated keyword
 * to the front instead of storing it twice, and persists the list. It also checks that clearing
 * wipes the stored copy. Each test nulls the cached static list first, so a later read has to come
 * from what was stored.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.user.UserSession;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void keepsTheFiveNewestKeywordsOnceEachAndStoresThem() {
        SearchHistory.searchHistory = null;
        for (String keyword : new String[]{"a", "b", "c", "d", "e", "f", "c"}) {
            SearchHistory.addHistory(keyword);
        }
        // Seven adds with "c" twice: "c" moves to the front, and "a" falls off as the oldest,
        // leaving five.
        assertEquals(Arrays.asList("c", "f", "e", "d", "b"), SearchHistory.getHistory());
        SearchHistory.searchHistory = null;
        assertEquals(Arrays.asList("c", "f", "e", "d", "b"), SearchHistory.getHistory());
    }

    @Test
    public void clearingForgetsTheStoredHistoryEvenBeforeItWasRead() {
        // Seeds stored entries and nulls the cache, so clearHistory runs before any read has
        // loaded them into memory.
        UserSession.putString("V4U045", "x,y,");
        SearchHistory.searchHistory = null;
        SearchHistory.clearHistory();
        SearchHistory.searchHistory = null;
        assertTrue(SearchHistory.getHistory().isEmpty());
    }
}
