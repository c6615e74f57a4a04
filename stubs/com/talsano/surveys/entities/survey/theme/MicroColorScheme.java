// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.theme;

/** Colours of the micro survey theme, as ARGB ints. */
public class MicroColorScheme extends ColorScheme {
    private final int question;
    private final int answer;
    private final int background;

    /** A scheme on a white card. */
    public MicroColorScheme(int question, int answer) {
        this(question, answer, 0xFFFFFFFF);
    }

    public MicroColorScheme(int question, int answer, int background) {
        this.question = question;
        this.answer = answer;
        this.background = background;
    }

    /** The card's colour, behind the question. */
    public int getBackground() { return background; }

    public int getQuestion() { return question; }

    public int getAnswer() { return answer; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MicroColorScheme)) return false;
        MicroColorScheme other = (MicroColorScheme) o;
        return question == other.question && answer == other.answer && background == other.background;
    }

    @Override
    public int hashCode() { return 31 * (31 * question + answer) + background; }
}
