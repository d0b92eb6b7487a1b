/*
 * Holds the quiz's shared helpers: rounding, a time-based score bonus, resource lookup by name,
 * asset reading, score messages, and a per-instance pool of questions loaded from JSON assets and
 * drawn at random. The static helpers that touch resources or assets read the static context
 * field, which only the constructor sets, so an instance must exist before getResourceId,
 * readAsset, getScoreMessage or getShuffledRippleEffectIds run. Score messages are parsed from an
 * asset once and cached in a static map. Questions load lazily on the first nextQuestion call and
 * are removed as they are drawn.
 */
package com.syrolin.kpvi.countrycapitalquiz.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import com.syrolin.kpvi.countrycapitalquiz.vo.Level;
import com.syrolin.kpvi.countrycapitalquiz.vo.Question;
import com.syrolin.kpvi.countrycapitalquiz.vo.User;

public class CommonUtil {
    /**
     * Maps a score category name to its candidate messages; built on the first getScoreMessage
     * call and reused by all later calls.
     */
    static HashMap<String, ArrayList<String>> scoreMessages;
    /**
     * Static, so each new instance replaces the context that every static helper uses.
     */
    static Context context;
    /**
     * Questions not yet drawn by this instance; null until nextQuestion first loads them.
     */
    ArrayList<Question> questions = null;

    public CommonUtil(Context context) {
        CommonUtil.context = context;
    }

    public static double roundTo(double number, int precision) {
        int pow = (int) Math.pow(10, precision);
        // Example: roundTo(3.456, 2) rounds 345.6 to 346, and 346 / 100.0 gives 3.46.
        return ((int) Math.round(number * pow)) / (double) pow;
    }

    public static int addBonus(int currentScore, int timeTaken) {
        // One bonus point is lost per 100 time units, and integer division truncates: timeTaken
        // 2500 gives (10000 - 2500) / 100 = 75, 9950 gives 0, and times above 10000 give a
        // negative bonus.
        int timeBonus = (10000 - timeTaken) / 100;
        return currentScore + timeBonus;
    }

    public static int getResourceId(String resourceName, String type) {
        // Returns -1 only when the lookup throws, for example when no instance has set context
        // yet; a name that matches no resource yields getIdentifier's own result of 0.
        try {
            return context.getResources().getIdentifier(resourceName, type, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int findMinAnswerTime(ArrayList<Question> arrayList) {
        // Starts at 10000, so an empty list, or a list with no answered questions, returns 10000;
        // unanswered questions never count.
        int min = 10000;
        for (Question question : arrayList) {
            if (question.isAnswered() && question.getAnswerTime() < min) {
                min = question.getAnswerTime();
            }
        }
        return min;
    }

    public static String getScoreMessage(User user, Level level) {
        // Divides by the level's score, so a level score of zero throws ArithmeticException before
        // any message is chosen.
        int percentage = calculatePercentage(user.getScore(), level.getScore());
        String message;
        // The map is assigned before parsing, so a parse failure leaves whatever entries were
        // added and the asset is never read again.
        if (scoreMessages == null) {
            scoreMessages = new HashMap<>();
            try {
                String messagesString = readAsset("scoreMessages.json");
                JSONArray messagesJSONArray = new JSONObject(messagesString).getJSONArray("messages");
                for (int i = 0; i < messagesJSONArray.length(); i++) {
                    JSONObject userScoreJSON = messagesJSONArray.getJSONObject(i);
                    // Each array element is expected to be an object whose first key is a category
                    // name and whose value is an array of message strings.
                    String key = userScoreJSON.keys().next();
                    JSONArray value = userScoreJSON.getJSONArray(key);
                    Log.d("CommonUtil", userScoreJSON.keys().next());
                    ArrayList<String> messagesArray = new ArrayList<>();
                    for (int j = 0; j < value.length(); j++) {
                        messagesArray.add(value.getString(j));
                    }
                    scoreMessages.put(key, messagesArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("CommonUtil", "Exception while getting the score message");
            }
        }
        //Based on percentage, get the category
        String category = getScoreCategory(percentage);
        // A category absent from the asset, including one lost to a failed parse, falls back to
        // the fixed message.
        if (scoreMessages.containsKey(category)) {
            ArrayList<String> messages = scoreMessages.get(category);
            message = messages.get(new Random().nextInt(messages.size()));
        } else {
            message = "Good Job!";
        }
        message = "\"" + message + "\"";
        return message;
    }

    public static String readAsset(String filePath) {
        String json;
        AssetManager assetManager = context.getAssets();
        try {
            InputStream is = assetManager.open(filePath);

            // The buffer is sized from available(), taken as the whole asset length, and filled by
            // a single read.
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // Convert the buffer into a string.
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Null is returned on I/O failure; loadQuestions parses inside a catch, so a missing
            // question file only skips that quiz type.
            return null;
        }
        return json;
    }

    public static ArrayList<Integer> getShuffledRippleEffectIds() {
        // Copies the constant list so shuffling leaves the shared list in its original order.
        ArrayList<String> rippleEffects = new ArrayList<>(Constants.rippleEffects);
        Collections.shuffle(rippleEffects);
        ArrayList<Integer> resourceIds = new ArrayList<>();
        for (String re : rippleEffects) {
            resourceIds.add(CommonUtil.getResourceId(re, "drawable"));
        }
        return resourceIds;
    }

    private ArrayList<Question> loadQuestions(int level, String forcedChoice) {
        Log.d("CommonUtil", "getQuestions");

        ArrayList<Question> loadedQuestions = new ArrayList<Question>();
        List<String> quizes = new ArrayList<String>();

        // A null choice loads every configured quiz type; otherwise only the named type is read.
        if (forcedChoice == null) {
            quizes = Constants.quizTypes;
        } else {
            quizes.add(forcedChoice);
        }

        for (String quizType : quizes) {
            // With directory d, type t, prefix p, extension e and level 2, the path is d/t/p-l2.e.
            String file = Constants.questionsAssetDir + "/" + quizType + "/" + Constants.questionsFilePrefix + "-l" + level + "." + Constants.fileExtension;
            // Each quiz type has its own try, so a bad file stops only that type; questions
            // already added from it and from other types are kept.
            try {
                String jsonString = readAsset(file);
                JSONArray questionsArray = new JSONArray(jsonString);

                for (int i = 0; i < questionsArray.length(); i++) {
                    JSONObject jsonObject = questionsArray.getJSONObject(i);
                    Question questionPojo = new Question();
                    // Each question keeps the quiz type it was loaded from.
                    questionPojo.setQuizType(quizType);
                    // A question is kept only when questionText, option1 to option4 and
                    // actualAnswer are all present; any other entry is dropped.
                    if (jsonObject.has("questionText")) {
                        questionPojo.setCountry(jsonObject.getString("questionText"));

                        Log.d("CommonUtil", jsonObject.getString("questionText"));

                        if (jsonObject.has("option1")) {
                            questionPojo.getOptions().add(toTitleCase(jsonObject.getString("option1")));

                            if (jsonObject.has("option2")) {
                                questionPojo.getOptions().add(toTitleCase(jsonObject.getString("option2")));

                                if (jsonObject.has("option3")) {
                                    questionPojo.getOptions().add(toTitleCase(jsonObject.getString("option3")));

                                    if (jsonObject.has("option4")) {
                                        questionPojo.getOptions().add(toTitleCase(jsonObject.getString("option4")));

                                        if (jsonObject.has("actualAnswer")) {
                                            questionPojo.setCapital(toTitleCase(jsonObject.getString("actualAnswer")));

                                            // Shuffled so the correct answer does not always sit
                                            // in the same option position.
                                            Collections.shuffle(questionPojo.getOptions());

                                            loadedQuestions.add(questionPojo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Replaces any questions this instance still held.
        questions = loadedQuestions;
        return loadedQuestions;
    }

    /**
     * Integer division truncates: 7 of 9 gives 700 / 9 = 77.
     */
    private static int calculatePercentage(int a, int b) {
        // a as a percentage of b
        return (a * 100) / b;
    }

    public static int findMaxAnswerTime(ArrayList<Question> arrayList) {
        int max = 0;
        for (Question question : arrayList) {
            if (question.isAnswered() && question.getAnswerTime() > max) {
                max = question.getAnswerTime();
            }
        }
        return max;
    }

    private static String getScoreCategory(int percentage) {
        String scoreCategory = null;

        // Ranges are contiguous, so each percentage maps to one category: 85 gives WasClose, and
        // anything from 120 up gives Exceptional.
        if (percentage <= 0) {
            scoreCategory = "VeryBad";
        } else if (percentage > 0 && percentage < 20) {
            scoreCategory = "Bad";
        } else if (percentage >= 20 && percentage < 40) {
            scoreCategory = "LotToImprove";
        } else if (percentage >= 40 && percentage < 60) {
            scoreCategory = "HaveToImprove";
        } else if (percentage >= 60 && percentage < 80) {
            scoreCategory = "CanDoBetter";
        } else if (percentage >= 80 && percentage < 90) {
            scoreCategory = "WasClose";
        } else if (percentage >= 90 && percentage < 100) {
            scoreCategory = "AlmostThere";
        } else if (percentage >= 100 && percentage < 105) {
            scoreCategory = "JustPass";
        } else if (percentage >= 105 && percentage < 120) {
            scoreCategory = "Good";
        } else {
            scoreCategory = "Exceptional";
        }

        return scoreCategory;
    }

    public static String toTitleCase(String givenString) {
        // Null is passed straight through.
        if (givenString == null) return null;

        StringBuilder stringBuilder = new StringBuilder(givenString);
        final int len = stringBuilder.length();

        // Only whitespace starts a new word, so "nEW delhi" becomes "New Delhi" but
        // "guinea-bissau" becomes "Guinea-bissau".
        boolean capitalizeNext = true;
        for (int i = 0; i < len; i++) { // for each position in the string length
            char c = stringBuilder.charAt(i); // get the character at i-th position
            if (capitalizeNext) {
                if (!Character.isWhitespace(c)) {
                    // change the i-th character to title case
                    stringBuilder.setCharAt(i, Character.toTitleCase(c));
                    capitalizeNext = false;
                }
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            } else {
                stringBuilder.setCharAt(i, Character.toLowerCase(c));
            }
        }
        return stringBuilder.toString();
    }

    public Question nextQuestion(int level) {

        // The level only matters on the first call; while the list is non-null, later levels are
        // ignored.
        if (questions == null) {
            questions = loadQuestions(level, null);
        }

        Collections.shuffle(questions);

        Random random = new Random();
        // Once every question has been drawn the list is empty and nextInt(0) throws
        // IllegalArgumentException.
        int index = random.nextInt(questions.size());
        Question nextQuestion = questions.get(index);
        // Removing the drawn question keeps it from repeating for this instance.
        questions.remove(index);

        return nextQuestion;
    }
}
