/*
 * Unit tests of CommonUtil under Robolectric. They cover title casing, that ten questions of one
 * session are all different, and that a question without an answer is skipped. They also cover
 * rounding to decimal places and the score message chosen for scores against a level's target. One
 * test builds a small asset package at run time so that the generator reads a known question file.
 */
package com.syrolin.kpvi.countrycapitalquiz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.syrolin.kpvi.countrycapitalquiz.vo.Level;
import com.syrolin.kpvi.countrycapitalquiz.vo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {
    @Test
    public void toTitleCaseCapitalisesEachWord() {
        assertEquals("New York", CommonUtil.toTitleCase("new YORK"));
        // Spacing is kept as it is, including leading and doubled spaces; null passes through as
        // null.
        assertEquals(" La  Paz", CommonUtil.toTitleCase(" la  PAZ"));
        assertNull(CommonUtil.toTitleCase(null));
    }

    @Test
    public void noQuestionRepeatsInASession() {
        CommonUtil generator = new CommonUtil(RuntimeEnvironment.getApplication());
        Set<String> countries = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            // Ten questions from level 2 must name ten different countries.
            countries.add(generator.nextQuestion(2).getCountry());
        }
        assertEquals(10, countries.size());
    }

    @Test
    public void aQuestionMissingAFieldIsSkipped() throws Exception {
        // A temporary zip laid out like an app package; its entry path follows the asset naming in
        // Constants, for level 7.
        File apk = File.createTempFile("questions", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/quiz/capitals/questions-l7.json"));
            // The first entry has no actualAnswer; the second has one, written in upper case.
            zip.write(("[{\"questionText\": \"Peru\", \"option1\": \"lima\", \"option2\": \"cusco\", \"option3\": \"arequipa\", \"option4\": \"trujillo\"},"
                    + "{\"questionText\": \"Chile\", \"option1\": \"santiago\", \"option2\": \"arica\", \"option3\": \"valparaiso\", \"option4\": \"concepcion\", \"actualAnswer\": \"SANTIAGO\"}]").getBytes("UTF-8"));
        }
        // An AssetManager that reads the temporary package, handed to the generator through a
        // context wrapper.
        AssetManager assets = AssetManager.class.newInstance();
        assets.addAssetPath(apk.getPath());
        CommonUtil generator = new CommonUtil(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
        // The first question is skipped, so the Chile one comes first, with its answer
        // title-cased.
        assertEquals("Santiago", generator.nextQuestion(7).getCapital());
        // No question is left in the pool, so the skipped one was removed as well, not kept for
        // later.
        assertEquals(0, generator.questions.size());
    }

    @Test
    public void roundToKeepsTheFractionalDigits() {
        // 3.456 to 2 places rounds up to 3.46; a delta of 0 requires an exact double match.
        assertEquals(3.46, CommonUtil.roundTo(3.456, 2), 0);
    }

    @Test
    public void scoreMessagesFollowTheCategoryBounds() {
        new CommonUtil(RuntimeEnvironment.getApplication());
        // A target of 100 keeps the scores easy to read against the bounds. Each neighbouring pair
        // where the message changes, such as 19 and 20 or 104 and 105, marks a category edge.
        Level level = new Level(1, "Beginner", 100, false);
        Object[][] expected = {
                {0, "Better luck next time."}, {19, "Keep practising."}, {20, "A lot to improve."},
                {40, "You have to improve."}, {60, "You can do better."}, {80, "That was close!"},
                {99, "Almost there!"}, {100, "Just made it!"}, {104, "Just made it!"}, {105, "Well done!"},
                {119, "Well done!"}, {120, "Exceptional!"},
        };
        for (Object[] row : expected) {
            // Each message is expected inside double quotes.
            assertEquals("\"" + row[1] + "\"", CommonUtil.getScoreMessage(new User(1, 1, (Integer) row[0]), level));
        }
    }
}
