/*
 * An immutable word record. FetchDatabase builds one from each object of a topic's JSON array
 * through fromJson, and the word adapters and screens read it through the getters.
 */
package com.tortator.software.en30000wordwithpicture.database;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.util.Map;

/**
 * One word of a topic JSON: picture, description JSON, both accents' audio and pronunciation, and
 * the word in each language ("en" is the English word).
 */
public class Datum {
    /**
     * Matched against the codes in FetchDatabase.savedData to mark and list saved words.
     */
    private final String code;
    /**
     * The picture name handed to SetImagesView.
     */
    private final String image;
    /**
     * The file name of the word's description JSON under databases/data/<parentDirectory>/jsons/,
     * which ExploreActivity checks before opening it.
     */
    private final String json;
    private final String americanAccentAudio;
    private final String britishAccentAudio;
    private final String americanAccentPronunciation;
    private final String britishAccentPronunciation;
    /**
     * Maps a language code to the word in that language; screens read "en" and the code in
     * AppPreferences.codeLanguage.
     */
    private final Map<String, String> vocabularyTranslate;

    public Datum(String code, String image, String json, String americanAccentAudio,
                 String britishAccentAudio, String americanAccentPronunciation,
                 String britishAccentPronunciation, Map<String, String> vocabularyTranslate) {
        this.code = code;
        this.image = image;
        this.json = json;
        this.americanAccentAudio = americanAccentAudio;
        this.britishAccentAudio = britishAccentAudio;
        this.americanAccentPronunciation = americanAccentPronunciation;
        this.britishAccentPronunciation = britishAccentPronunciation;
        this.vocabularyTranslate = vocabularyTranslate;
    }

    public String getCode() { return code; }

    public String getImage() { return image; }

    public String getJson() { return json; }

    public String getAmericanAccentAudio() { return americanAccentAudio; }

    public String getBritishAccentAudio() { return britishAccentAudio; }

    public String getAmericanAccentPronunciation() { return americanAccentPronunciation; }

    public String getBritishAccentPronunciation() { return britishAccentPronunciation; }

    @NonNull
    public Map<String, String> getVocabularyTranslate() { return vocabularyTranslate; }

    /**
     * optString returns an empty string rather than null for a missing key, so every string field
     * is non-null. The translations object is converted by TopicElement.stringMap.
     */
    static Datum fromJson(JSONObject o) {
        return new Datum(o.optString("code"), o.optString("image"), o.optString("json"),
                o.optString("americanAccentAudio"), o.optString("britishAccentAudio"),
                o.optString("americanAccentPronunciation"), o.optString("britishAccentPronunciation"),
                TopicElement.stringMap(o.optJSONObject("vocabularyTranslate")));
    }
}
