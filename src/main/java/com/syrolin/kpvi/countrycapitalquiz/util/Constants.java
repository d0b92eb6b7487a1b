package com.syrolin.kpvi.countrycapitalquiz.util;

import java.util.Arrays;
import java.util.List;

public class Constants {
    /**
     * This is the database file name. A new name opens an empty database and loses the stored
     * user.
     */
    public static final String databaseName = "country-capital-quiz";

    // in ms
    public static final int flipDelay = 500;
    /**
     * The tests wait this long after an answer before the next question shows.
     */
    public static final int nextQuestionDelay = 1500;

    // names of the option background drawables
    public static final List<String> rippleEffects = Arrays.asList("ripple_effect_blue", "ripple_effect_green", "ripple_effect_orange", "ripple_effect_purple");

    // question files: <questionsAssetDir>/<quiz type>/<questionsFilePrefix>-l<level>.<fileExtension>
    public static final List<String> quizTypes = Arrays.asList("capitals");
    /**
     * For level 7 of capitals, the path is quiz/capitals/questions-l7.json.
     */
    public static final String questionsAssetDir = "quiz";
    public static final String questionsFilePrefix = "questions";
    public static final String fileExtension = "json";

    // units of the answer times, in ms up to a second and in s above it
    public static final String timeUnitMilliseconds = "ms";
    /**
     * The results show 850 as "850.0 ms" and 2500 as "2.5 s".
     */
    public static final String timeUnitSeconds = "s";
}
