package com.garvirio.andlibrary.util;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Splits text into tokens and gives each Chinese character the first letter of its pinyin. The
 * letter comes from comparing the character, in Chinese collation order, with the first character
 * of each initial letter: the last boundary not above the character names its letter.
 */
public class HanziToPinyin {
    private static final String BOUNDARIES = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private static HanziToPinyin instance;
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
    }

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    /**
     * Each Chinese character is a PINYIN token whose target is its upper-case initial. A run of
     * other characters is one LATIN token (all below U+0100) or one UNKNOWN token, with target
     * equal to source. A null or empty input gives an empty list.
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        boolean latin = true;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c >= '\u4e00' && c <= '\u9fa5') {
                addRun(tokens, run, latin);
                latin = true;
                String source = String.valueOf(c);
                String letter = initialOf(source);
                tokens.add(letter == null ? new Token(Token.UNKNOWN, source, source)
                        : new Token(Token.PINYIN, source, letter));
            } else {
                run.append(c);
                latin &= c < '\u0100';
            }
        }
        addRun(tokens, run, latin);
        return tokens;
    }

    private void addRun(ArrayList<Token> tokens, StringBuilder run, boolean latin) {
        if (run.length() > 0) {
            String text = run.toString();
            tokens.add(new Token(latin ? Token.LATIN : Token.UNKNOWN, text, text));
            run.setLength(0);
        }
    }

    private String initialOf(String hanzi) {
        for (int i = BOUNDARIES.length() - 1; i >= 0; i--) {
            if (collator.compare(hanzi, String.valueOf(BOUNDARIES.charAt(i))) >= 0) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        // Sorts before the first boundary: no letter is known.
        return null;
    }
}
