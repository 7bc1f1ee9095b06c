package com.ElriNo.General;

/**
 * The text of each surah shown by TextReadingActivity, by the number chosen in QuranPakSurah.
 */
public class SurahTexts {

    /**
     * The surahs' own text is not part of this build: each shows these numbered placeholder
     * verses under its name, enough of them that the screen scrolls over several pages.
     */
    private static final String PLACEHOLDER;

    static {
        StringBuilder verses = new StringBuilder();
        for (int verse = 1; verse <= 45; verse++) {
            verses.append("(").append(verse).append(") Placeholder for this verse: the surah's text is not part of this build.\n\n");
        }
        PLACEHOLDER = verses.toString();
    }

    public String surahText1() {
        return "Surah 1\n\n" + PLACEHOLDER;
    }

    public String surahText2() {
        return "Surah 2\n\n" + PLACEHOLDER;
    }

    public String surahText3() {
        return "Surah 3\n\n" + PLACEHOLDER;
    }

    public String surahText4() {
        return "Surah 4\n\n" + PLACEHOLDER;
    }

    public String surahText5() {
        return "Surah 5\n\n" + PLACEHOLDER;
    }

    public String surahText6() {
        return "Surah 6\n\n" + PLACEHOLDER;
    }

    public String surahText7() {
        return "Surah 7\n\n" + PLACEHOLDER;
    }

    public String surahText8() {
        return "Surah 8\n\n" + PLACEHOLDER;
    }

    public String surahText9() {
        return "Surah 9\n\n" + PLACEHOLDER;
    }

    public String surahText10() {
        return "Surah 10\n\n" + PLACEHOLDER;
    }

    public String surahText11() {
        return "Surah 11\n\n" + PLACEHOLDER;
    }

    public String surahText12() {
        return "Surah 12\n\n" + PLACEHOLDER;
    }

    public String surahText13() {
        return "Surah 13\n\n" + PLACEHOLDER;
    }

    public String surahText14() {
        return "Surah 14\n\n" + PLACEHOLDER;
    }
}
