package com.syrolin.kpvi.countrycapitalquiz.util;

import java.util.Arrays;
import java.util.List;

public class Constants {
    public static final String databaseName = "country-capital-quiz";

    // in ms
    public static final int flipDelay = 500;
    public static final int tickInterval = 1500;

    // names of the option background drawables
    public static final List<String> rippleEffects = Arrays.asList("ripple_effect_blue", "ripple_effect_green", "ripple_effect_orange", "ripple_effect_purple");

    // question files: <questionsAssetDir>/<quiz type>/<questionsFolder>-l<level>.<fileExtension>
    public static final List<String> quizTypes = Arrays.asList("capitals");
    public static final String questionsAssetDir = "quiz";
    public static final String questionsFolder = "questions";
    public static final String fileExtension = "json";

    // units of the fastest and the slowest answer time, and the one for times above a second
    public static final String timeUnit = "ms";
    public static final String timeUnitShort = "ms";
    public static final String timeUnitSeconds = "s";
}
